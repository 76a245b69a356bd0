/*
 * Holds one ErKmb record as a serializable BasePojo, with paired getters and setters and no other
 * logic. Its first eight fields match those of ErGzb, and it adds level, parent code, query date,
 * classification and separator fields. Every String field starts as an empty string and n_DETAIL
 * starts at 0, so a new object's getters never return null. Setters store their arguments without
 * checking them, so a null that is passed in comes back later as null.
 */
package com.brabelor.elecreco.er.erkmb.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * The three date fields are plain strings and no format is enforced, so callers that compare or
 * parse them must agree on one layout. The fixed serialVersionUID lets streams written earlier be
 * read back only while it stays the same.
 */
public class ErKmb extends BasePojo {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 5693491360780117311L;
  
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
   * c_KM_LEVEL 科目级别
   */
  private String c_KM_LEVEL = "";  
  
  /**
   * c_KM_CODE_P 父科目代码
   */
  private String c_KM_CODE_P = "";  
  
  /**
   * d_DATE 查询时间
   */
  private String d_DATE = "";  
  
  /**
   * c_DV_KM_CLS 科目分类
   */
  private String c_DV_KM_CLS = ""; 
  
  /**
   * c_DV_ER_WAY 解析方式
   */
  private String c_DV_ER_WAY = ""; 
  
  /**
   * c_DV_JD_WAY 结点分隔符
   */
  private String c_DV_JD_WAY = "";  
  
  /**
   * n_DETAIL 明  细
   */
  private int n_DETAIL = 0;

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

  public String getC_KM_LEVEL() {
    return c_KM_LEVEL;
  }

  public void setC_KM_LEVEL(String c_KM_LEVEL) {
    this.c_KM_LEVEL = c_KM_LEVEL;
  }

  public String getC_KM_CODE_P() {
    return c_KM_CODE_P;
  }

  public void setC_KM_CODE_P(String c_KM_CODE_P) {
    this.c_KM_CODE_P = c_KM_CODE_P;
  }

  /**
   * d_DATE is kept apart from the import start and end dates and is stored exactly as it was set.
   */
  public String getD_DATE() {
    return d_DATE;
  }

  public void setD_DATE(String d_DATE) {
    this.d_DATE = d_DATE;
  }
  
  public String getC_DV_KM_CLS() {
    return c_DV_KM_CLS;
  }

  public void setC_DV_KM_CLS(String c_DV_KM_CLS) {
    this.c_DV_KM_CLS = c_DV_KM_CLS;
  }

  public String getC_DV_ER_WAY() {
    return c_DV_ER_WAY;
  }

  public void setC_DV_ER_WAY(String c_DV_ER_WAY) {
    this.c_DV_ER_WAY = c_DV_ER_WAY;
  }

  public String getC_DV_JD_WAY() {
    return c_DV_JD_WAY;
  }

  public void setC_DV_JD_WAY(String c_DV_JD_WAY) {
    this.c_DV_JD_WAY = c_DV_JD_WAY;
  }

  /**
   * n_DETAIL is a primitive int, so unlike the String fields it can never be null, and it reads 0
   * until set.
   */
  public int getN_DETAIL() {
    return n_DETAIL;
  }

  public void setN_DETAIL(int n_DETAIL) {
    this.n_DETAIL = n_DETAIL;
  }   
}
