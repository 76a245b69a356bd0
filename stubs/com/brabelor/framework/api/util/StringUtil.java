package com.brabelor.framework.api.util;

/**
 * Stand-in for the platform's string helper: emptiness tests and StringBuffer trimming.
 */
public class StringUtil {

    public static boolean IsNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** 去掉首尾空白后为空 */
    public static boolean IsNullOrEmptyT(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static void clearStringBuffer(StringBuffer buf) {
        buf.setLength(0);
    }

    /** 去掉末尾的分隔符 */
    public static void delLastSplitMark(StringBuffer buf, String mark) {
        if (buf.length() >= mark.length() && buf.substring(buf.length() - mark.length()).equals(mark)) {
            buf.setLength(buf.length() - mark.length());
        }
    }
}
