package dzdz.bus.zl.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's RECORD of ZlhzZf.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzZfRecordElement {

    @XmlElement(name = "SEQ_NO")
    private String c_SEQ_NO;
    @XmlElement(name = "FILE_TYPE")
    private String c_FILE_TYPE;
    @XmlElement(name = "RESULT")
    private String c_RESULT;
    @XmlElement(name = "REMARK")
    private String c_REMARK;

    public String getC_SEQ_NO() {
        return c_SEQ_NO;
    }

    public String getC_FILE_TYPE() {
        return c_FILE_TYPE;
    }

    public String getC_RESULT() {
        return c_RESULT;
    }

    public String getC_REMARK() {
        return c_REMARK;
    }
}
