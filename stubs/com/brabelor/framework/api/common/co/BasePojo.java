package com.brabelor.framework.api.common.co;

/**
 * Stand-in for the platform's business bean base: the id (column C_IDEN).
 */
public class BasePojo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
