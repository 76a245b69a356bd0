/*
 * Reads valuation-table detail rows by condition through a plain GeneralDao set up with
 * ErGzbSqlBuilder and returns them as typed ErGzb objects.
 */
package com.brabelor.elecreco.er.ergzb.service.impl;

import com.brabelor.elecreco.er.ergzb.dao.ErGzbSqlBuilder;
import com.brabelor.elecreco.er.ergzb.pojo.ErGzb;
import com.brabelor.elecreco.er.ergzb.service.IErGzbService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErGzbService extends ServiceBus<ErGzbService> implements IErGzbService {

  private GeneralDao serviceDao = null;

  public ErGzbService() throws Exception {
    this.serviceDao = new GeneralDao(DbPoolFactory.getInstance().getPool(), new ErGzbSqlBuilder());
    this.dao = serviceDao;
  }

  @Override
  public List<ErGzb> getGzData(HashMap<String, Object> paras) {
    List<ErGzb> erGzbList = new ArrayList<ErGzb>();
    // An empty condition map returns an empty list without querying, so this method never runs an
    // unfiltered query; a null map throws NullPointerException.
    if (paras.isEmpty()) {
      return erGzbList;
    }
    for (BasePojo basePojo : serviceDao.queryByCondition(paras, ErGzb.class)) {
      // Each result is cast to ErGzb, relying on the query having been built for that class.
      erGzbList.add((ErGzb) basePojo);
    }
    return erGzbList;
  }
}
