/*
 * Binds the shared pojo-table SQL builder to the owners' equity change table and its recycle
 * table.
 */
package com.brabelor.elecreco.er.ersyzqyb.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;

/**
 * 所有者权益变动表（1901）明细的查询
 */
public class ErSyzqybSqlBuilder extends PojoTableSqlBuilder {

    public ErSyzqybSqlBuilder() {
        super(ErSyzqybTableName.syzqyInfo, ErSyzqybTableName.recycle);
    }
}
