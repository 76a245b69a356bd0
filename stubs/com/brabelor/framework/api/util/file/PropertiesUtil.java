package com.brabelor.framework.api.util.file;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the platform's properties-file helper: loads a properties file.
 */
public class PropertiesUtil {

    public Properties Properties(String fileName) throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            p.load(in);
        }
        return p;
    }
}
