package com.brabelor.framework.api.common.co;

import java.util.Date;
import java.util.UUID;

/**
 * Stand-in for the platform's progress record of one batch operation: portfolio, code and date,
 * state, message, detail text, begin and end time.
 */
public class BEN_RECORD {

    /** 执行状态 */
    public enum DoingType {
        Doing, Success, Warn, Fail
    }

    private final String c_Iden = UUID.randomUUID().toString();
    private String c_Port_Code;
    private String c_Dz_Code;
    private Date d_Date;
    private DoingType c_Doing_Type;
    private String c_Mes_Text;
    private final StringBuilder detail = new StringBuilder();
    private Date d_Begin;
    private Date d_End;

    public void init(String port, String dzcode, Date date) {
        this.c_Port_Code = port;
        this.c_Dz_Code = dzcode;
        this.d_Date = date;
    }

    public void BeginLog() {
        d_Begin = new Date();
        c_Doing_Type = DoingType.Doing;
    }

    public void appendDetailMes(String text) {
        detail.append(text).append('\n');
    }

    public void EndLog_Success(String msg) {
        end(DoingType.Success, msg);
    }

    public void EndLog_Warn(String msg) {
        end(DoingType.Warn, msg);
    }

    public void EndLog_Fail(String msg) {
        end(DoingType.Fail, msg);
    }

    private void end(DoingType type, String msg) {
        c_Doing_Type = type;
        c_Mes_Text = msg;
        d_End = new Date();
    }

    public void setC_Doing_Type(DoingType type) {
        this.c_Doing_Type = type;
    }

    public void setC_Mes_Text(String msg) {
        this.c_Mes_Text = msg;
    }

    public String getC_Iden() {
        return c_Iden;
    }

    public String getC_Port_Code() {
        return c_Port_Code;
    }

    public String getC_Dz_Code() {
        return c_Dz_Code;
    }

    public Date getD_Date() {
        return d_Date;
    }

    public DoingType getC_Doing_Type() {
        return c_Doing_Type;
    }

    public String getC_Mes_Text() {
        return c_Mes_Text;
    }

    public String getC_Detail_Mes() {
        return detail.toString();
    }

    public Date getD_Begin() {
        return d_Begin;
    }

    public Date getD_End() {
        return d_End;
    }
}
