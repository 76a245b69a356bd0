package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's ABC balance-query reply (TG301), records in content.
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzYeABC {

    @XmlElement(name = "SerialNo")
    private String c_SN;
    @XmlElementWrapper(name = "content")
    @XmlElement(name = "RECORD")
    private List<ZhyecxRecordElement> recordList;

    public String getC_SN() {
        return c_SN;
    }

    public List<ZhyecxRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZhyecxRecordElement>();
        }
        return recordList;
    }
}
