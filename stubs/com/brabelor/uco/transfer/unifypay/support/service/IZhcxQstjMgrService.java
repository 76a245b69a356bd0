package com.brabelor.uco.transfer.unifypay.support.service;

import dzdz.bus.zl.pojo.ZhQstjcxRecordElement;

import java.util.List;

/**
 * Stand-in for the payment-instruction module's clearing statistics (清算统计, TG402): replaces stored statistics.
 */
public interface IZhcxQstjMgrService {

    void deleteHistoryData(String assetIds, String date);

    void insertPojos(List<ZhQstjcxRecordElement> rows);
}
