package com.brabelor.uco.transfer.unifypay.support.service;

import dzdz.bus.zl.pojo.ZhyecxRecordElement;

import java.util.List;

/**
 * Stand-in for the payment-instruction module's account-balance query results (账户余额查询): replaces stored balances.
 */
public interface IZhcxYeMgrService {

    void deleteHistoryData(String portCodes, String balanceDate, String accNo);

    void insert(List<ZhyecxRecordElement> rows);
}
