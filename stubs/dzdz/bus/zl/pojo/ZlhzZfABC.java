package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's ABC instruction reply (TG104/TG105/TG127): response code and message, records in content.
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzZfABC {

    @XmlElement(name = "SerialNo")
    private String c_SN;
    @XmlElement(name = "RespCode")
    private String c_RESP_CODE;
    @XmlElement(name = "RespMsg")
    private String c_REMARK;
    @XmlElementWrapper(name = "content")
    @XmlElement(name = "RECORD")
    private List<ZlHzZfABCRecordElement> recordList;

    public String getC_SN() {
        return c_SN;
    }

    public String getC_RESP_CODE() {
        return c_RESP_CODE;
    }

    public String getC_REMARK() {
        return c_REMARK;
    }

    public List<ZlHzZfABCRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZlHzZfABCRecordElement>();
        }
        return recordList;
    }
}
