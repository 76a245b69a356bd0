/*
 * Handles the messages that follow a sent reconciliation statement and turns each into a state on
 * the statement registry through ErBbInfoService. Send success, send failure and lost connection
 * only update the state. The custodian receipt chooses success or failure from its return code.
 * The result message is also parsed row by row and saved before the state is set. Every handler
 * first unmarshals the message with the shared JAXBProcessor to get the serial number, file type
 * and asset code that identify the statement.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.cons.ErStateEnum;
import com.brabelor.elecreco.er.erbbinfo.service.impl.ErBbInfoService;
import com.brabelor.elecreco.er.erresult.dao.ErResultColumnName;
import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JAXBProcessor;

import dzdz.bus.FileReceipt;
import dzdz.common.pojo.XmlInRoot;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 文件名：Executer1001.java
 * 对账单报文（余额表，及继承它的估值表、科目表、资产负债表、利润表、所有者权益变动表）的发送结果、托管行回执及对账结果，
 * 更新对账单状态 T_D_ER_INFO.C_STATE（ErStateEnum），对账结果保存到 T_D_ER_RESULT
 */
public class Executer1001 implements IErExecuterService {

	private Logger logger = LogManager.getLogger(Executer1001.class);

	JAXBProcessor jproc = new JAXBProcessor();

	/**
	 * 对账结果：每个 RECORD 一行结果（子节点名为结果表字段名），有不一致（C_CHECK_FLAG 为 0）的记录时为已接收，否则为一致
	 */
	@Override
	public void execute(String data) throws Exception {
		logger.debug("接收对账结果报文\n" + data);
		XmlInRoot xml = (XmlInRoot) jproc.unMarshal(new XmlInRoot(), data);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Any message that declares a DOCTYPE makes parse throw, so neither results nor state are
		// written.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		NodeList nodes = factory.newDocumentBuilder()
				.parse(new InputSource(new StringReader(data))).getElementsByTagName("RECORD");
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		boolean identical = true;
		for (int i = 0; i < nodes.getLength(); i++) {
			Map<String, String> record = new LinkedHashMap<String, String>();
			// Only direct element children whose names are result columns are kept, trimmed, in
			// message order; a repeated name keeps its last value.
			for (Node n = nodes.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && isResultColumn(n.getNodeName())) {
					record.put(n.getNodeName(), n.getTextContent().trim());
				}
			}
			// Flags 1, 0, 1 end with false and ER_ACCECPED. No RECORD at all, or records without
			// C_CHECK_FLAG, leave the value true and give ER_IDENTICAL.
			identical = identical && !"0".equals(record.get(ErResultColumnName.c_CHECK_FLAG.toString()));
			records.add(record);
		}
		ErBbInfoService service = new ErBbInfoService();
		// Results are saved before the state, so if saving throws, the state is left as it was.
		service.saveResult(xml.getC_SN(), xml.getC_FILE_TYPE(), xml.getC_ASS_CODE(), records);
		service.updateStatus((identical ? ErStateEnum.ER_IDENTICAL : ErStateEnum.ER_ACCECPED).toString(),
				xml.getC_SN(), xml.getC_FILE_TYPE(), "", xml.getC_ASS_CODE());
	}

	/**
	 * 托管行回执：接收成功为发送成功，否则为发送失败并记录返回消息
	 */
	@Override
	public void retMsg(String data) throws Exception {
		FileReceipt xml = (FileReceipt) jproc.unMarshal(new FileReceipt(), data);
		// Success needs the trimmed code to be exactly 0. On failure C_RET_MSG is stored; on
		// success the message is empty.
		boolean ok = xml.getC_RET_CODE().trim().equals("0");
		new ErBbInfoService().updateStatus((ok ? ErStateEnum.ER_SENDED_SECCUSS : ErStateEnum.ER_SENDED_FAIL).toString(),
				xml.getC_SN(), xml.getC_FILE_TYPE(), ok ? "" : xml.getC_RET_MSG(), xml.getC_ASS_CODE());
	}

	@Override
	public void sendSucc(String data) throws Exception {
		updateStatus(ErStateEnum.ER_SENDED, "", data);
	}

	@Override
	public void sendFail(String errInfo, String data) throws Exception {
		updateStatus(ErStateEnum.ER_SENDED_FAIL, errInfo, data);
	}

	/**
	 * A lost connection is recorded as a send failure with a fixed message, the same state that
	 * sendFail uses.
	 */
	@Override
	public void connectFail(String data) throws Exception {
		updateStatus(ErStateEnum.ER_SENDED_FAIL, "线路不通，请检查与伺服器是否连接正常！", data);
	}

	private void updateStatus(ErStateEnum state, String errInfo, String data) throws Exception {
		XmlInRoot xml = (XmlInRoot) jproc.unMarshal(new XmlInRoot(), data);
		new ErBbInfoService().updateStatus(state.toString(), xml.getC_SN(), xml.getC_FILE_TYPE(), errInfo, xml.getC_ASS_CODE());
		logger.debug(xml.getC_SN() + " 对账单状态：" + state);
	}

	/** 结果表字段（C_IDEN 由序列填写） */
	private static boolean isResultColumn(String name) {
		for (ErResultColumnName c : ErResultColumnName.values()) {
			// The name must match a constant's text exactly, case included; a match on id returns
			// false.
			if (c.toString().equals(name)) {
				return c != ErResultColumnName.id;
			}
		}
		return false;
	}
}
