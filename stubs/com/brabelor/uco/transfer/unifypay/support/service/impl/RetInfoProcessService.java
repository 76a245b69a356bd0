package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IRetInfoProcessService;

/**
 * Stand-in for the payment-instruction module's display of the gateway's return messages: each message shown is a
 * row of T_S_RET_INFO.
 */
public class RetInfoProcessService implements IRetInfoProcessService {

    @Override
    public void showRetInfo(String data, String flag, String fileType) {
        UcoDb.update("INSERT INTO T_S_RET_INFO (C_FILE_TYPE, C_FLAG, C_CONTENT, C_TIME) VALUES (?, ?, ?, ?)", fileType, flag,
                data, DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
    }
}
