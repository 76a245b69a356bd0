package com.brabelor.framework.api.bundle;

import org.osgi.framework.BundleContext;

/**
 * Stand-in for the platform's wrapper of a bundle's OSGi context.
 */
public class BundleContextWrapper {

    private final BundleContext context;

    public BundleContextWrapper(BundleContext context) {
        this.context = context;
    }
}
