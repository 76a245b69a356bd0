package com.brabelor.framework.api.busoperservice;

import com.brabelor.framework.api.common.co.BEN_RECORD;

/**
 * Stand-in for the platform's business-operation log: records the progress record of a run under its operation code.
 */
public interface ILogger {

    void write(String execProcCode, BEN_RECORD record);
}
