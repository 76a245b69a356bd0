/*
 * Turns a parameter map into a typed list of ErSyzqyb records by querying through an ErSyzqybDao
 * built in the constructor. That DAO is also stored in the inherited dao field, so inherited
 * ServiceBus methods and this class share one instance.
 */
package com.brabelor.elecreco.er.ersyzqyb.service.impl;

import com.brabelor.elecreco.er.ersyzqyb.dao.ErSyzqybDao;
import com.brabelor.elecreco.er.ersyzqyb.dao.ErSyzqybSqlBuilder;
import com.brabelor.elecreco.er.ersyzqyb.pojo.ErSyzqyb;
import com.brabelor.elecreco.er.ersyzqyb.service.IErSyzqybService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErSyzqybService extends ServiceBus<ErSyzqybService> implements IErSyzqybService {
	private ErSyzqybDao serviceDao = null;

	public ErSyzqybService() throws Exception {
		serviceDao = new ErSyzqybDao(DbPoolFactory.getInstance().getPool(), new ErSyzqybSqlBuilder());
		dao = serviceDao;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ErSyzqyb> getSyzqyData(HashMap<String, Object> paraMap) {
		List<ErSyzqyb> erSyzqybList = new ArrayList<ErSyzqyb>();
		ErSyzqyb erSyzqyb = null;
		// An empty map returns an empty list without touching the database; a null map fails here
		// with a NullPointerException.
		if(paraMap.isEmpty()) {
			return erSyzqybList;
		}
		List<BasePojo> dataList = this.serviceDao.queryByCondition(paraMap,ErSyzqyb.class);
		// A null or empty result also gives an empty list, so callers never get null back.
		if(dataList == null || dataList.isEmpty()) {
			return erSyzqybList;
		}
		for(BasePojo pojo:dataList) {
			// The DAO was asked for ErSyzqyb.class, so each element is cast to that type.
			erSyzqyb = (ErSyzqyb)pojo;
			erSyzqybList.add(erSyzqyb);
		}
		return erSyzqybList;
	}

}
