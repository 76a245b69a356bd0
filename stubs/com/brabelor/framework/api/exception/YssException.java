package com.brabelor.framework.api.exception;

/**
 * Stand-in for the platform's checked exception.
 */
public class YssException extends Exception {

    private static final long serialVersionUID = 1L;

    public YssException(String message, Throwable cause) {
        super(message, cause);
    }
}
