/*
 * Query builder for valuation-table detail rows that changes the column mapping of two ratio
 * properties.
 */
package com.brabelor.elecreco.er.ergzb.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;

/**
 * 估值表（1011）明细的查询；成本、市值占净值比例在表中是数值列 N_CB_JZ_BL、N_SZ_JZ_BL
 */
public class ErGzbSqlBuilder extends PojoTableSqlBuilder {

    public ErGzbSqlBuilder() {
        super(ErGzbTableName.gzInfo, ErGzbTableName.recycle);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
        if (propertyName.equals("c_CB_JZ_BL") || propertyName.equals("c_SZ_JZ_BL")) {
            // Swaps the leading c for N, so c_CB_JZ_BL maps to N_CB_JZ_BL; every other property
            // uses the default mapping.
            return "N" + propertyName.substring(1);
        }
        return super.getColumnNameByProperty(dbNameResolver, propertyName);
    }
}
