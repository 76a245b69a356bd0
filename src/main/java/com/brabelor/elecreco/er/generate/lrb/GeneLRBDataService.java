/*
 * Generates the profit-statement file by reusing the balance-sheet generator with the profit file
 * type, table and two amount columns.
 */
package com.brabelor.elecreco.er.generate.lrb;

import com.brabelor.elecreco.er.cons.ErFileTypeEnum;
import com.brabelor.elecreco.er.erlrb.dao.ErLrbTableName;
import com.brabelor.elecreco.er.generate.zcfzb.GeneZCFZBDataService;

/**
 * 生成电子对账利润表（T_D_ER_LR）数据，取数方式同资产负债表
 */
public class GeneLRBDataService extends GeneZCFZBDataService {

    public GeneLRBDataService() {
        // 本期金额、上年同期金额
        super(ErFileTypeEnum.ER_LRB.toString(), ErLrbTableName.lrInfo.toString(), "N_BQ_MONEY", "N_SQ_MONEY");
    }
}
