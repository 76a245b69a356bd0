/*
 * Handles receipts and send-status records for one message type in the same way as the 104
 * executer, except that receipt results are stored as received and no success flag is derived.
 * execute unmarshals the receipt, verifies each record's sequence number with IZhzlService and
 * builds one ZlhzRecordElement per record for doTG105. sendSucc, sendFail and connectFail insert a
 * single ZLHZ row read from the outgoing message's SerialNo node, and they differ in send type,
 * remark and sequence number.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.ErRuleService;
import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dzdz.bus.zl.pojo.ZlHzZfABCRecordElement;
import dzdz.bus.zl.pojo.ZlhzRecordElement;
import dzdz.bus.zl.pojo.ZlhzZfABC;

import java.util.ArrayList;
import java.util.List;

public class ExecuterTG105 implements IErExecuterService {

	private Logger logger = LogManager.getLogger(ExecuterTG105.class);
	JAXBProcessor jproc = new JAXBProcessor();
	/**
	 * 接收回执报文 <p>
	 * 	每条记录的结果原样写入
	 */
	public void execute(String data) throws YssException {
		logger.debug("接收回执报文\n" + data);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		JAXBProcessor jproc = new JAXBProcessor();
		String c_iden = "";
		ZlhzZfABC abc = new ZlhzZfABC();
		// The receipt's C_SN is the order id for every row and the identifier handed to doTG105.
		abc = (ZlhzZfABC) jproc.unMarshal(abc, data);
		c_iden = abc.getC_SN();
		
		List<ZlHzZfABCRecordElement> list = abc.getRecordList();
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class);
		for (ZlHzZfABCRecordElement e : list) {
			ZlhzRecordElement hz = new ZlhzRecordElement();
			Boolean flag = service.isHasC_Seq_No(abc.getC_SN(), e.getC_SEQ_NO());
			// A sequence number unknown for this C_SN aborts the whole receipt: the method logs
			// the message and returns before doTG105, and rows built for earlier records are
			// dropped.
			if(!flag){
				logger.log("无法获取划款指令序号: " + data);
				return; 
			}
			hz.setC_ORD_ID(c_iden);
			hz.setC_CHECKER_CODE("SYSTEM");
			hz.setC_REMARK(abc.getC_REMARK());
			// The record's result code is copied unchanged, so a 01 here stays 01 rather than
			// being turned into 0 and 1.
			hz.setC_RESULT(e.getC_RESULT());
			hz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
			hz.setC_SEQ_NO(e.getC_SEQ_NO());
			hz.setC_SEND_TYPE("SZT_END");
			pojoList.add(hz);
		}
		IRetMsgProcessService retMsgService = YssServiceFactory.getInstance().createService(IRetMsgProcessService.class);
		// The batch is passed on together with the raw receipt text. An empty record list yields
		// an empty batch.
		retMsgService.doTG105(pojoList, c_iden, data);
	}

	public void retMsg(String data) throws YssException {
		
	}

	/**
	 * 	记录ZLHZ表[深圳通正常记录]
	 */
	public void sendSucc(String data) throws Exception {
		String c_iden = ErRuleService.findNodeName("SerialNo", data);
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		zlhz.setC_SEND_TYPE("SZT_SEND");
		zlhz.setC_REMARK("已发送至深证通");
		// The sequence number comes from the CustInsCode node, and only the SZT_SEND row carries
		// one.
		zlhz.setC_SEQ_NO(ErRuleService.findNodeName("CustInsCode", data));
		pojoList.add(zlhz);
		service.insert(pojoList);
		logger.debug(data + "已发送至深证通");
	}

	/**
	 * 	记录ZLHZ表[深圳通异常记录]
	 */
	public void sendFail(String errInfo, String data) throws Exception {
		String c_iden = ErRuleService.findNodeName("SerialNo", data);
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		// The failure rows use type SZT_END and leave the sequence number unset.
		zlhz.setC_SEND_TYPE("SZT_END");
		zlhz.setC_REMARK("线路不通，请检查与深圳通是否连接正常！");
		pojoList.add(zlhz);
		service.insert(pojoList);
		logger.debug(data + "\n" + "线路不通，请检查与深圳通是否连接正常！");
	}

	/**
	 * 	记录ZLHZ表[与伺服器连接异常记录]
	 */
	public void connectFail(String data) throws Exception {
		String c_iden = ErRuleService.findNodeName("SerialNo", data);
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		zlhz.setC_SEND_TYPE("SZT_END");
		zlhz.setC_REMARK("线路不通，请检查与伺服器是否连接正常！");
		pojoList.add(zlhz);
		service.insert(pojoList);
		logger.debug(data + "\n" + "线路不通，请检查与伺服器是否连接正常！");
	}

}
