package dzdz.bus.zl.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's balance row: a RECORD of Zhyecx (ACCNT_CODE or ACC_NO) or ZlhzYeABC (AccNo), kept by IZhcxYeMgrService.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZhyecxRecordElement extends BasePojo {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "ACCNT_CODE")
    private String c_ACC_NO;
    @XmlElement(name = "ACC_NO")
    private String ACC_NO;
    @XmlElement(name = "AccNo")
    private String accNo;
    @XmlElement(name = "ACC_NAME")
    private String c_ACC_NAME;
    @XmlElement(name = "CUR_CODE")
    private String c_DC_CODE;
    @XmlElement(name = "BALANCE")
    private BigDecimal n_BALANCE;
    private String c_PORT_CODE;
    private String c_SEQ_CODE;
    private String d_T_date;

    public String getC_ACC_NO() {
        return c_ACC_NO;
    }

    public String getACC_NO() {
        return ACC_NO;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getC_ACC_NAME() {
        return c_ACC_NAME;
    }

    public void setC_ACC_NAME(String c_ACC_NAME) {
        this.c_ACC_NAME = c_ACC_NAME;
    }

    public String getC_DC_CODE() {
        return c_DC_CODE;
    }

    public void setC_DC_CODE(String c_DC_CODE) {
        this.c_DC_CODE = c_DC_CODE;
    }

    public BigDecimal getN_BALANCE() {
        return n_BALANCE;
    }

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public void setC_PORT_CODE(String c_PORT_CODE) {
        this.c_PORT_CODE = c_PORT_CODE;
    }

    public String getC_SEQ_CODE() {
        return c_SEQ_CODE;
    }

    public void setC_SEQ_CODE(String c_SEQ_CODE) {
        this.c_SEQ_CODE = c_SEQ_CODE;
    }

    public String getD_T_date() {
        return d_T_date;
    }

    public void setD_T_date(String d_T_date) {
        this.d_T_date = d_T_date;
    }
}
