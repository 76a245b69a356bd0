/*
 * Supplies the SQL text around the statement registry T_D_ER_INFO: a duplicate check before a
 * statement is generated, a delete of registry rows, and a delete of detail rows from a table the
 * caller names. Each statement selects rows by portfolio through the asset codes that T_P_AB_PORT
 * lists for it. Values are positional placeholders that the caller binds in the order written.
 */
package com.brabelor.elecreco.er.erdata.dao;

import com.brabelor.elecreco.er.dztype.dao.DzTypeSqlBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ErDataDaoSqlBuilder implements SQLBuilder {

    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> condition) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> condition) throws Exception {
        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
        return null;
    }

    /**
     * 申报种类
     */
    public String getDzTypeQuerySql() {
        // A new DzTypeSqlBuilder is made on each call, and its full-list query is returned
        // unchanged.
        return new DzTypeSqlBuilder().getAllDataSql();
    }

    /**
     * 检查文件状态：组合、文件类型、日期、状态、报告类型相同的对账单份数，连同本次要生成的一份；
     * 大于 1 即已生成过，不能重新产生；C_SN 是已生成的一份的流水号
     */
    public String checkStatusSql() {
        StringBuffer buf = new StringBuffer();
        // Bind order: portfolio code, file type, date, state, report type. With no matching row,
        // COUNT(*) is 0 and MAX gives NULL, so the result is N_COUNT 1 and C_SN NULL. One earlier
        // statement gives 2 and that statement's serial number.
        buf.append(" SELECT COUNT(*) + 1 AS N_COUNT, MAX(A.C_SN) AS C_SN FROM T_D_ER_INFO A ");
        buf.append(" WHERE A.C_ASS_CODE IN (SELECT C_ASS_CODE FROM T_P_AB_PORT WHERE C_PORT_CODE = ?) ");
        buf.append(" AND A.C_FILE_TYPE = ? AND A.D_DATE = ? AND A.C_STATE = ? AND A.C_RPT_TYPE = ? ");
        return buf.toString();
    }

    /**
     * 删除已生成的对账单登记：文件类型、组合、日期、状态
     */
    public String deleteStatusSql() {
        StringBuffer buf = new StringBuffer();
        // The bind order differs from checkStatusSql: file type comes first, then portfolio, date
        // and state. No report type is matched, so rows of every report type for that day are
        // deleted.
        buf.append(" DELETE FROM T_D_ER_INFO WHERE C_FILE_TYPE = ? ");
        buf.append(" AND C_ASS_CODE IN (SELECT C_ASS_CODE FROM T_P_AB_PORT WHERE C_PORT_CODE = ?) ");
        buf.append(" AND D_DATE = ? AND C_STATE = ? ");
        return buf.toString();
    }

    /**
     * 删除对账单明细：文件类型、组合、流水号
     */
    public String deleteSql(String tableName) {
        StringBuffer buf = new StringBuffer();
        // Bind order: file type, portfolio code, serial number. The table name goes straight into
        // the text.
        buf.append(" DELETE FROM ").append(tableName).append(" WHERE C_FILE_TYPE = ? ");
        buf.append(" AND C_ASS_CODE IN (SELECT C_ASS_CODE FROM T_P_AB_PORT WHERE C_PORT_CODE = ?) ");
        buf.append(" AND C_SN = ? ");
        return buf.toString();
    }
}
