/*
 * Holds the report configuration fields written on insert and update, on top of the audit fields
 * of its parent. The four codes default to empty strings rather than null.
 */
package com.brabelor.elecreco.er.repcfg.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * 报告基础配置（T_P_ER_REPCFG）中保存的字段；新增、修改时只写这些字段
 */
public class DzRepCfgInsert extends AuditableParamPojo {

    private static final long serialVersionUID = -3514930187235622309L;

    /** 机构代码 */
    private String c_ORG_CODE = "";

    /** 对账类型代码 */
    private String c_DZ_CODE = "";

    /** 报表代码 */
    private String c_REPORT_CODE = "";

    /** 组合代码 */
    private String c_PORT_CODE = "";

    public DzRepCfgInsert() {
    }

    /**
     * Copies the id, operator, audit date, modifier, modify date and audit state through the
     * inherited setters, then copies the four codes directly. No other inherited value is copied
     * by this constructor.
     */
    public DzRepCfgInsert(DzRepCfgInsert src) {
        setId(src.getId());
        setOperator(src.getOperator());
        setAuditDate(src.getAuditDate());
        setModifier(src.getModifier());
        setModifyDate(src.getModifyDate());
        setAuditState(src.getAuditState());
        this.c_ORG_CODE = src.c_ORG_CODE;
        this.c_DZ_CODE = src.c_DZ_CODE;
        this.c_REPORT_CODE = src.c_REPORT_CODE;
        this.c_PORT_CODE = src.c_PORT_CODE;
    }

    public String getC_ORG_CODE() {
        return c_ORG_CODE;
    }

    public void setC_ORG_CODE(String c_ORG_CODE) {
        this.c_ORG_CODE = c_ORG_CODE;
    }

    public String getC_DZ_CODE() {
        return c_DZ_CODE;
    }

    public void setC_DZ_CODE(String c_DZ_CODE) {
        this.c_DZ_CODE = c_DZ_CODE;
    }

    public String getC_REPORT_CODE() {
        return c_REPORT_CODE;
    }

    public void setC_REPORT_CODE(String c_REPORT_CODE) {
        this.c_REPORT_CODE = c_REPORT_CODE;
    }

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public void setC_PORT_CODE(String c_PORT_CODE) {
        this.c_PORT_CODE = c_PORT_CODE;
    }
}
