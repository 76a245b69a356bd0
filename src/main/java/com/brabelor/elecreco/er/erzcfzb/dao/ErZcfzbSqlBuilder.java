/*
 * Adds no SQL of its own; it only hands the zcfzInfo and recycle table names to
 * PojoTableSqlBuilder.
 */
package com.brabelor.elecreco.er.erzcfzb.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;

/**
 * 资产负债表（1701）明细的查询
 */
public class ErZcfzbSqlBuilder extends PojoTableSqlBuilder {

    public ErZcfzbSqlBuilder() {
        super(ErZcfzbTableName.zcfzInfo, ErZcfzbTableName.recycle);
    }
}
