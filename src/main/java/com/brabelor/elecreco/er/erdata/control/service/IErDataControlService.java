/*
 * Declares the business-operation contract for generating reconciliation data from a parameter
 * map, joining the framework's base-operation and controller interfaces.
 */
package com.brabelor.elecreco.er.erdata.control.service;

import com.brabelor.framework.api.busoperservice.IBaseOper;
import com.brabelor.framework.api.mvc.I_BusOperCtl;

import java.util.HashMap;

public interface IErDataControlService extends IBaseOper,I_BusOperCtl {

	/**
	 * @Description: 生成对账数据
	 * @param paraMap
	 * @return
	 */
	public String genErDataOper(HashMap<String, Object> paraMap);
}
