package com.brabelor.uco.transfer.unifypay.support.service;

import dzdz.bus.zl.pojo.ZhmxcxRecordElement;

import java.util.List;

/**
 * Stand-in for the payment-instruction module's account-detail query results (账户明细查询): replaces stored details.
 */
public interface IZhcxMxMgrService {

    void deleteHistoryData(String portCodes, String beginDate, String endDate, String accNo);

    void insert(List<ZhmxcxRecordElement> rows, String seqCode);

    void insert(List<ZhmxcxRecordElement> rows);
}
