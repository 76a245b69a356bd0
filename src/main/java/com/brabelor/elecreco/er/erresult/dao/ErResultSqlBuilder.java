/*
 * Query builder for reconciliation results that resolves every property through
 * ErResultColumnName.
 */
package com.brabelor.elecreco.er.erresult.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;

/**
 * 电子对账结果的查询
 */
public class ErResultSqlBuilder extends PojoTableSqlBuilder {

    public ErResultSqlBuilder() {
        super(ErResultTableName.userInfo, ErResultTableName.recycle);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
        // A property name must exactly match an ErResultColumnName constant; any other name makes
        // valueOf throw IllegalArgumentException.
        return dbNameResolver.getColumnName(ErResultColumnName.valueOf(propertyName));
    }
}
