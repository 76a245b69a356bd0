package dzdz.bus.zl.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the dzdz library's accounting-query reply (核算交易 9930 / 核算头寸 9932).
 */
@XmlRootElement(name = "IN")
@XmlAccessorType(XmlAccessType.FIELD)
public class HSCX {

    @XmlElement(name = "FUND_ID")
    private String c_ASS_CODE;
    @XmlElement(name = "SERIAL_NO")
    private String c_SN;
    @XmlElement(name = "BEGIN_DATE")
    private String d_START_DATE;
    @XmlElement(name = "END_DATE")
    private String d_END_DATE;
    @XmlElement(name = "RECORD")
    private List<HSCXRecordElement> recordList;

    public String getC_ASS_CODE() {
        return c_ASS_CODE;
    }

    public String getC_SN() {
        return c_SN;
    }

    public String getD_START_DATE() {
        return d_START_DATE;
    }

    public String getD_END_DATE() {
        return d_END_DATE;
    }

    public List<HSCXRecordElement> getRecordList() {
        if (recordList == null) {
            recordList = new ArrayList<HSCXRecordElement>();
        }
        return recordList;
    }
}
