/*
 * JAXB binding for a template in deploy.xml. It holds the single table element and every
 * dataSource element, which unmarshal into the list in document order.
 */
package com.brabelor.elecreco.er.template.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * deploy.xml 的模板：目标表及其数据源
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BasicTemplate {
    @XmlElement(name = "table")
    protected Table table;
    @XmlElement(name = "dataSource")
    protected List<DataSource> listDataSource;

    public Table getTable() {
        return table;
    }

    public List<DataSource> getListDataSource() {
        return listDataSource;
    }
}
