/*
 * Row of the statement list view: the stored info fields plus port code, confirmation id and its
 * lock state, all empty by default. ErBbInfoDao copies rows down to ErBbInfoInsert before insert
 * and id update, so these three fields are not written by those calls.
 */
package com.brabelor.elecreco.er.erbbinfo.pojo;

/**
 * 描述：对账单信息（主界面对账单列表的一行）
 */
public class ErBbInfo extends ErBbInfoInsert {

	private static final long serialVersionUID = 1L;
	// 组合代码
	private String c_PORT_CODE = "";
	// 确认单
	private String c_CONFIRM_ID = "";
	// 确认单锁定状态
	private String c_CONFIRM_EXECUTE = "";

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
