/*
 * Supplies the table name, column mapping, log sequence name and query SQL for report
 * configuration rows in T_P_ER_REPCFG. Both query methods share setWhereSql, which builds a WHERE
 * fragment from the requested parameter names. The list query left-joins the report template table
 * to fetch report names. The count query reads the base table alone, with the same filter.
 */
package com.brabelor.elecreco.er.repcfg.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class DzRepCfgSqlBuilder implements SQLBuilder {
    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // The table name is resolved from the single DzRepCfgTableName constant, which holds
        // T_P_ER_REPCFG.
        return dbNameResolver.getTableName(DzRepCfgTableName.userInfo);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // valueOf throws IllegalArgumentException for any property name that is not an exact
        // DzRepCfgColumnName constant.
        return dbNameResolver.getColumnName(DzRepCfgColumnName.valueOf(name));
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // The log sequence is looked up by the same table constant as getTableName.
        return dbNameResolver.getLogSequenceName(DzRepCfgTableName.userInfo);
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        // The filter is built first so the WHERE clause can be appended after the join.
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        setWhereSql(valueFieldbuf, paraNameList);
        // The org, dz and port name columns are aliases of their code columns, so those names
        // equal the codes; only c_report_name comes from t_f_rc_rep_tpl, and it is null where no
        // template shares the report code.
        buf.append(" select t.*, ")
               .append("        t.c_org_code as c_org_name, ")
               .append("        t.c_dz_code as c_dz_name, ")
               .append("        rep.c_report_name, ")
               .append("        t.c_port_code as c_port_name ")
               .append(" from t_p_er_repcfg t ")
               .append(" left join ( ")
               .append("      select c_report_code, c_report_name ")
               .append("      from t_f_rc_rep_tpl ")
               .append(" ) rep ")
               .append(" on t.c_report_code = rep.c_report_code ");
        // An empty filter leaves the statement without a WHERE keyword.
        if (valueFieldbuf.length() > 0) {
            buf.append(" WHERE ").append(valueFieldbuf);
        }
        return buf.toString();
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        setWhereSql(valueFieldbuf, paraNameList);
        // No join is needed here because only the row count is read, and the filter refers only to
        // columns of alias T.
        buf.append(" SELECT COUNT(*) AS CNT FROM T_P_ER_REPCFG T ");
        if (valueFieldbuf.length() > 0) {
            buf.append(" WHERE ").append(valueFieldbuf);
        }
        return buf.toString();
    }

    private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList) {
        // The check-state clause from SqlUtil goes first, ahead of the field conditions.
        valueFieldbuf.append(SqlUtil.getCheckStateClause(paraNameList, "t"));
        // Each recognised name adds one "= ?" placeholder in list order, so bind values must
        // follow the same order; unknown names add nothing, and a duplicate name adds a second
        // placeholder. For example, ["C_ORG_CODE", "C_PORT_CODE"] gives " t.C_ORG_CODE = ? AND
        // t.C_PORT_CODE = ? AND ", and its trailing " AND " is then dropped.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equals("C_ORG_CODE")) {
                valueFieldbuf.append(" t.C_ORG_CODE = ? AND ");
            } else if (fieldedName.equals("C_DZ_CODE")) {
                valueFieldbuf.append(" t.C_DZ_CODE = ? AND ");
            } else if (fieldedName.equals("C_REPORT_CODE")) {
                valueFieldbuf.append(" t.C_REPORT_CODE = ? AND ");
            } else if (fieldedName.equals("C_PORT_CODE")) {
                valueFieldbuf.append(" t.C_PORT_CODE = ? AND ");
            }
        }
        // Trimming runs only on a non-empty buffer, which removes the dangling separator left by
        // the last condition.
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
        }
    }
}
