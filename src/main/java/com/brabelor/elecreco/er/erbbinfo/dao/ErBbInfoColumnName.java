/*
 * Maps each statement-info property to its database column name; toString returns that column, so
 * a constant can stand directly for its column in built SQL.
 */
package com.brabelor.elecreco.er.erbbinfo.dao;

/**
 * 描述：对账单信息表字段
 */
public enum ErBbInfoColumnName {

	id("C_IDEN"),
	c_SN("C_SN"),
	c_DV_ER_WAY("C_DV_ER_WAY"),
	c_ASS_CODE("C_ASS_CODE"),
	c_FILE_TYPE("C_FILE_TYPE"),
	c_RPT_TYPE("C_RPT_TYPE"),
	c_STATE("C_STATE"),
	d_DATE("D_DATE"),
	c_ERR_INFO("C_ERR_INFO"),
	c_PORT_CODE("C_PORT_CODE"),
	c_CONFIRM_ID("C_CONFIRM_ID"),
	c_CONFIRM_EXECUTE("C_CONFIRM_EXECUTE"),
	/**
	 * The five audit fields from the base pojo map to differently named check and update columns.
	 */
	operator("C_CHECK_BY"),
	auditDate("C_CHECK_TIME"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	auditState("N_CHECK_STATE");

	private String value;

	ErBbInfoColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
