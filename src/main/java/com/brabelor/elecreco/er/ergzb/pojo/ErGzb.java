package com.brabelor.elecreco.er.ergzb.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

/**
 * Plain data holder for one row. Text fields start as "" and amounts as BigDecimal.ZERO, so a
 * freshly built row is usable without null checks. The exceptions are c_CB_JZ_BL and c_SZ_JZ_BL,
 * which have no default, and n_QUOT_LOGO, which starts at 1.
 */
public class ErGzb extends BasePojo{
  /**
   * c_SN 显示序号
   */
  private String c_SN = "";
  /**
   * c_ASS_CODE 组合代码
   */
  private String c_ASS_CODE = "";
  /**
   * c_FILE_TYPE 导入文件类型
   */
  private String c_FILE_TYPE = "";
  /**
   * c_RPT_TYPE 套餐类型
   */
  private String c_RPT_TYPE = "";
  /**
   * d_START_DATE 导入开始日期
   */
  private String d_START_DATE = "";
  /**
   * d_END_DATE 导入结束日期
   */
  private String d_END_DATE = "";
  /**
   * c_KM_CODE 科目代码
   */ 
  private String c_KM_CODE = "";
  /**
   * c_KM_NAME 科目名称
   */
  private String c_KM_NAME = "";
  /**
   * n_VA_PRICE 估值单价
   */
  private BigDecimal n_VA_PRICE = BigDecimal.ZERO;
  /**
   * n_QUOT_LOGO 报价行情
   */
  private int n_QUOT_LOGO = 1;
  /**
   * n_AMOUNT 数    量
   */
  private BigDecimal n_AMOUNT = BigDecimal.ZERO;
  /**
   * n_PORT_COST 本    期成本
   */
  private BigDecimal n_PORT_COST = BigDecimal.ZERO;
  /**
   * n_PORT_MV 市    值
   */
  private BigDecimal n_PORT_MV = BigDecimal.ZERO;
  /**
   * n_PORT_IV 浮动盈亏
   */
  private BigDecimal n_PORT_IV = BigDecimal.ZERO;
  /**
   * c_CB_JZ_BL 成本占净值比例（%）
   */
  private String c_CB_JZ_BL;
  /**
   * c_SZ_JZ_BL 市值占净值比例（%）
   */
  private String c_SZ_JZ_BL;
  /**
   * n_DETAIL 明  细
   */
  private int n_DETAIL = 0;
  /**
   * c_DV_ER_WAY 解析方式
   */
  private String c_DV_ER_WAY = "";
  
  /**
   * serialVersionUID 唯一ID
   */
  private static final long serialVersionUID = 1L;

  /**
   * @return the c_SN
   */
  public String getC_SN() {
    // Setters do no checking, so any field can hold null once a caller passes it in.
    return c_SN;
  }

  /**
   * @param c_SN the c_SN to set
   */
  public void setC_SN(String c_SN) {
    this.c_SN = c_SN;
  }

  /**
   * @return the c_ASS_CODE
   */
  public String getC_ASS_CODE() {
    return c_ASS_CODE;
  }

  /**
   * @param c_ASS_CODE the c_ASS_CODE to set
   */
  public void setC_ASS_CODE(String c_ASS_CODE) {
    this.c_ASS_CODE = c_ASS_CODE;
  }

  /**
   * @return the c_FILE_TYPE
   */
  public String getC_FILE_TYPE() {
    return c_FILE_TYPE;
  }

  /**
   * @param c_FILE_TYPE the c_FILE_TYPE to set
   */
  public void setC_FILE_TYPE(String c_FILE_TYPE) {
    this.c_FILE_TYPE = c_FILE_TYPE;
  }

  /**
   * @return the c_RPT_TYPE
   */
  public String getC_RPT_TYPE() {
    return c_RPT_TYPE;
  }

  /**
   * @param c_RPT_TYPE the c_RPT_TYPE to set
   */
  public void setC_RPT_TYPE(String c_RPT_TYPE) {
    this.c_RPT_TYPE = c_RPT_TYPE;
  }

  /**
   * @return the d_START_DATE
   */
  public String getD_START_DATE() {
    return d_START_DATE;
  }

  /**
   * @param d_START_DATE the d_START_DATE to set
   */
  public void setD_START_DATE(String d_START_DATE) {
    // Dates are kept as plain strings with no format check. Any range comparison on them depends
    // on callers using one consistent format.
    this.d_START_DATE = d_START_DATE;
  }

  /**
   * @return the d_END_DATE
   */
  public String getD_END_DATE() {
    return d_END_DATE;
  }

  /**
   * @param d_END_DATE the d_END_DATE to set
   */
  public void setD_END_DATE(String d_END_DATE) {
    this.d_END_DATE = d_END_DATE;
  }

  /**
   * @return the c_KM_CODE
   */
  public String getC_KM_CODE() {
    return c_KM_CODE;
  }

  /**
   * @param c_KM_CODE the c_KM_CODE to set
   */
  public void setC_KM_CODE(String c_KM_CODE) {
    this.c_KM_CODE = c_KM_CODE;
  }

  /**
   * @return the c_KM_NAME
   */
  public String getC_KM_NAME() {
    return c_KM_NAME;
  }

  /**
   * @param c_KM_NAME the c_KM_NAME to set
   */
  public void setC_KM_NAME(String c_KM_NAME) {
    this.c_KM_NAME = c_KM_NAME;
  }

  /**
   * @return the n_VA_PRICE
   */
  public BigDecimal getN_VA_PRICE() {
    return n_VA_PRICE;
  }

  /**
   * @param n_VA_PRICE the n_VA_PRICE to set
   */
  public void setN_VA_PRICE(BigDecimal n_VA_PRICE) {
    // Stores the argument as given. A null replaces the ZERO default, so arithmetic on these
    // amounts must guard against it.
    this.n_VA_PRICE = n_VA_PRICE;
  }

  /**
   * @return the n_QUOT_LOGO
   */
  public int getN_QUOT_LOGO() {
    return n_QUOT_LOGO;
  }

  /**
   * @param n_QUOT_LOGO the n_QUOT_LOGO to set
   */
  public void setN_QUOT_LOGO(int n_QUOT_LOGO) {
    // The default here is 1, not 0, so rows that never set this field still carry 1.
    this.n_QUOT_LOGO = n_QUOT_LOGO;
  }

  /**
   * @return the n_AMOUNT
   */
  public BigDecimal getN_AMOUNT() {
    return n_AMOUNT;
  }

  /**
   * @param n_AMOUNT the n_AMOUNT to set
   */
  public void setN_AMOUNT(BigDecimal n_AMOUNT) {
    this.n_AMOUNT = n_AMOUNT;
  }

  /**
   * @return the n_PORT_COST
   */
  public BigDecimal getN_PORT_COST() {
    return n_PORT_COST;
  }

  /**
   * @param n_PORT_COST the n_PORT_COST to set
   */
  public void setN_PORT_COST(BigDecimal n_PORT_COST) {
    this.n_PORT_COST = n_PORT_COST;
  }

  /**
   * @return the n_PORT_MV
   */
  public BigDecimal getN_PORT_MV() {
    return n_PORT_MV;
  }

  /**
   * @param n_PORT_MV the n_PORT_MV to set
   */
  public void setN_PORT_MV(BigDecimal n_PORT_MV) {
    this.n_PORT_MV = n_PORT_MV;
  }

  /**
   * @return the n_PORT_IV
   */
  public BigDecimal getN_PORT_IV() {
    return n_PORT_IV;
  }

  /**
   * @param n_PORT_IV the n_PORT_IV to set
   */
  public void setN_PORT_IV(BigDecimal n_PORT_IV) {
    this.n_PORT_IV = n_PORT_IV;
  }

  /**
   * @return the c_CB_JZ_BL
   */
  public String getC_CB_JZ_BL() {
    // Returns null until set, because this field and c_SZ_JZ_BL are the only ones without an
    // initial value. The percentage is kept as text, not as a number.
    return c_CB_JZ_BL;
  }

  /**
   * @param c_CB_JZ_BL the c_CB_JZ_BL to set
   */
  public void setC_CB_JZ_BL(String c_CB_JZ_BL) {
    this.c_CB_JZ_BL = c_CB_JZ_BL;
  }

  /**
   * @return the c_SZ_JZ_BL
   */
  public String getC_SZ_JZ_BL() {
    return c_SZ_JZ_BL;
  }

  /**
   * @param c_SZ_JZ_BL the c_SZ_JZ_BL to set
   */
  public void setC_SZ_JZ_BL(String c_SZ_JZ_BL) {
    this.c_SZ_JZ_BL = c_SZ_JZ_BL;
  }

  /**
   * @return the n_DETAIL
   */
  public int getN_DETAIL() {
    return n_DETAIL;
  }

  /**
   * @param n_DETAIL the n_DETAIL to set
   */
  public void setN_DETAIL(int n_DETAIL) {
    // The default is 0 when never set.
    this.n_DETAIL = n_DETAIL;
  }

  /**
   * @return the c_DV_ER_WAY
   */
  public String getC_DV_ER_WAY() {
    return c_DV_ER_WAY;
  }

  /**
   * @param c_DV_ER_WAY the c_DV_ER_WAY to set
   */
  public void setC_DV_ER_WAY(String c_DV_ER_WAY) {
    this.c_DV_ER_WAY = c_DV_ER_WAY;
  }
}
