/*
 * Holds the one table name, T_S_DZ_TYPE, which toString returns for the datatable constant.
 */
package com.brabelor.elecreco.er.dztype.dao;

public enum DztypeTableName {

	datatable("T_S_DZ_TYPE");
	
	private String value = null;
	
	private DztypeTableName(String value) {
        this.value = value;
    }
    
    public String toString() {
        return value.toString();
    }
}
