/*
 * Adds nothing to GeneralDao: the constructor only hands the pool and SQL builder to the base
 * class.
 */
package com.brabelor.elecreco.er.tmplrela.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class DzTmplRelaDao  extends GeneralDao {

	public DzTmplRelaDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

}
