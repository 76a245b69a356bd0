/*
 * Data access for reconciliation statement info rows and their returned results. Inserts and
 * id-based updates first copy each element down to a plain ErBbInfoInsert. Status changes run one
 * UPDATE whose text the builder supplies. Saving results replaces a statement's result rows in one
 * transaction. Each write method takes its own pooled connection and releases it in finally;
 * failures are logged and rethrown as DataAccessException.
 */
package com.brabelor.elecreco.er.erbbinfo.dao;

import com.brabelor.elecreco.er.erbbinfo.pojo.ErBbInfoInsert;
import com.brabelor.elecreco.er.erresult.dao.ErResultColumnName;
import com.brabelor.elecreco.er.erresult.dao.ErResultTableName;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ErBbInfoDao extends GeneralDao {

	/**
	 * @param pool 连接池
	 * @param sqlBuilder SQLBuilder
	 */
	public ErBbInfoDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	@Override
	public <T extends BaseBean> List<String> insert(final List<T> pojos) {
		List<ErBbInfoInsert> insertPojos = new ArrayList<ErBbInfoInsert>();
		for (T erBbInfo : pojos) {
			// The copy is always an exact ErBbInfoInsert, so subclass fields such as port code and
			// confirmation id are not carried into the insert; an element of another type fails
			// with ClassCastException.
			insertPojos.add(new ErBbInfoInsert((ErBbInfoInsert) erBbInfo));
		}
		return super.insert(insertPojos);
	}

	@Override
	public <T extends BasePojo> void updateById(final List<T> pojoList) {
		List<ErBbInfoInsert> insertPojos = new ArrayList<ErBbInfoInsert>();
		for (T erBbInfo : pojoList) {
			// Same narrowing as insert before the inherited id-based update runs.
			insertPojos.add(new ErBbInfoInsert((ErBbInfoInsert) erBbInfo));
		}
		super.updateById(insertPojos);
	}

	/**
	 * 更新对账单状态
	 * @return 更新的行数
	 */
	public int updateStatus(String state, String sn, String fileType, String errInfo, String assCode) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = loadNewConnection();
			// The builder picks the SQL from the new state; it must be an ErBbInfoSqlBuilder and
			// its statement must take six parameters in the order bound below.
			pstmt = conn.prepareStatement(((ErBbInfoSqlBuilder) sqlbuilder).getUpdateStatusSql(state));
			pstmt.setString(1, state);
			pstmt.setString(2, errInfo);
			// The update time is bound as text in the yyyyMMdd HH:mm:ss pattern, not as a SQL
			// timestamp.
			pstmt.setString(3, DateUtil.getNow("yyyyMMdd HH:mm:ss"));
			pstmt.setString(4, sn);
			pstmt.setString(5, fileType);
			pstmt.setString(6, assCode);
			// Returns the affected row count; 0 when no row matched the serial number, file type
			// and asset code.
			return pstmt.executeUpdate();
		} catch (Exception e) {
			logger.log("更新对账单状态失败", e);
			throw new DataAccessException("更新对账单状态失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	/**
	 * 保存托管行返回的对账结果：先删除该对账单原有结果，再逐条插入（记录为 结果表字段名 -> 值）
	 */
	public void saveResult(String sn, String fileType, String assCode, List<Map<String, String>> records) {
		// Result rows live in the table resolved from ErResultTableName.userInfo.
		String table = dbNameResolver.getTableName(ErResultTableName.userInfo);
		Connection conn = null;
		PreparedStatement del = null;
		PreparedStatement ins = null;
		try {
			conn = loadNewConnection();
			// Auto-commit is off so the delete and every insert become visible together at the
			// commit below.
			conn.setAutoCommit(false);
			del = conn.prepareStatement("DELETE FROM " + table + " WHERE C_SN = ? AND C_FILE_TYPE = ? AND C_ASS_CODE = ?");
			del.setString(1, sn);
			del.setString(2, fileType);
			del.setString(3, assCode);
			del.executeUpdate();
			// The caller's maps are changed: the three key columns are added or overwritten, so a
			// record cannot keep its own serial number, file type or asset code.
			for (Map<String, String> record : records) {
				record.put(ErResultColumnName.c_SN.toString(), sn);
				record.put(ErResultColumnName.c_FILE_TYPE.toString(), fileType);
				record.put(ErResultColumnName.c_ASS_CODE.toString(), assCode);
				// Map keys become column names verbatim after the id column, whose value comes
				// from the log sequence; a record with two own keys plus the three added ones gets
				// NEXTVAL followed by five placeholders.
				StringBuilder cols = new StringBuilder(ErResultColumnName.id.toString());
				StringBuilder vals = new StringBuilder(dbNameResolver.getLogSequenceName(ErResultTableName.userInfo) + ".NEXTVAL");
				for (String col : record.keySet()) {
					cols.append(",").append(col);
					vals.append(",?");
				}
				// One statement is prepared per record because each map may have a different key
				// set.
				ins = conn.prepareStatement("INSERT INTO " + table + " (" + cols + ") VALUES (" + vals + ")");
				int i = 1;
				// Binding depends on values() iterating in the same order as keySet() above, which
				// holds for a single map that is not changed in between.
				for (String value : record.values()) {
					ins.setString(i++, value);
				}
				ins.executeUpdate();
				// Closed right after use so statements do not accumulate over a long record list.
				closeStatementFinal(ins);
			}
			conn.commit();
		} catch (Exception e) {
			logger.log("保存对账结果失败", e);
			throw new DataAccessException("保存对账结果失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(del, ins);
			releaseConnection(conn);
		}
	}
}
