/*
 * Maps each constant to a table name, which toString returns instead of the constant name.
 */
package com.brabelor.elecreco.er.ersyzqyb.dao;

public enum ErSyzqybTableName {
	// 明细
	syzqyInfo("T_D_ER_SYZQYBD"),
	// 回收站
	recycle("RDZBALANCE_R"),

	;
	private String v;

	private ErSyzqybTableName(String value) {
		v = value;
	}

	@Override
	public String toString() {
		return v.toString();
	}
}
