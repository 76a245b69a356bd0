/*
 * Fetches ErLrb records for a condition map through an ErLrbDao built on the pool from
 * DbPoolFactory. The DAO returns generic BasePojo rows, and getLrData narrows each one to ErLrb.
 */
package com.brabelor.elecreco.er.erlrb.service.impl;

import com.brabelor.elecreco.er.erlrb.dao.ErLrbDao;
import com.brabelor.elecreco.er.erlrb.dao.ErLrbSqlBuilder;
import com.brabelor.elecreco.er.erlrb.pojo.ErLrb;
import com.brabelor.elecreco.er.erlrb.service.IErLrbService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErLrbService extends ServiceBus<ErLrbService> implements IErLrbService {
	private ErLrbDao serviceDao = null;
	
	public ErLrbService() throws Exception {
		serviceDao = new ErLrbDao(DbPoolFactory.getInstance().getPool(), new ErLrbSqlBuilder());
		// Stores the same DAO instance in the inherited dao field as well as in serviceDao.
		dao = serviceDao;
	}

	@Override
	public List<ErLrb> getLrData(HashMap<String, Object> para) {
		List<ErLrb> list = new ArrayList<ErLrb>();
		ErLrb erLrb = null;
		// An empty map skips the query and returns an empty list; a null map throws
		// NullPointerException here.
		if (!para.isEmpty()) {
			List<BasePojo> listTmp = serviceDao.queryByCondition(para, ErLrb.class);
			// A null or empty query result also yields the new empty list, so callers never
			// receive null.
			if (listTmp == null || listTmp.isEmpty())
				return list;
			else {
				for (BasePojo bp : listTmp) {
					// Casts each row; a row that is not an ErLrb throws ClassCastException.
					erLrb = (ErLrb) bp;
					list.add(erLrb);
				}
			}
			return list;
		} else
			return list;
	}
}
