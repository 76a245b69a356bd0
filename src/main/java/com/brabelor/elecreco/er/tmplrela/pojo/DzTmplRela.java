/*
 * Holds one template-to-portfolio pair as a ParamPojo with two plain string properties.
 */
package com.brabelor.elecreco.er.tmplrela.pojo;

import com.brabelor.framework.api.common.co.ParamPojo;

/**
 * 模板关联：模板代码与组合代码
 */
public class DzTmplRela extends ParamPojo {

    private static final long serialVersionUID = 1L;

    /**
     * Both field names upper-case to C_TMPL_CODE and C_PORT_CODE. These are the column names that
     * PojoTableSqlBuilder's default property mapping yields and that DzTmplRelaSqlBuilder orders
     * by.
     */
    private String c_TMPL_CODE;

    private String c_PORT_CODE;

    public String getC_TMPL_CODE() {
        return c_TMPL_CODE;
    }

    public void setC_TMPL_CODE(String c_TMPL_CODE) {
        this.c_TMPL_CODE = c_TMPL_CODE;
    }

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public void setC_PORT_CODE(String c_PORT_CODE) {
        this.c_PORT_CODE = c_PORT_CODE;
    }
}
