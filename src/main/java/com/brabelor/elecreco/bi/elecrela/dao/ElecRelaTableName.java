/*
 * Maps the live and recycle uses of the relation data to table names; toString returns the table
 * name, not the constant name.
 */
package com.brabelor.elecreco.bi.elecrela.dao;

public enum ElecRelaTableName {
	
	elecRela("T_Z_BI_RELA"), recycle("R_Z_BI_RELA_R");
	
	private String value = null;
	
	private ElecRelaTableName(String value) {
        this.value = value;
    }
    
    public String toString() {
        return value.toString();
    }

}
