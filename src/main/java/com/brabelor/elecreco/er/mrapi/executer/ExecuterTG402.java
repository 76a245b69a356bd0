/*
 * Stores TG402 receipt records. execute unmarshals the message and replaces the stored history for
 * the first record's asset ids and date with the received records. The send callbacks, connectFail
 * and retMsg do nothing.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.uco.transfer.unifypay.support.service.IZhcxQstjMgrService;

import dzdz.bus.zl.pojo.ZhQstjcxRecordElement;
import dzdz.bus.zl.pojo.ZlhzZlQstjABC;

import java.util.List;

/**
 * TG402 回执：报文不含 content 时直接结束；
 * 否则按第一条记录的资产标识和日期替换历史数据。
 */
public class ExecuterTG402 implements IErExecuterService {
	
	JAXBProcessor jproc = new JAXBProcessor();
	
	public void execute(String data) throws YssException {
		JAXBProcessor jproc = new JAXBProcessor();
		ZlhzZlQstjABC qstj = new ZlhzZlQstjABC();
		// A message without the text "content" is dropped before unmarshalling, and nothing is
		// deleted.
		if (!data.contains("content")) {
			return;
		}
		qstj = (ZlhzZlQstjABC)jproc.unMarshal(qstj, data);
		List<ZhQstjcxRecordElement> list = qstj.getRecordList();
		IZhcxQstjMgrService service = YssServiceFactory
				.getInstance().createService(IZhcxQstjMgrService.class);
		if (list != null && list.size() > 0) {
			// The first record alone decides what is deleted: its asset id with colons turned into
			// commas, e.g. "A1:A2" becomes "A1,A2", and its date. The delete runs before the
			// insert so the received list takes the place of those rows.
			service.deleteHistoryData(list.get(0).getAssetid().replaceAll(":", ","),
					list.get(0).getDate());
			service.insertPojos(list);
		}
	}
	
	@Override
	public void sendSucc(String data) throws Exception {
		
	}
	
	@Override
	public void sendFail(String errInfo, String data) throws Exception {
		
	}
	
	@Override
	public void connectFail(String data) throws Exception {
		
	}

	@Override
	public void retMsg(String data) throws YssException {
		
	}
	
}
