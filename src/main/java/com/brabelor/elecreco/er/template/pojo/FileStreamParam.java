/*
 * Carries an uploaded file's name and content stream. TemplateManager.upload cuts the name down to
 * its last part and closes the stream after copying.
 */
package com.brabelor.elecreco.er.template.pojo;

import java.io.InputStream;

/**
 * 上传文件参数：文件名及文件内容
 */
public class FileStreamParam {
    private String fileName;
    private InputStream inputStream;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
