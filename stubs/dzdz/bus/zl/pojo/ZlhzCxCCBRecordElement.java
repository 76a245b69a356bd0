package dzdz.bus.zl.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's RECORD of ZlhzCxCCB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzCxCCBRecordElement {

    @XmlElement(name = "INSR_NO")
    private String c_SEQ_NO;
    @XmlElement(name = "INSR_ST")
    private String c_STATUS;

    public String getC_SEQ_NO() {
        return c_SEQ_NO;
    }

    public String getC_STATUS() {
        return c_STATUS;
    }
}
