/*
 * Parameter bean for a template record, carrying its code, name, path, type, version, status and
 * description as strings. It extends ParamPojo so framework parameter handling can accept it.
 * Every field has a plain getter and setter with no checks, so any value, including null, is
 * stored as given.
 */
package com.brabelor.elecreco.er.template.pojo;

import com.brabelor.framework.api.common.co.ParamPojo;

public class DzTemplate extends ParamPojo {
    
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    private String c_TMPL_CODE;
    
    private String c_TMPL_NAME;
    
    /**
     * The path is stored as given; nothing here checks or resolves it.
     */
    private String c_TMPL_PATH;
    
    private String c_TMPL_TYPE;
    
    private String c_VERSION;
    
    /**
     * The status is kept as a free string; no allowed values are enforced in this class.
     */
    private String c_DV_TMPL_STATUS;
    
    private String c_DESC;

    public String getC_TMPL_CODE() {
        return c_TMPL_CODE;
    }

    public void setC_TMPL_CODE(String c_TMPL_CODE) {
        this.c_TMPL_CODE = c_TMPL_CODE;
    }

    public String getC_TMPL_NAME() {
        return c_TMPL_NAME;
    }

    public void setC_TMPL_NAME(String c_TMPL_NAME) {
        this.c_TMPL_NAME = c_TMPL_NAME;
    }

    public String getC_TMPL_PATH() {
        return c_TMPL_PATH;
    }

    public void setC_TMPL_PATH(String c_TMPL_PATH) {
        this.c_TMPL_PATH = c_TMPL_PATH;
    }

    public String getC_TMPL_TYPE() {
        return c_TMPL_TYPE;
    }

    public void setC_TMPL_TYPE(String c_TMPL_TYPE) {
        this.c_TMPL_TYPE = c_TMPL_TYPE;
    }

    public String getC_VERSION() {
        return c_VERSION;
    }

    public void setC_VERSION(String c_VERSION) {
        this.c_VERSION = c_VERSION;
    }

    public String getC_DV_TMPL_STATUS() {
        return c_DV_TMPL_STATUS;
    }

    public void setC_DV_TMPL_STATUS(String c_DV_TMPL_STATUS) {
        this.c_DV_TMPL_STATUS = c_DV_TMPL_STATUS;
    }

    public String getC_DESC() {
        return c_DESC;
    }

    public void setC_DESC(String c_DESC) {
        this.c_DESC = c_DESC;
    }

}
