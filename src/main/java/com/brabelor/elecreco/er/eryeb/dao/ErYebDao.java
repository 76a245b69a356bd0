/*
 * DAO that adds getKmMap to GeneralDao. It runs the query from ErYebSqlBuilder with a date and an
 * fsn, and returns a map from a key derived by RecordElement.getKmCode to the name and full code.
 */
package com.brabelor.elecreco.er.eryeb.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import dzdz.common.RecordElement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class ErYebDao extends GeneralDao{
	public ErYebDao(DbPool _pool, SQLBuilder _sqlBuilder) {
		super(_pool, _sqlBuilder);
	}
	public Map<String,String> getKmMap(String fsn,String date){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Map<String,String> map=new HashMap<String, String>();
		String sql = "";
		try {
			conn = loadNewConnection();
			// The cast needs this DAO to be built with an ErYebSqlBuilder; any other builder
			// throws ClassCastException, which is wrapped below.
			sql = ((ErYebSqlBuilder)sqlbuilder).getKmSql();
			pstmt = conn.prepareStatement(sql);
			// Order matters: the query takes the date as its first parameter and fsn as its
			// second.
			pstmt.setString(1, date);
			pstmt.setString(2, fsn);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				RecordElement record = new RecordElement();
				String key = record.getKmCode(rs.getString("c_km_code"));
				// Only the first row for each derived key is kept; for name A and code 1001 the
				// value is "A&&1001".
				if(!map.containsKey(key)){
					map.put(key, rs.getString("c_km_name")+"&&"+rs.getString("c_km_code"));
				}
			}
		} catch (Exception ex) {
			// Any failure, including a bad cast or SQL error, becomes a DataAccessException
			// carrying the cause.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			// Resources are closed in reverse order of opening, whether or not the query fails.
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return map;
	}
}
