/*
 * Binds the shared pojo-table SQL builder to the subject-table detail table and its recycle table.
 */
package com.brabelor.elecreco.er.erkmb.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;

/**
 * 科目表（1031）明细的查询
 */
public class ErKmbSqlBuilder extends PojoTableSqlBuilder {

    public ErKmbSqlBuilder() {
        super(ErKmbTableName.kmInfo, ErKmbTableName.recycle);
    }
}
