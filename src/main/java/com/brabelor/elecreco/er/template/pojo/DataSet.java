/*
 * JAXB binding for a data set element, read from fields directly: its dataSource attribute and one
 * Field per repeated "field" child element.
 */
package com.brabelor.elecreco.er.template.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class DataSet {
    @XmlAttribute(name = "dataSource")
    protected String dataSource;
    @XmlElement(name = "field")
    protected List<Field> listField;

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public List<Field> getListField() {
        return listField;
    }

    public void setListField(List<Field> listField) {
        this.listField = listField;
    }
}
