/*
 * JAXB binding for the table element: its name attribute and a single dataSet child. A missing
 * child leaves dataSet null.
 */
package com.brabelor.elecreco.er.template.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * deploy.xml 的目标表：表名及写入的数据集
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Table {
    @XmlAttribute(name = "name")
    protected String name;
    @XmlElement(name = "dataSet")
    protected DataSet dataSet;

    public String getName() {
        return name;
    }

    public DataSet getDataSet() {
        return dataSet;
    }
}
