package com.brabelor.framework.api.common.co;

import java.io.Serializable;

/**
 * Stand-in for the platform's root bean.
 */
public abstract class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
