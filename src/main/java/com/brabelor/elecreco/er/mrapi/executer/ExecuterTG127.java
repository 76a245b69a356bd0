/*
 * Turns the send outcomes and receipts of TG127 messages into status records. execute unmarshals a
 * returned receipt into one header record plus one record per returned element. It passes them,
 * with a success flag, to the receipt-processing service. sendSucc, sendFail and connectFail each
 * take the order id from the SerialNo node of the outgoing message and insert one status record.
 * On one particular send error, sendFail instead re-sends the stored instruction and starts a
 * background thread that polls its status.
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
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.pojo.HkzlMgr;
import com.brabelor.uco.transfer.unifypay.support.service.IRetMsgProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlMgrService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dzdz.bus.zl.pojo.ZlHzZfABCRecordElement;
import dzdz.bus.zl.pojo.ZlhzRecordElement;
import dzdz.bus.zl.pojo.ZlhzZfABC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已发送：SZT_SEND
 * 回传处理成功：SZT_END
 * 发送失败：SZT_END
 * 连接失败：SZT_END
 */
public class ExecuterTG127 implements IErExecuterService {
	private Logger logger = LogManager.getLogger(ExecuterTG127.class);
	
	JAXBProcessor jproc = new JAXBProcessor();
	
	public void execute(String data) throws YssException {
		logger.debug("接收回执报文\n" + data);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		JAXBProcessor jproc = new JAXBProcessor();
		String c_iden = "";
		boolean flg = false;
		ZlhzZfABC abc = new ZlhzZfABC();
		// The receipt's serial number becomes the order id of every record built below, and it is
		// passed twice to do1251.
		abc = (ZlhzZfABC)jproc.unMarshal(abc, data);
		c_iden = abc.getC_SN();
		ZlhzRecordElement hz = new ZlhzRecordElement();
		hz.setC_ORD_ID(c_iden);
		hz.setC_CHECKER_CODE("SYSTEM");
		String responseCode = abc.getC_RESP_CODE();
		hz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		hz.setC_SEND_TYPE("SZT_END");
		IZhzlService service = YssServiceFactory.getInstance().createService(IZhzlService.class);
		// Result and remark are set only when a response code is present; with a blank or missing
		// code both stay unset on the header and on every copy. Codes 0000 and 9999 both count as
		// success, giving result "0" and flg true; any other code, e.g. 0001, gives result "1" and
		// flg false.
		if(responseCode!=null && responseCode.trim().length()!=0){
			String result = "1";
			if("0000".equals(abc.getC_RESP_CODE()) ||
					"9999".equals(abc.getC_RESP_CODE())){
				result = "0";
				flg = true;
			}
			hz.setC_RESULT(result);
			hz.setC_REMARK(abc.getC_REMARK());
		}
		pojoList.add(hz);
		List<ZlHzZfABCRecordElement> list = abc.getRecordList();
		if (list != null) {
			// Each element copies the header's fields and adds its own sequence number, so a
			// receipt with three elements yields four records, with the header first.
			for(ZlHzZfABCRecordElement e : list) {
				ZlhzRecordElement hz1 = new ZlhzRecordElement();
				hz1.setC_ORD_ID(hz.getC_ORD_ID());
				hz1.setC_CHECKER_CODE(hz.getC_CHECKER_CODE());
				hz1.setC_TIMESTMP(hz.getC_TIMESTMP());
				hz1.setC_SEND_TYPE(hz.getC_SEND_TYPE());
				hz1.setC_RESULT(hz.getC_RESULT());
				hz1.setC_REMARK(hz.getC_REMARK());
				hz1.setC_SEQ_NO(e.getC_SEQ_NO());
				pojoList.add(hz1);
			}
		}
		IRetMsgProcessService serv = YssServiceFactory.
										getInstance().
										createService(IRetMsgProcessService.class);
		serv.do1251(pojoList, c_iden,flg, "TG127", abc.getC_SN(),data);
		
	}

	public void sendSucc(String data) throws Exception {
		// The order id is the SerialNo node with its prefix stripped by ErRuleService; the
		// CustInsCode node is stored as the sequence number.
		String c_iden = ErRuleService.stripDzPrefix(ErRuleService.findNodeName("SerialNo", data));
		
		IZhzlService service = 
				YssServiceFactory.getInstance().createService(IZhzlService.class);
		
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		zlhz.setC_SEND_TYPE("SZT_SEND");
		zlhz.setC_REMARK("已发送至深证通");
		zlhz.setC_SEQ_NO(ErRuleService.findNodeName("CustInsCode", data));
		pojoList.add(zlhz);

		service.insert(pojoList);
		
		logger.debug(data + "已发送至深证通");
		
		
	}

	public void sendFail(String errInfo, String data) throws Exception {
		String c_iden = ErRuleService.stripDzPrefix(ErRuleService.findNodeName("SerialNo", data));
		
		IZhzlService service = 
				YssServiceFactory.getInstance().createService(IZhzlService.class);
		
		// Only an error text starting with "rror on line" takes the re-send path. Any other text
		// falls through to a single SZT_END record with the line-failure remark.
		if (errInfo.startsWith("rror on line")) {
			
			IZhzlMgrService mgrService = YssServiceFactory.getInstance()
					.createService(IZhzlMgrService.class);
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("dataClass", HkzlMgr.class.getSimpleName());
			param.put("C_IDEN", c_iden);
			mgrService.setMenuId("zhzlMgr");
			List<BasePojo> pojoList = mgrService.queryByCondition(param).getDataList();
			// Returns without recording anything when no sent instruction matches C_IDEN.
			if (pojoList.size() == 0) {		// 返回的已发送指令表中没有该条指令
				return;
			}
			// 若存在则对该指令重新进行发送
			List<HkzlMgr> mgrList = new ArrayList<HkzlMgr>();
			for (BasePojo pojo : pojoList) {
				HkzlMgr mgr = (HkzlMgr)pojo;
				mgr.setC_DV_SEND_STATE("SEND");
				mgrList.add(mgr);
			}
			// Sending happens only if the first generated file name ends in .xml; otherwise the
			// method returns without recording anything.
			List<String> files = mgrService.getXmlFiles(mgrList);
			if (files.get(0).endsWith(".xml")) {
				mgrService.sendSZT(files, 1);
				
			} else {
				return;
			}
			
			// This timestamp, read after sending, and the order id key every status lookup made by
			// the polling thread.
			final String timeStmp = service.getTemsTmp();
			
			// 每秒轮询一次最新状态，直到结果不再是 -1 或已发邮件
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					
					HashMap<String, Object> paraMap = new HashMap<String, Object>();

					paraMap.put("C_ORD_ID", c_iden);
					paraMap.put("C_TIMESTMP", timeStmp);
					
					ZlhzRecordElement record = new ZlhzRecordElement();
					// The thread sleeps one second before each lookup. A remark whose text before
					// the first colon is 0000 or 9999, e.g. "0000:ok", or one that ordExists
					// accepts, marks the instruction SEND, sends mail and ends the loop. Otherwise
					// polling goes on only while the result is "-1". An interrupt is logged, and
					// the loop then re-checks the last record.
					do {
						try {
							Thread.sleep(1000);
							
							record = (ZlhzRecordElement) service.getNewStat(paraMap);
							if (record.getC_REMARK().split(":")[0].equals("0000") || 
									record.getC_REMARK().split(":")[0].equals("9999") ||
									ordExists(record.getC_REMARK())) {
								mgrService.updateSendStauts(c_iden, "SEND");
								
							mgrService.SenMail(c_iden);
								break;
								
							}
						} catch (InterruptedException e) {
							logger.log("执行出错:" + e.getMessage(), e);
						}
					} while ("-1".equals(record.getC_RESULT()));
				}
			}).start();
			// Returns right after starting the thread, so the caller does not wait for the polling
			// to finish.
			return;
		}
        
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		zlhz.setC_SEND_TYPE("SZT_END");
		zlhz.setC_REMARK("线路不通，请检查与深证通是否连接正常！");
		pojoList.add(zlhz);

		service.insert(pojoList);
		
		logger.debug(data + "\n线路不通，请检查与深证通是否连接正常！");
		
	}
	

	/**
	 * Works like the non-re-send branch of sendFail except for the remark, which points to the
	 * server link. Neither a result nor a sequence number is set.
	 */
	public void connectFail(String data) throws Exception {
		String c_iden = ErRuleService.stripDzPrefix(ErRuleService.findNodeName("SerialNo", data));
		
		IZhzlService service = 
				YssServiceFactory.getInstance().createService(IZhzlService.class);

		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		zlhz.setC_ORD_ID(c_iden);
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		zlhz.setC_SEND_TYPE("SZT_END");
		zlhz.setC_REMARK("线路不通，请检查与伺服器是否连接正常！");
		pojoList.add(zlhz);
		service.insert(pojoList);
		logger.debug(data + "\n线路不通，请检查与伺服器是否连接正常！");
		
	}

	/**
	 * Returns true for a non-empty remark saying the trade ticket has already been processed, or
	 * saying that the instruction number already exists. A null or empty remark gives false.
	 */
	private boolean ordExists(String remark) {
		boolean result = false;
		if (!StringUtil.IsNullOrEmpty(remark)) {
			if (remark.contains("成交单已完成处理")) {
				result = true;
			}
			if (remark.contains("指令编号") && 
					(remark.contains("已存在") || remark.contains("已经存在"))) {
				result = true;
			}
		}
		return result;
	}
	
	@Override
	public void retMsg(String data) throws YssException {
		
	}
}
