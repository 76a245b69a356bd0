/*
 * Handles 1261 receipts by recording one status row through IZhzlService.insert, reusing
 * Executer1241's send callbacks and its shared JAXBProcessor. Unlike the parent's retMsg, it does
 * not reset the order to UNSEND, run isCommonorEcitic or call showRetInfo.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlMgrService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dzdz.bus.FileReceipt;
import dzdz.bus.zl.pojo.ZlhzRecordElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 1261回执只更新指令状态。
 */
public class Executer1261 extends Executer1241{

	
	public Executer1261(){
	}

	@Override
	public void retMsg(String res ) throws Exception {
		// 接收到回执后更新划款指令表
		FileReceipt xml = new FileReceipt();
		xml = (FileReceipt)jproc.unMarshal(xml, res);
		
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class); 
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		String c_iden = "";
		// 不带DZ前缀时，直接用c_SN作为电子对账编号
		if(xml.getC_SN().startsWith("DZ") || xml.getC_SN().startsWith("dz")){
			c_iden = xml.getC_SN().substring(2);
		}else {
			c_iden = xml.getC_SN();
		}
		if(res.contains("<FUND_NAME>")){
			IZhzlMgrService zhzlMgrService = YssServiceFactory.getInstance().createService(IZhzlMgrService.class); 
			c_iden = zhzlMgrService.getCidenBySeqNo(
						res.substring(res.indexOf("<SEQ_NO>")+8, res.indexOf("</SEQ_NO>")));
			c_iden = c_iden.substring(0,c_iden.indexOf("_"));
		}
		
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		if(xml.getC_RET_CODE().trim().equals("0")){
			//正常
			//设置指令发送主表处理状态为SZT_SEND
			zlhz.setC_SEND_TYPE("SZT_SEND");
			zlhz.setC_REMARK("托管行正在 处理");
		}else{
			//失败
			//设置指令发送主表处理状态为SZT_END
			zlhz.setC_SEND_TYPE("SZT_END");
			zlhz.setC_REMARK("托管行处理失败，返回消息["+xml.getC_RET_MSG()+"]");
			
		}
		
	    pojoList.add(zlhz);  
		service.insert(pojoList);
	}
	
}
