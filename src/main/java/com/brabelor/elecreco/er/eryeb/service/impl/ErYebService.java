/*
 * Reads balance-table detail rows by condition through ErYebDao with ErYebSqlBuilder and returns
 * them as typed ErYeb objects.
 */
package com.brabelor.elecreco.er.eryeb.service.impl;

import com.brabelor.elecreco.er.eryeb.dao.ErYebDao;
import com.brabelor.elecreco.er.eryeb.dao.ErYebSqlBuilder;
import com.brabelor.elecreco.er.eryeb.pojo.ErYeb;
import com.brabelor.elecreco.er.eryeb.service.IErYebService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErYebService extends ServiceBus<ErYebService> implements IErYebService {

  private ErYebDao serviceDao = null;

  public ErYebService() throws Exception {
    this.serviceDao = new ErYebDao(DbPoolFactory.getInstance().getPool(), new ErYebSqlBuilder());
    this.dao = serviceDao;
  }

  @Override
  public List<ErYeb> getYeData(HashMap<String, Object> params) {
    List<ErYeb> erYebList = new ArrayList<ErYeb>();
    // An empty condition map returns an empty list without querying; a null map throws
    // NullPointerException.
    if (params.isEmpty()) {
      return erYebList;
    }
    for (BasePojo basePojo : serviceDao.queryByCondition(params, ErYeb.class)) {
      // Each result is cast to ErYeb, relying on the query having been built for that class.
      erYebList.add((ErYeb) basePojo);
    }
    return erYebList;
  }
}
