/*
 * Maps the builder's two table roles, the report info table and the recycle table, to physical
 * names through toString.
 */
package com.brabelor.elecreco.er.erbbinfo.dao;

public enum ErBbInfoTableName {
    /**
     * 对账单信息表
     */
    bbinfo("T_D_ER_INFO"),
    /**
     * 对账单回收站表
     */
    recycle("R_D_ER_INFO_R");

    private String value;
    ErBbInfoTableName(String value) {
        this.value = value;
    }
    @Override
    public String toString(){
        return value.toString();

    }
}
