package com.brabelor.framework.api.exception;

/**
 * Stand-in for the platform's unchecked exception.
 */
public class YssRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public YssRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public YssRuntimeException(Throwable cause) {
        super(cause);
    }
}
