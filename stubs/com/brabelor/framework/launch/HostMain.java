package com.brabelor.framework.launch;

import com.brabelor.elecreco.activator.ErActivator;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;

import org.apache.felix.framework.Felix;
import org.apache.felix.framework.util.FelixConstants;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;

/**
 * Stand-in for the platform host: starts an embedded Felix framework whose system bundle starts the
 * bundle's activator (ErActivator.start with the framework's bundle context), marks the application
 * started, and on shutdown stops the framework, which stops the activator.
 */
public class HostMain {

    private static final Logger LOG = LogManager.getLogger(HostMain.class);

    private static final java.util.logging.Logger LOG_ROOT = java.util.logging.Logger.getLogger("com.brabelor");

    public static void main(String[] args) throws Exception {
        ConsoleHandler handler = showDebugLog();
        Framework framework = start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                // JVM 退出时 java.util.logging 会清掉日志处理器：等它清完再装回，停止过程的日志才看得见
                for (int i = 0; i < 40 && Arrays.asList(LOG_ROOT.getHandlers()).contains(handler); i++) {
                    Thread.sleep(50);
                }
                showDebugLog();
                framework.stop();
                framework.waitForStop(10000);
            } catch (Exception e) {
                LOG.log("停止宿主失败：" + e.getMessage(), e);
            }
        }));
        framework.waitForStop(0);
    }

    /** 启动 Felix（系统包启动电子对账激活器），然后把应用标记为已启动 */
    public static Framework start() throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(Constants.FRAMEWORK_STORAGE, new FileStorePathUtil("felix-cache").getFilePath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        config.put(FelixConstants.SYSTEMBUNDLE_ACTIVATORS_PROP, Collections.singletonList(new ErActivator()));
        Framework framework = new Felix(config);
        framework.start();
        YssContextFactory.getInstance().getAppContext(ErActivator.class).getLocalAppInfo()
                .setState(ApplicationState.started);
        LOG.log("宿主已启动，电子对账应用已标记为 started");
        return framework;
    }

    /** 宿主日志级别：显示平台和本包的调试日志 */
    private static ConsoleHandler showDebugLog() {
        ConsoleHandler handler = new ConsoleHandler();
        handler.setLevel(Level.FINE);
        LOG_ROOT.setLevel(Level.FINE);
        LOG_ROOT.addHandler(handler);
        LOG_ROOT.setUseParentHandlers(false);
        return handler;
    }
}
