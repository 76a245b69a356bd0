package pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * Stand-in for the platform's e-reconciliation parameter: a row of T_D_ER_RELA (columns by the bundle's DzParaColumnName;
 * c_SRC_USER is C_TARGET_USER_LOGO).
 */
public class DzPara extends AuditableParamPojo {

    private static final long serialVersionUID = 1L;

    private String c_ASS_CODE;
    private String c_DEPT_CODE;
    private String c_CERT_ID;
    private String c_TGH_CODE;
    private String c_TGH_NAME;
    private String c_BUS_TYPE;
    private String c_COMM_TYPE;
    private String c_TARGET_USER;
    private String c_TARGET_APP_LOGO;
    private String c_SRC_APP_LOGO;
    private String c_SRC_USER;
    private String c_MR_IP;
    private String c_MR_PORT;
    private String c_PKG_PASSWORD;
    private String c_GZB_MODE;
    private String c_DZ_MODE;

    public String getC_ASS_CODE() {
        return c_ASS_CODE;
    }

    public void setC_ASS_CODE(String c_ASS_CODE) {
        this.c_ASS_CODE = c_ASS_CODE;
    }

    public String getC_DEPT_CODE() {
        return c_DEPT_CODE;
    }

    public void setC_DEPT_CODE(String c_DEPT_CODE) {
        this.c_DEPT_CODE = c_DEPT_CODE;
    }

    public String getC_CERT_ID() {
        return c_CERT_ID;
    }

    public void setC_CERT_ID(String c_CERT_ID) {
        this.c_CERT_ID = c_CERT_ID;
    }

    public String getC_TGH_CODE() {
        return c_TGH_CODE;
    }

    public void setC_TGH_CODE(String c_TGH_CODE) {
        this.c_TGH_CODE = c_TGH_CODE;
    }

    public String getC_TGH_NAME() {
        return c_TGH_NAME;
    }

    public void setC_TGH_NAME(String c_TGH_NAME) {
        this.c_TGH_NAME = c_TGH_NAME;
    }

    public String getC_BUS_TYPE() {
        return c_BUS_TYPE;
    }

    public void setC_BUS_TYPE(String c_BUS_TYPE) {
        this.c_BUS_TYPE = c_BUS_TYPE;
    }

    public String getC_COMM_TYPE() {
        return c_COMM_TYPE;
    }

    public void setC_COMM_TYPE(String c_COMM_TYPE) {
        this.c_COMM_TYPE = c_COMM_TYPE;
    }

    public String getC_TARGET_USER() {
        return c_TARGET_USER;
    }

    public void setC_TARGET_USER(String c_TARGET_USER) {
        this.c_TARGET_USER = c_TARGET_USER;
    }

    public String getC_TARGET_APP_LOGO() {
        return c_TARGET_APP_LOGO;
    }

    public void setC_TARGET_APP_LOGO(String c_TARGET_APP_LOGO) {
        this.c_TARGET_APP_LOGO = c_TARGET_APP_LOGO;
    }

    public String getC_SRC_APP_LOGO() {
        return c_SRC_APP_LOGO;
    }

    public void setC_SRC_APP_LOGO(String c_SRC_APP_LOGO) {
        this.c_SRC_APP_LOGO = c_SRC_APP_LOGO;
    }

    public String getC_SRC_USER() {
        return c_SRC_USER;
    }

    public void setC_SRC_USER(String c_SRC_USER) {
        this.c_SRC_USER = c_SRC_USER;
    }

    public String getC_MR_IP() {
        return c_MR_IP;
    }

    public void setC_MR_IP(String c_MR_IP) {
        this.c_MR_IP = c_MR_IP;
    }

    public String getC_MR_PORT() {
        return c_MR_PORT;
    }

    public void setC_MR_PORT(String c_MR_PORT) {
        this.c_MR_PORT = c_MR_PORT;
    }

    public String getC_PKG_PASSWORD() {
        return c_PKG_PASSWORD;
    }

    public void setC_PKG_PASSWORD(String c_PKG_PASSWORD) {
        this.c_PKG_PASSWORD = c_PKG_PASSWORD;
    }

    public String getC_GZB_MODE() {
        return c_GZB_MODE;
    }

    public void setC_GZB_MODE(String c_GZB_MODE) {
        this.c_GZB_MODE = c_GZB_MODE;
    }

    public String getC_DZ_MODE() {
        return c_DZ_MODE;
    }

    public void setC_DZ_MODE(String c_DZ_MODE) {
        this.c_DZ_MODE = c_DZ_MODE;
    }
}
