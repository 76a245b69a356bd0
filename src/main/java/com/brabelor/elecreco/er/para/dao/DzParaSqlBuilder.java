/*
 * Supplies SQL for the reconciliation parameter table T_D_ER_RELA. It builds a filtered list and
 * count for the parameter screen, plus fixed lookups by portfolio, account number, org code and
 * asset code. Table, recycle table, log sequence and column names come from the DBNameResolver
 * through this module's enums.
 */
package com.brabelor.elecreco.er.para.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class DzParaSqlBuilder implements SQLBuilder {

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
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT A.* FROM T_D_ER_RELA A ");
		// The list and count queries share setWhereSql, so both take the same parameters in the
		// same order.
		setWhereSql(buf, paraNameList);
		buf.append(" ORDER BY A.C_TGH_CODE, A.C_ASS_CODE ");
		return buf.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT COUNT(*) AS CNT FROM T_D_ER_RELA A ");
		setWhereSql(buf, paraNameList);
		return buf.toString();
	}

	private void setWhereSql(StringBuffer buf, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();
		valueFieldbuf.append(SqlUtil.getCheckStateClause(paraNameList, "A"));
		// Each recognised field adds one placeholder in paraNameList order, and callers must bind
		// values in that same order. Any other name adds nothing here.
		for (String fieldedName : paraNameList) {
			if (fieldedName.equals("C_TGH_CODE")) {
				valueFieldbuf.append(" A.C_TGH_CODE = ? AND ");
			} else if (fieldedName.equals("C_ASS_CODE")) {
				valueFieldbuf.append(" A.C_ASS_CODE = ? AND ");
			} else if (fieldedName.equals("C_BUS_TYPE")) {
				valueFieldbuf.append(" A.C_BUS_TYPE = ? AND ");
			}
		}
		// With no clause at all, no WHERE is added and every row is selected.
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			buf.append(" WHERE ").append(valueFieldbuf);
		}
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(DzParaTableName.userInfo);
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(DzParaTableName.userInfo);
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(DzParaTableName.recycle);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		// valueOf throws IllegalArgumentException for a property name that has no matching
		// DzParaColumnName constant.
		return dbNameResolver.getColumnName(DzParaColumnName.valueOf(propertyName));
	}

	/**
	 * 所有参数行的报文头（伺服器地址、收发双方应用和用户、包密码）
	 */
	public String getInitSql() {
		// Reads every row, with no filter, to get the server and header fields.
		return " SELECT C_SRC_APP_LOGO, C_TARGET_USER_LOGO, C_MR_IP, C_MR_PORT, C_PKG_PASSWORD, "
				+ " C_TARGET_APP_LOGO, C_TARGET_USER FROM T_D_ER_RELA ";
	}

	/**
	 * 按组合代码：组合所属托管行的参数行（本组合的行和托管行级的行）
	 */
	public String getSqlByPort() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT A.* FROM T_D_ER_RELA A JOIN T_P_AB_PORT_RELA B ");
		// The portfolio's RELA_ORG relation selects the rows whose C_TGH_CODE is that org.
		buf.append(" ON A.C_TGH_CODE = B.C_RELA_CODE AND B.C_RELA_TYPE = 'RELA_ORG' ");
		// A row counts when its asset code is this portfolio or blank. TRIM makes null and
		// all-space codes both count as blank.
		buf.append(" WHERE B.C_PORT_CODE = ? AND (A.C_ASS_CODE = B.C_PORT_CODE OR TRIM(A.C_ASS_CODE) IS NULL) ");
		return buf.toString();
	}

	/**
	 * 按账号：账号本身的行，或账号开户机构的托管行级的行
	 */
	public String getSqlByAccNo() {
		StringBuffer buf = new StringBuffer();
		// Both placeholders take the same account number.
		buf.append(" SELECT * FROM T_D_ER_RELA A WHERE (c_ass_code = ? or");
		buf.append(" (c_tgh_code in (select distinct c_org_code from T_C_CP_FUND_ACC where c_open_acc_no = ?) ");
		// Org-level rows here must have c_ass_code equal to a single space; this is not the TRIM
		// test used in getSqlByPort.
		buf.append(" and c_ass_code =' ')) order by c_ass_code ");
		return buf.toString();
	}

	/**
	 * 根据机构代码查询
	 */
	public String getSqlByAccNo2() {
		// Filters on C_TGH_CODE only, with one placeholder.
		return " SELECT T.* FROM T_D_ER_RELA T WHERE T.C_TGH_CODE = ? ";
	}

	public String getSqlByAssCode() {
		return " SELECT * FROM T_D_ER_RELA WHERE C_ASS_CODE = ? ";
	}
}
