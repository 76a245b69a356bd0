/*
 * Service contract that returns ErSyzqyb records for a map of query parameters, on top of
 * IServiceBus.
 */
package com.brabelor.elecreco.er.ersyzqyb.service;

import com.brabelor.elecreco.er.ersyzqyb.pojo.ErSyzqyb;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;

public interface IErSyzqybService extends IServiceBus{
	List<ErSyzqyb> getSyzqyData(HashMap<String, Object> paraMap);
}
