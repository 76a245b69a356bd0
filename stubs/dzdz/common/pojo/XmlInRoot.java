package dzdz.common.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's header of a message this bundle sent (echoed back with its delivery outcome).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlInRoot {

    @XmlElement(name = "SERIAL_NO")
    private String c_SN;
    @XmlElement(name = "FILE_TYPE")
    private String c_FILE_TYPE;
    @XmlElement(name = "FUND_ID")
    private String c_ASS_CODE;

    public String getC_SN() {
        return c_SN;
    }

    public String getC_FILE_TYPE() {
        return c_FILE_TYPE;
    }

    public String getC_ASS_CODE() {
        return c_ASS_CODE;
    }
}
