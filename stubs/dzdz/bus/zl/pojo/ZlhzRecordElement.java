package dzdz.bus.zl.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's instruction-receipt row (ZLHZ): a RECORD of ZLHZ and a row of the receipt log.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzRecordElement extends BasePojo {

    private static final long serialVersionUID = 1L;

    private String c_ORD_ID;
    @XmlElement(name = "SEQ_NO")
    private String c_SEQ_NO;
    private String c_TIMESTMP;
    private String c_SEND_TYPE;
    @XmlElement(name = "REMARK")
    private String c_REMARK;
    @XmlElement(name = "RESULT")
    private String c_RESULT;
    @XmlElement(name = "CHECKER_CODE")
    private String c_CHECKER_CODE;
    private String c_SERIAL_NO;

    public String getC_ORD_ID() {
        return c_ORD_ID;
    }

    public void setC_ORD_ID(String c_ORD_ID) {
        this.c_ORD_ID = c_ORD_ID;
    }

    public String getC_SEQ_NO() {
        return c_SEQ_NO;
    }

    public void setC_SEQ_NO(String c_SEQ_NO) {
        this.c_SEQ_NO = c_SEQ_NO;
    }

    public String getC_TIMESTMP() {
        return c_TIMESTMP;
    }

    public void setC_TIMESTMP(String c_TIMESTMP) {
        this.c_TIMESTMP = c_TIMESTMP;
    }

    public String getC_SEND_TYPE() {
        return c_SEND_TYPE;
    }

    public void setC_SEND_TYPE(String c_SEND_TYPE) {
        this.c_SEND_TYPE = c_SEND_TYPE;
    }

    public String getC_REMARK() {
        return c_REMARK;
    }

    public void setC_REMARK(String c_REMARK) {
        this.c_REMARK = c_REMARK;
    }

    public String getC_RESULT() {
        return c_RESULT;
    }

    public void setC_RESULT(String c_RESULT) {
        this.c_RESULT = c_RESULT;
    }

    public String getC_CHECKER_CODE() {
        return c_CHECKER_CODE;
    }

    public void setC_CHECKER_CODE(String c_CHECKER_CODE) {
        this.c_CHECKER_CODE = c_CHECKER_CODE;
    }

    public String getC_SERIAL_NO() {
        return c_SERIAL_NO;
    }

    public void setC_SERIAL_NO(String c_SERIAL_NO) {
        this.c_SERIAL_NO = c_SERIAL_NO;
    }
}
