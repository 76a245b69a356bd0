/*
 * Reuses PojoTableSqlBuilder for the template-relation table with no recycle table. Only the
 * condition query changes: it gains an order by template code, then portfolio code. The count
 * query stays unordered.
 */
package com.brabelor.elecreco.er.tmplrela.dao;

import com.brabelor.elecreco.util.PojoTableSqlBuilder;

import java.util.List;

public class DzTmplRelaSqlBuilder extends PojoTableSqlBuilder {

    public DzTmplRelaSqlBuilder() {
        super(DzTmplRelaTableName.templateRela, null);
    }

    @Override
    public String getQueryConditionSql(List<String> condition) throws Exception {
        return super.getQueryConditionSql(condition) + " ORDER BY T.C_TMPL_CODE, T.C_PORT_CODE ";
    }
}
