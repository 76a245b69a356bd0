/*
 * Handles result replies for an order. execute recognises one of two XML layouts by their tag
 * names and maps each result record to an SZT_END ZlhzRecordElement. It then passes the rows, an
 * any-success flag, the trimmed order id, the fund code and the raw text to
 * IRetMsgProcessService.do1342. retMsg forwards the reply to IRetInfoProcessService, and the send
 * callbacks do nothing.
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
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;

import dzdz.bus.zl.pojo.ZlhzRecordElement;
import dzdz.bus.zl.pojo.ZlhzZf;
import dzdz.bus.zl.pojo.ZlhzZfCCB;
import dzdz.bus.zl.pojo.ZlhzZfCCBRecordElement;
import dzdz.bus.zl.pojo.ZlhzZfRecordElement;

import java.util.ArrayList;
import java.util.List;

public class Executer1342 implements IErExecuterService {

	
	private Logger logger = LogManager.getLogger(Executer1342.class);
	
	JAXBProcessor jproc = new JAXBProcessor();

	
	public void execute(String data) throws YssException {
		logger.debug("接收回执报文\n"+data);
		ZlhzZf zfzl = new ZlhzZf();
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		JAXBProcessor jproc = new JAXBProcessor();
		// These stay empty, and isOk stays false, when the data matches neither layout; do1342 is
		// still called, with an empty list.
		String c_iden = "";
		String assCode = "";
		boolean isOk = false;
		// The layout is chosen by plain substring checks before parsing, so text holding both tag
		// pairs is read with this first layout.
		if(data.contains("<RESULT>")&&data.contains("<SEQ_NO>")){
			zfzl = (ZlhzZf)jproc.unMarshal(zfzl,data);	
			c_iden = zfzl.getC_SN().substring(2);
			// The fund code is read only when a FUND_ID tag appears in the raw text; otherwise
			// assCode stays empty.
			if(data.contains("<FUND_ID>"))
				assCode = zfzl.getC_ASS_CODE();
			List<ZlhzZfRecordElement> list = zfzl.getRecordList();
			
			for(ZlhzZfRecordElement e:list){
				ZlhzRecordElement hz = new ZlhzRecordElement();
				hz.setC_ORD_ID(zfzl.getC_SN().substring(2));
				hz.setC_CHECKER_CODE(e.getC_FILE_TYPE());
				hz.setC_REMARK(e.getC_REMARK());
				hz.setC_RESULT(e.getC_RESULT());
				hz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
				hz.setC_SEQ_NO(e.getC_SEQ_NO());
				hz.setC_SEND_TYPE("SZT_END");
				pojoList.add(hz);
				// isOk turns true once any record has result "0" and is never reset, e.g. results
				// "1","0","1" give true.
				if("0".equals(e.getC_RESULT()))
					isOk = true;
			}
		}
		else if(data.contains("<CNCL_RSLT>")&&data.contains("<INSR_NO>")){
			ZlhzZfCCB ccb = new ZlhzZfCCB();
			ccb = (ZlhzZfCCB)jproc.unMarshal(ccb,data);		
			c_iden = ccb.getC_SN().substring(2);
			if(data.contains("<FUND_ID>"))
				assCode = ccb.getC_ASS_CODE();
			
			List<ZlhzZfCCBRecordElement> list = ccb.getRecordList();
			
			for(ZlhzZfCCBRecordElement e:list){
				ZlhzRecordElement hz = new ZlhzRecordElement();
				// Uses c_iden, the serial minus its first two characters, the same id the first
				// layout computes inline.
				hz.setC_ORD_ID(c_iden);
				// This layout's business type code fills the checker code field that the first
				// layout fills with the file type.
				hz.setC_CHECKER_CODE(e.getC_BSN_TP_CODE());
				hz.setC_REMARK(e.getC_REMARK());
				hz.setC_RESULT(e.getC_RESULT());
				hz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
				hz.setC_SEQ_NO(e.getC_SEQ_NO());
				hz.setC_SEND_TYPE("SZT_END");
				pojoList.add(hz);
				if("0".equals(e.getC_RESULT()))
					isOk = true;
			}
		}
		IRetMsgProcessService service = YssServiceFactory.getInstance()
				.createService(IRetMsgProcessService.class);
		service.do1342(pojoList,isOk,c_iden,assCode,data);
	}

	
	public void sendSucc(String data) throws YssException {
		
	}

	
	public void sendFail(String errInfo, String data) throws YssException {
		
	}
	
	
	public void connectFail(String data) throws YssException {
		
	}

	
	public void retMsg(String data) throws Exception {	
		IRetInfoProcessService rService = YssServiceFactory.getInstance()
		.createService(IRetInfoProcessService.class);
		rService.showRetInfo(data,"1","1342");		
	}
}
