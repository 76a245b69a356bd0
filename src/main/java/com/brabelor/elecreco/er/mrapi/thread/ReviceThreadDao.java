/*
 * Stores one message returned by the server into the 2.5 staging table. It uses its own pooled
 * connection and commits the single insert explicitly.
 */
package com.brabelor.elecreco.er.mrapi.thread;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import dzdz.common.pojo.TransPojo;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class ReviceThreadDao extends GeneralDao {

	public ReviceThreadDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * 伺服器返回的报文（不含&lt;IN&gt;，原样）保存到2.5中间表
	 * @param pojo
	 */
	public void saveTwoPFiveMsg(TransPojo pojo) {
		PreparedStatement ptmt = null;
		Connection conn = null;
		StringBuffer sqlbuf = new StringBuffer();
		sqlbuf.append(" insert into T_D_ER_MSG25 (c_iden,c_from_app,c_from_user,c_to_app,c_to_user, ");
		sqlbuf.append(" c_result,c_err_info,c_msg,c_update_time) ");
		// The seven placeholders follow the setString order below. The update time is taken from
		// the database clock as text.
		sqlbuf.append(" values (sequ_D_ER_MSG25.nextval,?,?,?,?,?,?,?,to_char(sysdate,'yyyy-mm-dd hh24:mi:ss')) ");
		conn = loadNewConnection();
		try {
			conn.setAutoCommit(false);
			ptmt = conn.prepareStatement(sqlbuf.toString());
			int index = 1;
			ptmt.setString(index++, pojo.getFromApp());
			ptmt.setString(index++, pojo.getFromUser());
			ptmt.setString(index++, pojo.getToApp());
			ptmt.setString(index++, pojo.getToUser());
			ptmt.setString(index++, pojo.getResult());
			ptmt.setString(index++, pojo.getErrInfo());
			// The stored message body is the pojo's send string as it stands.
			ptmt.setString(index++, pojo.getSendStr());
			ptmt.executeUpdate();
			conn.commit();
		} catch (Exception e) {
			// Any failure, including one at commit, reaches the caller as a DataAccessException
			// with the cause attached.
			throw new DataAccessException("报文保存2.5中间表失败：" + e.getMessage(), e);
		} finally {
			// The statement and connection are released whether the insert succeeded or not.
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}
	}
}
