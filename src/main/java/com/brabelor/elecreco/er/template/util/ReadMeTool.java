/*
 * Unmarshals the deploy.xml at a given path into a Deploy object with JAXB.
 */
package com.brabelor.elecreco.er.template.util;

import com.brabelor.elecreco.er.template.pojo.Deploy;

import javax.xml.bind.JAXBContext;
import javax.xml.stream.XMLInputFactory;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 读取模板的部署说明 deploy.xml
 */
public class ReadMeTool {

    public static Deploy readDeploy(String xmlPath) throws Exception {
        XMLInputFactory factory = XMLInputFactory.newFactory();
        // DTD and external-entity support are switched off before the reader is made, so both
        // settings apply to the file read below.
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        // The stream is closed on return or on exception; a new JAXBContext is built on each call.
        try (InputStream in = new FileInputStream(xmlPath)) {
            return (Deploy) JAXBContext.newInstance(Deploy.class).createUnmarshaller().unmarshal(factory.createXMLStreamReader(in));
        }
    }
}
