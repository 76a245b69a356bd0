/*
 * Records the progress of 1241 instructions as rows written through IZhzlService.insert. Each of
 * the three send callbacks unmarshals the outgoing XML into XmlInRoot, works out the order id and
 * inserts one ZlhzRecordElement whose send type and remark describe the outcome. retMsg builds the
 * row from a FileReceipt instead; on failure it also sets the order to UNSEND. When
 * isCommonorEcitic says yes and the return code is "0", it adds a second success row, sets the
 * order to SEND and calls SenMail. Services come from YssServiceFactory on every call, and the
 * JAXBProcessor field is the state shared with subclass Executer1261.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.ErRuleService;
import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.DataAccessException;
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

public class Executer1241 implements IErExecuterService {

	private Logger logger = LogManager.getLogger(Executer1241.class );
	/**
	 * Package-private so Executer1261 can reuse it; one instance serves every call on this
	 * executor.
	 */
	JAXBProcessor jproc = new JAXBProcessor();  
	
	
	public Executer1241() {
	}

	@Override
	public void execute(String ExtInfo) throws YssException {
	}

	@Override
	public void sendSucc(String res) throws Exception{
			XmlInRoot xml = new XmlInRoot();
			// Any exception while binding res propagates from here, before anything is inserted.
			xml = (XmlInRoot)jproc.unMarshal(xml, res);
			IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class); 
			List<BasePojo> pojoList = new ArrayList<BasePojo>();
			ZlhzRecordElement zlhz = new ZlhzRecordElement();
			String c_iden = ErRuleService.stripDzPrefix(xml.getC_SN());
			// Messages with a FUND_NAME tag take their order id from a lookup by SEQ_NO instead of
			// C_SN. The +8 skips the eight characters of the opening tag, so "<SEQ_NO>A1</SEQ_NO>"
			// yields "A1". If either tag is absent, indexOf gives -1 and substring throws.
			if(res.contains("<FUND_NAME>")){
				IZhzlMgrService zhzlMgrService = YssServiceFactory.getInstance().createService(IZhzlMgrService.class); 
				c_iden = zhzlMgrService.getCidenBySeqNo(
							res.substring(res.indexOf("<SEQ_NO>")+8, res.indexOf("</SEQ_NO>")));
				// The looked-up value must contain an underscore, and only the part before the
				// first one is kept, so "123_4" becomes "123".
				c_iden = c_iden.substring(0,c_iden.indexOf("_"));
			}
			zlhz.setC_ORD_ID(c_iden);
			zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
			zlhz.setC_SEND_TYPE("SZT_SEND");
		    zlhz.setC_REMARK("已发送至深证通");
		    // Among these callbacks, only sendSucc fills C_SEQ_NO, using the value
		    // ErRuleService.findNodeName gives for CustInsCode.
		    zlhz.setC_SEQ_NO(ErRuleService.findNodeName("CustInsCode", res));
		    pojoList.add(zlhz);  
			service.insert(pojoList);
			logger.debug(res + "已发送至深证通");
	}

	@Override
	public void sendFail(String errorMsg , String res) throws Exception{
		XmlInRoot xml = new XmlInRoot();
		xml = (XmlInRoot)jproc.unMarshal(xml, res);
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class); 
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		String c_iden = ErRuleService.stripDzPrefix(xml.getC_SN());
		if(res.contains("<FUND_NAME>")){
			IZhzlMgrService zhzlMgrService = YssServiceFactory.getInstance().createService(IZhzlMgrService.class); 
			c_iden = zhzlMgrService.getCidenBySeqNo(
						res.substring(res.indexOf("<SEQ_NO>")+8, res.indexOf("</SEQ_NO>")));
			c_iden = c_iden.substring(0,c_iden.indexOf("_"));
		}
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		zlhz.setC_SEND_TYPE("SZT_END");
		zlhz.setC_REMARK("线路不通，请检查与深证通是否连接正常！");
		pojoList.add(zlhz);  
		service.insert(pojoList);
		logger.debug(res + "\n线路不通，请检查与深证通是否连接正常！");
	}
	@Override
	public void connectFail(String res) throws Exception{		
			XmlInRoot xml = new XmlInRoot();
			xml = (XmlInRoot)jproc.unMarshal(xml, res);
			IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class); 
			List<BasePojo> pojoList = new ArrayList<BasePojo>();
			ZlhzRecordElement zlhz = new ZlhzRecordElement();
			String c_iden = ErRuleService.stripDzPrefix(xml.getC_SN());
			if(res.contains("<FUND_NAME>")){
				IZhzlMgrService zhzlMgrService = YssServiceFactory.getInstance().createService(IZhzlMgrService.class); 
				c_iden = zhzlMgrService.getCidenBySeqNo(
							res.substring(res.indexOf("<SEQ_NO>")+8, res.indexOf("</SEQ_NO>")));
				c_iden = c_iden.substring(0,c_iden.indexOf("_"));
			}
			zlhz.setC_ORD_ID(c_iden);
			zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS")); 
			zlhz.setC_SEND_TYPE("SZT_END");
			zlhz.setC_REMARK("线路不通，请检查与伺服器是否连接正常！");
			pojoList.add(zlhz);  
			service.insert(pojoList);
			logger.debug(res + "\n线路不通，请检查与伺服器是否连接正常！");
	}

	@Override
	public void retMsg(String res ) throws Exception {
		// 接收到回执后更新划款指令表，并处理交行或中信银行账户
		FileReceipt xml = new FileReceipt();
		xml = (FileReceipt)jproc.unMarshal(xml, res);
		
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class); 
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		String c_iden = "";
		// 不带DZ且为1261时，直接用c_SN作为电子对账编号
		if(xml.getC_FILE_TYPE().equals("1261") && !xml.getC_SN().contains("DZ")) {
			c_iden = xml.getC_SN();
		}else {
			// Every other case drops the first two characters whatever they are, so "DZ5001"
			// becomes "5001".
			c_iden = xml.getC_SN().substring(2);
		}
		if(res.contains("<FUND_NAME>")){
			IZhzlMgrService zhzlMgrService = YssServiceFactory.getInstance().createService(IZhzlMgrService.class); 
			c_iden = zhzlMgrService.getCidenBySeqNo(
						res.substring(res.indexOf("<SEQ_NO>")+8, res.indexOf("</SEQ_NO>")));
			c_iden = c_iden.substring(0,c_iden.indexOf("_"));
		}
		
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		// Only a trimmed return code of exactly "0" counts as accepted: " 0 " passes, but "00"
		// falls to the failure branch, which also sets the order back to UNSEND.
		if(xml.getC_RET_CODE().trim().equals("0")){
			//正常
			//设置指令发送主表处理状态为SZT_SEND
			zlhz.setC_SEND_TYPE("SZT_SEND");
			zlhz.setC_REMARK("托管行正在 处理");
		}else{
			//失败
			//设置指令发送主表处理状态为SZT_END
			zlhz.setC_SEND_TYPE("SZT_END");
			//拿到失败的划款指令单号更新状态未发送
			zlhz.setC_REMARK("托管行处理失败，返回消息["+xml.getC_RET_MSG()+"]");
			IZhzlMgrService zhzlMgrService = YssServiceFactory.getInstance().createService(IZhzlMgrService.class);
			zhzlMgrService.updateSendStauts(c_iden, "UNSEND");
		}
		
		//交行或中信银行接收成功时，更新发送状态并发邮件
		ZlhzRecordElement zlhzComm = null ;
		// The lookup runs for every receipt and can throw DataAccessException even when the code
		// is not "0". The second record is built only when the code is "0".
		if(isCommonorEcitic(c_iden)){
			if(xml.getC_RET_CODE().trim().equals("0")){
				zlhzComm = new ZlhzRecordElement();
				zlhzComm.setC_RESULT("0");
				zlhzComm.setC_ORD_ID(c_iden);
				zlhzComm.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
				zlhzComm.setC_SEND_TYPE("SZT_END");
				zlhzComm.setC_REMARK("托管行接收成功");
				IZhzlMgrService zhzlMgrService = YssServiceFactory.getInstance().createService(IZhzlMgrService.class);
				zhzlMgrService.updateSendStauts(c_iden, "SEND");
				zhzlMgrService.SenMail(c_iden);
			}
		}
		
	    // The first record is added before the optional SZT_END success record, and both go to
	    // insert in a single call.
	    pojoList.add(zlhz);  
	    if(zlhzComm != null){
	    	pojoList.add(zlhzComm);
	    }
		service.insert(pojoList);
		logger.debug(res + "已发送到托管行");
		IRetInfoProcessService rs = YssServiceFactory.getInstance().createService(IRetInfoProcessService.class);
		// The receipt is also passed to showRetInfo with "0" and type "1241"; Executer1251 passes
		// "1" here.
		rs.showRetInfo(res, "0", "1241");
	}
	
	/**
	 * Returns true only when getIsCommonORecitic answers exactly "TRUE" (case-sensitive). Any
	 * exception in the lookup, including a null answer failing at equals, is rethrown as
	 * DataAccessException.
	 */
	private static boolean isCommonorEcitic(String c_serial_no) {
		boolean flag = false;
		try {
			IZhzlMgrService service = YssServiceFactory
					.getInstance().createService(IZhzlMgrService.class);
			String ret = service.getIsCommonORecitic(c_serial_no);
			if (ret.equals("TRUE")) {
				flag = true;
			}
			return flag;
		} catch (Exception ex) {
			throw new DataAccessException("查询交行与中信银行错误");
		}
	}
}
