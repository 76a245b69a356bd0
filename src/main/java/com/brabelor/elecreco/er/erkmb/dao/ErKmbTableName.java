/*
 * Maps each constant to a table name string, which toString returns instead of the constant's
 * name.
 */
package com.brabelor.elecreco.er.erkmb.dao;

public enum ErKmbTableName {
  kmInfo("T_D_ER_KM"),      //科目信息表
  recycle("RDZACCOUNT_R");        //回收站
  
  private String value;
  
  private ErKmbTableName(String value) {
    this.value = value;
  }
  
  public String toString() {
    return this.value.toString();
  }
}
