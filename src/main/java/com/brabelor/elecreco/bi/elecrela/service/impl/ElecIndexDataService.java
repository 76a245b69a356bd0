/*
 * Implements the index data service, where only the two key-conversion methods do any work. Each
 * one takes a connection from the shared pool and reads code and name pairs from T_S_INDEX. It
 * returns them as a map from code to name. Every lookup and list method returns null, and
 * setMenuId ignores its argument. Both queries rethrow any failure as DataAccessException and
 * close the result set, statement and connection in finally.
 */
package com.brabelor.elecreco.bi.elecrela.service.impl;

import com.brabelor.elecreco.bi.elecrela.service.IElecIndexDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

public class ElecIndexDataService implements IElecIndexDataService{

	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IBasicDataService#getPojoByCode(java.lang.String)
	 */
	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode)
			throws ServiceException {
		// Returns null for every code, so callers get null rather than an empty or default pojo.
		return null;
	}

	
	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IControlDataService#getDataListByTypes(java.lang.String[])
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types)
			throws ServiceException {
		return null;
	}

	
	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IControlDataService#getQueryResByTypes(java.lang.String[])
	 */
	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	
	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IControlDataService#getDataListByKeys(java.lang.String[])
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys)
			throws ServiceException {
		return null;
	}

	
	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IControlDataService#getQueryResByKeys(java.lang.String[])
	 */
	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IDataService#getDataList()
	 */
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IDataService#getDataListRes()
	 */
	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IDataService#getDataByCode(java.lang.String)
	 */
	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode)
			throws ServiceException {
		return null;
	}

	
	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IDataService#getMenuId()
	 */
	@Override
	public String getMenuId() {
		return null;
	}

	
	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IDataService#setMenuId(java.lang.String)
	 */
	@Override
	public void setMenuId(String menuId) {
		
	}

	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IKeyConvertDataService#getKeyConvertMap()
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		// A code appearing in several rows ends up as one entry holding the name of the last row
		// read.
		HashMap<String, String> keyValueMap = new HashMap<String, String>();
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		String sql = "";
	
		try {
			// Borrowed from the global pool factory rather than from an injected pool, and
			// released in finally.
			connection = DbPoolFactory.getInstance().getPool().getConnection();
			// No WHERE clause, so every row of T_S_INDEX is loaded; an empty table gives an empty
			// map.
			sql = "SELECT C_KEY_CODE,C_KEY_NAME FROM T_S_INDEX ";
			preparedStatement = connection.prepareStatement(sql);
			rs = preparedStatement.executeQuery();
			while (rs.next()) {
				keyValueMap.put(rs.getString("C_KEY_CODE"),rs.getString("C_KEY_NAME"));
			}
		} catch (Exception ex) {
			// Any failure, from the pool or from SQL, becomes a DataAccessException carrying the
			// original as cause, so a partly filled map is never returned.
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(preparedStatement);
			DbFun.releaseConnection(connection);
		}
		return keyValueMap;
	}

	/**
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IKeyConvertDataService#getKeyConvertMap(java.util.List)
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey)
			throws ServiceException {
		HashMap<String, String> keyValueMap = new HashMap<String, String>();
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		String sql = "";
		// Sized to the list and filled by toArray. A null listKey throws NullPointerException
		// here, before the try, so it is not wrapped as DataAccessException.
		String[] keys = new String[listKey.size()];
		keys = listKey.toArray(keys);
		try {
			connection = DbPoolFactory.getInstance().getPool().getConnection();
			// All keys go in as one array parameter expanded by TABLE(?), so the SQL text stays
			// the same however many keys are passed.
			sql = "SELECT C_KEY_CODE,C_KEY_NAME FROM T_S_INDEX WHERE C_KEY_CODE IN (SELECT * FROM TABLE(?))";
			preparedStatement = connection.prepareStatement(sql);
			// The key array is turned into a database array value on the same connection the
			// statement uses.
			preparedStatement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(keys, connection));
			rs = preparedStatement.executeQuery();
			while (rs.next()) {
				// Keys with no row are simply absent: keys [A, B] with only A stored give a
				// one-entry map.
				keyValueMap.put(rs.getString("C_KEY_CODE"),rs.getString("C_KEY_NAME"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(preparedStatement);
			DbFun.releaseConnection(connection);
		}
		return keyValueMap;
	}

}
