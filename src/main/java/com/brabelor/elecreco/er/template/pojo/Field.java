/*
 * JAXB binding for a field element; its name attribute names a target table column.
 */
package com.brabelor.elecreco.er.template.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * deploy.xml 数据集的字段：目标表的列名
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Field {
    @XmlAttribute(name = "name")
    protected String name;

    public String getName() {
        return name;
    }
}
