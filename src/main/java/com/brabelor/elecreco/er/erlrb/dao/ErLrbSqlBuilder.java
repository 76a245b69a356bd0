/*
 * Binds the shared pojo-table SQL builder to the profit-statement detail table and its recycle
 * table.
 */
package com.brabelor.elecreco.er.erlrb.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;

/**
 * 利润表（1801）明细的查询
 */
public class ErLrbSqlBuilder extends PojoTableSqlBuilder {

    public ErLrbSqlBuilder() {
        super(ErLrbTableName.lrInfo, ErLrbTableName.recycle);
    }
}
