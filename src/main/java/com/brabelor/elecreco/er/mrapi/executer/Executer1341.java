/*
 * Records how far an outbound message has got by writing receipt rows. Each callback unmarshals
 * the message XML, takes its serial number minus the first two characters as the order id, and
 * inserts one ZlhzRecordElement through IZhzlService with a send type, remark and timestamp.
 * sendSucc marks the order SZT_SEND, while sendFail and connectFail mark it SZT_END. retMsg reads
 * a FileReceipt reply to choose between the two, resets the order to UNSEND on a non-zero return
 * code, and then passes the raw reply to IRetInfoProcessService. execute does nothing.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IRetInfoProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlMgrService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dzdz.bus.FileReceipt;
import dzdz.bus.zl.pojo.ZlhzRecordElement;
import dzdz.common.pojo.XmlInRoot;

import java.util.ArrayList;
import java.util.List;

public class Executer1341 implements IErExecuterService {

	private Logger logger = LogManager.getLogger(Executer1341.class);

	/**
	 * One unmarshaller shared by every callback; each call passes a fresh target object and casts
	 * the result back to that object's type.
	 */
	JAXBProcessor jproc = new JAXBProcessor();


	public void execute(String data) throws YssException {
		
	}

	
	public void sendSucc(String data) throws YssException {

		XmlInRoot xml = new XmlInRoot();

		xml = (XmlInRoot) jproc.unMarshal(xml, data);

		IZhzlService service = YssServiceFactory.getInstance()
				.createService(IZhzlService.class);

		List<BasePojo> pojoList = new ArrayList<BasePojo>();

		ZlhzRecordElement zlhz = new ZlhzRecordElement();

		// Drops the first two characters of the serial, e.g. "XY00012" becomes "00012"; a serial
		// shorter than two characters throws StringIndexOutOfBoundsException.
		zlhz.setC_ORD_ID(xml.getC_SN().substring(2));

		// Milliseconds follow the seconds with no separator; the other callbacks here and in
		// Executer1342 use the same pattern.
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));

		zlhz.setC_SEND_TYPE("SZT_SEND");

		zlhz.setC_REMARK("已发送至深证通");
		
		pojoList.add(zlhz);

		service.insert(pojoList);		
		logger.debug(data+"已发送至深证通");
	}

	
	public void sendFail(String errInfo, String data) throws YssException {

		XmlInRoot xml = new XmlInRoot();

		xml = (XmlInRoot) jproc.unMarshal(xml, data);

		IZhzlService service = YssServiceFactory.getInstance()
				.createService(IZhzlService.class);

		List<BasePojo> pojoList = new ArrayList<BasePojo>();

		ZlhzRecordElement zlhz = new ZlhzRecordElement();

		zlhz.setC_ORD_ID(xml.getC_SN().substring(2));

		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));

		// A send failure gets the same terminal SZT_END type as a connection failure; only the
		// remark tells them apart.
		zlhz.setC_SEND_TYPE("SZT_END");

		zlhz.setC_REMARK("线路不通，请检查与深证通是否连接正常！");
		
		pojoList.add(zlhz);

		service.insert(pojoList);		
		logger.debug(data+"\n线路不通，请检查与深证通是否连接正常！");
	}
	
	
	public void connectFail(String data) throws YssException {

		XmlInRoot xml = new XmlInRoot();

		xml = (XmlInRoot) jproc.unMarshal(xml, data);

		IZhzlService service = YssServiceFactory.getInstance()
				.createService(IZhzlService.class);

		List<BasePojo> pojoList = new ArrayList<BasePojo>();

		ZlhzRecordElement zlhz = new ZlhzRecordElement();

		zlhz.setC_ORD_ID(xml.getC_SN().substring(2));

		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));

		zlhz.setC_SEND_TYPE("SZT_END");

		zlhz.setC_REMARK("线路不通，请检查与伺服器是否连接正常！");
		
		pojoList.add(zlhz);

		service.insert(pojoList);		
		logger.debug(data+"\n线路不通，请检查与伺服器是否连接正常！");
	}
	

	public void retMsg(String data) throws Exception {

		FileReceipt xml = new FileReceipt();

		xml = (FileReceipt) jproc.unMarshal(xml, data);

		IZhzlService service = YssServiceFactory.getInstance()
				.createService(IZhzlService.class);

		List<BasePojo> pojoList = new ArrayList<BasePojo>();

		ZlhzRecordElement zlhz = new ZlhzRecordElement();

		zlhz.setC_ORD_ID(xml.getC_SN().substring(2));

		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));

		// trim() lets a padded " 0 " count as success; any other code, including an empty one,
		// takes the failure branch.
		if (xml.getC_RET_CODE().trim().equals("0")) {//接收成功
			
			zlhz.setC_SEND_TYPE("SZT_SEND");
		
			zlhz.setC_REMARK("托管行正在 处理");
		
		}
		else{
			
			zlhz.setC_SEND_TYPE("SZT_END");
			
			zlhz.setC_REMARK("托管行处理失败，返回消息["+xml.getC_RET_MSG()+"]");
			
			IZhzlMgrService zhzlService = YssServiceFactory.getInstance()
					.createService(IZhzlMgrService.class);
			
			// Resets the order to UNSEND before the receipt row below is inserted, using the same
			// two-character-trimmed serial as the order id.
			zhzlService.updateSendStauts(xml.getC_SN().substring(2), "UNSEND");
		}

		pojoList.add(zlhz);

		service.insert(pojoList);
		logger.debug(data+"已发送到托管行");
		
		IRetInfoProcessService rService = YssServiceFactory.getInstance()
				.createService(IRetInfoProcessService.class);
		
		// Passes the raw reply with "0" and this executor's code "1341"; Executer1342.retMsg makes
		// the same call with "1".
		rService.showRetInfo(data,"0","1341");
		
	}

}
