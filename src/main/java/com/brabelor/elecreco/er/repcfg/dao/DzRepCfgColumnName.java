/*
 * Maps pojo property names of the report configuration to their column names through toString. The
 * two use-date entries map to an empty string, and the last four name display columns that come
 * from queries.
 */
package com.brabelor.elecreco.er.repcfg.dao;

public enum DzRepCfgColumnName {

    id("C_IDEN"),
    c_ORG_CODE("C_ORG_CODE"),
    c_DZ_CODE("C_DZ_CODE"),
    c_REPORT_CODE("C_REPORT_CODE"),
    c_PORT_CODE("C_PORT_CODE"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    auditState("N_CHECK_STATE"),
    endUseDate(""),
    startUseDate(""),
    /** 以下为查询时的显示列 */
    c_ORG_NAME("C_ORG_NAME"),
    c_DZ_NAME("C_DZ_NAME"),
    c_REPORT_NAME("C_REPORT_NAME"),
    c_PORT_NAME("C_PORT_NAME");

    private String value;

    DzRepCfgColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
