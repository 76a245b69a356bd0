package dzdz.common.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * Stand-in for the dzdz library's configured reconciliation element: its code (e.g. 04_1801) and name.
 */
public class ElecGroupRela extends BasePojo {

    private static final long serialVersionUID = 1L;

    private String c_ELEC_CODE;

    private String c_ELEC_NAME;

    public ElecGroupRela(String c_ELEC_CODE, String c_ELEC_NAME) {
        this.c_ELEC_CODE = c_ELEC_CODE;
        this.c_ELEC_NAME = c_ELEC_NAME;
    }

    public String getC_ELEC_CODE() {
        return c_ELEC_CODE;
    }

    public void setC_ELEC_CODE(String c_ELEC_CODE) {
        this.c_ELEC_CODE = c_ELEC_CODE;
    }

    public String getC_ELEC_NAME() {
        return c_ELEC_NAME;
    }
}
