package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's instruction result reply (划款指令回执, RESULT/SEQ_NO format).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZLHZ {

    @XmlElement(name = "SERIAL_NO")
    private String c_SN;
    @XmlElement(name = "FILE_TYPE")
    private String c_FILE_TYPE;
    @XmlElement(name = "FUND_ID")
    private String c_ASS_CODE;
    @XmlElement(name = "RECORD")
    private List<ZlhzRecordElement> recordList;

    public String getC_SN() {
        return c_SN;
    }

    public String getC_FILE_TYPE() {
        return c_FILE_TYPE;
    }

    public String getC_ASS_CODE() {
        return c_ASS_CODE;
    }

    public List<ZlhzRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZlhzRecordElement>();
        }
        return recordList;
    }
}
