/*
 * Lists the columns of the electronic-voucher parameter table, each constant carrying its database
 * column string, which toString returns in place of the constant's name.
 */
package com.brabelor.elecreco.er.para.dao;

public enum DzParaColumnName {
	
	id("C_IDEN"),
	c_ASS_CODE("C_ASS_CODE"),
	c_DEPT_CODE("C_DEPT_CODE"),
	c_CERT_ID("C_CERT_ID"),
	c_TGH_CODE("C_TGH_CODE"),
	c_TGH_NAME("C_TGH_NAME"),
	c_BUS_TYPE("C_BUS_TYPE"),
	c_COMM_TYPE("C_COMM_TYPE"),
	c_TARGET_USER("C_TARGET_USER"),
	c_TARGET_APP_LOGO("C_TARGET_APP_LOGO"),
	c_SRC_APP_LOGO("C_SRC_APP_LOGO"),
	/**
	 * The source user is read from the C_TARGET_USER_LOGO column, the same column getInitMrApiData
	 * in DzParaDao maps to fromUser.
	 */
	c_SRC_USER("C_TARGET_USER_LOGO"),
	c_MR_IP("C_MR_IP"),
	c_MR_PORT("C_MR_PORT"),
	c_PKG_PASSWORD("C_PKG_PASSWORD"),
	c_GZB_MODE("C_GZB_MODE"),
	operator("C_CHECK_BY"),
	auditDate("C_CHECK_TIME"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	auditState("N_CHECK_STATE"),
	endUseDate(""),
	startUseDate(""),
	/** 电子凭证-对账方式（全量or增量）*/
	c_DZ_MODE("C_DZ_MODE")
	;
	
	private String value;

	DzParaColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}

}
