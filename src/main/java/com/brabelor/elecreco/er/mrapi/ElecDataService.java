/*
 * Sends reconciliation messages. Each input entry names a send id, an account and a stored file,
 * and all file bodies are fetched in one batch from the message-log service. The message type is
 * read from each body, and five listed codes plus TG127 get a start record in the
 * instruction-tracking table. The body is then compressed, wrapped with the account's gateway
 * parameters and sent only while DzdzMgr reports a connection. Each entry yields one result string
 * and, unless its file is missing, one status log row.
 */
package com.brabelor.elecreco.er.mrapi;

import com.brabelor.elecreco.activator.ErActivator;
import com.brabelor.elecreco.er.para.service.impl.DzParaService;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IMessageLogService;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dataservice.IElecDataService;

import dzdz.bus.zl.pojo.ZlhzRecordElement;
import dzdz.common.AESUtil;
import dzdz.common.BaoWenTool;
import dzdz.common.pojo.TransPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pojo.DzPara;

/**
 *电子对账总线实现类
 */
public class ElecDataService implements IElecDataService {
	private Logger logger = LogManager.getLogger(IElecDataService.class);
	
	@Override
	public String getMenuId() {
		return null;
	}

	@Override
	public void setMenuId(String menuId) {

	}

	/**
	 * Passes -1, so the priority branch below is skipped and TransPojo keeps its own default
	 * priority.
	 */
	@Override
	public List<String> send(List<String> sendList) throws Exception {
		return send(sendList, -1);
	}

	/***
	 * 发送电子对账方法
	 */
	public List<String> send(List<String> sendList, int sendLevel) throws Exception {
		// Null or empty input returns null rather than an empty list, so callers must check for
		// null.
		if (sendList == null || sendList.size() == 0) {
			logger.log("发送对账数据为空");
			return null;
		}

		List<String> result = new ArrayList<String>();
		TransPojo transPojo = null;
		DzParaService service = new DzParaService();
		BundleContextWrapper bundleContext = YssContextFactory.getInstance().getBundleContext(ErActivator.class);
		IMessageLogService mlService = YssServiceFactory.getInstance().createService(IMessageLogService.class);
		service.setBundlContext(bundleContext);
		StringBuffer fileSB = new StringBuffer();
		// 获取所有发送文件
		for (String sendFile : sendList) {
			String[] ss = sendFile.split("#");
			// 发送文件的名字
			String fileName = ss[2];
			fileSB.append(fileName);
			fileSB.append(",");
		}

		// One lookup for the whole batch; the returned map goes from file name to stored content
		// and is read per entry below.
		HashMap<String, String> lmMap = mlService.getLists(fileSB.toString());

		for (String sendFile : sendList) {
			String[] ss = sendFile.split("#");
			// 发送id
			String id = ss[0];
			// 指令的数据
			String acc = ss[1];
			// 发送文件的名字
			String fileName = ss[2];

			String start = "<FILE_TYPE>";
			String end = "</FILE_TYPE>";

			String fileContent = lmMap.get(fileName);
			// Null or empty content skips all sending and reports the entry as a missing file in
			// the final else branch, without writing a log row.
			if (!StringUtil.IsNullOrEmptyT(fileContent)) {
			logger.log("ElecDataService,send(),fileContent=" + fileContent);

			// 将封装户号替换成数据库户号
			fileContent = AESUtil.getInstance().replaceDeptcode(fileContent);
			logger.log("ElecDataService,send(),fileContent=" + fileContent);
			String fileType = "";

			// The type comes from the first tag pair found among FILE_TYPE, TransCode and
			// TRAN_CODE; if none is present fileType stays "" and no tracking record is written,
			// but the message is still sent.
			if (fileContent.contains(start)) {
				fileType = fileContent.substring(fileContent.indexOf(start) + start.length(), fileContent
						.indexOf(end));
			} else if (fileContent.contains("TransCode")) {
				start = "<TransCode>";
				end = "</TransCode>";
				fileType = fileContent.substring(fileContent.indexOf(start) + start.length(), fileContent
						.indexOf(end));

			} else if (fileContent.contains("TRAN_CODE")) {
				start = "<TRAN_CODE>";
				end = "</TRAN_CODE>";
				fileType = fileContent.substring(fileContent.indexOf(start) + start.length(), fileContent
						.indexOf(end));
			}

			// 指定类型的指令将流水号和INSR_NO节点插入到zlhz表中
			if ("1241".equals(fileType) || "1501".equals(fileType) || "1521".equals(fileType)
					|| "9906".equals(fileType) || "9957".equals(fileType)) {
				// For these five types the instruction number is taken from INSR_NO, or from
				// SEQ_NO when INSR_NO is absent.
				start = "<INSR_NO>";
				end = "</INSR_NO>";
				String insrNo = "";
				if (fileContent.contains(start)) {
					insrNo = fileContent.substring(fileContent.indexOf(start) + start.length(), fileContent
							.indexOf(end));
				} else if (fileContent.contains("<SEQ_NO>")) {
					start = "<SEQ_NO>";
					end = "</SEQ_NO>";
					insrNo = fileContent.substring(fileContent.indexOf(start) + start.length(), fileContent
							.indexOf(end));
				}
				start = "<SERIAL_NO>";
				end = "</SERIAL_NO>";
				String serialNo = "";
				// When a fund-name node exists the serial number is built from the send id, for
				// example id 42 gives "DZ42", instead of using the SERIAL_NO text.
				if (fileContent.contains(start)) {
					// 含基金名称节点时，以发送id生成流水号
					if(fileContent.contains("<FUND_NAME>") || fileContent.contains("<FUND_NAME_BS>")){
						serialNo = "DZ"+id;
					}else 
						serialNo = fileContent.substring(fileContent.indexOf(start) + start.length(), fileContent
								.indexOf(end));
				}
				// The record is written only when both values are non-blank; substring(2) drops
				// the first two characters, so "DZ42" becomes order id "42_T".
				if (insrNo.trim().length() != 0 && serialNo.trim().length() != 0) {
				// 保存发送记录
				ZlhzRecordElement record = new ZlhzRecordElement();
				record.setC_ORD_ID(serialNo.substring(2) + "_T");// 指令序列号
				record.setC_SEQ_NO(insrNo);// 指令内容流水号
				record.setC_TIMESTMP("99981231 235959999");// 发送时间
				record.setC_REMARK("开始发送");// 描述
				record.setC_SEND_TYPE("SZT_BEGIN");// 状态
				// 保存指令到查询界面中
				IZhzlService zlhzService = YssServiceFactory.getInstance().createService(IZhzlService.class);
				zlhzService.insert(record);
				}
			}else if ("TG127".equals(fileType)) {
				//TG127指令存zlhz表
				start = "<SerialNo>";
				end = "</SerialNo>";
				// TG127 keeps the whole SerialNo without stripping, so "S7" becomes order id
				// "S7_T", and CustInsCode fills the sequence field.
				String serialNo = "";
				if (fileContent.contains(start)) {
					serialNo = fileContent.substring(fileContent.indexOf(start) + start.length(), fileContent
							.indexOf(end));
				}
				start = "CustInsCode";
				String custInsCode = "";
				// The bare node name is tested first, then the full tag pair is used for
				// extraction.
				if(fileContent.contains(start)) {
					start= "<CustInsCode>";
					end = "</CustInsCode>";
					custInsCode = fileContent.substring(fileContent.indexOf(start)+start.length(),fileContent.indexOf(end));
				}
				if (custInsCode.trim().length() != 0 && serialNo.trim().length() != 0) {
				// 保存发送记录
				ZlhzRecordElement record = new ZlhzRecordElement();
				record.setC_ORD_ID(serialNo + "_T");// 指令序列号
				record.setC_SEQ_NO(custInsCode);// 指令内容流水号
				record.setC_TIMESTMP("99981231 235959999");// 发送时间
				record.setC_REMARK("开始发送");// 描述
				record.setC_SEND_TYPE("SZT_BEGIN");// 状态
				// 保存指令到查询界面中
				IZhzlService zlhzService = YssServiceFactory.getInstance().createService(IZhzlService.class);
				zlhzService.insert(record);
				}
				
			}

			// 根据acc查属性
			DzPara dzPara = service.getParaByAcc(acc);
			// Gateway parameters are looked up per account; a null result means nothing is sent,
			// and the entry gets an explanatory failure text plus an SZT_END log row.
			if (dzPara != null) {
				// 发送
				List<TransPojo> sendList1 = new ArrayList<TransPojo>();

				// 压缩文件
				String sendStr = BaoWenTool.zip(fileContent, "GBK");
				// 封装发送内容
				transPojo = new TransPojo();
				// fileContent was zipped as GBK just above; sender, target, gateway address, port
				// and package password all come from the account's DzPara, one message per send
				// call.
				transPojo.setSendStr(sendStr);
				transPojo.setFromUser(dzPara.getC_SRC_USER());
				// 优先级
				if (sendLevel >= 0)
					transPojo.setPriority(sendLevel);
				transPojo.setC_MR_IP(dzPara.getC_MR_IP());
				transPojo.setC_MR_PORT(dzPara.getC_MR_PORT());
				transPojo.setFromApp(dzPara.getC_SRC_APP_LOGO());
				transPojo.setPkgPassword(dzPara.getC_PKG_PASSWORD());
				transPojo.setToApp(dzPara.getC_TARGET_APP_LOGO());
				transPojo.setToUser(dzPara.getC_TARGET_USER());
				sendList1.add(transPojo);

				// Captured before sending; on success the result line starts with this timestamp
				// rather than the id, in the form "yyyyMMdd HH:mm:ssSSS#已发送".
				String tempTime = DateUtil.getNow("yyyyMMdd HH:mm:ssSSS");

				// When the shared manager reports no connection, nothing is sent and the entry is
				// logged as SZT_END.
				if (DzdzMgr.newInstence().isConnect()) {
					// 发送文件
					if (BaoWenTool.send(sendList1, "UCO", 12)) {
						result.add(tempTime + "#" + "已发送");
						insertSendLog(id, "", "SZT_SEND", "发送中，待反馈！");
					} else {
						result.add(id + "#" + "发送失败");
						insertSendLog(id, "", "SZT_END", "报文发送伺服器失败");
					}
				} else {
					result.add(id + "#" + "发送失败,伺服器没有连接");
					insertSendLog(id, "", "SZT_END", "发送失败,伺服器没有连接");
				}
			} else {
				result.add(id + "#" + "该指令付款账号【开户机构】为空或该托管行总行没有设置电子对账参数，" + "请在账户信息中检查开户机构是否正确，"
						+ "或在电子对账参数界面检查托管行对账参数设置是否正确");
				insertSendLog(id, "", "SZT_END", "发送失败，未找到电子对账参数设置信息");
			}
		} else {
			result.add(id + "#" + fileName + "文件不存在");
		}
		}
		return result;

	}

	/**
	 * Writes one tracking row keyed by the send id and stamped with the current time; every caller
	 * in this class passes "" as seqNo.
	 */
	private void insertSendLog(String id, String seqNo, String sendType, String remark) {
		ZlhzRecordElement record = new ZlhzRecordElement();
		record.setC_ORD_ID(id);// 指令序列号
		record.setC_SEQ_NO(seqNo);// 指令内容流水号
		record.setC_TIMESTMP(DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));// 发送时间
		record.setC_SEND_TYPE(sendType);// 状态
		record.setC_REMARK(remark);// 描述
		IZhzlService zlhzService = YssServiceFactory.getInstance().createService(IZhzlService.class);
		zlhzService.insert(record);
	}

}
