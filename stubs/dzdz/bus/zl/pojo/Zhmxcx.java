package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's account-detail reply (账户明细查询, 1062/1082).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class Zhmxcx {

    @XmlElement(name = "FUND_ID")
    private String c_PORT_CODE;
    @XmlElement(name = "SERIAL_NO")
    private String c_SEQ_CODE;
    @XmlElement(name = "RECORD")
    private List<ZhmxcxRecordElement> recordList;

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public String getC_SEQ_CODE() {
        return c_SEQ_CODE;
    }

    public List<ZhmxcxRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZhmxcxRecordElement>();
        }
        return recordList;
    }
}
