package service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * Stand-in for the platform's financial-report configuration service interface: the generic operations.
 */
public interface IDzRepCfgService extends IServiceBus {
}
