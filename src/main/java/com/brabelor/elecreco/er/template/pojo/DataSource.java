/*
 * JAXB binding for one dataSource element: the attributes give the code, loop flag and loop key,
 * and the element text is the query.
 */
package com.brabelor.elecreco.er.template.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * deploy.xml 的数据源：代码、查询语句（元素内容，可含 P;C_PORT_CODE 等参数）、是否循环及循环依据
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DataSource {
    @XmlAttribute(name = "code")
    protected String code;
    @XmlValue
    protected String value;
    /**
     * The loop flag is kept as text. When the attribute is absent, the initializer leaves "false",
     * because JAXB sets only the attributes that are present.
     */
    @XmlAttribute(name = "isLoop")
    protected String isLoop = "false";
    @XmlAttribute(name = "loopBy")
    protected String loopBy;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getIsLoop() {
        return isLoop;
    }

    public String getLoopBy() {
        return loopBy;
    }
}
