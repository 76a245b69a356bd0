package com.brabelor.elecreco.er.template.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.List;

public class DzTemplateSqlBuilder implements SQLBuilder {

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
        return " SELECT A.* FROM T_D_ER_TMPL A " + getWhereSql(condition) + " ORDER BY A.C_TMPL_CODE ";
    }

    @Override
    public String getQueryConditionCountSql(List<String> condition) throws Exception {
        return " SELECT COUNT(*) AS CNT FROM T_D_ER_TMPL A " + getWhereSql(condition);
    }

    /** 条件：模板代码、对账类型、审核状态 */
    private String getWhereSql(List<String> condition) {
        StringBuilder buf = new StringBuilder(SqlUtil.getCheckStateClause(condition, "A"));
        for (String name : condition) {
            if (name.equals("C_TMPL_CODE") || name.equals("C_TMPL_TYPE")) {
                buf.append(" A.").append(name).append(" = ? AND ");
            }
        }
        return buf.length() == 0 ? "" : " WHERE " + buf.substring(0, buf.length() - " AND ".length());
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(DzTemplateTableName.template);
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(DzTemplateTableName.template);
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
        return columnOf(propertyName);
    }

    /** 属性对应的列：审核字段按平台约定，c_XXX 属性即 C_XXX 列 */
    public static String columnOf(String propertyName) {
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
            default:
                return propertyName.toUpperCase();
        }
    }

    /** 组合在某对账类型下关联的模板（组合代码以数组传入） */
    public String getTemplateByTypeCodeAndPortCodesSql() {
        return " SELECT R.C_PORT_CODE AS C_RELA_PORT, A.* FROM T_D_ER_TMPL A "
                + " JOIN T_D_ER_TMPL_RELA R ON R.C_TMPL_CODE = A.C_TMPL_CODE "
                + " WHERE A.C_TMPL_TYPE = ? AND R.C_PORT_CODE IN (SELECT * FROM TABLE(?)) ";
    }

    public String getTemplateByCodeSql() {
        return " SELECT A.* FROM T_D_ER_TMPL A WHERE A.C_TMPL_CODE = ? ";
    }

    public String getDeployTemplateSql() {
        return " SELECT A.C_TMPL_CODE FROM T_D_ER_TMPL A ORDER BY A.C_TMPL_CODE ";
    }
}
