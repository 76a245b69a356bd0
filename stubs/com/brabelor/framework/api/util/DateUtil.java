package com.brabelor.framework.api.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the platform's date helper (api.util): formats the current time.
 */
public class DateUtil {

    public static String getNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
