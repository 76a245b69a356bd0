package com.brabelor.elecreco.er.tmplrela.dao;

import com.brabelor.elecreco.er.template.dao.DzTemplateSqlBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.List;

public class DzTmplRelaSqlBuilder implements SQLBuilder {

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
        return " SELECT A.* FROM T_D_ER_TMPL_RELA A " + getWhereSql(condition)
                + " ORDER BY A.C_TMPL_CODE, A.C_PORT_CODE ";
    }

    @Override
    public String getQueryConditionCountSql(List<String> condition) throws Exception {
        return " SELECT COUNT(*) AS CNT FROM T_D_ER_TMPL_RELA A " + getWhereSql(condition);
    }

    /** 条件：模板代码、组合代码、审核状态 */
    private String getWhereSql(List<String> condition) {
        StringBuilder buf = new StringBuilder(SqlUtil.getCheckStateClause(condition, "A"));
        for (String name : condition) {
            if (name.equals("C_TMPL_CODE") || name.equals("C_PORT_CODE")) {
                buf.append(" A.").append(name).append(" = ? AND ");
            }
        }
        return buf.length() == 0 ? "" : " WHERE " + buf.substring(0, buf.length() - " AND ".length());
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(DzTmplRelaTableName.templateRela);
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(DzTmplRelaTableName.templateRela);
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
        return DzTemplateSqlBuilder.columnOf(propertyName);
    }
}
