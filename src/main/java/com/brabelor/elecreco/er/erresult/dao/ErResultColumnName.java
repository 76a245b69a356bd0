/*
 * Maps each result-record property name to its database column name, which toString returns.
 */
package com.brabelor.elecreco.er.erresult.dao;

/**
 * 描述：对账结果表字段
 * 
 * 
 */
public enum ErResultColumnName {
	
	  /**
	   * Constant names equal ErResult field names, except id and the two name constants, which
	   * have no field there; c_JS_TIME maps to a column with an N_ prefix.
	   */
	  id("C_IDEN")
	 ,c_ASS_CODE("C_ASS_CODE")
	 ,c_FILE_TYPE("C_FILE_TYPE")
	 ,c_RPT_TYPE("C_RPT_TYPE")
	 ,d_START_DATE("D_START_DATE")
	 ,d_END_DATE("D_END_DATE")
	 ,d_TIME("D_TIME")
	 ,c_RESULT("C_RESULT")
	 ,c_REF_NO("C_REF_NO")
	 ,c_NOTE("C_NOTE")
	 ,c_DEALER("C_DEALER")
	 ,c_JS_TIME("N_JS_TIME")
	 ,c_SN("C_SN")
	 ,c_B_KM_CODE("C_B_CODE")
	 ,c_B_KM_NAME("")//不匹配
	 ,c_D_KM_CODE("C_D_CODE")
	 ,c_D_KM_NAME("")//不匹配
	 ,n_B_JE("N_B_JE")
	 ,n_D_JE("N_D_JE")
	 ,n_B_SL("N_B_SL")
	 ,n_D_SL("N_D_SL")
	 ,n_B_JE3("N_B_JE3")
	 ,n_D_JE3("N_D_JE3")
	 ,n_B_JE4("N_B_JE4")
	 ,n_D_JE4("N_D_JE4")
	 ,n_B_JE5("N_B_JE5")
	 ,n_D_JE5("N_D_JE5")
	 ,c_B_BY1("C_B_BY1")
	 ,c_D_BY1("C_D_BY1")
     ,n_B_JET("N_B_JET")
	 ,n_D_JET("N_D_JET")
	 ,n_B_JEO("N_B_JEO")
	 ,n_D_JEO("N_D_JEO")
	 ,c_CHECK_FLAG("C_CHECK_FLAG")
	 ;
	private String value;
	
	private ErResultColumnName(String value){
		this.value = value;
	}

	/**
	 * Returns the column name, so concatenating a constant into SQL text yields the column rather
	 * than the constant name.
	 */
	public String toString(){
		return this.value.toString();
	}
}
