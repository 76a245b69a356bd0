/*
 * Handles the 1061 receipt with all of Executer1071's behaviour except retMsg, which forwards the
 * receipt tagged "0" and "1061".
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.uco.transfer.unifypay.support.service.IRetInfoProcessService;

/**
 * <p>文件名：Executer1061.java
 * </p>
 *
 */
public class Executer1061 extends Executer1071{
	@Override
	public void retMsg(String data) throws Exception {
		YssServiceFactory.getInstance().createService(IRetInfoProcessService.class)
				.showRetInfo(data, "0", "1061");
	}
}
