package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's cancellation reply in the CCB format (INSR_NO/CNCL_RSLT).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzZfCCB {

    @XmlElement(name = "SERIAL_NO")
    private String c_SN;
    @XmlElement(name = "FUND_ID")
    private String c_ASS_CODE;
    @XmlElement(name = "RECORD")
    private List<ZlhzZfCCBRecordElement> recordList;

    public String getC_SN() {
        return c_SN;
    }

    public String getC_ASS_CODE() {
        return c_ASS_CODE;
    }

    public List<ZlhzZfCCBRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZlhzZfCCBRecordElement>();
        }
        return recordList;
    }
}
