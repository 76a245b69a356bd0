package dataservice.comm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * Stand-in for the platform's fund account: a row of T_C_CP_FUND_ACC.
 */
public class FundAcc extends BasePojo {

    private static final long serialVersionUID = 1L;

    /** 组合代码，多个以冒号分隔 */
    private String c_PORT_CODE;

    private String c_OPEN_ACC_NAME;

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public void setC_PORT_CODE(String c_PORT_CODE) {
        this.c_PORT_CODE = c_PORT_CODE;
    }

    public String getC_OPEN_ACC_NAME() {
        return c_OPEN_ACC_NAME;
    }

    public void setC_OPEN_ACC_NAME(String c_OPEN_ACC_NAME) {
        this.c_OPEN_ACC_NAME = c_OPEN_ACC_NAME;
    }
}
