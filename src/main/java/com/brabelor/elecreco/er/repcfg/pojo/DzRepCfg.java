/*
 * Report configuration row as read by the list query, adding the four name columns that
 * DzRepCfgSqlBuilder selects as c_org_name, c_dz_name, c_report_name and c_port_name. These fields
 * exist only on reads; DzRepCfgDao narrows rows to DzRepCfgInsert before writing them.
 */
package com.brabelor.elecreco.er.repcfg.pojo;

public class DzRepCfg extends DzRepCfgInsert {
    
    /** serialVersionUID */
    private static final long serialVersionUID = 244796971760684840L;
    
    private String c_ORG_NAME;
    
    private String c_DZ_NAME;
    
    /**
     * Holds the report name from the template table, or null when the join finds no match.
     */
    private String c_REPORT_NAME;
    
    private String c_PORT_NAME;
    
    public String getC_ORG_NAME() {
        return c_ORG_NAME;
    }

    public void setC_ORG_NAME(String c_ORG_NAME) {
        this.c_ORG_NAME = c_ORG_NAME;
    }

    public String getC_DZ_NAME() {
        return c_DZ_NAME;
    }

    public void setC_DZ_NAME(String c_DZ_NAME) {
        this.c_DZ_NAME = c_DZ_NAME;
    }

    public String getC_REPORT_NAME() {
        return c_REPORT_NAME;
    }

    public void setC_REPORT_NAME(String c_REPORT_NAME) {
        this.c_REPORT_NAME = c_REPORT_NAME;
    }

    public String getC_PORT_NAME() {
        return c_PORT_NAME;
    }

    public void setC_PORT_NAME(String c_PORT_NAME) {
        this.c_PORT_NAME = c_PORT_NAME;
    }


}
