/*
 * Column names of the reconciliation type table. toString gives the upper-case column name that
 * DzTypeDao reads from result sets.
 */
package com.brabelor.elecreco.er.dztype.dao;

public enum DzTypeCloumnName {

	c_DZ_CODE_P("C_DZ_CODE_P"), c_DZ_CODE("C_DZ_CODE"), c_DZ_NAME("C_DZ_NAME");
	
	private String value = null;
	
	private DzTypeCloumnName(String value) {
        this.value = value;
    }
	
	public String toString() {
        return value.toString();
    }
}
