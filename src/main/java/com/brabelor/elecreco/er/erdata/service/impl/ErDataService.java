/*
 * Exposes reconciliation type listing and XML file root lookup as a service-bus service. It passes
 * both calls straight to one ErDataDao built on the shared connection pool. The constructor also
 * assigns that DAO to the inherited dao field, so the base class and these methods use the same
 * instance.
 */
package com.brabelor.elecreco.er.erdata.service.impl;

import com.brabelor.elecreco.er.erdata.dao.ErDataDao;
import com.brabelor.elecreco.er.erdata.dao.ErDataDaoSqlBuilder;
import com.brabelor.elecreco.er.erdata.service.IErDataService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import dataservice.pojo.DzType;

import dzdz.common.pojo.XmlFile;

import java.util.List;

public class ErDataService extends ServiceBus <ErDataService> implements IErDataService {

	private ErDataDao serviceDao = null;
	
    public ErDataService(){
        serviceDao = new ErDataDao(DbPoolFactory.getInstance().getPool(),new ErDataDaoSqlBuilder());
        this.dao = serviceDao;
    }

	@Override
	public List<DzType> getDzType() {
		return serviceDao.getDzType();
	}

	@Override
	public XmlFile getXmlFileRoot(String fsn, String fileType, String cAssCode) {
		return serviceDao.getXmlFileRoot(fsn, fileType, cAssCode);
	}
	
}
