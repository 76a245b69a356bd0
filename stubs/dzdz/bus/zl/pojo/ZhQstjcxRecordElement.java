package dzdz.bus.zl.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Stand-in for the dzdz library's settlement-statistics row: a RECORD of ZlhzZlQstjABC, kept by IZhcxQstjMgrService.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZhQstjcxRecordElement extends BasePojo {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "AssetId")
    private String assetid;
    @XmlElement(name = "Date")
    private String date;
    @XmlElement(name = "BusiType")
    private String busiType;
    @XmlElement(name = "Amount")
    private BigDecimal amount;

    public String getAssetid() {
        return assetid;
    }

    public String getDate() {
        return date;
    }

    public String getBusiType() {
        return busiType;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
