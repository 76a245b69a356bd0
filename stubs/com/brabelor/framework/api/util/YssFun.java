package com.brabelor.framework.api.util;

import com.brabelor.framework.api.exception.YssRuntimeException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the platform's date and number helper: parses, formats and shifts dates
 * (default pattern yyyy-MM-dd; parseDate also takes yyyyMMdd and yyyy/MM/dd).
 */
public class YssFun {

    public static Date toDate(String s) {
        return toDate(s, "yyyy-MM-dd");
    }

    public static Date toDate(String s, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            return f.parse(s.trim());
        } catch (ParseException e) {
            throw new YssRuntimeException("日期格式错误：" + s, e);
        }
    }

    public static Date parseDate(String s) {
        String t = s.trim();
        if (t.length() > 10) {
            t = t.substring(0, 10);
        }
        return toDate(t, t.indexOf('-') > 0 ? "yyyy-MM-dd" : t.indexOf('/') > 0 ? "yyyy/MM/dd" : "yyyyMMdd");
    }

    public static String formatDate(Date d) {
        return formatDate(d, "yyyy-MM-dd");
    }

    public static String formatDate(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    /** 两个日期相差的天数 */
    public static int dateDiff(Date from, Date to) {
        return (int) ChronoUnit.DAYS.between(localDate(from), localDate(to));
    }

    public static Date addDay(Date d, int n) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DATE, n);
        return c.getTime();
    }

    public static java.sql.Date toSqlDate(Date d) {
        return new java.sql.Date(d.getTime());
    }

    public static java.sql.Date toSqlDate(String s) {
        return toSqlDate(parseDate(s));
    }

    public static int toInt(String s) {
        return Integer.parseInt(s.trim());
    }

    private static LocalDate localDate(Date d) {
        return Instant.ofEpochMilli(d.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
