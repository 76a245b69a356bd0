package dataservice.comm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * Stand-in for the platform's organisation: a row of T_P_AB_ORG.
 */
public class Org extends BasePojo {

    private static final long serialVersionUID = 1L;

    private String c_ORG_CODE;

    /** 上级机构 */
    private String c_ORG_CODE_P;

    public String getC_ORG_CODE() {
        return c_ORG_CODE;
    }

    public void setC_ORG_CODE(String c_ORG_CODE) {
        this.c_ORG_CODE = c_ORG_CODE;
    }

    public String getC_ORG_CODE_P() {
        return c_ORG_CODE_P;
    }

    public void setC_ORG_CODE_P(String c_ORG_CODE_P) {
        this.c_ORG_CODE_P = c_ORG_CODE_P;
    }
}
