package dzdz.bus.zl.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's RECORD of ZlhzCCB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzRecordElementCCB {

    @XmlElement(name = "INSR_NO")
    private String c_SEQ_NO;
    @XmlElement(name = "RCV_RSLT")
    private String c_RESULT;
    @XmlElement(name = "REMARK")
    private String c_REMARK;
    @XmlElement(name = "CHECKER_CODE")
    private String c_CHECKER_CODE;

    public String getC_SEQ_NO() {
        return c_SEQ_NO;
    }

    public String getC_RESULT() {
        return c_RESULT;
    }

    public String getC_REMARK() {
        return c_REMARK;
    }

    public String getC_CHECKER_CODE() {
        return c_CHECKER_CODE;
    }
}
