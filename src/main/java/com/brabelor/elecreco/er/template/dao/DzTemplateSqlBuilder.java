/*
 * Builds template table SQL. It gives the generic list query sorted by template code, and a join
 * that lists templates of one type for an array of portfolio codes.
 */
package com.brabelor.elecreco.er.template.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;

import java.util.List;

public class DzTemplateSqlBuilder extends PojoTableSqlBuilder {

    public DzTemplateSqlBuilder() {
        super(DzTemplateTableName.template, null);
    }

    @Override
    public String getQueryConditionSql(List<String> condition) throws Exception {
        return super.getQueryConditionSql(condition) + " ORDER BY T.C_TMPL_CODE ";
    }

    /** 组合在某对账类型下关联的模板（组合代码以数组传入） */
    public String getTemplateByTypeCodeAndPortCodesSql() {
        // C_RELA_PORT exposes the portfolio that each row came from.
        return " SELECT R.C_PORT_CODE AS C_RELA_PORT, A.* FROM T_D_ER_TMPL A "
                + " JOIN T_D_ER_TMPL_RELA R ON R.C_TMPL_CODE = A.C_TMPL_CODE "
                + " WHERE A.C_TMPL_TYPE = ? AND R.C_PORT_CODE IN (SELECT * FROM TABLE(?)) ";
    }
}
