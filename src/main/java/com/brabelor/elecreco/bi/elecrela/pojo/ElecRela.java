/*
 * Parameter pojo holding one link between a business indicator and an electronic reconciliation
 * indicator. It carries the data type, portfolio class, indicator type and level, and organisation
 * code. Every field starts as an empty string rather than null and is read and written through
 * plain accessors, with audit fields inherited from AuditableParamPojo.
 */
package com.brabelor.elecreco.bi.elecrela.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * <p>Title: ElecRela</p>
 * <p>Description:电子对账与业务指标关联关系</p>
 */
public class ElecRela  extends AuditableParamPojo {

	/**
	 * 业务指标编号|电子对账指标编号|数据编号
	 */
	private String c_ZB_CODE = "";
	
	
	/**
	 * 业务指标命名
	 */
	private String c_ZB_NAME = "";
	
	/**
	 * 数据类型标识（TYPE,CODE）
	 */
	private String c_DZ_CODE = "";
	
	/**
	 * 组合代码或计量单元类型简称
	 */
	private String c_PORT_CODE_CLS = "";
	
	/**
	 * 电子对账指标类别
	 */
	private String c_DV_PORT_CLS_TYPE = "";
	
	/**
	 * 电子对账指标级别
	 */
	private String c_DV_PORT_CLS_LEVEL = "";
	
	/**
	 * 机构代码
	 */
	private String c_ORG_CODE = "";
	
	/**
	 * 电子对账指标编号
	 */
	private String c_DV_ZB_CODE = "";



	/**
	 * Fixed at 1. Changing it stops instances serialized under the old value from being
	 * deserialized.
	 */
	private static final long serialVersionUID = 1L;

	public String getC_DV_PORT_CLS_TYPE() {
		return c_DV_PORT_CLS_TYPE;
	}

	public void setC_DV_PORT_CLS_TYPE(String c_DV_PORT_CLS_TYPE) {
		this.c_DV_PORT_CLS_TYPE = c_DV_PORT_CLS_TYPE;
	}

	public String getC_DV_PORT_CLS_LEVEL() {
		return c_DV_PORT_CLS_LEVEL;
	}

	public void setC_DV_PORT_CLS_LEVEL(String c_DV_PORT_CLS_LEVEL) {
		this.c_DV_PORT_CLS_LEVEL = c_DV_PORT_CLS_LEVEL;
	}

	public String getC_ZB_CODE() {
		return c_ZB_CODE;
	}

	public void setC_ZB_CODE(String c_ZB_CODE) {
		this.c_ZB_CODE = c_ZB_CODE;
	}

	public String getC_ZB_NAME() {
		return c_ZB_NAME;
	}

	public void setC_ZB_NAME(String c_ZB_NAME) {
		this.c_ZB_NAME = c_ZB_NAME;
	}

	public String getC_DZ_CODE() {
		return c_DZ_CODE;
	}

	public void setC_DZ_CODE(String c_DZ_CODE) {
		this.c_DZ_CODE = c_DZ_CODE;
	}

	public String getC_PORT_CODE_CLS() {
		return c_PORT_CODE_CLS;
	}

	public void setC_PORT_CODE_CLS(String c_PORT_CODE_CLS) {
		this.c_PORT_CODE_CLS = c_PORT_CODE_CLS;
	}

	public String getC_DV_ZB_CODE() {
		return c_DV_ZB_CODE;
	}

	public void setC_DV_ZB_CODE(String c_DV_ZB_CODE) {
		this.c_DV_ZB_CODE = c_DV_ZB_CODE;
	}

	/**
	 * Static accessor that only returns the serialization version constant, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getC_ORG_CODE() {
		return c_ORG_CODE;
	}

	public void setC_ORG_CODE(String c_ORG_CODE) {
		this.c_ORG_CODE = c_ORG_CODE;
	}

	
}
