package dzdz.bus.zl.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's account-detail row: a RECORD of Zhmxcx or ZlhzMxABC, kept by IZhcxMxMgrService.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZhmxcxRecordElement extends BasePojo {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "ACCNT_CODE")
    private String c_ACC_NO;
    @XmlElement(name = "ACC_NO")
    private String ACC_NO;
    @XmlElement(name = "AccNo")
    private String accNo;
    @XmlElement(name = "SLF_ACC_NO")
    private String SLF_ACC_NO;
    @XmlElement(name = "TRANS_DATE")
    private String date;
    @XmlElement(name = "DIRECTION")
    private String c_DIRECTION;
    @XmlElement(name = "AMOUNT")
    private BigDecimal n_AMOUNT;
    @XmlElement(name = "BALANCE")
    private BigDecimal n_BALANCE;
    @XmlElement(name = "SUMMARY")
    private String c_SUMMARY;
    private String c_PORT_CODE;

    public String getC_ACC_NO() {
        return c_ACC_NO;
    }

    public String getACC_NO() {
        return ACC_NO;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getSLF_ACC_NO() {
        return SLF_ACC_NO;
    }

    public String getDate() {
        return date;
    }

    public String getC_DIRECTION() {
        return c_DIRECTION;
    }

    public BigDecimal getN_AMOUNT() {
        return n_AMOUNT;
    }

    public BigDecimal getN_BALANCE() {
        return n_BALANCE;
    }

    public String getC_SUMMARY() {
        return c_SUMMARY;
    }

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public void setC_PORT_CODE(String c_PORT_CODE) {
        this.c_PORT_CODE = c_PORT_CODE;
    }
}
