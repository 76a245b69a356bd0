/*
 * Parses a 1062 account-detail receipt and stores its records under a resolved portfolio code. The
 * code comes from getPortCode with the sequence and asset codes. If that is empty and the asset
 * code equals the configured PINGANCUSTOMERID parameter, the Zhzl service is asked. Failing both,
 * the asset code itself is used. Messages without an account number go to doUnusual. Otherwise old
 * details are deleted per account over the message's date range, the records are inserted once per
 * colon-separated portfolio code, and the records plus raw text are passed to do1062.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.transfer.unifypay.support.service.IRetInfoProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhcxMxMgrService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dzdz.bus.zl.pojo.Zhmxcx;
import dzdz.bus.zl.pojo.ZhmxcxRecordElement;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>1062回执报文的接收处理类
 * </p>
 */
public class Executer1062 extends Executer1072{
	@Override
	public void execute(String data) throws Exception {
		logger.debug("接收回执报文1062\n" + data);
		JAXBProcessor jproc = new JAXBProcessor();
		Zhmxcx mxcx = new Zhmxcx();
		// The parsed object reflects the original text; the null stripping below changes only the
		// string used by hasAccNo, the date extraction and do1062.
		mxcx = (Zhmxcx) jproc.unMarshal(mxcx, data);
		
		String assCode = mxcx.getC_PORT_CODE();
		String seqCode = mxcx.getC_SEQ_CODE();
		String portCode = null;
		portCode = getPortCode(seqCode, assCode);

		IZhzlService zhzlService = YssServiceFactory
						.getInstance().createService(IZhzlService.class);
		String paraCode = zhzlService.queryByParaCode("PINGANCUSTOMERID");

		if(!StringUtil.IsNullOrEmpty(paraCode) && assCode.trim().equals(paraCode) && StringUtil.IsNullOrEmpty(portCode)){
			portCode =zhzlService.getPortCodeBYPingan(seqCode);
		}
		// After this fallback portCode is never blank, so the later replaceAll and split calls
		// always have a value.
		if (portCode == null || portCode.trim().length() == 0) {
			logger.log("无法获取组合代码: "+data);
			portCode = assCode;
		}

		
		IRetMsgProcessService doservice = YssServiceFactory
				.getInstance().createService(IRetMsgProcessService.class);
		
		// Strips every literal "null"/"NULL", even inside other values; e.g.
		// "<ACC_NO>null</ACC_NO>" becomes "<ACC_NO></ACC_NO>", which hasAccNo then treats as
		// empty.
		if(data.contains("null") || data.contains("NULL")){
			data = data.replaceAll("null", "");
			data = data.replaceAll("NULL", "");
		}

		if (!hasAccNo(data)) {
			doservice.doUnusual(data);
		}else {
			IZhcxMxMgrService service = YssServiceFactory
					.getInstance().createService(IZhcxMxMgrService.class);

			List<ZhmxcxRecordElement> list = mxcx.getRecordList();

			logger.log(assCode + "<-资产代码  : 组合代码->" + portCode);

			// 直接从报文中获取起止日期
			String beginDate = data.substring(data.indexOf("<BEGIN_DATE>")+12,data.indexOf("</BEGIN_DATE>"));
			// The offsets 12 and 10 are the lengths of the opening tags; dates arrive as yyyyMMdd
			// and are reformatted before use as the delete range.
			beginDate = YssFun.formatDate(YssFun.toDate(beginDate,"yyyyMMdd"));

			String endDate = data.substring(data.indexOf("<END_DATE>")+10,data.indexOf("</END_DATE>"));
			endDate = YssFun.formatDate(YssFun.toDate(endDate,"yyyyMMdd"));

			if (null != list && list.size() > 0) {
				String accNo = "";
				for (int i = 0; i < list.size(); i++) {
					// Each record's account number is taken from C_ACC_NO, else AccNo, else
					// SLF_ACC_NO.
					if(null != list.get(i).getC_ACC_NO()){
						accNo = list.get(i).getC_ACC_NO();
					}else if(null != list.get(i).getAccNo()){
						accNo = list.get(i).getAccNo();
					}else{
						accNo = list.get(i).getSLF_ACC_NO();
					}
					// Colons become commas, so "A:B" clears history for both A and B; the delete
					// repeats for every record, even with equal account numbers.
					service.deleteHistoryData(portCode.replaceAll(":",","), beginDate, endDate, accNo);
				}
			}
			// The same element objects are re-tagged and inserted once per code; with "A:B" the
			// list is inserted with A, then with B, and the elements end up carrying B.
			if (portCode.contains(":")) {
				String[] portCodes =portCode.split(":");
				for (int i = 0; i < portCodes.length; i++) {
					if (null != list) { // 只有在List不为空的情况下，才可以给ZhmxcxRecordElement的portCode成员赋值
						for (ZhmxcxRecordElement e : list) {
							e.setC_PORT_CODE(portCodes[i]);
						}
						service.insert(list, seqCode);
					}
				}
			} else {
				if (null != list) { // 只有在List不为空的情况下，才可以给ZhmxcxRecordElement的portCode成员赋值
					for (ZhmxcxRecordElement e : list) {
						e.setC_PORT_CODE(portCode);
					}
					service.insert(list, seqCode);
				}
			}

			// Copied because do1062 takes a BasePojo list; it stays empty when there are no
			// records.
			List<BasePojo> pojoList = new ArrayList<BasePojo>();
			if (null != list && list.size() > 0) {
				for (BasePojo bs : list) {
					pojoList.add(bs);
				}
			}

			doservice.do1062(pojoList, data);
		}

	}
	
	/**
	 * Flag "1" here differs from the "0" used by Executer1061 and Executer1071.
	 */
	@Override
	public void retMsg(String data) throws Exception {
		YssServiceFactory.getInstance().createService(IRetInfoProcessService.class)
				.showRetInfo(data, "1", "1062");
	}
	/**
	 * Only the first of ACCNT_CODE, ACC_NO, SLF_ACC_NO present in the text is checked;
	 * "<ACCNT_CODE></ACCNT_CODE><ACC_NO>12</ACC_NO>" returns false, and no tag at all also returns
	 * false.
	 */
	@Override
	public boolean hasAccNo(String data){
		String accno = "";
		String start = "<ACCNT_CODE>";
		String end = "</ACCNT_CODE>";
		if(data.contains(start)){
			// Reads between the first opening tag and the first closing tag of that name.
			accno = data.substring((data.indexOf(start)+start.length()), data.indexOf(end));
			if(StringUtil.IsNullOrEmpty(accno)){
				return false;
			}
		}else{
			start = "<ACC_NO>";
			end = "</ACC_NO>";
			if(data.contains(start)){
				accno = data.substring((data.indexOf(start)+start.length()), data.indexOf(end));
				if(StringUtil.IsNullOrEmpty(accno)){
					return false;
				}
			}else{
				start = "<SLF_ACC_NO>";
				end = "</SLF_ACC_NO>";
				if(data.contains(start)){
					accno = data.substring((data.indexOf(start)+start.length()), data.indexOf(end));
					if(StringUtil.IsNullOrEmpty(accno)){
						return false;
					}
				}else{
					return false;
				}
			}
		}
		return true;
	}
}
