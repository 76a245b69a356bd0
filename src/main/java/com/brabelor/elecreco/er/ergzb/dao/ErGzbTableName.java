/*
 * Maps logical names to the rule table and rule recycle table, with toString returning the table
 * name.
 */
package com.brabelor.elecreco.er.ergzb.dao;

public enum ErGzbTableName {

    gzInfo("T_D_ER_GZ"),  //规则表
    recycle("R_D_ER_GZ_R");  //规则回收表

    private String value = null;

    private  ErGzbTableName (String  value){
        this.value=value;
    }
    @Override
    public String toString() {
        return this.value.toString();
    }




}
