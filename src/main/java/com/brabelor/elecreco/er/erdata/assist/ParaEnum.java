/*
 * Each constant's toString returns its "P;"-prefixed string, such as "P;D_DATE" for D_DATE.
 */
package com.brabelor.elecreco.er.erdata.assist;

public enum ParaEnum {
    D_DATE("P;D_DATE"),
    C_PORT_CODE("P;C_PORT_CODE"),
    N_KM_LEVEL("P;N_KM_LEVEL"),
    C_SN("P;C_SN");
    private String value;


    ParaEnum(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
