/*
 * Data-access class for this module that adds nothing to GeneralDao; it only passes its pool and
 * SQL builder up.
 */
package com.brabelor.elecreco.er.ersyzqyb.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ErSyzqybDao extends GeneralDao {
	public ErSyzqybDao(DbPool _pool, SQLBuilder _sqlBuilder) {
		super(_pool, _sqlBuilder);
	}
}
