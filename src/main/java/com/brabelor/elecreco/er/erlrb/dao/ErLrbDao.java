/*
 * Passes a connection pool and SQL builder to the GeneralDao constructor and adds no behaviour of
 * its own.
 */
package com.brabelor.elecreco.er.erlrb.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ErLrbDao extends GeneralDao {

  /**
   * @param pool 连接池
   * @param sqlBuilder SQLBuilder
   */
  public ErLrbDao(DbPool pool, SQLBuilder sqlBuilder) {
    super(pool, sqlBuilder);
  }

}
