package com.brabelor.framework.api.context;

import com.brabelor.framework.api.common.ApplicationState;

/**
 * Stand-in for the platform's application context: the local application's state and the name of
 * the management interface the application registered.
 */
public class Context {

    private final LocalAppInfo localAppInfo = new LocalAppInfo();

    private volatile String manageInterface;

    public LocalAppInfo getLocalAppInfo() {
        return localAppInfo;
    }

    public void setManageInterface(String interfaceClassName) {
        this.manageInterface = interfaceClassName;
    }

    /** 本地应用信息：应用状态由宿主设置 */
    public static class LocalAppInfo {

        private volatile ApplicationState state = ApplicationState.starting;

        public ApplicationState getState() {
            return state;
        }

        public void setState(ApplicationState state) {
            this.state = state;
        }
    }
}
