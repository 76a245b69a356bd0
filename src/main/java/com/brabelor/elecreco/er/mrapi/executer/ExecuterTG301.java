package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IZhcxYeMgrService;

import dataservice.comm.pojo.FundAcc;
import dataservice.service.IFundAccDataService;

import dzdz.bus.zl.pojo.ZhyecxRecordElement;
import dzdz.bus.zl.pojo.ZlhzYeABC;

import java.util.Date;
import java.util.List;

/**
 * TG301 账户余额查询回执：补全组合代码和账户名称后，替换当日的余额数据。
 */
public class ExecuterTG301 implements IErExecuterService {
	private Logger logger = LogManager.getLogger(getClass());
	
	JAXBProcessor jproc = new JAXBProcessor();
	
	/**
	 * Accounts not found by AccNo keep their portfolio code and name unset. Every record gets the
	 * reply serial number and today's date as yyyyMMdd.
	 */
	public void execute(String data) throws YssException {
		logger.debug("接收回执报文\n" + data);
		JAXBProcessor jproc = new JAXBProcessor();
		ZlhzYeABC abc = new ZlhzYeABC();
		abc = (ZlhzYeABC)jproc.unMarshal(abc, data);
		List<ZhyecxRecordElement> list = abc.getRecordList();
        if(list != null){
            for (ZhyecxRecordElement e : list) {
            	IFundAccDataService service = YssServiceFactory.getInstance()
            			.createService(IFundAccDataService.class);
            	FundAcc fa = (FundAcc)service.getDataByCode(e.getAccNo());
            	if (fa != null) {
            		e.setC_PORT_CODE(fa.getC_PORT_CODE());
            		e.setC_ACC_NAME(fa.getC_OPEN_ACC_NAME());
            	}
            	e.setC_SEQ_CODE(abc.getC_SN());
            	e.setD_T_date(DateUtil.dateToString(new Date(), "yyyyMMdd"));
            }
        }
		IZhcxYeMgrService service = YssServiceFactory
				.getInstance().createService(IZhcxYeMgrService.class);
		if (list != null && list.size() > 0) {
			// The delete date is today's date, not a date taken from the reply.
			String balanceDate = YssFun.formatDate(new Date());
			String accNo = "";
			// When both C_ACC_NO and AccNo are null, accNo keeps the previous record's value.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getC_ACC_NO() != null)
					accNo = list.get(i).getC_ACC_NO();
				else if (list.get(i).getAccNo() != null)
					accNo = list.get(i).getAccNo();
				// Records without a portfolio code delete nothing but are still inserted. For
				// example, "P1:P2" is passed as "P1,P2".
				if (list.get(i).getC_PORT_CODE() != null)
					service.deleteHistoryData(list.get(i).getC_PORT_CODE().replaceAll(":", ","), balanceDate, accNo);
			}
			service.insert(list);
		}
	}
	
	public void sendSucc(String data) throws Exception {
		
	}
	
	public void sendFail(String errInfo, String data) throws Exception {
		
	}
	
	public void connectFail(String data) throws Exception {
		
	}

	@Override
	public void retMsg(String data) throws YssException {
		
	}
	
}
