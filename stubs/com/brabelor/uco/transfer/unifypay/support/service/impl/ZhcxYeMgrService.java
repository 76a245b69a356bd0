package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.uco.transfer.unifypay.support.service.IZhcxYeMgrService;

import dzdz.bus.zl.pojo.ZhyecxRecordElement;

import java.util.List;

/**
 * Stand-in for the payment-instruction module's account-balance query results: rows of T_S_ZHCX_YE (dates given as
 * yyyyMMdd or yyyy-MM-dd).
 */
public class ZhcxYeMgrService implements IZhcxYeMgrService {

    @Override
    public void deleteHistoryData(String portCodes, String balanceDate, String accNo) {
        UcoDb.update("DELETE FROM T_S_ZHCX_YE WHERE C_PORT_CODE IN (SELECT * FROM TABLE(?))"
                + " AND D_T_DATE = TO_DATE(REPLACE(?, '-', ''), 'YYYYMMDD') AND C_ACC_NO = ?", portCodes.split(","),
                balanceDate, accNo);
    }

    @Override
    public void insert(List<ZhyecxRecordElement> rows) {
        for (ZhyecxRecordElement e : rows) {
            String accNo = e.getC_ACC_NO() != null ? e.getC_ACC_NO() : e.getACC_NO() != null ? e.getACC_NO() : e.getAccNo();
            UcoDb.update("INSERT INTO T_S_ZHCX_YE (C_PORT_CODE, C_SEQ_CODE, C_ACC_NO, C_ACC_NAME, C_DC_CODE, N_BALANCE, D_T_DATE)"
                    + " VALUES (?, ?, ?, ?, ?, ?, TO_DATE(REPLACE(?, '-', ''), 'YYYYMMDD'))", e.getC_PORT_CODE(), e.getC_SEQ_CODE(),
                    accNo, e.getC_ACC_NAME(), e.getC_DC_CODE(), e.getN_BALANCE(), e.getD_T_date());
        }
    }
}
