/*
 * Handles the 1082 detail reply along the same path as the balance handler. execute strips <br>
 * markers, unmarshals a Zhmxcx and works out a port code through getPortCode, the PINGANCUSTOMERID
 * lookup and the asset-code fallback. Replies whose text carries no account value go to doUnusual.
 * Otherwise, when the first record has an account number, IZhcxMxMgrService clears history for the
 * begin-to-end date range, the records are inserted with the sequence code, and do1082 receives
 * them. retMsg forwards replies to IRetInfoProcessService, and the other callbacks do nothing.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.platform.support.dataservice.service.IPortDataService;
import com.brabelor.uco.transfer.unifypay.support.service.IRetInfoProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhcxMxMgrService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dataservice.comm.pojo.FundAcc;
import dataservice.service.IFundAccDataService;

import dzdz.bus.zl.pojo.Zhmxcx;
import dzdz.bus.zl.pojo.ZhmxcxRecordElement;

import java.util.ArrayList;
import java.util.List;

public class Executer1082 implements IErExecuterService {
	public Logger logger = LogManager.getLogger(Executer1082.class);

	@Override
	public void execute(String data) throws Exception {
		logger.debug("接收回执报文1082\n" + data);
		// <br> markers are removed before unmarshalling, whereas null text is removed only
		// afterwards and so still reaches the parser.
		if (data.contains("<br>")) {
			data = data.replace("<br>", "");
		}
		JAXBProcessor jproc = new JAXBProcessor();
		Zhmxcx mxcx = new Zhmxcx();
		mxcx = (Zhmxcx) jproc.unMarshal(mxcx, data);
		List<ZhmxcxRecordElement> list = mxcx.getRecordList();
		String assCode = mxcx.getC_PORT_CODE(); // 资产代码
		String seqCode = mxcx.getC_SEQ_CODE();// 流水号
		// 根据资产代码获取组合代码：
	
		String portCode = null;
		portCode = getPortCode(seqCode,assCode);
		//取平安上的资产代码
		IZhzlService zhzlService = YssServiceFactory.getInstance().createService(IZhzlService.class);
		String paraCode = zhzlService.queryByParaCode("PINGANCUSTOMERID");
		if(!StringUtil.IsNullOrEmpty(paraCode)){
			// Only when the parameter matches the trimmed asset code and no port code was found
			// does the sequence code drive the extra lookup.
			if(assCode.trim().equals(paraCode)&&StringUtil.IsNullOrEmpty(portCode)){
				portCode = zhzlService.getPortCodeBYPingan(seqCode);
			}
		}

		// When every lookup fails, the asset code becomes the port code and the whole message is
		// logged.
		if (portCode == null || portCode.trim().length() == 0) {
			logger.log("无法获取组合代码: "+data);
			portCode = assCode;
		}
		IRetMsgProcessService doservice = YssServiceFactory.getInstance()
				.createService(IRetMsgProcessService.class);
		// Removing every null or NULL substring turns a tag like <ACC_NO>null</ACC_NO> empty,
		// which hasAccNo treats as no account.
		if (data.contains("null") || data.contains("NULL")) {
			data = data.replaceAll("null", "");
			data = data.replaceAll("NULL", "");
		}
		if (!hasAccNo(data)) {
			doservice.doUnusual(data);
		} else {
			List<BasePojo> pojoList = new ArrayList<BasePojo>();
			if (list != null && list.size() > 0) {
				// Every record gets the whole port code, colon-joined or not; unlike the balance
				// handler, this one never splits it into separate inserts.
				for (ZhmxcxRecordElement e : list) {
					e.setC_PORT_CODE(portCode);
				}
				// If the first record has neither account field, nothing is stored, but do1082
				// still receives the records.
				if(list.get(0).getC_ACC_NO() != null || list.get(0).getACC_NO() != null){
					IZhcxMxMgrService service = YssServiceFactory.getInstance()
							.createService(IZhcxMxMgrService.class);
					// The dates are read from the raw text rather than the parsed object; 12 and
					// 10 are the lengths of <BEGIN_DATE> and <END_DATE>. Each value is parsed as
					// yyyy-MM-dd when it contains a dash, otherwise as yyyyMMdd.
					String beginDate = data.substring(data.indexOf("<BEGIN_DATE>") + 12, data.indexOf("</BEGIN_DATE>"));
					
					if(beginDate.contains("-"))
						beginDate = YssFun.formatDate(YssFun.toDate(beginDate, "yyyy-MM-dd"));
					else beginDate = YssFun.formatDate(YssFun.toDate(beginDate, "yyyyMMdd"));
					
					String endDate = data.substring(data.indexOf("<END_DATE>") + 10, data.indexOf("</END_DATE>"));
					
					if(endDate.contains("-"))
						endDate = YssFun.formatDate(YssFun.toDate(endDate, "yyyy-MM-dd"));
					else endDate = YssFun.formatDate(YssFun.toDate(endDate, "yyyyMMdd"));
					if(list!=null&&list.size()>0){
						// History is cleared for the comma-joined port list (P1:P2 becomes P1,P2)
						// and for the first record's C_ACC_NO only, with no fallback to ACC_NO as
						// in the balance handler.
						service.deleteHistoryData((portCode.replaceAll(":", ",")), beginDate, endDate,list.get(0).getC_ACC_NO());
					}
					
					// All records are inserted in one call, together with the sequence code.
					service.insert(list, seqCode);
				}

				if (list != null && list.size() > 0) {
					for (BasePojo bs : list) {
						pojoList.add(bs);
					}
				}
			}
			// do1082 runs whenever an account value was found, and gets an empty list when the
			// reply had no records.
			doservice.do1082(pojoList, data);
		}
	}

	/**
	 * Resolves a port code like the balance handler's getPortCode, except that DZ and MX
	 * occurrences are stripped from the sequence code (DZ88MX gives fund account id 88). Returns
	 * null when every lookup fails.
	 */
	public String getPortCode(String seqCode,String assCode){
		IFundAccDataService FundAccservice = YssServiceFactory.getInstance()
				.createService(IFundAccDataService.class);
		//根据回报文的流水号获取组合代码
		String portCode = null ;
		
		if(seqCode.startsWith("DZ")){
			String fundAccId=seqCode.replace("DZ", "").trim();
		    	   fundAccId=fundAccId.replace("MX", "").trim();
		    List<BasePojo> fundAccList = FundAccservice.getDataListByIds(fundAccId);
			if (fundAccList != null && fundAccList.size() > 0
					&& fundAccList.get(0) != null) {
				FundAcc acc = (FundAcc) fundAccList.get(0);
				portCode = acc.getC_PORT_CODE();
			}
		}
		//以上未找到组合信息，则根据资产代码获取组合代码
		if(portCode==null||portCode.trim().length()==0){
			List<BasePojo> fundAccList = FundAccservice.getDataListByAssCode(assCode);
			logger.log("根据资产代码从公用帐户中获取的组合代码: "+assCode);
			if (fundAccList != null && fundAccList.size() > 0) {
				FundAcc acc = (FundAcc) fundAccList.get(0);
				portCode = acc.getC_PORT_CODE();
				
			}else{							
				IPortDataService portService = YssServiceFactory.getInstance()
						.createService(IPortDataService.class);
				Port port = portService.getPortByAssCode(assCode);
				
				if (port != null) {
					portCode = port.getC_PORT_CODE();
					logger.log("根据资产代码从组合表中获取的组合代码: "+portCode);
				}
			}
		}
		return portCode;
	}
	
	@Override
	public void sendSucc(String data) throws Exception {

	}

	@Override
	public void sendFail(String errInfo, String data) throws Exception {

	}

	@Override
	public void retMsg(String data) throws Exception {
		IRetInfoProcessService rservice = YssServiceFactory.getInstance()
				.createService(IRetInfoProcessService.class);
		// The reply is shown with the arguments "1" and "1082".
		rservice.showRetInfo(data,"1","1082");
	}

	@Override
	public void connectFail(String data) throws Exception {

	}
	/**
	 * Follows the same rule as the balance handler: the first tag present among ACCNT_CODE, ACC_NO
	 * and SLF_ACC_NO decides, and an empty value means false. Each start tag must be followed by
	 * its end tag, or substring throws.
	 */
	public boolean hasAccNo(String data){
		String accno = "";
		String start  = "<ACCNT_CODE>";
		String end = "</ACCNT_CODE>";
		if(data.contains(start)){
			accno = data.substring(data.indexOf(start) + start.length(), data.indexOf(end));
			if(!StringUtil.IsNullOrEmpty(accno))return true;
			else return false;
		}
		start  = "<ACC_NO>";
		end = "</ACC_NO>";
		if(data.contains(start)){
			accno = data.substring(data.indexOf(start) + start.length(), data.indexOf(end));
			if(!StringUtil.IsNullOrEmpty(accno))return true;
			else return false;
		}
		start  = "<SLF_ACC_NO>";
		end = "</SLF_ACC_NO>";
		if(data.contains(start)){
			accno = data.substring(data.indexOf(start) + start.length(), data.indexOf(end));
			if(!StringUtil.IsNullOrEmpty(accno))return true;
			else return false;
		}
		return false;
	}
}
