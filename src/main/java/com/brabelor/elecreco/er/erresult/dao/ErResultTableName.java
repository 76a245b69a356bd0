/*
 * Names two result tables, with toString giving the physical table name instead of the constant
 * name.
 */
package com.brabelor.elecreco.er.erresult.dao;

public enum ErResultTableName {
	
	  userInfo("T_D_ER_RESULT")
	  ,recycle("R_D_ER_RESULT_R")
	 ;
	private String value;
	
	private ErResultTableName(String value){
		this.value = value;
	}

	public String toString(){
		return this.value.toString();
	}
}
