/*
 * Handles the 1071 message for the executer service. execute does nothing and retMsg forwards the
 * receipt tagged "0" and "1071". On a successful send the message record is marked ER_SENDED. On a
 * send or connection failure one SZT_END end-marker record with an error remark is inserted
 * through the Zhzl service. Every handler that reads the message parses the raw XML into XmlInRoot
 * with the shared jproc instance.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.erbbinfo.service.impl.ErBbInfoService;
import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IRetInfoProcessService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dzdz.bus.zl.pojo.ZlhzRecordElement;
import dzdz.common.pojo.XmlInRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>文件名：Executer1071.java
 * 处理1071报文的回执及发送结果
 * </p>
 *
 */
public class Executer1071 implements IErExecuterService{

    private Logger logger = LogManager.getLogger(Executer1071.class);
    
    /**
     * Shared by sendSucc, sendFail and connectFail to unmarshal the raw message.
     */
    JAXBProcessor jproc = new JAXBProcessor();    
	/**
	 * Left empty, so Executer1061 and other subclasses that do not override it ignore received
	 * data.
	 */
	@Override
	public void execute(String data) throws Exception {
		
	}
	
	@Override
	public void retMsg(String data) throws Exception {
		YssServiceFactory.getInstance().createService(IRetInfoProcessService.class)
				.showRetInfo(data, "0", "1071");
	}

	@Override
	public void sendSucc(String data) throws Exception {
		logger.debug("数据发送成功："+data);
		
		XmlInRoot xml = new XmlInRoot();
		xml = (XmlInRoot) jproc.unMarshal(xml, data);
		ErBbInfoService service = new ErBbInfoService();
		// Status is keyed by serial number, file type and asset code, with an empty string as the
		// fourth argument.
		service.updateStatus("ER_SENDED", xml.getC_SN(), xml.getC_FILE_TYPE(), "", xml.getC_ASS_CODE());
		
	}

	@Override
	public void sendFail(String errInfo,String data) throws Exception {
		// 发送失败，写入结束标记记录
		
		XmlInRoot xml = new XmlInRoot();
		xml = (XmlInRoot) jproc.unMarshal(xml, data);
		IZhzlService service = YssServiceFactory.getInstance().createService(
		                IZhzlService.class);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		
		// With serial "AB123" the order id is "123" unless the text contains <FUND_NAME>, in which
		// case "AB123" is kept.
		zlhz.setC_ORD_ID(xml.getC_SN().substring(2));
		if(data.contains("<FUND_NAME>")){
			zlhz.setC_ORD_ID(xml.getC_SN());
		}
		// Timestamp pattern puts milliseconds directly after seconds, e.g. "20240101 09:30:05123".
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		zlhz.setC_SEND_TYPE("SZT_END");
		
		zlhz.setC_REMARK("线路不通，请检查与深圳通是否连接正常！");
		
		pojoList.add(zlhz);
		// A single end-marker record is written per failed send.
		service.insert(pojoList);
		
		logger.debug(data + "\n线路不通，请检查与深圳通是否连接正常！");
	}
	
	/**
	 * Writes the same end-marker record as sendFail, differing only in the remark and log text.
	 */
	@Override
	public void connectFail(String data) throws Exception {
		// 连接失败，写入结束标记记录
		
		XmlInRoot xml = new XmlInRoot();
		xml = (XmlInRoot) jproc.unMarshal(xml, data);
		IZhzlService service = YssServiceFactory.getInstance().createService(
		                IZhzlService.class);
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		
		ZlhzRecordElement zlhz = new ZlhzRecordElement();
		
		// 去掉流水号前两位；报文含FUND_NAME时使用完整流水号
		zlhz.setC_ORD_ID(xml.getC_SN().substring(2));
		if(data.contains("<FUND_NAME>")){
			zlhz.setC_ORD_ID(xml.getC_SN());
		}
		zlhz.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
		zlhz.setC_SEND_TYPE("SZT_END");
		
		zlhz.setC_REMARK("线路不通，请检查与伺服器是否连接正常！");
		
		pojoList.add(zlhz);
		service.insert(pojoList);
		
		logger.debug(data + "\n线路不通，请检查与伺服器是否连接正常！");
	}

}
