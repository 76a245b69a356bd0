package com.brabelor.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the platform's date helper (framework.util): formats the current time or a date.
 */
public class DateUtil {

    public static String getNow(String pattern) {
        return dateToString(new Date(), pattern);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
