package dzdz.bus.zl.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's RECORD of ZlhzCx.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzCxRecordElement {

    @XmlElement(name = "SEQ_NO")
    private String c_SEQ_NO;
    @XmlElement(name = "STATUS")
    private String c_STATUS;
    @XmlElement(name = "CHECKER_CODE")
    private String c_CHECKER_CODE;

    public String getC_SEQ_NO() {
        return c_SEQ_NO;
    }

    public String getC_STATUS() {
        return c_STATUS;
    }

    public String getC_CHECKER_CODE() {
        return c_CHECKER_CODE;
    }
}
