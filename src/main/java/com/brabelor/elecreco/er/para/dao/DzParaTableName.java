/*
 * Names the parameter table and its recycle table; toString returns the database table name.
 */
package com.brabelor.elecreco.er.para.dao;

public enum DzParaTableName {

	userInfo("T_D_ER_RELA"),recycle("R_D_ER_RELA_R");
	
	private String value;

	DzParaTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}

}
