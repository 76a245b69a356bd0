package com.brabelor.elecreco.er.erbbinfo.pojo;

import com.brabelor.framework.api.common.co.ParamPojo;

/**
 * 描述：对账单信息（主界面对账单列表的一行）
 */
public class ErBbInfo extends ParamPojo {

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
	// 组合代码
	private String c_PORT_CODE = "";
	// 确认单
	private String c_CONFIRM_ID = "";
	// 确认单锁定状态
	private String c_CONFIRM_EXECUTE = "";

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

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	public String getC_CONFIRM_ID() {
		return c_CONFIRM_ID;
	}

	public void setC_CONFIRM_ID(String c_CONFIRM_ID) {
		this.c_CONFIRM_ID = c_CONFIRM_ID;
	}

	public String getC_CONFIRM_EXECUTE() {
		return c_CONFIRM_EXECUTE;
	}

	public void setC_CONFIRM_EXECUTE(String c_CONFIRM_EXECUTE) {
		this.c_CONFIRM_EXECUTE = c_CONFIRM_EXECUTE;
	}
}
