/*
 * Supplies the SELECT statements over T_S_DZ_TYPE that DzTypeDao runs. All of them share one
 * column list and end with ORDER BY C_IDEN, differing only in the WHERE clause. The generic
 * SQLBuilder methods for insert, update, delete, query conditions and table names return null;
 * only the property-to-column lookup is implemented.
 */
package com.brabelor.elecreco.er.dztype.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class DzTypeSqlBuilder implements SQLBuilder {

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
	
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> condition) throws Exception {
		
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> condition) throws Exception {
		
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		
		return null;
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		
		// propertyName must match a DzTypeCloumnName constant name such as c_DZ_CODE, or valueOf
		// throws IllegalArgumentException. C_IDEN has no constant.
		return dbNameResolver.getColumnName(DzTypeCloumnName.valueOf(propertyName));
	}

	/**
	 * Callers append any WHERE clause after this and then call setCommonQuyOrderSql, so ORDER BY
	 * always comes last.
	 */
	protected void setCommonQuyDataSql(StringBuffer buf){
		buf.append(" SELECT ");
		buf.append("   A.C_IDEN, ");
		buf.append("   A.C_DZ_CODE, ");
		buf.append("   A.C_DZ_NAME, ");
		buf.append("   A.C_DZ_CODE_P ");
		buf.append(" FROM T_S_DZ_TYPE A ");
	}
	
	protected void setCommonQuyOrderSql(StringBuffer buf){
		buf.append(" ORDER BY A.C_IDEN ");
	}
	
	public String getAllDataSql(){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		this.setCommonQuyDataSql(buf);
		
		this.setCommonQuyOrderSql(buf);
		
		sql = buf.toString();
		// Clearing the buffer does not affect sql, since toString has already copied the text.
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	public String getDataByKeysSql(){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		this.setCommonQuyDataSql(buf);
		
		buf.append(" WHERE A.C_DZ_CODE IN ");
		// One array bind parameter, which the caller must fill with setArray as DzTypeDao does.
		buf.append(" \t(SELECT * FROM TABLE(?) ) ");
		this.setCommonQuyOrderSql(buf);
		
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	public String getDataByCodeSql(){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		this.setCommonQuyDataSql(buf);
		
		// Single string parameter, bound with setString in DzTypeDao.getDataByCode.
		buf.append(" WHERE A.C_DZ_CODE = ? ");
		this.setCommonQuyOrderSql(buf);
		
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
}
