package com.brabelor.framework.api.logger;

/**
 * Stand-in for the platform's logger factory.
 */
public class LogManager {

    public static Logger getLogger(Class<?> c) {
        return new Logger(c.getName());
    }
}
