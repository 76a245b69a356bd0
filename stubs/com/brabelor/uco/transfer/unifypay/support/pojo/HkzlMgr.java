package com.brabelor.uco.transfer.unifypay.support.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * Stand-in for the payment-instruction module's transfer instruction (划款指令): a row of T_S_HKZL.
 */
public class HkzlMgr extends BasePojo {

    private static final long serialVersionUID = 1L;

    /** 付款账号 */
    private String c_OPEN_ACC_NO_I;

    /** 发送状态 UNSEND / SEND */
    private String c_DV_SEND_STATE;

    public String getC_OPEN_ACC_NO_I() {
        return c_OPEN_ACC_NO_I;
    }

    public void setC_OPEN_ACC_NO_I(String c_OPEN_ACC_NO_I) {
        this.c_OPEN_ACC_NO_I = c_OPEN_ACC_NO_I;
    }

    public String getC_DV_SEND_STATE() {
        return c_DV_SEND_STATE;
    }

    public void setC_DV_SEND_STATE(String c_DV_SEND_STATE) {
        this.c_DV_SEND_STATE = c_DV_SEND_STATE;
    }
}
