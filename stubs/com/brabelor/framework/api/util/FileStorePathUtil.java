package com.brabelor.framework.api.util;

import java.io.File;

/**
 * Stand-in for the platform's file store: the folder of a store area under the root named by the
 * system property elecreco.filestore (default target/filestore).
 */
public class FileStorePathUtil {

    private final String area;

    public FileStorePathUtil(String area) {
        this.area = area;
    }

    /** 存储区目录，以分隔符结尾 */
    public String getFilePath() {
        File dir = area.isEmpty() ? root() : new File(root(), area);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    static File root() {
        return new File(System.getProperty("elecreco.filestore", "target/filestore")).getAbsoluteFile();
    }
}
