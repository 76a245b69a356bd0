/*
 * Query builder for balance-table detail rows, plus the SQL that lists subject codes and names.
 */
package com.brabelor.elecreco.er.eryeb.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;

/**
 * 余额表（1001）明细的查询
 */
public class ErYebSqlBuilder extends PojoTableSqlBuilder {

    public ErYebSqlBuilder() {
        super(ErYebTableName.yeInfo, ErYebTableName.recycle);
    }

    /**
     * 科目名称：同一资产、同一日期的科目表（1031）中的科目；参数 1 日期（yyyy-MM-dd），2 余额表的序号
     */
    public String getKmSql() {
        // Picks subjects dated the given day whose asset code appears in the balance rows of the
        // given serial number, ordered by code; with no such balance rows it returns nothing.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT K.C_KM_CODE, K.C_KM_NAME FROM T_D_ER_KM K ");
        buf.append(" WHERE K.D_START_DATE = TO_DATE(?, 'yyyy-MM-dd') ");
        buf.append("   AND K.C_ASS_CODE IN (SELECT Y.C_ASS_CODE FROM T_D_ER_YE Y WHERE Y.C_SN = ?) ");
        buf.append(" ORDER BY K.C_KM_CODE ");
        return buf.toString();
    }
}
