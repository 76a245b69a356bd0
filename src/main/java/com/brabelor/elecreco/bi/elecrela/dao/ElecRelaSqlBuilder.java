/*
 * Binds the shared pojo-table SQL builder to the elecRela table and its recycle table.
 */
package com.brabelor.elecreco.bi.elecrela.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;

/**
 * 业务指标与电子对账指标关联关系的增删改查
 */
public class ElecRelaSqlBuilder extends PojoTableSqlBuilder {

    public ElecRelaSqlBuilder() {
        super(ElecRelaTableName.elecRela, ElecRelaTableName.recycle);
    }
}
