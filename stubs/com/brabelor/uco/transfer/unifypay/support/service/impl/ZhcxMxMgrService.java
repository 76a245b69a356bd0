package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.uco.transfer.unifypay.support.service.IZhcxMxMgrService;

import dzdz.bus.zl.pojo.ZhmxcxRecordElement;

import java.util.List;

/**
 * Stand-in for the payment-instruction module's account-detail query results: rows of T_S_ZHCX_MX (dates given as
 * yyyyMMdd or yyyy-MM-dd).
 */
public class ZhcxMxMgrService implements IZhcxMxMgrService {

    @Override
    public void deleteHistoryData(String portCodes, String beginDate, String endDate, String accNo) {
        UcoDb.update("DELETE FROM T_S_ZHCX_MX WHERE C_PORT_CODE IN (SELECT * FROM TABLE(?)) AND C_ACC_NO = ?"
                + " AND D_DATE BETWEEN TO_DATE(REPLACE(?, '-', ''), 'YYYYMMDD') AND TO_DATE(REPLACE(?, '-', ''), 'YYYYMMDD')",
                portCodes.split(","), accNo, beginDate, endDate);
    }

    @Override
    public void insert(List<ZhmxcxRecordElement> rows, String seqCode) {
        for (ZhmxcxRecordElement e : rows) {
            String accNo = e.getC_ACC_NO() != null ? e.getC_ACC_NO() : e.getACC_NO() != null ? e.getACC_NO()
                    : e.getAccNo() != null ? e.getAccNo() : e.getSLF_ACC_NO();
            UcoDb.update("INSERT INTO T_S_ZHCX_MX (C_PORT_CODE, C_SEQ_CODE, C_ACC_NO, D_DATE, C_DIRECTION, N_AMOUNT, N_BALANCE,"
                    + " C_SUMMARY) VALUES (?, ?, ?, TO_DATE(REPLACE(?, '-', ''), 'YYYYMMDD'), ?, ?, ?, ?)", e.getC_PORT_CODE(),
                    seqCode, accNo, e.getDate(), e.getC_DIRECTION(), e.getN_AMOUNT(), e.getN_BALANCE(), e.getC_SUMMARY());
        }
    }

    @Override
    public void insert(List<ZhmxcxRecordElement> rows) {
        insert(rows, null);
    }
}
