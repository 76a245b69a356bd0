package com.brabelor.framework.api.context;

import com.brabelor.framework.api.bundle.BundleContextWrapper;

import org.osgi.framework.BundleContext;

/**
 * Stand-in for the platform's context factory: the host runs one application, so every class gets
 * the same application context and bundle context; the licence names no company.
 */
public class YssContextFactory {

    private static final YssContextFactory INSTANCE = new YssContextFactory();

    private final Context appContext = new Context();

    private volatile BundleContextWrapper bundleContext;

    public static YssContextFactory getInstance() {
        return INSTANCE;
    }

    public Context getAppContext(Class<?> c) {
        return appContext;
    }

    public BundleContextWrapper getBundleContext(Class<?> c) {
        return bundleContext;
    }

    /** 由激活器在启动时登记 */
    public void setBundleContext(BundleContext context) {
        this.bundleContext = new BundleContextWrapper(context);
    }

    public License getLicense() {
        return new License();
    }

    /** 许可：不指明任何公司，公司定制分支保持关闭 */
    public static class License {

        public String getCompany() {
            return null;
        }
    }
}
