package com.brabelor.framework.api.util;

/**
 * Stand-in for the platform's decimal helper: division that gives 0 for a zero divisor.
 */
public class YssD {

    public static double div(double a, double b) {
        return b == 0 ? 0 : a / b;
    }
}
