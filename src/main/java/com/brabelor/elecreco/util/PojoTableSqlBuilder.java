/*
 * Builds SELECT and COUNT text for a table given as an enum. The WHERE clause is SqlUtil's
 * check-state clause followed by one equality per listed column, each bound by a ? in list order.
 * The same enum goes to the resolver for the table and log sequence names. Bean properties map to
 * columns by upper-casing, except the audit fields.
 */
package com.brabelor.elecreco.util;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 列名即属性名大写的表（审核字段除外）的 SQLBuilder：按条件查询与计数，
 * 每个条件名是表的一列（D_ 开头的日期列按 yyyy-MM-dd 比较）。
 */
public class PojoTableSqlBuilder implements SQLBuilder {

    private final Enum<?> table;

    /**
     * The recycle-table enum. When it is null, getRecycleTableName returns null without asking the
     * resolver.
     */
    private final Enum<?> recycle;

    public PojoTableSqlBuilder(Enum<?> table, Enum<?> recycle) {
        this.table = table;
        this.recycle = recycle;
    }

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
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        // Both queries build their WHERE through getWhereSql, so one parameter list binds the same
        // way for the rows and for the count.
        return " SELECT T.* FROM " + table + " T " + getWhereSql(paraNameList);
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return " SELECT COUNT(*) AS CNT FROM " + table + " T " + getWhereSql(paraNameList);
    }

    private String getWhereSql(List<String> paraNameList) {
        // Starts from the check-state clause for alias T, then appends each listed name as a
        // column. For example, [C_PORT_CODE, D_DATE] adds " T.C_PORT_CODE = ? AND  T.D_DATE =
        // TO_DATE(?, 'yyyy-MM-dd') AND ", so a date must be bound as yyyy-MM-dd text.
        StringBuffer valueFieldbuf = new StringBuffer(SqlUtil.getCheckStateClause(paraNameList, "T"));
        for (String fieldedName : paraNameList) {
            valueFieldbuf.append(" T.").append(fieldedName)
                    .append(fieldedName.startsWith("D_") ? " = TO_DATE(?, 'yyyy-MM-dd') AND " : " = ? AND ");
        }
        // The buffer is empty only when the check-state clause is empty and the list has no names;
        // then no WHERE keyword is added.
        if (valueFieldbuf.length() == 0) {
            return "";
        }
        // Called with the same " AND " separator that the loop appends after every condition.
        StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
        return " WHERE " + valueFieldbuf;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(table);
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(table);
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return recycle == null ? null : dbNameResolver.getTableName(recycle);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
        // Audit properties map to fixed columns and startUseDate/endUseDate to an empty name. Any
        // other property is upper-cased, e.g. c_TMPL_CODE becomes C_TMPL_CODE.
        switch (propertyName) {
            case "id":
                return "C_IDEN";
            case "operator":
                return "C_CHECK_BY";
            case "auditDate":
                return "C_CHECK_TIME";
            case "modifier":
                return "C_UPDATE_BY";
            case "modifyDate":
                return "C_UPDATE_TIME";
            case "auditState":
                return "N_CHECK_STATE";
            case "startUseDate":
            case "endUseDate":
                return "";
            default:
                return propertyName.toUpperCase();
        }
    }
}
