package dzdz.bus.zl.pojo;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's RECORD of HSCX: one accounting trade or position.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class HSCXRecordElement {

    private String c_PORT_CODE;
    private String c_SERIAL_NO;
    @XmlElement(name = "DATE")
    private String d_DATE;
    @XmlElement(name = "ACCNBR")
    private String c_ACCNBR;
    @XmlElement(name = "ACCNAM")
    private String c_ACCNAM;
    @XmlElement(name = "ACCADR")
    private String c_ACCADR;
    @XmlElement(name = "BOKDIR")
    private String c_BOKDIR;
    @XmlElement(name = "TRSAMT")
    private BigDecimal n_TRSAMT;
    @XmlElement(name = "SUMMARY")
    private String c_SUMMARY;
    @XmlElement(name = "PRDCOD")
    private String c_PRDCOD;
    @XmlElement(name = "BALANCE")
    private BigDecimal n_BALANCE;

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public void setC_PORT_CODE(String c_PORT_CODE) {
        this.c_PORT_CODE = c_PORT_CODE;
    }

    public void setC_SERIAL_NO(String c_SERIAL_NO) {
        this.c_SERIAL_NO = c_SERIAL_NO;
    }

    public String getD_DATE() {
        return d_DATE;
    }

    public String getC_ACCNBR() {
        return c_ACCNBR;
    }

    public String getC_ACCNAM() {
        return c_ACCNAM;
    }

    public String getC_ACCADR() {
        return c_ACCADR;
    }

    public String getC_BOKDIR() {
        return c_BOKDIR;
    }

    public BigDecimal getN_TRSAMT() {
        return n_TRSAMT;
    }

    public String getC_SUMMARY() {
        return c_SUMMARY;
    }

    public String getC_PRDCOD() {
        return c_PRDCOD;
    }

    public BigDecimal getN_BALANCE() {
        return n_BALANCE;
    }
}
