/*
 * Declares the contract for reading the ErKmb rows that match a HashMap of query parameters.
 */
package com.brabelor.elecreco.er.erkmb.service;

import com.brabelor.elecreco.er.erkmb.pojo.ErKmb;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;

public interface IErKmbService extends IServiceBus {
  List<ErKmb> getKmData(HashMap<String, Object> paras);
}
