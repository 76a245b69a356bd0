package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's ABC settlement-statistics reply (清算统计, TG402), records in content.
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzZlQstjABC {

    @XmlElementWrapper(name = "content")
    @XmlElement(name = "RECORD")
    private List<ZhQstjcxRecordElement> recordList;

    public List<ZhQstjcxRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZhQstjcxRecordElement>();
        }
        return recordList;
    }
}
