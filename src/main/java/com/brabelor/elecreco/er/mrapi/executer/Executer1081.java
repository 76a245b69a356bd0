/*
 * Keeps everything inherited from Executer1071 and overrides only retMsg, which passes the reply
 * to IRetInfoProcessService.showRetInfo with "0" and "1081".
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.uco.transfer.unifypay.support.service.IRetInfoProcessService;

public class Executer1081 extends Executer1071{

	@Override
	public void retMsg(String data) throws Exception {
		IRetInfoProcessService rservice = YssServiceFactory.getInstance()
				.createService(IRetInfoProcessService.class);
		rservice.showRetInfo(data,"0","1081");
	}
	
}
