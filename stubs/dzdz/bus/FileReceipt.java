package dzdz.bus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's receipt of a sent file: the custodian's return code and message for the serial no.
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class FileReceipt {

    @XmlElement(name = "SERIAL_NO")
    private String c_SN;
    @XmlElement(name = "FILE_TYPE")
    private String c_FILE_TYPE;
    @XmlElement(name = "FUND_ID")
    private String c_ASS_CODE;
    @XmlElement(name = "RETCODE")
    private String c_RET_CODE;
    @XmlElement(name = "RETMSG")
    private String c_RET_MSG;

    public String getC_SN() {
        return c_SN;
    }

    public String getC_FILE_TYPE() {
        return c_FILE_TYPE;
    }

    public String getC_ASS_CODE() {
        return c_ASS_CODE;
    }

    public String getC_RET_CODE() {
        return c_RET_CODE;
    }

    public String getC_RET_MSG() {
        return c_RET_MSG;
    }
}
