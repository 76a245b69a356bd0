package com.brabelor.framework.api.bundle;

import com.brabelor.framework.api.context.YssContextFactory;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Stand-in for the platform's application activator: start records the bundle context and calls the
 * register hooks; stop calls doStop.
 */
public abstract class BaseApplicationActivator implements BundleActivator {

    @Override
    public void start(BundleContext context) throws Exception {
        YssContextFactory.getInstance().setBundleContext(context);
        registerBundleOperInterface(context);
        registerManageInterface(context);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        doStop(context);
    }

    protected abstract void registerBundleOperInterface(BundleContext context);

    protected abstract void registerManageInterface(BundleContext context);

    protected abstract void doStop(BundleContext context);
}
