package com.brabelor.framework.api.common.co;

/**
 * Stand-in for the platform's portfolio: a row of T_P_AB_PORT.
 */
public class Port extends BasePojo {

    private static final long serialVersionUID = 1L;

    private String c_PORT_CODE;

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public void setC_PORT_CODE(String c_PORT_CODE) {
        this.c_PORT_CODE = c_PORT_CODE;
    }
}
