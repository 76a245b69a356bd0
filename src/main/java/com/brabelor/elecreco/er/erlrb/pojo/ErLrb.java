/*
 * Holds one line of the electronic profit statement: the statement it belongs to (serial number,
 * asset code, file type, report type), the period bounds, the parse direction, the indicator code
 * and name, and two amounts. Strings start empty and both amounts start at BigDecimal.ZERO, so a
 * new row has no nulls until a setter passes one. Dates are kept as text, so their format is
 * whatever the writer supplied. GeneLRBDataService names N_BQ_MONEY and N_SQ_MONEY as the amount
 * columns it fills.
 */
package com.brabelor.elecreco.er.erlrb.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

/**
 * 电子对账利润表（T_D_ER_LR）
 */
public class ErLrb extends BasePojo {

  /**
   * Fixed serial version, so serialized rows stay compatible while the field set is unchanged.
   */
  private static final long serialVersionUID = 4402183930559728133L;

  /** c_SN 流水号 */
  private String c_SN = "";

  /** c_ASS_CODE 资产代码 */
  private String c_ASS_CODE = "";

  /** c_FILE_TYPE 文件类型 */
  private String c_FILE_TYPE = "";

  /** c_RPT_TYPE 报告类型 */
  private String c_RPT_TYPE = "";

  /** d_START_DATE 报表期间开始日期 */
  private String d_START_DATE = "";

  /** d_END_DATE 报表期间结束日期 */
  private String d_END_DATE = "";

  /** c_DV_ER_WAY 解析方式 */
  private String c_DV_ER_WAY = "";

  /** c_KM_CODE 指标代码 */
  private String c_KM_CODE = "";

  /** c_KM_NAME 指标名称 */
  private String c_KM_NAME = "";

  /** n_BQ_MONEY 本期金额 */
  private BigDecimal n_BQ_MONEY = BigDecimal.ZERO;

  /** n_SQ_MONEY 上年同期金额 */
  private BigDecimal n_SQ_MONEY = BigDecimal.ZERO;

  public String getC_SN() {
    return c_SN;
  }

  public void setC_SN(String c_SN) {
    this.c_SN = c_SN;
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

  public String getD_START_DATE() {
    return d_START_DATE;
  }

  public void setD_START_DATE(String d_START_DATE) {
    this.d_START_DATE = d_START_DATE;
  }

  public String getD_END_DATE() {
    return d_END_DATE;
  }

  public void setD_END_DATE(String d_END_DATE) {
    this.d_END_DATE = d_END_DATE;
  }

  public String getC_DV_ER_WAY() {
    return c_DV_ER_WAY;
  }

  public void setC_DV_ER_WAY(String c_DV_ER_WAY) {
    this.c_DV_ER_WAY = c_DV_ER_WAY;
  }

  public String getC_KM_CODE() {
    return c_KM_CODE;
  }

  public void setC_KM_CODE(String c_KM_CODE) {
    this.c_KM_CODE = c_KM_CODE;
  }

  public String getC_KM_NAME() {
    return c_KM_NAME;
  }

  public void setC_KM_NAME(String c_KM_NAME) {
    this.c_KM_NAME = c_KM_NAME;
  }

  /**
   * Never null unless a caller set null through the setter.
   */
  public BigDecimal getN_BQ_MONEY() {
    return n_BQ_MONEY;
  }

  /**
   * Accepts null as given; the ZERO default is replaced, not kept.
   */
  public void setN_BQ_MONEY(BigDecimal n_BQ_MONEY) {
    this.n_BQ_MONEY = n_BQ_MONEY;
  }

  public BigDecimal getN_SQ_MONEY() {
    return n_SQ_MONEY;
  }

  /**
   * Accepts null as given, replacing the ZERO default.
   */
  public void setN_SQ_MONEY(BigDecimal n_SQ_MONEY) {
    this.n_SQ_MONEY = n_SQ_MONEY;
  }
}
