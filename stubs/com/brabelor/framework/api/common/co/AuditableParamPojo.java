package com.brabelor.framework.api.common.co;

/**
 * Stand-in for the platform's auditable parameter bean: also start/end-of-use dates (no column in
 * this bundle's tables).
 */
public class AuditableParamPojo extends ParamPojo {

    private static final long serialVersionUID = 1L;

    private String startUseDate = "";

    private String endUseDate = "";

    public String getStartUseDate() {
        return startUseDate;
    }

    public void setStartUseDate(String startUseDate) {
        this.startUseDate = startUseDate;
    }

    public String getEndUseDate() {
        return endUseDate;
    }

    public void setEndUseDate(String endUseDate) {
        this.endUseDate = endUseDate;
    }
}
