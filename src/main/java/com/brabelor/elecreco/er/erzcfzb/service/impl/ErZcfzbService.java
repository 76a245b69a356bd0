/*
 * Reads balance-sheet detail rows by condition through ErZcfzbDao with ErZcfzbSqlBuilder and
 * returns them as typed ErZcfzb objects.
 */
package com.brabelor.elecreco.er.erzcfzb.service.impl;

import com.brabelor.elecreco.er.erzcfzb.dao.ErZcfzbDao;
import com.brabelor.elecreco.er.erzcfzb.dao.ErZcfzbSqlBuilder;
import com.brabelor.elecreco.er.erzcfzb.pojo.ErZcfzb;
import com.brabelor.elecreco.er.erzcfzb.service.IErZcfzbService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErZcfzbService extends ServiceBus<ErZcfzbService> implements IErZcfzbService {

  private ErZcfzbDao serviceDao = null;

  public ErZcfzbService() throws Exception {
    this.serviceDao = new ErZcfzbDao(DbPoolFactory.getInstance().getPool(), new ErZcfzbSqlBuilder());
    this.dao = serviceDao;
  }

  @Override
  public List<ErZcfzb> getZcfzData(HashMap<String, Object> params) {
    List<ErZcfzb> erZcfzbList = new ArrayList<ErZcfzb>();
    // An empty condition map returns an empty list without querying, so this method never runs an
    // unfiltered query; a null map throws NullPointerException.
    if (params.isEmpty()) {
      return erZcfzbList;
    }
    for (BasePojo basePojo : serviceDao.queryByCondition(params, ErZcfzb.class)) {
      // Each result is cast to ErZcfzb, relying on the query having been built for that class.
      erZcfzbList.add((ErZcfzb) basePojo);
    }
    return erZcfzbList;
  }
}
