/*
 * Queries reconciliation results through a GeneralDao set up with ErResultSqlBuilder, both for
 * list pages with a total and for a check by asset code.
 */
package com.brabelor.elecreco.er.erresult.service.impl;

import com.brabelor.elecreco.er.erresult.dao.ErResultSqlBuilder;
import com.brabelor.elecreco.er.erresult.pojo.ErResult;
import com.brabelor.elecreco.er.erresult.service.IErResultService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;

public class ErResultService extends ServiceBus<ErResultService> implements IErResultService {

	private GeneralDao serviceDao = null;

	public ErResultService() throws Exception {
		this.serviceDao = new GeneralDao(DbPoolFactory.getInstance().getPool(), new ErResultSqlBuilder());
		this.dao = serviceDao;
	}

	/**
	 * 托管行返回的对账结果（T_D_ER_RESULT），条件名为列名
	 */
	@Override
	public QueryRes queryOrigDataByCondition(HashMap<String, Object> paramap) {
		QueryRes res = new QueryRes();
		res.setDataList(serviceDao.queryByCondition(paramap, ErResult.class));
		// The total comes from its own count query over the same conditions, run after the data
		// query.
		res.setTotalCount(serviceDao.queryCountByCondition(paramap));
		return res;
	}

	/**
	 * 对账结果中是否有该资产代码的记录
	 */
	@Override
	public boolean isExistAssetCode(String cStkCode) {
		HashMap<String, Object> paramap = new HashMap<String, Object>();
		// The condition key is the column name; the result is true when the count is at least one.
		paramap.put("C_ASS_CODE", cStkCode);
		return serviceDao.queryCountByCondition(paramap) > 0;
	}
}
