package com.brabelor.framework.context;

/**
 * Stand-in for the platform's user-session context: the host has no login, so the current user
 * is the operating-system user running the host.
 */
public class ContextFactory {

    public static UserContext getContext() {
        return new UserContext();
    }

    public static class UserContext {

        public String getUserCode() {
            return System.getProperty("user.name");
        }
    }
}
