/*
 * Data-access class that adds nothing to GeneralDao and only hands the connection pool and SQL
 * builder to the parent constructor.
 */
package com.brabelor.elecreco.er.erzcfzb.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ErZcfzbDao extends GeneralDao {


	public ErZcfzbDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
}
