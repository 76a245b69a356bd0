/*
 * Carries one balance record as plain fields with getters and setters and no logic of its own.
 * Text fields start as empty strings and amounts as BigDecimal.ZERO, so a new object reads as
 * blank text and zero amounts rather than null. The setters do no checks, so a null passed in is
 * stored as is.
 */
package com.brabelor.elecreco.er.eryeb.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

/**
 * 原始数据的实体类
 * @ClassName: ErYeb
 */
public class ErYeb extends BasePojo {
	/**
	 * A fixed serial version keeps serialized instances compatible as long as the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = -7713100432480692056L;
	private String c_SN = "";
	private String c_ASS_CODE = "";
	private String c_FILE_TYPE = "";
	private String c_RPT_TYPE = "";
	/**
	 * Both dates are held as strings; nothing here parses them or checks that start comes before
	 * end.
	 */
	private String d_START_DATE = "";
	private String d_END_DATE = "";
	private String c_KM_CODE = "";
	private String c_DC_CODE = "";
	/**
	 * The ORIG, PORT and AMOUNT groups each hold four fields with the suffixes STARTBAL, DEBIT,
	 * CREDIT and ENDBAL. Because of the ZERO default, an amount never set cannot be told apart
	 * from a real zero.
	 */
	private BigDecimal n_ORIG_STARTBAL = BigDecimal.ZERO;
	private BigDecimal n_ORIG_DEBIT = BigDecimal.ZERO;
	private BigDecimal n_ORIG_CREDIT = BigDecimal.ZERO;
	private BigDecimal n_ORIG_ENDBAL = BigDecimal.ZERO;
	private BigDecimal n_PORT_STARTBAL = BigDecimal.ZERO;
	private BigDecimal n_PORT_DEBIT = BigDecimal.ZERO;
	private BigDecimal n_PORT_CREDIT = BigDecimal.ZERO;
	private BigDecimal n_PORT_ENDBAL = BigDecimal.ZERO;
	private BigDecimal n_AMOUNT_STARTBAL = BigDecimal.ZERO;
	private BigDecimal n_AMOUNT_DEBIT = BigDecimal.ZERO;
	private BigDecimal n_AMOUNT_CREDIT = BigDecimal.ZERO;
	private BigDecimal n_AMOUNT_ENDBAL = BigDecimal.ZERO;
	/**
	 * As a primitive int this field cannot hold null and starts at 0, unlike the BigDecimal
	 * fields.
	 */
	private int n_DETAIL = 0;
	/**
	 * The TOLTAL spelling is shared by these fields and their accessors, so a rename must change
	 * the field, the getter and the setter together.
	 */
	private BigDecimal n_J_TOLTAL_AMOUNT = BigDecimal.ZERO;
	private BigDecimal n_D_TOLTAL_AMOUNT = BigDecimal.ZERO;
	/**
	 * Declared last, but its accessors come first in the class.
	 */
	private String c_DV_ER_WAY = "";

	public String getC_DV_ER_WAY() {
		return c_DV_ER_WAY;
	}

	/**
	 * Stores the given value as is, null or empty included.
	 */
	public void setC_DV_ER_WAY(String cDVERWAY) {
		c_DV_ER_WAY = cDVERWAY;
	}

	public String getC_SN() {
		return c_SN;
	}

	public void setC_SN(String cSN) {
		c_SN = cSN;
	}

	public String getC_ASS_CODE() {
		return c_ASS_CODE;
	}

	public void setC_ASS_CODE(String cASSCODE) {
		c_ASS_CODE = cASSCODE;
	}

	public String getC_FILE_TYPE() {
		return c_FILE_TYPE;
	}

	public void setC_FILE_TYPE(String cFILETYPE) {
		c_FILE_TYPE = cFILETYPE;
	}

	public String getC_RPT_TYPE() {
		return c_RPT_TYPE;
	}

	public void setC_RPT_TYPE(String cRPTTYPE) {
		c_RPT_TYPE = cRPTTYPE;
	}

	public String getD_START_DATE() {
		return d_START_DATE;
	}

	public void setD_START_DATE(String dSTARTDATE) {
		d_START_DATE = dSTARTDATE;
	}

	public String getD_END_DATE() {
		return d_END_DATE;
	}

	public void setD_END_DATE(String dENDDATE) {
		d_END_DATE = dENDDATE;
	}

	public String getC_KM_CODE() {
		return c_KM_CODE;
	}

	public void setC_KM_CODE(String cKMCODE) {
		c_KM_CODE = cKMCODE;
	}

	public String getC_DC_CODE() {
		return c_DC_CODE;
	}

	public void setC_DC_CODE(String cDCCODE) {
		c_DC_CODE = cDCCODE;
	}

	public BigDecimal getN_ORIG_STARTBAL() {
		return n_ORIG_STARTBAL;
	}

	/**
	 * BigDecimal setters keep the reference passed in and apply no scale or rounding.
	 */
	public void setN_ORIG_STARTBAL(BigDecimal nORIGSTARTBAL) {
		n_ORIG_STARTBAL = nORIGSTARTBAL;
	}

	public BigDecimal getN_ORIG_DEBIT() {
		return n_ORIG_DEBIT;
	}

	public void setN_ORIG_DEBIT(BigDecimal nORIGDEBIT) {
		n_ORIG_DEBIT = nORIGDEBIT;
	}

	public BigDecimal getN_ORIG_CREDIT() {
		return n_ORIG_CREDIT;
	}

	public void setN_ORIG_CREDIT(BigDecimal nORIGCREDIT) {
		n_ORIG_CREDIT = nORIGCREDIT;
	}

	public BigDecimal getN_ORIG_ENDBAL() {
		return n_ORIG_ENDBAL;
	}

	public void setN_ORIG_ENDBAL(BigDecimal nORIGENDBAL) {
		n_ORIG_ENDBAL = nORIGENDBAL;
	}

	public BigDecimal getN_PORT_STARTBAL() {
		return n_PORT_STARTBAL;
	}

	public void setN_PORT_STARTBAL(BigDecimal nPORTSTARTBAL) {
		n_PORT_STARTBAL = nPORTSTARTBAL;
	}

	public BigDecimal getN_PORT_DEBIT() {
		return n_PORT_DEBIT;
	}

	public void setN_PORT_DEBIT(BigDecimal nPORTDEBIT) {
		n_PORT_DEBIT = nPORTDEBIT;
	}

	public BigDecimal getN_PORT_CREDIT() {
		return n_PORT_CREDIT;
	}

	public void setN_PORT_CREDIT(BigDecimal nPORTCREDIT) {
		n_PORT_CREDIT = nPORTCREDIT;
	}

	public BigDecimal getN_PORT_ENDBAL() {
		return n_PORT_ENDBAL;
	}

	public void setN_PORT_ENDBAL(BigDecimal nPORTENDBAL) {
		n_PORT_ENDBAL = nPORTENDBAL;
	}

	public BigDecimal getN_AMOUNT_STARTBAL() {
		return n_AMOUNT_STARTBAL;
	}

	public void setN_AMOUNT_STARTBAL(BigDecimal nAMOUNTSTARTBAL) {
		n_AMOUNT_STARTBAL = nAMOUNTSTARTBAL;
	}

	public BigDecimal getN_AMOUNT_DEBIT() {
		return n_AMOUNT_DEBIT;
	}

	public void setN_AMOUNT_DEBIT(BigDecimal nAMOUNTDEBIT) {
		n_AMOUNT_DEBIT = nAMOUNTDEBIT;
	}

	public BigDecimal getN_AMOUNT_CREDIT() {
		return n_AMOUNT_CREDIT;
	}

	public void setN_AMOUNT_CREDIT(BigDecimal nAMOUNTCREDIT) {
		n_AMOUNT_CREDIT = nAMOUNTCREDIT;
	}

	public BigDecimal getN_AMOUNT_ENDBAL() {
		return n_AMOUNT_ENDBAL;
	}

	public void setN_AMOUNT_ENDBAL(BigDecimal nAMOUNTENDBAL) {
		n_AMOUNT_ENDBAL = nAMOUNTENDBAL;
	}

	public int getN_DETAIL() {
		return n_DETAIL;
	}

	/**
	 * Any int is accepted; no range is enforced.
	 */
	public void setN_DETAIL(int nDETAIL) {
		n_DETAIL = nDETAIL;
	}

	public BigDecimal getN_J_TOLTAL_AMOUNT() {
		return n_J_TOLTAL_AMOUNT;
	}

	public void setN_J_TOLTAL_AMOUNT(BigDecimal nJTOLTALAMOUNT) {
		n_J_TOLTAL_AMOUNT = nJTOLTALAMOUNT;
	}

	public BigDecimal getN_D_TOLTAL_AMOUNT() {
		return n_D_TOLTAL_AMOUNT;
	}

	public void setN_D_TOLTAL_AMOUNT(BigDecimal nDTOLTALAMOUNT) {
		n_D_TOLTAL_AMOUNT = nDTOLTALAMOUNT;
	}
}
