package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the payment-instruction module's processing of custodians' replies: each reply is a row of T_S_RET_MSG
 * (type, instruction, asset code, flags, row count, text); instruction receipts go to the receipt log T_S_SZTZLHZ.
 */
public class RetMsgProcessService implements IRetMsgProcessService {

    @Override
    public void doUnusual(String data) {
        keep("UNUSUAL", Collections.<BasePojo>emptyList(), "", "", "", data);
    }

    @Override
    public void doUnusual1072(String data) {
        keep("UNUSUAL1072", Collections.<BasePojo>emptyList(), "", "", "", data);
    }

    @Override
    public void do1062(List<BasePojo> rows, String data) {
        keep("1062", rows, "", "", "", data);
    }

    @Override
    public void do1072(List<BasePojo> rows, String data) {
        keep("1072", rows, "", "", "", data);
    }

    @Override
    public void do1082(List<BasePojo> rows, String data) {
        keep("1082", rows, "", "", "", data);
    }

    @Override
    public void do1251(List<BasePojo> rows, String c_iden, boolean isOk, String fileType, String assCode, String data) {
        log(rows);
        keep(fileType, rows, c_iden, assCode, "isOk=" + isOk, data);
    }

    @Override
    public void do1262(List<BasePojo> rows, boolean isOk, boolean flag, boolean hkFail, String c_iden, String assCode,
            String data) {
        log(rows);
        keep("1262", rows, c_iden, assCode, "isOk=" + isOk + ",flag=" + flag + ",hkFail=" + hkFail, data);
    }

    @Override
    public void do1342(List<BasePojo> rows, boolean isOk, String c_iden, String assCode, String data) {
        log(rows);
        keep("1342", rows, c_iden, assCode, "isOk=" + isOk, data);
    }

    @Override
    public void doTG104(List<BasePojo> rows, boolean isOk, String c_iden, String data) {
        log(rows);
        keep("TG104", rows, c_iden, "", "isOk=" + isOk, data);
    }

    @Override
    public void doTG105(List<BasePojo> rows, String c_iden, String data) {
        log(rows);
        keep("TG105", rows, c_iden, "", "", data);
    }

    @Override
    public void doTG126(List<BasePojo> rows, boolean zfFlag, boolean hkFlag, boolean isHkOk, boolean isZfOk, String c_iden,
            String data) {
        log(rows);
        keep("TG126", rows, c_iden, "", "zfFlag=" + zfFlag + ",hkFlag=" + hkFlag + ",isHkOk=" + isHkOk + ",isZfOk=" + isZfOk,
                data);
    }

    private static void log(List<BasePojo> rows) {
        new ZhzlService().insert(rows);
    }

    /** 保存回复 */
    private static void keep(String type, List<BasePojo> rows, String c_iden, String assCode, String flags, String data) {
        UcoDb.update("INSERT INTO T_S_RET_MSG (C_TYPE, C_ORD_ID, C_ASS_CODE, C_FLAGS, N_ROWS, C_CONTENT, C_TIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", type, c_iden, assCode, flags, rows.size(), data,
                DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
    }
}
