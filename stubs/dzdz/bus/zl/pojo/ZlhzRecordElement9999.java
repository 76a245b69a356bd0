package dzdz.bus.zl.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's RECORD of ZLHZ9999.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzRecordElement9999 {

    @XmlElement(name = "TIMESTMP")
    private String c_TIMESTMP;
    @XmlElement(name = "RTN_CODE")
    private String c_RTN_CODE;
    @XmlElement(name = "RTN_MSG")
    private String c_RTN_MSG;

    public String getC_TIMESTMP() {
        return c_TIMESTMP;
    }

    public String getC_RTN_CODE() {
        return c_RTN_CODE;
    }

    public String getC_RTN_MSG() {
        return c_RTN_MSG;
    }
}
