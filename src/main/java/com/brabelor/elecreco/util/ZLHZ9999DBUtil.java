/*
 * Stores the entries of a 9999 receipt message, as the log text calls it, in T_S_SZTZLHZ_SPECIAL.
 * Each record element becomes one row, and all rows go in a single batch on a fresh connection
 * with its own commit.
 */
package com.brabelor.elecreco.util;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import dzdz.bus.zl.pojo.ZLHZ9999;
import dzdz.bus.zl.pojo.ZlhzRecordElement9999;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ZLHZ9999DBUtil extends GeneralDao{

	public ZLHZ9999DBUtil(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * Returns null on success. Any failure inside the try is logged and rethrown as
	 * DataAccessException, and the statement and connection are released either way. A failure in
	 * loadNewConnection happens before the try and is not wrapped.
	 */
	public String insert(ZLHZ9999 zlhz){

		PreparedStatement ptmt = null;
		Connection conn = null;
		StringBuffer sqlbuf = new StringBuffer();
		sqlbuf.append(" insert into T_S_SZTZLHZ_SPECIAL (   "); 
		sqlbuf.append(" c_iden,c_FILE_TYPE,c_RPT_TYPE,c_SN,c_TIMESTMP,c_RTN_CODE,c_RTN_MSG) "); 
		// The id comes from the sequence, so only the six other columns are bound.
		sqlbuf.append(" values (sequ_S_SZTZLHZ_SPECIAL.nextval,?,?,?,?,?,?) ");
		conn = this.loadNewConnection();
		try {
			// Auto-commit is off so that every row of the batch is committed together by the
			// commit below.
			conn.setAutoCommit(false);
			ptmt = conn.prepareStatement(sqlbuf.toString(), ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			for (ZlhzRecordElement9999 element : zlhz.getRecordList()) {
				// index restarts at 1 for each element. The three file-level values from zlhz
				// repeat on every row, and nulls are stored as empty strings.
				int index = 1;
				ptmt.setString(index++, zlhz.getC_FILE_TYPE() == null ? "": zlhz.getC_FILE_TYPE());
				ptmt.setString(index++, zlhz.getC_RPT_TYPE()  == null ? "": zlhz.getC_RPT_TYPE());
				ptmt.setString(index++, zlhz.getC_SN()  == null ? "": zlhz.getC_SN());
				ptmt.setString(index++, element.getC_TIMESTMP()  == null ? "": element.getC_TIMESTMP());
				ptmt.setString(index++, element.getC_RTN_CODE()  == null ? "": element.getC_RTN_CODE());
				ptmt.setString(index++, element.getC_RTN_MSG()  == null ? "": element.getC_RTN_MSG());

				ptmt.addBatch();
			}
			// An empty record list runs an empty batch and still commits; a null list throws and
			// is wrapped like other failures.
			ptmt.executeBatch();
			conn.commit();

			return null;

		} catch (Exception e) {
			logger.log("插入9999回执报文失败：", e);
			throw new DataAccessException("插入9999回执报文失败："+e.getMessage(),
					e);
		} finally {
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}
	}
}
