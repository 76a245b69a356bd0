/*
 * Holds one result record as a BasePojo whose field names match constants of ErResultColumnName,
 * each getter returning the stored value and each setter storing its argument unchanged. Text
 * fields default to the empty string and amounts to BigDecimal.ZERO, so an instance from the
 * no-argument constructor has no null fields. Most amounts come in B/D pairs, and c_CHECK_FLAG
 * carries a status code.
 */
package com.brabelor.elecreco.er.erresult.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

/**
 * 描述：电子对账结果
 * 
 * 
 */
public class ErResult extends BasePojo {
	/**
	 * Fixed serial identifier; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1062460076293766095L;
	// 文件类型
	private String c_FILE_TYPE = "";
	// 基金编号
	private String c_ASS_CODE = "";
	// TA类型 普通vs配置
	private String c_RPT_TYPE = "";
	// 开始日期
	private String d_START_DATE = "";
	// 结束日期
	private String d_END_DATE = "";
	// 核对结果

	private String c_RESULT = "";

	/**
	 * c_REF_NO has the same empty-string default as the other text fields and matches the
	 * ErResultColumnName constant for column C_REF_NO.
	 */
	private String c_REF_NO = "";
	// 注释
	private String c_NOTE = "";
	// 经办人
	private String c_DEALER = "";
	// 对账时间
	private String d_TIME = "";
	// 文件代码
	private String c_SN = "";
	// 科目代码(贷)
	private String c_B_KM_CODE = "";
	// 科目代码(借)
	private String c_D_KM_CODE = "";
	// 余额(贷)
	private BigDecimal n_B_JE = BigDecimal.ZERO;
	// 余额(借)
	private BigDecimal n_D_JE = BigDecimal.ZERO;
	// 数量(贷)
	private BigDecimal n_B_SL = BigDecimal.ZERO;
	// 数量(借)
	private BigDecimal n_D_SL = BigDecimal.ZERO;
	// 余额(贷)T日
	private BigDecimal n_B_JE3 = BigDecimal.ZERO;
	// 余额(借)T日
	private BigDecimal n_D_JE3 = BigDecimal.ZERO;
	// 余额(贷)T-1日
	private BigDecimal n_B_JE4 = BigDecimal.ZERO;
	// 余额(借)T-1日
	private BigDecimal n_D_JE4 = BigDecimal.ZERO;
	// 余额(贷)T-2日
	private BigDecimal n_B_JE5 = BigDecimal.ZERO;
	// 余额(借)T-2日
	private BigDecimal n_D_JE5 = BigDecimal.ZERO;
	// 解析时间 N_JS_TIME
	private String c_JS_TIME = "";
	// 余额方向(贷)
	private String c_B_BY1 = "";
	// 余额方向(借)
	private String c_D_BY1 = "";
	// T日JE
	private BigDecimal n_B_JET = BigDecimal.ZERO;
	/**
	 * D-side counterpart of n_B_JET, with the same ZERO default and pairing as the amounts above.
	 */
	private BigDecimal n_D_JET = BigDecimal.ZERO;
	// T日SL
	private BigDecimal n_B_JEO = BigDecimal.ZERO;
	/**
	 * D-side counterpart of n_B_JEO; the two share the T日SL label above.
	 */
	private BigDecimal n_D_JEO = BigDecimal.ZERO;

	/**
	 * Stored as a string, so codes such as "0" and "1" are compared as text, and the setter
	 * accepts any other string too.
	 */
	private String c_CHECK_FLAG = "";// 对账状态
											// 0 不一致
											// 1 一致
											// 2 购回超赎 购回存在当前净值宽容
											// 3 分红再投资确认小于登记日存量
											// 4 分红再投资确认金额大于登记日存量
											// 5 分红再投资确认份额大于登记日存量

	public ErResult() {
	}

	/**
	 * Getters return the stored reference; most setters below take parameters whose names drop the
	 * inner underscores.
	 */
	public String getC_FILE_TYPE() {
		return c_FILE_TYPE;
	}

	/**
	 * Stores null as given, so after setC_FILE_TYPE(null) the getter returns null despite the
	 * empty-string default.
	 */
	public void setC_FILE_TYPE(String c_FILETYPE) {
		this.c_FILE_TYPE = c_FILETYPE;
	}

	public String getC_ASS_CODE() {
		return c_ASS_CODE;
	}

	public void setC_ASS_CODE(String c_ASSCODE) {
		this.c_ASS_CODE = c_ASSCODE;
	}

	public String getC_RPT_TYPE() {
		return c_RPT_TYPE;
	}

	public void setC_RPT_TYPE(String c_RPTTYPE) {
		this.c_RPT_TYPE = c_RPTTYPE;
	}

	public String getD_START_DATE() {
		return d_START_DATE;
	}

	/**
	 * Dates are plain strings with no format check, so nothing here enforces that the start date
	 * precedes the end date.
	 */
	public void setD_START_DATE(String d_STARTDATE) {
		this.d_START_DATE = d_STARTDATE;
	}

	public String getD_END_DATE() {
		return d_END_DATE;
	}

	public void setD_END_DATE(String d_ENDDATE) {
		this.d_END_DATE = d_ENDDATE;
	}

	public String getC_RESULT() {
		return c_RESULT;
	}

	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}

	public String getC_REF_NO() {
		return c_REF_NO;
	}

	public void setC_REF_NO(String c_REFNO) {
		this.c_REF_NO = c_REFNO;
	}

	public String getC_NOTE() {
		return c_NOTE;
	}

	public void setC_NOTE(String c_NOTE) {
		this.c_NOTE = c_NOTE;
	}

	public String getC_DEALER() {
		return c_DEALER;
	}

	public void setC_DEALER(String c_DEALER) {
		this.c_DEALER = c_DEALER;
	}

	public String getD_TIME() {
		return d_TIME;
	}

	public void setD_TIME(String d_TIME) {
		this.d_TIME = d_TIME;
	}

	public String getC_SN() {
		return c_SN;
	}

	public void setC_SN(String c_SN) {
		this.c_SN = c_SN;
	}

	public String getC_B_KM_CODE() {
		return c_B_KM_CODE;
	}

	public void setC_B_KM_CODE(String c_BKMCODE) {
		this.c_B_KM_CODE = c_BKMCODE;
	}

	public String getC_D_KM_CODE() {
		return c_D_KM_CODE;
	}

	public void setC_D_KM_CODE(String c_DKMCODE) {
		this.c_D_KM_CODE = c_DKMCODE;
	}

	/**
	 * Amounts are stored as passed, with no scale, rounding or sign check; a value of 12.50 keeps
	 * scale 2.
	 */
	public BigDecimal getN_B_JE() {
		return n_B_JE;
	}

	public void setN_B_JE(BigDecimal n_BJE) {
		this.n_B_JE = n_BJE;
	}

	public BigDecimal getN_D_JE() {
		return n_D_JE;
	}

	public void setN_D_JE(BigDecimal n_DJE) {
		this.n_D_JE = n_DJE;
	}

	public BigDecimal getN_B_SL() {
		return n_B_SL;
	}

	public void setN_B_SL(BigDecimal n_BSL) {
		this.n_B_SL = n_BSL;
	}

	public BigDecimal getN_D_SL() {
		return n_D_SL;
	}

	public void setN_D_SL(BigDecimal n_DSL) {
		this.n_D_SL = n_DSL;
	}

	public BigDecimal getN_B_JE3() {
		return n_B_JE3;
	}

	public void setN_B_JE3(BigDecimal n_BJE3) {
		this.n_B_JE3 = n_BJE3;
	}

	public BigDecimal getN_D_JE3() {
		return n_D_JE3;
	}

	public void setN_D_JE3(BigDecimal n_DJE3) {
		this.n_D_JE3 = n_DJE3;
	}

	public BigDecimal getN_B_JE4() {
		return n_B_JE4;
	}

	public void setN_B_JE4(BigDecimal n_BJE4) {
		this.n_B_JE4 = n_BJE4;
	}

	public BigDecimal getN_D_JE4() {
		return n_D_JE4;
	}

	public void setN_D_JE4(BigDecimal n_DJE4) {
		this.n_D_JE4 = n_DJE4;
	}

	public BigDecimal getN_B_JE5() {
		return n_B_JE5;
	}

	public void setN_B_JE5(BigDecimal n_BJE5) {
		this.n_B_JE5 = n_BJE5;
	}

	public BigDecimal getN_D_JE5() {
		return n_D_JE5;
	}

	public void setN_D_JE5(BigDecimal n_DJE5) {
		this.n_D_JE5 = n_DJE5;
	}

	public String getC_JS_TIME() {
		return c_JS_TIME;
	}

	/**
	 * c_JS_TIME is text here, while its column constant names N_JS_TIME.
	 */
	public void setC_JS_TIME(String c_JSTIME) {
		this.c_JS_TIME = c_JSTIME;
	}

	public String getC_B_BY1() {
		return c_B_BY1;
	}

	public void setC_B_BY1(String c_BBY1) {
		this.c_B_BY1 = c_BBY1;
	}

	public String getC_D_BY1() {
		return c_D_BY1;
	}

	public void setC_D_BY1(String c_DBY1) {
		this.c_D_BY1 = c_DBY1;
	}

	public String getC_CHECK_FLAG() {
		return c_CHECK_FLAG;
	}

	/**
	 * Replaces the status code wholesale; nothing here checks it against the listed codes 0 to 5.
	 */
	public void setC_CHECK_FLAG(String c_CHECKFLAG) {
		this.c_CHECK_FLAG = c_CHECKFLAG;
	}

	/**
	 * Accessors for the T-day pairs come after the check-flag accessors rather than in field
	 * order.
	 */
	public BigDecimal getN_B_JET() {
		return n_B_JET;
	}

	public void setN_B_JET(BigDecimal n_BJET) {
		this.n_B_JET = n_BJET;
	}

	public BigDecimal getN_D_JET() {
		return n_D_JET;
	}

	public void setN_D_JET(BigDecimal n_DJET) {
		this.n_D_JET = n_DJET;
	}

	public BigDecimal getN_B_JEO() {
		return n_B_JEO;
	}

	public void setN_B_JEO(BigDecimal n_BJEO) {
		this.n_B_JEO = n_BJEO;
	}

	public BigDecimal getN_D_JEO() {
		return n_D_JEO;
	}

	/**
	 * Last setter; like the others it returns nothing, so calls cannot be chained.
	 */
	public void setN_D_JEO(BigDecimal n_DJEO) {
		this.n_D_JEO = n_DJEO;
	}

}
