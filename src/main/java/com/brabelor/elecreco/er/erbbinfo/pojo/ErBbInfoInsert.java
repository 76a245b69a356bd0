/*
 * Holds the fields written to the statement info table, each an empty string rather than null by
 * default. The copy constructor lets the DAO turn a richer subclass into a plain instance before
 * insert or update.
 */
package com.brabelor.elecreco.er.erbbinfo.pojo;

import com.brabelor.framework.api.common.co.ParamPojo;

/**
 * 对账单信息表（T_D_ER_INFO）中保存的字段；新增、修改时只写这些字段
 */
public class ErBbInfoInsert extends ParamPojo {

	private static final long serialVersionUID = 1L;
	// 对账单序号
	private String c_SN = "";
	// 对账方向
	private String c_DV_ER_WAY = "";
	// 资产代码
	private String c_ASS_CODE = "";
	// 对账单类型
	private String c_FILE_TYPE = "";
	// 报表类型
	private String c_RPT_TYPE = "";
	// 对账单状态
	private String c_STATE = "";
	// 对账日期
	private String d_DATE = "";
	// 错误信息
	private String c_ERR_INFO = "";

	public ErBbInfoInsert() {
	}

	/**
	 * Copies the id and five audit fields through the inherited accessors and the eight info
	 * fields directly; the result is always of this exact class whatever subclass src is, and a
	 * null src throws NullPointerException.
	 */
	public ErBbInfoInsert(ErBbInfoInsert src) {
		setId(src.getId());
		setOperator(src.getOperator());
		setAuditDate(src.getAuditDate());
		setModifier(src.getModifier());
		setModifyDate(src.getModifyDate());
		setAuditState(src.getAuditState());
		this.c_SN = src.c_SN;
		this.c_DV_ER_WAY = src.c_DV_ER_WAY;
		this.c_ASS_CODE = src.c_ASS_CODE;
		this.c_FILE_TYPE = src.c_FILE_TYPE;
		this.c_RPT_TYPE = src.c_RPT_TYPE;
		this.c_STATE = src.c_STATE;
		this.d_DATE = src.d_DATE;
		this.c_ERR_INFO = src.c_ERR_INFO;
	}

	public String getC_SN() {
		return c_SN;
	}

	public void setC_SN(String c_SN) {
		this.c_SN = c_SN;
	}

	public String getC_DV_ER_WAY() {
		return c_DV_ER_WAY;
	}

	public void setC_DV_ER_WAY(String c_DV_ER_WAY) {
		this.c_DV_ER_WAY = c_DV_ER_WAY;
	}

	public String getC_ASS_CODE() {
		return c_ASS_CODE;
	}

	public void setC_ASS_CODE(String c_ASS_CODE) {
		this.c_ASS_CODE = c_ASS_CODE;
	}

	public String getC_FILE_TYPE() {
		return c_FILE_TYPE;
	}

	public void setC_FILE_TYPE(String c_FILE_TYPE) {
		this.c_FILE_TYPE = c_FILE_TYPE;
	}

	public String getC_RPT_TYPE() {
		return c_RPT_TYPE;
	}

	public void setC_RPT_TYPE(String c_RPT_TYPE) {
		this.c_RPT_TYPE = c_RPT_TYPE;
	}

	public String getC_STATE() {
		return c_STATE;
	}

	public void setC_STATE(String c_STATE) {
		this.c_STATE = c_STATE;
	}

	public String getD_DATE() {
		return d_DATE;
	}

	public void setD_DATE(String d_DATE) {
		this.d_DATE = d_DATE;
	}

	public String getC_ERR_INFO() {
		return c_ERR_INFO;
	}

	public void setC_ERR_INFO(String c_ERR_INFO) {
		this.c_ERR_INFO = c_ERR_INFO;
	}
}
