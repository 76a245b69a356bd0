package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's instruction status-query reply (回执查询, SEQ_NO/STATUS format).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzCx {

    @XmlElement(name = "FUND_ID")
    private String c_ASS_CODE;
    @XmlElement(name = "RECORD")
    private List<ZlhzCxRecordElement> recordList;

    public String getC_ASS_CODE() {
        return c_ASS_CODE;
    }

    public List<ZlhzCxRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZlhzCxRecordElement>();
        }
        return recordList;
    }
}
