/*
 * Turns an instruction-result receipt into ZlhzRecordElement records and passes them to
 * IRetMsgProcessService.do1251 with a success flag. execute picks one of three receipt layouts by
 * the tags res contains, unmarshals it into ZlhzNB, ZLHZ or ZlhzCCB, and builds one record per
 * returned entry. If no layout matches, do1251 still runs with an empty list, an empty id and
 * false. A false flag is then rechecked against the duplicate-order phrases in EXT_STR_LST and
 * ordExists. Subclass Executer1242 reuses all of this unchanged.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IRetInfoProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlMgrService;

import dzdz.bus.zl.pojo.ZLHZ;
import dzdz.bus.zl.pojo.ZlhzCCB;
import dzdz.bus.zl.pojo.ZlhzNB;
import dzdz.bus.zl.pojo.ZlhzRecordElement;
import dzdz.bus.zl.pojo.ZlhzRecordElementCCB;
import dzdz.bus.zl.pojo.ZlhzRecordElementNB;

import java.util.ArrayList;
import java.util.List;

/** 
 * 根据返回结果更新划款指令
 */
public class Executer1251 implements IErExecuterService {

	/**
	 * 序列号已经存在字符串List
	 */
	private static List<String> EXT_STR_LST = new ArrayList<String>();
	/**
	 * 序列号已经存在关键字字符串数组
	 */
	static{
		// Any remark containing one of these phrases makes ordExists return true.
		EXT_STR_LST.add("已存在该成交编号");
		EXT_STR_LST.add("当前指令编号已存在");
		EXT_STR_LST.add("成交单已完成处理");
		EXT_STR_LST.add("指令重复发送");
		EXT_STR_LST.add("交易数据重复录入");
		EXT_STR_LST.add("指令重复");
	}
	public Logger logger = LogManager.getLogger(Executer1251.class);
	public Executer1251() {
	}

	@Override
	public void execute(String res) throws Exception {
		logger.debug("接收回执报文\n" + res);
		ZLHZ zlhz = new ZLHZ();
		
		IZhzlMgrService service = YssServiceFactory.getInstance().createService(IZhzlMgrService.class);
		
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		JAXBProcessor jproc = new JAXBProcessor();  
		String c_iden = "";
		String c_ass_code = "";
		boolean flg = false;
		// 按报文中的标签区分不同银行的回执格式
		if(res.contains("<TRAN_CODE>") && res.contains("<REASON>")){
			ZlhzNB nb = new ZlhzNB();
			nb = (ZlhzNB)jproc.unMarshal(nb, res);
			c_iden = nb.getC_SN().substring(2);  //发送请求的时候c_sn = 'dz' + xx 
			if(res.contains("<FUND_ID>"))
			{
				c_ass_code = nb.getC_ASS_CODE();
			}
			
			for(ZlhzRecordElementNB element : nb.getRecordList() ){
				ZlhzRecordElement record = new ZlhzRecordElement();
				record.setC_ORD_ID(c_iden);
				record.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
				// Integer.valueOf normalises the stored result, so "0000" is saved as "0"; a
				// non-numeric result throws NumberFormatException.
				record.setC_RESULT(Integer.valueOf(element.getC_RESULT()) + "");
				record.setC_REMARK(element.getC_REMARK());
				record.setC_SEQ_NO(element.getC_SEQ_NO());
				record.setC_CHECKER_CODE(element.getC_CHECKER_CODE());
				record.setC_SEND_TYPE("SZT_END");
				record.setC_SERIAL_NO(nb.getC_SN());
				pojoList.add(record);
				// flg is overwritten for each entry, so the last entry alone decides it, and the
				// test is on the raw text "0000".
				flg = "0000".equals(element.getC_RESULT());
			}
		}else if(res.contains("<RESULT>") && res.contains("<SEQ_NO>")){
			zlhz = (ZLHZ)jproc.unMarshal(zlhz, res);
			c_iden = zlhz.getC_SN().substring(2);
			if(res.contains("<FUND_ID>"))
			{
				c_ass_code = zlhz.getC_ASS_CODE();
			}
			// The SEQ_NO lookup also runs when C_SN lacks "DZ" and replaces the id taken from
			// C_SN. The same underscore rule applies, so "77_2" becomes "77".
			if(res.contains("<FUND_NAME>") || !zlhz.getC_SN().contains("DZ")){
				c_iden = service.getCidenBySeqNo(
				res.substring(res.indexOf("<SEQ_NO>")+8, res.indexOf("</SEQ_NO>")));
				c_iden = c_iden.substring(0,c_iden.indexOf("_"));
			}
			//设置时间戳
			List<ZlhzRecordElement> list = zlhz.getRecordList();
			for(ZlhzRecordElement e : list){
				e.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
				e.setC_ORD_ID(c_iden); //发送请求的时候c_sn = 'dz' + xx 
				e.setC_SEND_TYPE("SZT_END");
				// C_SERIAL_NO is filled only for file type 1251; other ZLHZ receipts keep whatever
				// was unmarshalled.
				if("1251".equals(zlhz.getC_FILE_TYPE())){
					e.setC_SERIAL_NO(zlhz.getC_SN());
				}
				// A remark containing 划款成功 forces result "0" before the flag test, so that entry
				// counts as success whatever code it carried.
				if(!StringUtil.IsNullOrEmpty(e.getC_REMARK()) && e.getC_REMARK().contains("划款成功")){
					e.setC_RESULT("0");
				}
				pojoList.add(e);
				flg = "0".equals(e.getC_RESULT());
			}
	  	}else if(res.contains("<RCV_RSLT>") && res.contains("<INSR_NO>")){
	  		
			// The CCB layout has no SEQ_NO lookup and keeps C_RESULT exactly as received.
			ZlhzCCB ccb = new ZlhzCCB() ;
			ccb = (ZlhzCCB)jproc.unMarshal(ccb, res);
			c_iden = ccb.getC_SN().substring(2);
			if(res.contains("<FUND_ID>"))
			{
				c_ass_code = ccb.getC_ASS_CODE();
			}
			List<ZlhzRecordElementCCB> list = ccb.getRecordList();
			for(ZlhzRecordElementCCB e : list){
				ZlhzRecordElement e1 = new ZlhzRecordElement();
				e1.setC_CHECKER_CODE(e.getC_CHECKER_CODE());
				e1.setC_REMARK(e.getC_REMARK());
				e1.setC_RESULT(e.getC_RESULT());
				e1.setC_SEQ_NO(e.getC_SEQ_NO());
				e1.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
				e1.setC_ORD_ID(ccb.getC_SN().substring(2));  //发送请求的时候c_sn = 'dz' + xx 
				e1.setC_SEND_TYPE("SZT_END");
				pojoList.add(e1);
				flg = "0".equals(e1.getC_RESULT());
			}
	  	}
		
		//结果不成功时，按备注判断指令是否已存在
		if(!flg && pojoList.size()!=0){
			flg = ordExists(((ZlhzRecordElement)pojoList.get(0)).getC_REMARK());
		}
		IRetMsgProcessService rs = YssServiceFactory.getInstance().createService(IRetMsgProcessService.class);
		// c_ass_code stays empty unless the receipt carried FUND_ID.
		rs.do1251(pojoList, c_iden, flg ,"1251",c_ass_code,res);
		
	}

	/**
	 * The send and connection callbacks do nothing for this type.
	 */
	@Override
	public void sendFail(String errMsg, String res) {
		
	}

	@Override
	public void sendSucc(String res) {
		
	}

	@Override
	public void connectFail(String res) {
		
	}

	@Override
	public void retMsg(String res) throws Exception {
		// For 1251 the return message is only shown, with "1", and no records are written here.
		IRetInfoProcessService rs = YssServiceFactory.getInstance().createService(IRetInfoProcessService.class);
		rs.showRetInfo(res, "1", "1251"); 
	}
	
	
	/**
	 * 判断提示信息里面有没有已经存在相关关键字
	 * @param remark
	 * @return
	 */
	private boolean ordExists(String remark){
		boolean result = false;
		if(!StringUtil.IsNullOrEmpty(remark)){
			//关键字字符串
			for(String str :  EXT_STR_LST){
				if(remark.contains(str)){
					result = true;
					break;
				}
			}
			//序列号关键字
			if((remark.contains("指令编号") && (remark.contains("已存在") || 
					remark.contains("已经存在"))) 
					|| (remark.contains("划款指令序号") && remark.contains("存在重复记录") )       ){
				result = true;
			}
		}
		return result;
	}
}
