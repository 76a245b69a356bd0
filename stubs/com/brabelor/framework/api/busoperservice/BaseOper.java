package com.brabelor.framework.api.busoperservice;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/**
 * Stand-in for the platform's business-operation base: the operation code of the current run and a logger.
 */
public abstract class BaseOper {

    /** 业务操作代码，作为执行日志的通道 */
    protected String execProcCode;

    protected Logger logger = LogManager.getLogger(getClass());
}
