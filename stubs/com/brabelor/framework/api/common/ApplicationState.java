package com.brabelor.framework.api.common;

/**
 * Stand-in for the platform's application states.
 */
public enum ApplicationState {
    starting, started
}
