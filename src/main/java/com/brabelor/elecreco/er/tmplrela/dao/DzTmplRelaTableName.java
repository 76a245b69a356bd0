/*
 * Each constant holds its database table name, and toString returns that name instead of the
 * constant name.
 */
package com.brabelor.elecreco.er.tmplrela.dao;

/**
 * <p>
 * Description:数据表名定义
 * </p>
 */
public enum  DzTmplRelaTableName {
	templateRela("T_D_ER_TMPL_RELA");

	private String value;

	DzTmplRelaTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return this.value.toString();
	}
}
