package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.uco.transfer.unifypay.support.service.IZhcxQstjMgrService;

import dzdz.bus.zl.pojo.ZhQstjcxRecordElement;

import java.util.List;

/**
 * Stand-in for the payment-instruction module's clearing statistics: rows of T_S_ZHCX_QSTJ (asset ids as received,
 * ':'-separated when several).
 */
public class ZhcxQstjMgrService implements IZhcxQstjMgrService {

    @Override
    public void deleteHistoryData(String assetIds, String date) {
        UcoDb.update("DELETE FROM T_S_ZHCX_QSTJ WHERE (C_ASSET_ID IN (SELECT * FROM TABLE(?)) OR C_ASSET_ID = REPLACE(?, ',', ':'))"
                + " AND C_DATE = ?", assetIds.split(","), assetIds, date);
    }

    @Override
    public void insertPojos(List<ZhQstjcxRecordElement> rows) {
        for (ZhQstjcxRecordElement e : rows) {
            UcoDb.update("INSERT INTO T_S_ZHCX_QSTJ (C_ASSET_ID, C_DATE, C_BUSI_TYPE, N_AMOUNT) VALUES (?, ?, ?, ?)",
                    e.getAssetid(), e.getDate(), e.getBusiType(), e.getAmount());
        }
    }
}
