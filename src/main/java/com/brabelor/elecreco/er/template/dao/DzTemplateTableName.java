/*
 * Maps the template table constant to its physical name T_D_ER_TMPL, returned by toString.
 */
package com.brabelor.elecreco.er.template.dao;

public enum DzTemplateTableName {

    /**
     * 模板表信息
     */
    template("T_D_ER_TMPL");
    
    private String value;
    DzTemplateTableName(String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        return value.toString();
    }
}
