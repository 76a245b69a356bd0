/*
 * Processes receipt-query replies for payment instructions. execute tells apart two XML layouts by
 * which tags the raw text contains and unmarshals it. It then finds the instruction id and,
 * through getBankCode, the bank of the paying account. setStatus uses that bank to pick a
 * status-description table and to fill the lists of success and failure codes. Each record becomes
 * a ZlhzRecordElement holding the raw code and its description, and three flags sum up the
 * records. Everything is then passed to IRetMsgProcessService.do1262.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.pojo.HkzlMgr;
import com.brabelor.uco.transfer.unifypay.support.service.IFundAccMgrService;
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlMgrService;

import dataservice.comm.pojo.Org;
import dataservice.service.IOrgDataService;

import dzdz.bus.zl.pojo.ZlhzCx;
import dzdz.bus.zl.pojo.ZlhzCxCCB;
import dzdz.bus.zl.pojo.ZlhzCxCCBRecordElement;
import dzdz.bus.zl.pojo.ZlhzCxRecordElement;
import dzdz.bus.zl.pojo.ZlhzRecordElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 *回执查询回执处理
 */
public class Executer1262 implements IErExecuterService{
	private Logger logger = LogManager.getLogger(Executer1262.class);
	/**
	 * Shared by every execute call on this instance to unmarshal either reply layout.
	 */
	JAXBProcessor jproc = new JAXBProcessor();
	//建行约定
	private static Map ccbMap = new HashMap();
	// 招行网银
	private static Map cmbcMap = new HashMap();

	/**
	 * Fallback table, returned by setStatus when the bank code matches none of its substrings.
	 */
	private static Map icbcMap = new HashMap();

	// 光大网银
	private static Map cebMap = new HashMap();

	private static Map abcMap = new HashMap();

	/**
	 * Selected for bank codes containing MSBANK or BSBANK.
	 */
	private static Map cmsbMap = new HashMap();

	/**
	 * Selected for bank codes containing COMM or NBBC.
	 */
	private static Map commMap = new HashMap();

	private static Map bocMap = new HashMap();
	
	/**
	 * Selected for bank codes containing CMS that matched no earlier branch in setStatus.
	 */
	private static  Map zszqMap = new HashMap();
	
	/**
	 * Selected for bank codes containing NBBANK.
	 */
	private static  Map<String,String> nbMap = new HashMap<String,String>();
	
	/**
	 * Selected for bank codes containing HZBANK.
	 */
	private static  Map hzbankMap = new HashMap();
	
	/**
	 * Selected for bank codes containing XYBANK; descriptions are copied into C_REMARK exactly as
	 * written, surrounding spaces included.
	 */
	private static  Map xyMap = new HashMap();
	//浦发
	private static  Map pfMap = new HashMap();
	//广发
	private static  Map<String,String> gfMap = new HashMap<String,String>();
	static{
		commMap.put("01", "经办中");
		commMap.put("02", "托管行作废");
		commMap.put("03", "划款失败");
		commMap.put("04", "划款成功");
		commMap.put("05", "没有查询到成交明细");
		ccbMap.put("1", "处理中");
		ccbMap.put("2", "已接受");
		ccbMap.put("-2", "审核拒绝");
		ccbMap.put("-3", "已撤销");
		ccbMap.put("6", "已支付");
		
		cmbcMap.put("1", "作废");
		cmbcMap.put("2", "处理中");
		cmbcMap.put("3", "否决");
		cmbcMap.put("8", "支付完成");
		cmbcMap.put("98", "暂不支持");
		
		icbcMap.put("01", "待处理");
		icbcMap.put("02", "托管行作废");
		icbcMap.put("03", "划款失败");
		icbcMap.put("04", "划款成功");
		icbcMap.put("05", "查询异常");
		icbcMap.put("06", "场外指令划款成功");// 查询到信息有场外指令划款成功(06)的情况，E公司指令系统无此状态，同查询到成功
		
		cebMap.put("1801", "处理中");
		cebMap.put("1802", "已支付");
		cebMap.put("1803", "审核拒绝");
		cebMap.put("1804", "已反馈");
		cebMap.put("1805", "待确认");
		cebMap.put("1806", "支付失败");
		cebMap.put("1807", "已撤销");
		
		abcMap.put("INS00", "托管行处理中");
		abcMap.put("INS01", "划款成功");
		abcMap.put("INS04", "划款失败");
		abcMap.put("INS10", "作废待确认");
		abcMap.put("INS11", "作废成功");
		
		pfMap.put("01", "待处理");
		pfMap.put("02", "托管行作废");
		pfMap.put("03", "划款失败");
		pfMap.put("04", "划款成功");
		pfMap.put("05", "查询异常");
		pfMap.put("06", "管理人作废");
		
		cmsbMap.put("0", "已作废");
		cmsbMap.put("1", "已执行");
		cmsbMap.put("2", "处理中");
		cmsbMap.put("3", "执行失败");
		
		bocMap.put("2", "处理中");
		bocMap.put("8", "支付成功");
		bocMap.put("10", "作废");
		
		zszqMap.put("01", "待处理");
		zszqMap.put("02", "托管行作废");
		zszqMap.put("03", "划款失败");
		zszqMap.put("04", "划款成功");
		zszqMap.put("05", "查询异常");
		
		nbMap.put("01", "审批中");
		nbMap.put("02", "支付中");
		nbMap.put("03", "支付成功");
		nbMap.put("05", "支付作废");
		nbMap.put("06", "审批拒绝");
		
		
		hzbankMap.put("01", "待审批");
		hzbankMap.put("02", "审批中");
		hzbankMap.put("03", "审批完成");
		hzbankMap.put("04", "审批拒绝");
		hzbankMap.put("05", "待支付");
		hzbankMap.put("06", "支付成功");
		hzbankMap.put("07", "支付失败");
		hzbankMap.put("08", "作废");
		
		xyMap.put("1001", " 指令接收成功，托管方成功接收到基金公司发送的指令 ");
		xyMap.put("1002", " 指令处理中，指令正处于流转处理中 ");
		xyMap.put("1003", "清算处理中");
		xyMap.put("1004", " 清算支付成功");
		xyMap.put("9001", "审核拒绝 ");
		xyMap.put("9002", "发清算失败（兴业内部状态，不对外提供）");
		xyMap.put("9003", "支付失败");
		xyMap.put("2001", "指令已反馈（兴业内部状态，不对外提供）");
		xyMap.put("3001", "指令已作废 ---暂时不支持");
		xyMap.put("4001", "指令撤销");

		//广发平台
		gfMap.put("0", "已作废");
		gfMap.put("1", "已执行");
		gfMap.put("2", "处理中");
		gfMap.put("3", "执行失败");
	}
	/* (non-Javadoc)
	 * @see com.brabelor.elecreco.er.mrapi.IErExecuterService#execute(java.lang.String)
	 */
	@Override
	public void execute(String data) throws Exception {
		
		// data must be non-null, since the tag checks below call contains on it directly.
		logger.debug("接收回执报文\n" + data);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		//指令唯一标识
		String c_iden = "";
		String assCode = "";
		
		//返回成功状态
		List<String> succ = new ArrayList<String>();
		//返回失败状态
		List<String> fail = new ArrayList<String>();
		
		// 返回状态代码对应的处理状态
		Map statusMap = new HashMap();
		
		// flag becomes true once any record's code is in succ or fail, isOk once any is in succ,
		// and HKFail once any is in fail. With several records, isOk and HKFail can both end up
		// true.
		boolean flag = false;
		
		boolean isOk = false;
		
		boolean HKFail = false;
		
		// Only the first layout branch uses this service, to map the sequence number to an
		// instruction id.
		IZhzlMgrService zhzlMgrService = YssServiceFactory.getInstance().createService(IZhzlMgrService.class);
		zhzlMgrService.setMenuId("zhzlMgr");
		
		// Both tags are needed for this layout. If neither layout matches, pojoList stays empty,
		// c_iden and assCode stay "", the flags stay false, and do1262 is still called.
		if(data.contains("<STATUS>") && data.contains("<SEQ_NO>")){
			//银行成员公用
			ZlhzCx xml = new ZlhzCx();
			
			xml = (ZlhzCx)jproc.unMarshal(xml, data);
			
			// The sequence number is cut from the raw text between the first <SEQ_NO> and the
			// first </SEQ_NO>, and 8 is the length of the opening tag. For "<SEQ_NO>123</SEQ_NO>"
			// this yields "123".
			c_iden = zhzlMgrService.getCidenBySeqNo(data.substring(data.indexOf("<SEQ_NO>")+8,data.indexOf("</SEQ_NO>")));
			// For example, an id "AB12_3" becomes "AB12", and that shortened id is used for the
			// bank lookup and for C_ORD_ID.
			if(c_iden.contains("_")){
				//指令唯一标识带有后缀时，只取下划线前的部分
				c_iden = c_iden.substring(0,c_iden.indexOf("_"));
			}
			
			// Without a FUND_ID tag in the raw text, assCode stays "".
			if(data.contains("<FUND_ID>")){
				assCode = xml.getC_ASS_CODE();
			}
			logger.log("Executer1262,statusMap="+statusMap);
			// succ and fail are filled in place here, so they must be empty before this call to
			// hold only this bank's codes.
			statusMap = setStatus(succ,fail,getBankCode(c_iden));
			
			for(ZlhzCxRecordElement e:xml.getRecordList()){
				ZlhzRecordElement e1 = new ZlhzRecordElement();
				e1.setC_CHECKER_CODE(e.getC_CHECKER_CODE());
				String status="";
				// A code missing from the bank's table leaves the remark as "".
				if(statusMap.get(e.getC_STATUS())!=null){//不同银行返回不同的状态代码
					status=statusMap.get(e.getC_STATUS()).toString();
				}			
				e1.setC_REMARK(status);
				e1.setC_SEQ_NO(e.getC_SEQ_NO());
				// The pattern puts the date first, then a space and the time, with milliseconds
				// written straight after the seconds.
				e1.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
				e1.setC_ORD_ID(c_iden);
				e1.setC_SEND_TYPE("SZT_END");
				e1.setC_RESULT(e.getC_STATUS());
				// Codes in neither list, such as in-progress states, leave all three flags as they
				// were.
				if(succ.contains(e.getC_STATUS())){//返回状态代码对应的处理状态表
					flag = true;
					isOk = true;
				}else if(fail.contains(e.getC_STATUS()))
				{
					flag = true;
					HKFail = true;
				}
				
				pojoList.add(e1);
			}
		}else if(data.contains("<INSR_NO>") && data.contains("<INSR_ST>")){
			// Second layout, recognised by instruction-number and instruction-status tags.
			ZlhzCxCCB xml = new ZlhzCxCCB();
			
			xml = (ZlhzCxCCB)jproc.unMarshal(xml, data);
			
			// Here the instruction id is read straight from the message, with no sequence lookup
			// and no cutting at an underscore.
			c_iden = xml.getC_SN();
			
			if(data.contains("<FUND_ID>")){
				assCode = xml.getC_ASS_CODE();
			}
			
			statusMap = setStatus(succ,fail,getBankCode(c_iden));
			logger.log("Executer1262,statusMap="+statusMap);
			for(ZlhzCxCCBRecordElement e:xml.getRecordList()){
				ZlhzRecordElement e1 = new ZlhzRecordElement();
				
				// This layout gives no checker per record, so a fixed value is recorded.
				e1.setC_CHECKER_CODE("SYSTEM");
				
				e1.setC_SEQ_NO(e.getC_SEQ_NO());
				
				e1.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
				
				e1.setC_ORD_ID(c_iden);
				
				e1.setC_SEND_TYPE("SZT_END");
				
				e1.setC_RESULT(e.getC_STATUS());
				
				// Objects.toString gives "" for an unknown code, matching the first branch's
				// behaviour.
				e1.setC_REMARK(Objects.toString(statusMap.get(e.getC_STATUS()), ""));
				
				if(succ.contains(e.getC_STATUS())){
					isOk = true;
					flag = true;
					
				}else if(fail.contains(e.getC_STATUS())){
					flag = true;
					HKFail = true;
				}
				
				pojoList.add(e1);
			}
		}
		
		IRetMsgProcessService service = YssServiceFactory.getInstance().createService(IRetMsgProcessService.class);
		// Receives the records together with the three flags, the instruction id, the asset code
		// and the untouched raw message.
		service.do1262(pojoList, isOk, flag, HKFail, c_iden, assCode, data);
		
	}

	/* (non-Javadoc)
	 * @see com.brabelor.elecreco.er.mrapi.IErExecuterService#sendSucc(java.lang.String)
	 */
	@Override
	public void sendSucc(String data) throws YssException {

	}

	/* (non-Javadoc)
	 * @see com.brabelor.elecreco.er.mrapi.IErExecuterService#sendFail(java.lang.String, java.lang.String)
	 */
	@Override
	public void sendFail(String errInfo, String data) throws YssException {

	}

	/* (non-Javadoc)
	 * @see com.brabelor.elecreco.er.mrapi.IErExecuterService#connectFail(java.lang.String)
	 */
	@Override
	public void connectFail(String data) throws YssException {

	}

	/* (non-Javadoc)
	 * @see com.brabelor.elecreco.er.mrapi.IErExecuterService#retMsg(java.lang.String)
	 */
	@Override
	public void retMsg(String data) throws YssException {

	}
	
	/**
	 * 获取银行代码
	 * 
	 * @param c_iden
	 * @return
	 */
	private String getBankCode(String c_iden) {
		// Stays "" when no instruction is found for c_iden, and setStatus then falls to its
		// default ICBC table.
		String bankCode = "";
		try {
			IZhzlMgrService zhzlMgrService = YssServiceFactory
					.getInstance().createService(IZhzlMgrService.class);
			zhzlMgrService.setServiceBindingClass(HkzlMgr.class);
			// Only the first returned instruction is used, and its paying account number is
			// resolved to an organisation code.
			List<HkzlMgr> hkzlMgrList = zhzlMgrService.queryByIds(new String[]{c_iden});
			logger.log("根据指令付款账号查询开户行,getBankCode");
			if (hkzlMgrList.size() != 0) {
				IFundAccMgrService service = YssServiceFactory
						.getInstance().createService(IFundAccMgrService.class);
				String accNo = hkzlMgrList.get(0).getC_OPEN_ACC_NO_I();
				logger.log("根据指令付款账号查询开户行,accNo=" + accNo);
				bankCode = service.getFundAccOrgcodeByAccNo(accNo);
				logger.log("根据指令付款账号查询开户行,bankCode=" + bankCode);
				if (!StringUtil.IsNullOrEmpty(bankCode)) {
					IOrgDataService orgService = YssServiceFactory.getInstance().createService(IOrgDataService.class);
					Org org = (Org)orgService.getDataByCode(bankCode);
					if (org != null) {
						// The parent organisation code is preferred when it is present, so an
						// account opened at a branch whose parent is coded CCB resolves to "CCB".
						// Without an Org, the code from the account service is kept.
						bankCode = StringUtil
								.IsNullOrEmpty(org.getC_ORG_CODE_P()) ? org.getC_ORG_CODE()
								: org.getC_ORG_CODE_P();
					}
				}
			}
		} catch (Exception e) {
			// Any failure in the three lookups is logged and rethrown as a DataAccessException, so
			// execute stops before building any records.
			logger.log("根据指令付款账号查询开户行", e);
			throw new DataAccessException("数据查询异常");
		}
		logger.log("Executer1262," + "bankCode=" + bankCode);
		return bankCode;
	}
	
	/**
	 * 设置不同银行不同的返回状态是否成功或者失败
	 * 
	 * 每个银行的成功、失败状态代码需要在这里手工维护
	 * 
	 * @param succ 成功状态代码
	 * @param fail 失败状态代码
	 * @param bankCode 银行代码
	 * @return 返回状态代码对应的处理状态
	 */
	private Map setStatus(List<String> succ, List<String> fail, String bankCode) {
		// Every branch below reassigns this, so the empty map is only ever returned if nothing
		// below runs.
		Map tempMap = new HashMap();
		String failStr = "";
		// Uppercasing makes the substring checks below case-insensitive. ecitic is tested again in
		// lower case for the same reason.
		bankCode = bankCode.toUpperCase();
		try {
			// The branches test substrings in order and the first match wins, so a code containing
			// two of the keys gets the earlier branch's table and codes.
			if (bankCode.contains("CCB")
					|| bankCode.toLowerCase().contains("ecitic")) {// 建行发送状态：1处理中，2已接受，-2-审核拒绝，6-已支付
				tempMap = ccbMap;
				succ.add("6");
				failStr = "-2,-3";
			} else if (bankCode.contains("CMBC")) {// 招行网银
				succ.add("8");
				failStr = "1,3,98";
				tempMap = cmbcMap;
			} else if (bankCode.contains("CEB")) {// 光大网银
				succ.add("1802");
				failStr = "1803,1806,1807";
				tempMap = cebMap;
			} else if (bankCode.contains("ABC")) {// 农行网银
				succ.add("INS01");
				failStr = "INS04,INS11";
				tempMap = abcMap;
			} else if (bankCode.contains("MSBANK")
					|| bankCode.contains("BSBANK")) {// 民生网银
				succ.add("1");
				failStr = "0,3";
				tempMap = cmsbMap;
			} else if (bankCode.contains("COMM")
					|| bankCode.contains("NBBC")) {// 交行网银
				succ.add("04");
				failStr = "02,03,05";
				tempMap = commMap;
			} else if (bankCode.contains("BOC")) {// 中行网银
				succ.add("8");
				failStr = "10";
				tempMap = bocMap;
			} else if (bankCode.contains("PF")) {// 浦发
				succ.add("04");
				failStr = "02,03,05,06";
				tempMap = pfMap;
			} else if (bankCode.contains("CMS")) {// 招商证券成员单位
				succ.add("04");
				failStr = "03,05";
				tempMap = zszqMap;
			}else if(bankCode.contains("NBBANK")){//宁波银行
				succ.add("03");
				failStr = "05,06";
				tempMap = nbMap;
			}else if(bankCode.contains("HZBANK")){//杭州银行成员单位
				succ.add("06");
				failStr = "04,07,08";
				tempMap = hzbankMap;
			}else if(bankCode.contains("XYBANK")){//兴业信托成员单位
				succ.add("1004");
				failStr = "9001,4001,9003";
				tempMap = xyMap;
			}else if(bankCode.contains("GFBANK")){//广发信托成员单位
				succ.add("1");
				failStr = "0,3";
				tempMap = gfMap;
			} else {// 默认成功状态为04和06
				// An empty bank code also ends here, with both 04 and 06 counted as success.
				tempMap = icbcMap;
				succ.add("04");
				succ.add("06");
				failStr = "02,03";
			}
			// For example, "1803,1806,1807" adds three failure codes. The lists are appended to,
			// never cleared.
			String[] ss = failStr.split(",");
			for (String failTmp : ss) {
				fail.add(failTmp);
			}
		} catch (Exception e) {
			logger.log("设置银行返回状态失败", e);
			// The original exception is only logged, and callers receive a ServiceException
			// carrying just this message.
			throw new ServiceException("设置银行返回状态失败");
		}
		// Returns the shared static table itself, so any change by a caller would affect every
		// later reply.
		return tempMap;
	}

}
