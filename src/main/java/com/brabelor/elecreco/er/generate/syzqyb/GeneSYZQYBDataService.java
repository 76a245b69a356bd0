/*
 * Generates the owner's equity change table through the balance sheet flow unchanged. It supplies
 * only its own file type, its target table and three value columns.
 */
package com.brabelor.elecreco.er.generate.syzqyb;

import com.brabelor.elecreco.er.cons.ErFileTypeEnum;
import com.brabelor.elecreco.er.ersyzqyb.dao.ErSyzqybTableName;
import com.brabelor.elecreco.er.generate.zcfzb.GeneZCFZBDataService;

/**
 * 生成电子对账所有者权益（基金净值）变动表（T_D_ER_SYZQYBD）数据，取数方式同资产负债表
 */
public class GeneSYZQYBDataService extends GeneZCFZBDataService {

    public GeneSYZQYBDataService() {
        // 实收基金、未分配利润、所有者权益合计
        super(ErFileTypeEnum.ER_SYZQYB.toString(), ErSyzqybTableName.syzqyInfo.toString(), "N_SSJJ", "N_WFPLR", "N_SYZQY_HJ");
    }
}
