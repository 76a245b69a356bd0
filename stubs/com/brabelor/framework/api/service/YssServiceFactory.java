package com.brabelor.framework.api.service;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Stand-in for the platform's service factory: returns the implementation that
 * META-INF/services/<interface name> declares (java.util.ServiceLoader).
 */
public class YssServiceFactory {

    private static final YssServiceFactory INSTANCE = new YssServiceFactory();

    public static YssServiceFactory getInstance() {
        return INSTANCE;
    }

    public <T> T createService(Class<T> iface) {
        return load(iface);
    }

    static <T> T load(Class<T> iface) {
        Iterator<T> it = ServiceLoader.load(iface, YssServiceFactory.class.getClassLoader()).iterator();
        if (!it.hasNext()) {
            throw new ServiceException("没有注册服务: " + iface.getName());
        }
        return it.next();
    }
}
