/*
 * JAXB binding for the info element of deploy.xml; DzTemplateDao.deploy copies its five attributes
 * into the template row.
 */
package com.brabelor.elecreco.er.template.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * deploy.xml 的模板信息：代码、名称、对账类型、版本、描述
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Info {
    /**
     * The code is the key deploy uses to find an existing template, so a package with a known code
     * updates that row.
     */
    @XmlAttribute(name = "code")
    protected String code;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "desc")
    protected String desc;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }
}
