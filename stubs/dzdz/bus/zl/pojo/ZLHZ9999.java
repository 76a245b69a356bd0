package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's special receipt (9999).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZLHZ9999 {

    @XmlElement(name = "FILE_TYPE")
    private String c_FILE_TYPE;
    @XmlElement(name = "RPT_TYPE")
    private String c_RPT_TYPE;
    @XmlElement(name = "SERIAL_NO")
    private String c_SN;
    @XmlElement(name = "RECORD")
    private List<ZlhzRecordElement9999> recordList;

    public String getC_FILE_TYPE() {
        return c_FILE_TYPE;
    }

    public String getC_RPT_TYPE() {
        return c_RPT_TYPE;
    }

    public String getC_SN() {
        return c_SN;
    }

    public List<ZlhzRecordElement9999> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZlhzRecordElement9999>();
        }
        return recordList;
    }
}
