package com.brabelor.framework.api.logger;

import java.util.logging.Level;

/**
 * Stand-in for the platform's logger: hands on to java.util.logging.
 */
public class Logger {

    private final java.util.logging.Logger delegate;

    Logger(String name) {
        this.delegate = java.util.logging.Logger.getLogger(name);
    }

    public void debug(String msg) {
        delegate.fine(msg);
    }

    public void debug(String msg, Throwable t) {
        delegate.log(Level.FINE, msg, t);
    }

    public void log(String msg) {
        delegate.info(msg);
    }

    public void log(String msg, Throwable t) {
        delegate.log(Level.WARNING, msg, t);
    }
}
