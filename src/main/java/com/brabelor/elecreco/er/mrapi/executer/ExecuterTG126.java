/*
 * Parses a query receipt into ZlhzCxABC and turns it into ZLHZ rows for doTG126, together with
 * four flags summarising the result codes. Each record must have a known sequence number, or the
 * whole receipt is dropped. A receipt without a record list becomes one failure row.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dzdz.bus.zl.pojo.ZlhzCxABC;
import dzdz.bus.zl.pojo.ZlhzCxABCRecordElement;
import dzdz.bus.zl.pojo.ZlhzRecordElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 回执无记录时只写入一条结果为1的记录
 */
public class ExecuterTG126 extends Executer1261 {

	private Logger logger = LogManager.getLogger(ExecuterTG126.class);
	JAXBProcessor jproc = new JAXBProcessor();

	public void execute(String data) throws YssException {
		logger.debug("接收回执报文\n" + data);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		String c_iden = "";
		boolean hkFlag = false; //有INS01或INS04结果时为true
		boolean zfFlag = false; //有INS11结果时为true
		boolean isHkOk = false;
		boolean isZfOk = false;
		ZlhzCxABC xml = new ZlhzCxABC();
		xml = (ZlhzCxABC) jproc.unMarshal(xml, data);
		c_iden = xml.getC_SN();
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class);
		// A null record list takes the else branch. A non-null empty list yields no rows, and all
		// four flags stay false.
		if(xml.getRecordList() != null){
			for (ZlhzCxABCRecordElement e : xml.getRecordList()) {
				ZlhzRecordElement e1 = new ZlhzRecordElement();
				Boolean flag = service.isHasC_Seq_No(xml.getC_SN(), e.getC_SEQ_NO());
				if(!flag){
					logger.log("无法获取划款指令序号: " + data);
					return; 
				}										
				e1.setC_CHECKER_CODE("SYSTEM");
				// The remark joins the receipt's response code, the receipt remark and the
				// record's result, separated by colons.
				e1.setC_REMARK(xml.getC_RESP_CODE() + ":" + xml.getC_REMARK() + ":" + e.getC_RESULT());		
	 			e1.setC_SEQ_NO(e.getC_SEQ_NO());
				e1.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS")); 
				e1.setC_ORD_ID(c_iden);
				e1.setC_SEND_TYPE("SZT_END");
				// INS01 and INS04 both set hkFlag, but only INS01 sets isHkOk. Example: results
				// INS04 and INS11 give hkFlag true, isHkOk false, zfFlag true and isZfOk true.
				if(e.getC_RESULT().equals("INS01")){
					e1.setC_RESULT("0");
					hkFlag = true;
					isHkOk = true;
				} else if (e.getC_RESULT().equals("INS04")){
					e1.setC_RESULT("0");
					hkFlag = true;
				} else if (e.getC_RESULT().equals("INS11")){
					e1.setC_RESULT("0");
					zfFlag = true;
					isZfOk = true;
				} else if (e.getC_RESULT().equals("INS00") || e.getC_RESULT().equals("INS10")){
					e1.setC_RESULT("0");
				}
				pojoList.add(e1);
			}
		}else{
			// This fallback row has no sequence number and uses the receipt remark alone.
			ZlhzRecordElement e1 = new ZlhzRecordElement();
			e1.setC_CHECKER_CODE("SYSTEM");
			e1.setC_REMARK(xml.getC_REMARK());
			e1.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
			e1.setC_ORD_ID(c_iden);
			e1.setC_SEND_TYPE("SZT_END");
			e1.setC_RESULT("1");
			pojoList.add(e1);
		}				
		IRetMsgProcessService retMsgService = YssServiceFactory.getInstance().createService(IRetMsgProcessService.class);
		retMsgService.doTG126(pojoList, zfFlag, hkFlag, isHkOk, isZfOk, c_iden, data);	
	} 

}
