/*
 * JAXB root binding for a "dzcfg" document, read from fields directly, holding one "info" element
 * and one "template" element bound to BasicTemplate.
 */
package com.brabelor.elecreco.er.template.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "dzcfg")
public class Deploy {
    @XmlElement(name = "info")
    protected Info info;
    /**
     * The XML element is named "template" but is bound to BasicTemplate.
     */
    @XmlElement(name = "template")
    protected BasicTemplate basicTemplate;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public BasicTemplate getBasicTemplate() {
        return basicTemplate;
    }

    public void setBasicTemplate(BasicTemplate basicTemplate) {
        this.basicTemplate = basicTemplate;
    }
}
