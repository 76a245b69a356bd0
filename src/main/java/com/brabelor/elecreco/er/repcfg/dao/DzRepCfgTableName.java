/*
 * Maps the report configuration table constant to its physical name, returned by toString.
 */
package com.brabelor.elecreco.er.repcfg.dao;

public enum DzRepCfgTableName {

    /**
     * 报告基础配置
     */
    userInfo("T_P_ER_REPCFG");
    
    private String value;
    DzRepCfgTableName(String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        return value.toString();
    }
}
