/*
 * Service for the statement list. Generic operations go through the inherited dao with ErBbInfo as
 * the bound class, while status updates and result saving delegate to the concrete ErBbInfoDao.
 */
package com.brabelor.elecreco.er.erbbinfo.service.impl;

import com.brabelor.elecreco.er.erbbinfo.dao.ErBbInfoDao;
import com.brabelor.elecreco.er.erbbinfo.dao.ErBbInfoSqlBuilder;
import com.brabelor.elecreco.er.erbbinfo.pojo.ErBbInfo;
import com.brabelor.elecreco.er.erbbinfo.service.IElecGeneService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

/**
 * 对账单列表及对账单状态
 */
public class ErBbInfoService extends ServiceBus<ErBbInfoService> implements IElecGeneService {

	/**
	 * Same object as the inherited dao, kept with its concrete type so its extra methods can be
	 * called without casts.
	 */
	private ErBbInfoDao serviceDao = null;

	public ErBbInfoService() throws Exception {
		serviceDao = new ErBbInfoDao(DbPoolFactory.getInstance().getPool(), new ErBbInfoSqlBuilder());
		dao = serviceDao;
		serviceBindingClass = ErBbInfo.class;
	}

	/**
	 * 更新对账单状态（ER_IDENTICAL 只能被 ER_IDENTICAL、ER_ACCECPED 覆盖）
	 */
	public int updateStatus(String state, String sn, String fileType, String errInfo, String assCode) {
		// Returns the DAO's affected row count; errors arrive as DataAccessException.
		return serviceDao.updateStatus(state, sn, fileType, errInfo, assCode);
	}

	/**
	 * 保存托管行返回的对账结果
	 */
	public void saveResult(String sn, String fileType, String assCode, List<Map<String, String>> records) {
		serviceDao.saveResult(sn, fileType, assCode, records);
	}
}
