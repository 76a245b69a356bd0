package com.brabelor.platform.support.dataservice.service.impl;

import com.brabelor.framework.api.common.co.Port;
import com.brabelor.platform.support.dataservice.service.IPortDataService;
import com.brabelor.uco.transfer.unifypay.support.service.impl.UcoDb;

import java.util.List;

/**
 * Stand-in for the platform's portfolio data service: portfolios are rows of T_P_AB_PORT.
 */
public class PortDataService implements IPortDataService {

    @Override
    public Port getPortByAssCode(String assCode) {
        List<Port> list = UcoDb.query(Port.class, "SELECT C_PORT_CODE FROM T_P_AB_PORT WHERE C_ASS_CODE = ?", assCode);
        return list.isEmpty() ? null : list.get(0);
    }
}
