/*
 * Stores a 9999 reply: execute unmarshals the whole text into a ZLHZ9999 and passes that object to
 * ZLHZ9999DBUtil.insert on the pool from DbPoolFactory, while the other callbacks do nothing.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.elecreco.util.ZLHZ9999DBUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.db.DbPoolFactory;

import dzdz.bus.zl.pojo.ZLHZ9999;

public class Executer9999 implements IErExecuterService {

	/**
	 * 日志记录接口
	 */
	public Logger logger =LogManager.getLogger(Executer9999.class);
	
	public void execute(String data) throws Exception {
		logger.debug("接收回执报文\n"+data);
		
		ZLHZ9999 zlhz = new ZLHZ9999();	
		// A new unmarshaller is built on each call, since this class keeps no shared one.
		JAXBProcessor jproc = new JAXBProcessor();
		
		zlhz = (ZLHZ9999)jproc.unMarshal(zlhz, data);
		//存库
		ZLHZ9999DBUtil serviceDao = new ZLHZ9999DBUtil(DbPoolFactory.getInstance().getPool(),null);
		serviceDao.insert(zlhz);		 
	}

	
	public void sendSucc(String data) {
		
	}

	
	public void sendFail(String errInfo, String data) {

	}

	public void connectFail(String data) {

	}

	public void retMsg(String data) {
		
	}
	

}
