/*
 * Service contract that returns a list of ErZcfzb records for a caller-supplied parameter map.
 */
package com.brabelor.elecreco.er.erzcfzb.service;

import com.brabelor.elecreco.er.erzcfzb.pojo.ErZcfzb;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;

public interface IErZcfzbService  extends IServiceBus {

    List<ErZcfzb> getZcfzData(HashMap<String, Object> params);
}
