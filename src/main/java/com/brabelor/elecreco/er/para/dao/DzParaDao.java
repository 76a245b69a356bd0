/*
 * Reads rows of the T_D_ER_RELA parameter table into message-header TransPojo objects or DzPara
 * beans. Each query opens its own connection, prepares SQL that is either taken from the
 * DzParaSqlBuilder or built inline, binds string parameters and maps every row. A finally block
 * then closes the result set and statement before releasing the connection. Errors are rethrown
 * unchecked, and a query with no match yields an empty list or null.
 */
package com.brabelor.elecreco.er.para.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import dzdz.common.pojo.TransPojo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pojo.DzPara;

public class DzParaDao extends GeneralDao {
	
	
	
	/**
	 * The builder must be a DzParaSqlBuilder, since most queries cast sqlbuilder to that type; any
	 * other builder makes them fail, wrapped in the unchecked exceptions thrown there.
	 */
	public DzParaDao(DbPool dbPool, SQLBuilder sqlbuilder) {
		super(dbPool, sqlbuilder);
	}

	//查询电子凭证配置信息表中所有行的报文头
	public List<TransPojo> getInitMrApiData() {
		
		Connection conn = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<TransPojo> list = new ArrayList<TransPojo>();
		try {
			
			conn = loadNewConnection();
			// Every row of the builder's initialisation query becomes one TransPojo, so an empty
			// table gives an empty list, not null.
			stat = conn .prepareStatement(((DzParaSqlBuilder)sqlbuilder).getInitSql());
			rs = stat.executeQuery();
			while (rs.next()) {
				
				TransPojo pojo = new TransPojo();
				// The sender side comes from C_SRC_APP_LOGO and C_TARGET_USER_LOGO, and the
				// receiver side from C_TARGET_APP_LOGO and C_TARGET_USER, together with the
				// message router address and package password.
				pojo.setFromApp(rs.getString("C_SRC_APP_LOGO"));
				pojo.setFromUser(rs.getString("C_TARGET_USER_LOGO"));
				
				pojo.setC_MR_IP(rs.getString("C_MR_IP"));
				pojo.setC_MR_PORT(rs.getString("C_MR_PORT"));
				pojo.setPkgPassword(rs.getString("C_PKG_PASSWORD"));
				
				pojo.setToApp(rs.getString("C_TARGET_APP_LOGO"));
				pojo.setToUser(rs.getString("C_TARGET_USER"));
				list.add(pojo);
			}
			
		} catch (Exception e) {
			// Any failure, checked or not, surfaces as the unchecked YssRuntimeException with the
			// cause kept.
			throw new YssRuntimeException(e);
		} finally {
			// Closed in reverse order of opening, result set then statement, before the connection
			// goes back; this runs on success and failure alike.
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stat);
			releaseConnection(conn);
		}
		
		return list;
	}
	
	//根据投资组合ID查询
	public List<DzPara> getParaByPort(String portCode) {
		
		Connection conn = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<DzPara> list = new ArrayList<DzPara>();
		try {
			
			conn = loadNewConnection();
			stat = conn .prepareStatement(((DzParaSqlBuilder)sqlbuilder).getSqlByPort());
			stat.setString(1, portCode);
			rs = stat.executeQuery();
			// The row mapper is given a fresh DzParaSqlBuilder rather than the DAO's own builder,
			// together with the inherited name resolver.
			ResultSetTools tool = new ResultSetTools(
					this.dbNameResolver,
					new DzParaSqlBuilder());
			while (rs.next()) {
				// The new DzPara is discarded; the mapper's returned object is what goes into the
				// list.
				DzPara pojo = new DzPara();
				pojo = tool
						.ResultToBeanGeneric(rs, DzPara.class);
				list.add(pojo);
			}
		} catch (SQLException e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} catch (Exception e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stat);
			releaseConnection(conn);
		}
		
		return list;
	}
	
	//根据账户ID查询
	public List<DzPara> getParaByAcc(String accNo) {
		
		Connection conn = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<DzPara> list = new ArrayList<DzPara>();
		try {
			
			conn = loadNewConnection();
			stat = conn .prepareStatement(((DzParaSqlBuilder)sqlbuilder).getSqlByAccNo());
			// The builder's account query has two placeholders, and both take the same account
			// number.
			stat.setString(1, accNo);
			stat.setString(2, accNo);
			rs = stat.executeQuery();
			ResultSetTools tool = new ResultSetTools(
					this.dbNameResolver,
					new DzParaSqlBuilder());
			while (rs.next()) {
				DzPara pojo = new DzPara();
				pojo = tool
						.ResultToBeanGeneric(rs, DzPara.class);
				list.add(pojo);
			}
		} catch (SQLException e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} catch (Exception e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stat);
			releaseConnection(conn);
		}
		
		return list;
	}
	
	/**
	 * Builds its SQL inline instead of asking the builder: every T_D_ER_RELA row whose C_TGH_CODE
	 * equals orgCode, mapped to DzPara and returned as BasePojo in database order.
	 */
	public List<BasePojo> getElecParaPojo(String orgCode) {

		List<BasePojo> list = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		DzPara pojo = null;
		StringBuffer bufSql = new StringBuffer();
		
		ResultSetTools tool = new ResultSetTools(
				this.dbNameResolver,
				new DzParaSqlBuilder());
		
		
		try {

			conn = loadNewConnection();

			bufSql.append(" select t.* ");
			bufSql.append(" from T_D_ER_RELA t ");
			bufSql.append(" where t.C_TGH_CODE = ? ");

			String sql = bufSql.toString();
			ps = conn.prepareStatement(sql);

			ps.setString(1, orgCode);

			rs = ps.executeQuery();

			while (rs.next()) {
				pojo = tool.ResultToBeanGeneric(rs, DzPara.class);
				list.add(pojo);
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			// Uses the inherited close helpers rather than DbFun; the connection is released last,
			// as in the other queries.
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}

		return list;
	}
	
	//根据机构代码查询
	public DzPara getParaByAcc2(String orgCode) {
		
		Connection conn = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		DzPara pojo = null;
		try {
			
			conn = loadNewConnection();
			stat = conn .prepareStatement(((DzParaSqlBuilder)sqlbuilder).getSqlByAccNo2());
			stat.setString(1, orgCode);
			rs = stat.executeQuery();
			ResultSetTools tool = new ResultSetTools(
					this.dbNameResolver,
					new DzParaSqlBuilder());
			// Each row overwrites the previous result, so with three matching rows the third is
			// returned, and with none the method returns null.
			while (rs.next()) {
				pojo = new DzPara();
				pojo = tool
						.ResultToBeanGeneric(rs, DzPara.class);
			}
		} catch (SQLException e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} catch (Exception e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stat);
			releaseConnection(conn);
		}
		
		return pojo;
	}
	
	public List<DzPara> getParaByAssCode(String assCode) {
		
		Connection conn = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<DzPara> list = new ArrayList<DzPara>();
		try {
			
			conn = loadNewConnection();
			stat = conn .prepareStatement(((DzParaSqlBuilder)sqlbuilder).getSqlByAssCode());
			stat.setString(1, assCode);
			ResultSetTools tool = new ResultSetTools(
					this.dbNameResolver,
					new DzParaSqlBuilder());
			rs = stat.executeQuery();
			while (rs.next()) {
				DzPara pojo = new DzPara();
				pojo = tool
						.ResultToBeanGeneric(rs, DzPara.class);
				list.add(pojo);
			}
		} catch (SQLException e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} catch (Exception e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stat);
			releaseConnection(conn);
		}
		
		return list;
	}
	
	public List<DzPara> getDZZLParaByAcc(String accNo) {
		
		Connection conn = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<DzPara> list = new ArrayList<DzPara>();
		StringBuffer buf = new StringBuffer();
		try {
			ResultSetTools tool = new ResultSetTools(
					this.dbNameResolver,
					new DzParaSqlBuilder());
			conn = loadNewConnection();
			// Matches rows configured for the account itself, or organisation-wide rows
			// (c_ass_code a single space) of any organisation listed in T_C_CP_FUND_ACC as having
			// opened that account, keeping only business type BUSI_DZZL, sorted by c_ass_code.
			buf.append(" SELECT * FROM T_D_ER_RELA A WHERE (c_ass_code = ? or");
			buf.append(" (c_tgh_code in (select distinct c_org_code from T_C_CP_FUND_ACC where c_open_acc_no = ?) ");
			buf.append(" and c_ass_code =' ')) AND c_bus_type='BUSI_DZZL' order by c_ass_code ");
			stat = conn.prepareStatement(buf.toString());
			// Both placeholders take the account number: once as an asset code, once to find the
			// opening organisations.
			stat.setString(1, accNo);
			stat.setString(2, accNo);
			rs = stat.executeQuery();
			while (rs.next()) {
				DzPara pojo = new DzPara();
				pojo = tool.ResultToBeanGeneric(rs, DzPara.class);
				list.add(pojo);
			}
		} catch (Exception e) {
			throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stat);
			releaseConnection(conn);
		}

		return list;
	}
}
