package com.brabelor.framework.api.service;

/**
 * Stand-in for the platform's data-processing service factory (name as the platform spells it);
 * finds services as YssServiceFactory does.
 */
public class DataProcServiceFactroy {

    private static final DataProcServiceFactroy INSTANCE = new DataProcServiceFactroy();

    public static DataProcServiceFactroy getInstance() {
        return INSTANCE;
    }

    public <T> T createService(Class<T> iface) {
        return YssServiceFactory.load(iface);
    }
}
