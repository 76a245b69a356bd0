/*
 * Builds a DzTmplRelaDao on the pool from DbPoolFactory and keeps it both in its own field and in
 * the inherited dao field. The class adds no methods.
 */
package com.brabelor.elecreco.er.tmplrela.service.impl;

import com.brabelor.elecreco.er.tmplrela.dao.DzTmplRelaDao;
import com.brabelor.elecreco.er.tmplrela.dao.DzTmplRelaSqlBuilder;
import com.brabelor.elecreco.er.tmplrela.service.IDzTmplRelaService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class DzTmplRelaService extends ServiceBus<DzTmplRelaService> implements IDzTmplRelaService {

	private DzTmplRelaDao serviceDao = null;
	public DzTmplRelaService() {
		serviceDao= new DzTmplRelaDao(
				DbPoolFactory.getInstance().getPool(),
				new DzTmplRelaSqlBuilder());
		dao=serviceDao;
	}
}
