/*
 * Handles the 1072 balance reply: execute unmarshals the XML into a Zhyecx, works out a port code,
 * then deletes and re-inserts the balance records through IZhcxYeMgrService before passing them to
 * IRetMsgProcessService.do1072. getPortCode finds the port code from the sequence code through
 * fund accounts and falls back to the asset code. A match on the PINGANCUSTOMERID parameter adds
 * one more lookup, and the asset code itself is the last resort. hasAccNo chooses between the
 * normal path and doUnusual1072 by scanning the raw text for an account tag. retMsg forwards
 * replies to IRetInfoProcessService, and the other callbacks do nothing.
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
import com.brabelor.uco.transfer.unifypay.support.service.IZhcxYeMgrService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dataservice.comm.pojo.FundAcc;
import dataservice.service.IFundAccDataService;

import dzdz.bus.zl.pojo.Zhyecx;
import dzdz.bus.zl.pojo.ZhyecxRecordElement;

import java.util.ArrayList;
import java.util.List;

public class Executer1072 implements IErExecuterService {
	public Logger logger = LogManager.getLogger(Executer1072.class);
	JAXBProcessor jproc = new JAXBProcessor();

	@Override
	public void execute(String data) throws Exception {
		logger.debug("接收回执报文\n"+data);
		JAXBProcessor jproc=new JAXBProcessor();
		Zhyecx yecx=new Zhyecx();
		// Parsing uses the data as received; the later removal of null text changes only the
		// string handed to hasAccNo and the processing service, not this parsed object.
		yecx=(Zhyecx)jproc.unMarshal(yecx, data);
		String assCode = yecx.getC_PORT_CODE(); //资产代码
		String seqCode = yecx.getC_SEQ_CODE(); //流水号

		String portCode = null;
		portCode = getPortCode(seqCode,assCode);
		//取平安上的资产代码
		IZhzlService zhzlService = YssServiceFactory.getInstance().createService(IZhzlService.class);
		
		
		// When the PINGANCUSTOMERID parameter is set, equals the trimmed asset code, and
		// getPortCode found nothing, getPortCodeBYPingan looks the port code up by sequence code
		// instead.
		String paraCode = zhzlService.queryByParaCode("PINGANCUSTOMERID");
		if(!StringUtil.IsNullOrEmpty(paraCode)){
			if(assCode.trim().equals(paraCode)&&StringUtil.IsNullOrEmpty(portCode)){
				portCode = zhzlService.getPortCodeBYPingan(seqCode);
			}
		}

		// When every lookup fails, the failure is logged with the whole message and the asset code
		// is used as the port code.
		if (portCode == null || portCode.trim().length() == 0) {
			logger.log("无法获取组合代码: "+data);
			portCode = assCode;
		}
		
		List<ZhyecxRecordElement> list = yecx.getRecordList();
		IZhcxYeMgrService service = YssServiceFactory.getInstance()
				.createService(IZhcxYeMgrService.class);
		logger.log(assCode + "<-资产代码  : 组合代码->" + portCode);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// Only the first record decides the path: if it carries neither C_ACC_NO nor ACC_NO,
		// execute returns without calling any processing service.
		if (list == null || list.isEmpty()) {
			logger.debug("组合代码:" + portCode + "\t报文未返回记录");
		}else if(list.get(0).getC_ACC_NO() != null || list.get(0).getACC_NO() != null){
			
			IRetMsgProcessService doservice = YssServiceFactory.getInstance()
					.createService(IRetMsgProcessService.class);
			// Every literal null or NULL substring is removed, so an element such as
			// <ACC_NO>null</ACC_NO> becomes empty and hasAccNo then reports no account.
			if (data.contains("null") || data.contains("NULL")) {
				data = data.replaceAll("null", "");
				data = data.replaceAll("NULL", "");
			}
			if (!hasAccNo(data)) {
				doservice.doUnusual1072(data);
			} else {
				String balanceDate = "";
				 // balanceDate stays empty when the reply has no begin date; a value containing a
				 // dash is parsed as yyyy-MM-dd, otherwise as yyyyMMdd, and YssFun.formatDate then
				 // rewrites it.
				 if (yecx.getC_BEGIN_DATE() != null) {
	              if (yecx.getC_BEGIN_DATE().contains("-")) {
	                          balanceDate = YssFun.formatDate(YssFun.toDate(yecx.getC_BEGIN_DATE(), "yyyy-MM-dd"));
	              } else {
	                          balanceDate = YssFun.formatDate(YssFun.toDate(yecx.getC_BEGIN_DATE(), "yyyyMMdd"));
	              }
	         }
			if(list!=null&&list.size()>0){
				// Old rows are cleared once for all ports before inserting: a port code such as
				// P1:P2 is passed as P1,P2, and only the first record's account (C_ACC_NO, else
				// ACC_NO) is used.
				service.deleteHistoryData(portCode.replaceAll(":",","), balanceDate, list.get(0).getC_ACC_NO() != null ? list.get(0).getC_ACC_NO() : list.get(0).getACC_NO());
			}

			String[] portCodes =null;
			
			if(!portCode.contains(":")){
				for (ZhyecxRecordElement e : list) {
					e.setC_PORT_CODE(portCode);
					e.setC_SEQ_CODE(yecx.getC_SEQ_CODE());
					// D_T_date takes the raw begin-date text, not the reformatted balanceDate.
					e.setD_T_date(yecx.getC_BEGIN_DATE());
					e.setC_DC_CODE(toCny(e.getC_DC_CODE()));
				}
				service.insert(list);
			}else{
				// For a colon-joined port code the same element objects are re-stamped with each
				// port code and inserted once per port, so after the loop they hold the last port
				// code, and that is what do1072 receives.
				portCodes = portCode.split(":");
				for(int i = 0;i<portCodes.length;i++){
					for (ZhyecxRecordElement z : list) {
						
						z.setC_PORT_CODE(portCodes[i]);
						z.setC_SEQ_CODE(yecx.getC_SEQ_CODE());
						z.setD_T_date(yecx.getC_BEGIN_DATE());
						z.setC_DC_CODE(toCny(z.getC_DC_CODE()));
					}
					service.insert(list);
				}
				
			}
			
			// The records are copied into a List<BasePojo> because do1072 takes that type.
			if (list != null && list.size() > 0) {
				for (BasePojo bs : list) {
					pojoList.add(bs);
				}
			}
			
			doservice.do1072(pojoList, data);
			}
		}
		
	}
	/**
	 * Resolves a port code in up to three lookups and returns null when none succeeds. A sequence
	 * code starting with DZ has every DZ and YE occurrence removed to form a fund account id
	 * (DZ123YE gives 123), and the first fund account found supplies the port code. Otherwise the
	 * first fund account for the asset code is used; the port table is queried by asset code only
	 * when that list is empty.
	 */
	public String getPortCode(String seqCode,String assCode){
		IFundAccDataService FundAccservice = YssServiceFactory.getInstance()
				.createService(IFundAccDataService.class);
		//根据回报文的流水号获取组合代码
		String portCode = null ;
		
		if(seqCode.startsWith("DZ")){
			String fundAccId=seqCode.replace("DZ", "").trim();
			    fundAccId=fundAccId.replace("YE", "").trim();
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
			// This message logs the asset code, not the port code found.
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
		IRetInfoProcessService rservice = YssServiceFactory.getInstance().createService(IRetInfoProcessService.class);
		
		// The reply is shown with the arguments "1" and "1072".
		rservice.showRetInfo(data,"1","1072");
	}

	@Override
	public void connectFail(String data) throws Exception {
		
	}
	
	/**
	 * Checks the tags ACCNT_CODE, ACC_NO and SLF_ACC_NO in that order, and the first one present
	 * decides: a non-empty value gives true, and an empty one gives false without looking at later
	 * tags. A reply with none of them gives false. Only the first occurrence of a tag is read, and
	 * each start tag must be followed by its end tag, or substring throws.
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

	/**
	 * 人民币的各种写法（空、RMB、156、001）统一为 CNY，其他币种照原样
	 */
	private static String toCny(String dcCode) {
		// Matching is exact and case-sensitive, so values such as rmb or "RMB " with padding are
		// returned unchanged.
		return StringUtil.IsNullOrEmpty(dcCode) || "RMB".equals(dcCode) || "156".equals(dcCode) || "001".equals(dcCode) ? "CNY" : dcCode;
	}
}
