package dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * Stand-in for the platform's reconciliation type bean: a row of T_S_DZ_TYPE (code, name, parent code).
 */
public class DzType extends BasePojo {

    private static final long serialVersionUID = 1L;

    private String c_DZ_CODE_P = "";

    private String c_DZ_CODE = "";

    private String c_DZ_NAME = "";

    public String getC_DZ_CODE_P() {
        return c_DZ_CODE_P;
    }

    public void setC_DZ_CODE_P(String c_DZ_CODE_P) {
        this.c_DZ_CODE_P = c_DZ_CODE_P;
    }

    public String getC_DZ_CODE() {
        return c_DZ_CODE;
    }

    public void setC_DZ_CODE(String c_DZ_CODE) {
        this.c_DZ_CODE = c_DZ_CODE;
    }

    public String getC_DZ_NAME() {
        return c_DZ_NAME;
    }

    public void setC_DZ_NAME(String c_DZ_NAME) {
        this.c_DZ_NAME = c_DZ_NAME;
    }
}
