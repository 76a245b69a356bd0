/*
 * Serves ErKmb rows through a DAO built once from the pooled connection and an ErKmbSqlBuilder.
 */
package com.brabelor.elecreco.er.erkmb.service.impl;

import com.brabelor.elecreco.er.erkmb.dao.ErKmbDao;
import com.brabelor.elecreco.er.erkmb.dao.ErKmbSqlBuilder;
import com.brabelor.elecreco.er.erkmb.pojo.ErKmb;
import com.brabelor.elecreco.er.erkmb.service.IErKmbService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErKmbService extends ServiceBus<ErKmbService> implements IErKmbService {
  
  private ErKmbDao serviceDao = null;
  /**
   * The same DAO instance goes into serviceDao, which getKmData uses, and into the inherited dao
   * field.
   */
  public ErKmbService() throws Exception {
    this.serviceDao = new ErKmbDao(DbPoolFactory.getInstance().getPool(), new ErKmbSqlBuilder());
    this.dao = serviceDao;
  }

  @Override
  public List<ErKmb> getKmData(HashMap<String, Object> paras) {
    List<ErKmb> erKmbList = new ArrayList<ErKmb>();
    ErKmb erKmb = null;
    // An empty map returns an empty list without querying, and a null map throws
    // NullPointerException here.
    if (paras.isEmpty()){
      return erKmbList;
    }else {
      // Each returned BasePojo is cast to ErKmb, and a null or empty result also yields an empty
      // list.
      List<BasePojo> dataList = serviceDao.queryByCondition(paras, ErKmb.class);
      if(dataList != null && !dataList.isEmpty()){
        for(BasePojo basePojo : dataList){
          erKmb =(ErKmb) basePojo;
          erKmbList.add(erKmb);
        }
        return erKmbList;
      }else{
        return erKmbList;
      }
    }
  }
}
