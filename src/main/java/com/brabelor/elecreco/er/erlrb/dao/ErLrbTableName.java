/*
 * Maps each constant to a table name string, which toString returns instead of the constant's
 * name.
 */
package com.brabelor.elecreco.er.erlrb.dao;

public enum ErLrbTableName {
  lrInfo("T_D_ER_LR"),      //利润信息表
  recycle("RDZBALANCE_R");        //回收站
  
  private String value;
  
  private ErLrbTableName(String value) {
    this.value = value;
  }
  
  public String toString() {
    return this.value.toString();
  }
}
