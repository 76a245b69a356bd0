package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.Port;

/**
 * Stand-in for the platform's portfolio data service: the portfolio of an asset code.
 */
public interface IPortDataService {

    Port getPortByAssCode(String assCode);
}
