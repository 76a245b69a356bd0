/*
 * Reads the reconciliation type dictionary in T_S_DZ_TYPE, taking SQL text from DzTypeSqlBuilder
 * and connections from GeneralDao. Each method builds a new builder, runs one query, and maps rows
 * either to DzType beans through ResultSetTools or to a code-to-name map. In finally it closes the
 * result set and statement and releases the connection. Failures are rethrown as
 * DataAccessException with the original cause, and bean lists keep the builder's C_IDEN order.
 */
package com.brabelor.elecreco.er.dztype.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import dataservice.pojo.DzType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DzTypeDao extends GeneralDao {

	public DzTypeDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}
	
	public List<DzType> getAllData() throws DataAccessException {

		List<DzType> dataList = new ArrayList<DzType>();

		DzType dzType = null;
		String sql = "";
		Connection conn = null;
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		DzTypeSqlBuilder dsSqlBuilder = null;
		ResultSetTools rsTools = null;

		try {
			dsSqlBuilder = new DzTypeSqlBuilder();
			// The converter is given the inherited name resolver and this builder, which it uses
			// to map columns onto DzType properties.
			rsTools = new ResultSetTools(dbNameResolver, dsSqlBuilder);
			// Connection comes from GeneralDao and is released in finally even when the query
			// throws.
			conn = loadNewConnection();
			sql = dsSqlBuilder.getAllDataSql();
			ptmt = conn.prepareStatement(sql);
			rs = ptmt.executeQuery();

			while (rs.next()) {
				dzType = rsTools.ResultToBeanGeneric(rs, DzType.class);
				dataList.add(dzType);
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取对账类型字典数据列表出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}

		// An empty list, not null, when the table has no rows.
		return dataList;
	}
	
	public List<DzType> getDataByKeys(String[] keys) throws DataAccessException {

		List<DzType> dataList = new ArrayList<DzType>();

		DzType dzType = null;
		String sql = "";
		Connection conn = null;
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		DzTypeSqlBuilder dsSqlBuilder = null;
		ResultSetTools rsTools = null;

		try {
			dsSqlBuilder = new DzTypeSqlBuilder();
			rsTools = new ResultSetTools(dbNameResolver, dsSqlBuilder);
			conn = loadNewConnection();
			sql = dsSqlBuilder.getDataByKeysSql();
			ptmt = conn.prepareStatement(sql);
			// All keys are bound as one array matched against C_DZ_CODE; keys with no row are
			// skipped without error.
			ptmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(keys, conn));
			rs = ptmt.executeQuery();

			while (rs.next()) {
				dzType = rsTools.ResultToBeanGeneric(rs, DzType.class);
				dataList.add(dzType);
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取对账类型字典数据列表出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}

		return dataList;
	}
	
	public List<DzType> getDataByTypes(String[] keys) throws DataAccessException {

		List<DzType> dataList = new ArrayList<DzType>();

		DzType dzType = null;
		String sql = "";
		Connection conn = null;
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		DzTypeSqlBuilder dsSqlBuilder = null;
		ResultSetTools rsTools = null;

		try {
			dsSqlBuilder = new DzTypeSqlBuilder();
			rsTools = new ResultSetTools(dbNameResolver, dsSqlBuilder);
			conn = loadNewConnection();
			// Same by-keys SQL as getDataByKeys, so the given values are matched against
			// C_DZ_CODE, not C_DZ_CODE_P.
			sql = dsSqlBuilder.getDataByKeysSql();
			ptmt = conn.prepareStatement(sql);
			ptmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(keys, conn));
			rs = ptmt.executeQuery();

			while (rs.next()) {
				dzType = rsTools.ResultToBeanGeneric(rs, DzType.class);
				dataList.add(dzType);
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取对账类型字典数据列表出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}

		return dataList;
	}
	
	public DzType getDataByCode(String code) throws DataAccessException {

		DzType dzType = null;
		String sql = "";
		Connection conn = null;
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		DzTypeSqlBuilder dsSqlBuilder = null;
		ResultSetTools rsTools = null;

		try {
			dsSqlBuilder = new DzTypeSqlBuilder();
			rsTools = new ResultSetTools(dbNameResolver, dsSqlBuilder);
			conn = loadNewConnection();
			sql = dsSqlBuilder.getDataByCodeSql();
			ptmt = conn.prepareStatement(sql);
			ptmt.setString(1, code);
			rs = ptmt.executeQuery();

			// Each row overwrites dzType, so with several rows for one code the last in C_IDEN
			// order is returned. With no row, the method returns null.
			while (rs.next()) {
				dzType = rsTools.ResultToBeanGeneric(rs, DzType.class);
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取对账类型字典数据列表出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}

		return dzType;
	}
	
	/**
	 * Reuses the all-rows query but reads only the code and name columns, by the names
	 * DzTypeCloumnName gives.
	 */
	public HashMap<String, String> getKeyConvertMap() throws DataAccessException {

		HashMap<String, String> keyConvertMap = new HashMap<String, String>();

		String sql = "";
		Connection conn = null;
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		DzTypeSqlBuilder dsSqlBuilder = null;
		String mapKey = "";
		String mapValue = "";

		try {
			dsSqlBuilder = new DzTypeSqlBuilder();
			conn = loadNewConnection();
			sql = dsSqlBuilder.getAllDataSql();
			ptmt = conn.prepareStatement(sql);
			rs = ptmt.executeQuery();
			while (rs.next()) {
				mapKey = rs.getString(DzTypeCloumnName.c_DZ_CODE.toString());
				mapValue = rs.getString(DzTypeCloumnName.c_DZ_NAME.toString());
				// A repeated code keeps the name from its last row in C_IDEN order.
				keyConvertMap.put(mapKey, mapValue);
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取对账类型字典数据列表出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}

		return keyConvertMap;
	}
	
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws DataAccessException {
		HashMap<String, String> keyValueMap = new HashMap<String, String>();
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		String sql = "";
		DzTypeSqlBuilder dsSqlBuilder = null;
		String mapKey = "";
		String mapValue = "";
		try {
			// Sized to the key list and filled in place by toArray once the statement is prepared.
			// A null list fails here and is wrapped as DataAccessException.
			String[] strArr = new String[listKey.size()];
			dsSqlBuilder = new DzTypeSqlBuilder();
			connection = loadNewConnection();
			sql = dsSqlBuilder.getDataByKeysSql();
			preparedStatement = connection.prepareStatement(sql);
			listKey.toArray(strArr);
			preparedStatement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(strArr, connection));
			rs = preparedStatement.executeQuery();
			connection.commit();
			while (rs.next()) {
				mapKey = rs.getString(DzTypeCloumnName.c_DZ_CODE.toString());
				mapValue = rs.getString(DzTypeCloumnName.c_DZ_NAME.toString());
				// Codes with no row are absent from the map, and a repeated code keeps its last
				// name.
				keyValueMap.put(mapKey,mapValue);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(preparedStatement);
			releaseConnection(connection);
		}
		return keyValueMap;
	}
}
