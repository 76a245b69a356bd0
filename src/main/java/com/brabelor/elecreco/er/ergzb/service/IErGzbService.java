/*
 * Declares the service contract that returns ErGzb rows for a HashMap of query parameters.
 */
package com.brabelor.elecreco.er.ergzb.service;

import com.brabelor.elecreco.er.ergzb.pojo.ErGzb;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;

public interface IErGzbService  extends IServiceBus {
  
  List<ErGzb> getGzData(HashMap<String, Object> paras);

}
