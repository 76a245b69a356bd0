package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's ABC account-detail reply (TG303), records in content.
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class ZlhzMxABC {

    @XmlElementWrapper(name = "content")
    @XmlElement(name = "RECORD")
    private List<ZhmxcxRecordElement> recordList;

    public List<ZhmxcxRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<ZhmxcxRecordElement>();
        }
        return recordList;
    }
}
