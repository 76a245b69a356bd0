/*
 * Maps each constant to a table name; toString returns that name, so yeInfo gives T_D_ER_YE.
 */
package com.brabelor.elecreco.er.eryeb.dao;

/**
 * 电子会计表名
 * @ClassName: ErYebTableName
 */
public enum ErYebTableName {
    // 明细
    yeInfo("T_D_ER_YE"),
    // 回收站
    recycle("RDZBALANCE_R"),

    ;
    private String v;

    private ErYebTableName(String value) {
        v = value;
    }

    @Override
    public String toString() {
        return v.toString();
    }
}
