/*
 * Exposes the indicator relation records through ServiceBus without adding methods of its own.
 */
package com.brabelor.elecreco.bi.elecrela.service.impl;

import com.brabelor.elecreco.bi.elecrela.dao.ElecRelaDao;
import com.brabelor.elecreco.bi.elecrela.dao.ElecRelaSqlBuilder;
import com.brabelor.elecreco.bi.elecrela.service.IElecRelaService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class ElecRelaService extends ServiceBus<ElecRelaService> implements IElecRelaService {

	public ElecRelaService() throws Exception {
		// Sets the inherited dao to an ElecRelaDao on the shared pool; a failure from the pool
		// factory leaves the constructor as an exception.
		this.dao = new ElecRelaDao(DbPoolFactory.getInstance().getPool(), new ElecRelaSqlBuilder());
	}
}
