/*
 * Declares the service contract that returns ErLrb records matching a map of query conditions.
 */
package com.brabelor.elecreco.er.erlrb.service;

import com.brabelor.elecreco.er.erlrb.pojo.ErLrb;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;

public interface IErLrbService extends IServiceBus {
	public List<ErLrb> getLrData(HashMap<String, Object> para);
}
