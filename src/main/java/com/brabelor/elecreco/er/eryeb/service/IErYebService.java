/*
 * Service contract that returns a list of ErYeb records for a caller-supplied parameter map.
 */
package com.brabelor.elecreco.er.eryeb.service;

import com.brabelor.elecreco.er.eryeb.pojo.ErYeb;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;

public interface IErYebService extends IServiceBus{

    List<ErYeb> getYeData(HashMap<String, Object> params);
}
