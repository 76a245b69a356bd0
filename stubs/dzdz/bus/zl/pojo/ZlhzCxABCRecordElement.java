package dzdz.bus.zl.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's RECORD of ZlhzCxABC.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzCxABCRecordElement {

    @XmlElement(name = "CustInsCode")
    private String c_SEQ_NO;
    @XmlElement(name = "Result")
    private String c_RESULT;

    public String getC_SEQ_NO() {
        return c_SEQ_NO;
    }

    public String getC_RESULT() {
        return c_RESULT;
    }
}
