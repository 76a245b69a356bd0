package com.brabelor.elecreco.er.template.util;

import com.brabelor.elecreco.er.template.pojo.Deploy;

import javax.xml.bind.JAXBContext;
import java.io.File;

/**
 * 读取模板的部署说明 deploy.xml
 */
public class ReadMeTool {

    public static Deploy readDeploy(String xmlPath) throws Exception {
        return (Deploy) JAXBContext.newInstance(Deploy.class).createUnmarshaller().unmarshal(new File(xmlPath));
    }
}
