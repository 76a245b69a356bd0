package dzdz.bus.zl.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's ABC status-query reply (TG126); no content element gives no record list (null).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzCxABC {

    @XmlElement(name = "SerialNo")
    private String c_SN;
    @XmlElement(name = "RespCode")
    private String c_RESP_CODE;
    @XmlElement(name = "RespMsg")
    private String c_REMARK;
    @XmlElementWrapper(name = "content")
    @XmlElement(name = "RECORD")
    private List<ZlhzCxABCRecordElement> recordList;

    public String getC_SN() {
        return c_SN;
    }

    public String getC_RESP_CODE() {
        return c_RESP_CODE;
    }

    public String getC_REMARK() {
        return c_REMARK;
    }

    public List<ZlhzCxABCRecordElement> getRecordList() {
        return recordList;
    }
}
