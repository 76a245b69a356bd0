package com.brabelor.framework.api.busoperservice;

import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;

/**
 * Stand-in for the platform's business-operation interface: the host runs an operation with its parameters.
 */
public interface IBaseOper {

    String doBusOper(HashMap<String, Object> hmData) throws ServiceException;
}
