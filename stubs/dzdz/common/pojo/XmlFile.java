package dzdz.common.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;

/**
 * Stand-in for the message library's e-reconciliation file: the header of a statement (file type, serial
 * no., fund, custodian, report type, period), one RECORD per statement row, and the failure reason.
 */
@XmlRootElement(name = "FILE")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlFile {

    @XmlElement(name = "FILE_TYPE")
    private String c_FILE_TYPE;

    @XmlElement(name = "SERIAL_NO")
    private String c_SN;

    @XmlElement(name = "FUND_ID")
    private String c_ASS_CODE;

    @XmlElement(name = "TGH_CODE")
    private String c_TGH_CODE;

    @XmlElement(name = "RPT_TYPE")
    private String c_RPT_TYPE;

    @XmlElement(name = "BEGIN_DATE")
    private String d_START_DATE;

    @XmlElement(name = "END_DATE")
    private String d_END_DATE;

    @XmlElement(name = "RECORD")
    private List<Record> records = new ArrayList<Record>();

    @XmlElement(name = "失败原因")
    private String c_ERR_INFO;

    XmlFile() {
    }

    public XmlFile(String fileType, String sn, String assCode, String tghCode, String rptType, String startDate,
                   String endDate) {
        this.c_FILE_TYPE = fileType;
        this.c_SN = sn;
        this.c_ASS_CODE = assCode;
        this.c_TGH_CODE = tghCode;
        this.c_RPT_TYPE = rptType;
        this.d_START_DATE = startDate;
        this.d_END_DATE = endDate;
    }

    /** 追加一行：列名 -> 值，按给出的顺序 */
    public void addRecord(List<String[]> fields) {
        Record record = new Record();
        for (String[] f : fields) {
            record.fields.add(new JAXBElement<String>(new QName(f[0]), String.class, f[1]));
        }
        records.add(record);
    }

    public void setC_ERR_INFO(String c_ERR_INFO) {
        this.c_ERR_INFO = c_ERR_INFO;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    static class Record {
        @XmlAnyElement
        private List<Object> fields = new ArrayList<Object>();
    }
}
