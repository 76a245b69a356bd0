package dzdz.bus.zl.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's balance-query reply (账户余额查询, 1072); a reply without RECORD gives no record list (null).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class Zhyecx {

    @XmlElement(name = "FUND_ID")
    private String c_PORT_CODE;
    @XmlElement(name = "SERIAL_NO")
    private String c_SEQ_CODE;
    @XmlElement(name = "BEGIN_DATE")
    private String c_BEGIN_DATE;
    @XmlElement(name = "RECORD")
    private List<ZhyecxRecordElement> recordList;

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public String getC_SEQ_CODE() {
        return c_SEQ_CODE;
    }

    public String getC_BEGIN_DATE() {
        return c_BEGIN_DATE;
    }

    public List<ZhyecxRecordElement> getRecordList() {
        return recordList;
    }
}
