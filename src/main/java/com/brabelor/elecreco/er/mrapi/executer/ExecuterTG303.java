package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.uco.transfer.unifypay.support.service.IZhcxMxMgrService;

import dataservice.comm.pojo.FundAcc;
import dataservice.service.IFundAccDataService;

import dzdz.bus.zl.pojo.ZhmxcxRecordElement;
import dzdz.bus.zl.pojo.ZlhzMxABC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * TG303 账户明细查询回执：报文不含 content 时直接结束；
 * 否则补全组合代码后，替换回执日期范围内的明细数据。
 */
public class ExecuterTG303 implements IErExecuterService {
	private Logger logger = LogManager.getLogger(getClass());
	
	JAXBProcessor jproc = new JAXBProcessor();
	
	public void execute(String data) throws YssException {
		logger.debug("接收回执报文\n" + data);
		JAXBProcessor jproc = new JAXBProcessor();
		ZlhzMxABC mxcx = new ZlhzMxABC();
		// A plain substring test on the raw text. A reply without "content" anywhere is dropped
		// before parsing.
		if (!data.contains("content")) {
			return;
		}
		mxcx = (ZlhzMxABC)jproc.unMarshal(mxcx, data);
		List<ZhmxcxRecordElement> list = mxcx.getRecordList();
        List<String> dateList = new ArrayList<String>();
        if(list != null){
            for (ZhmxcxRecordElement e : list) {
            	// min and max compare these strings lexicographically, which follows date order
            	// only for fixed-width formats such as yyyyMMdd.
            	dateList.add(e.getDate());
            	IFundAccDataService service = YssServiceFactory.getInstance()
            			.createService(IFundAccDataService.class);
            	FundAcc fa = (FundAcc)service.getDataByCode(e.getAccNo());
            	if (fa != null)
            		e.setC_PORT_CODE(fa.getC_PORT_CODE());
            }
            IZhcxMxMgrService service = YssServiceFactory
            		.getInstance().createService(IZhcxMxMgrService.class);
        	if (list != null && list.size() > 0) {
        		String accNo = "";
    			// The account number is taken from C_ACC_NO, then AccNo, then SLF_ACC_NO.
    			for (int i = 0; i < list.size(); i++) {
    				if (list.get(i).getC_ACC_NO() != null)
    					accNo = list.get(i).getC_ACC_NO();
    				else if (list.get(i).getAccNo() != null)
    					accNo = list.get(i).getAccNo();
    				else
    					accNo = list.get(i).getSLF_ACC_NO();
    				// Every delete uses the whole date range of the reply, not the record's own
    				// date. Records without a portfolio code are inserted without a delete.
    				if (list.get(i).getC_PORT_CODE() != null)
    					service.deleteHistoryData(list.get(i).getC_PORT_CODE().replaceAll(":", ","),
    						Collections.min(dateList), Collections.max(dateList), accNo);
    			}
    			service.insert(list);
    		}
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
