/*
 * GeneralDao subclass for the relation data that only passes the pool and SQL builder to its
 * parent and adds no queries.
 */
package com.brabelor.elecreco.bi.elecrela.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ElecRelaDao extends GeneralDao {

	public ElecRelaDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}
	
}
