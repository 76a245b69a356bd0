/*
 * Enum whose constants map to table-name strings, so string conversion yields the table name
 * instead of the constant's name.
 */
package com.brabelor.elecreco.er.erzcfzb.dao;

public enum ErZcfzbTableName {
    //资产负债表
    zcfzInfo("T_D_ER_ZCFZ"),
    recycle("RDZBALANCE_R");

    private String value;

    private ErZcfzbTableName(String nValue) {
        value = nValue;
    }

    @Override
    public String toString() {
        return value.toString();
    }

}
