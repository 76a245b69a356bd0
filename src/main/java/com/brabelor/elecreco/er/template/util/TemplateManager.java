/*
 * Handles template files under the file store root, which paths write as the %YSS_APP_PATH% token.
 * It saves uploads, unpacks an uploaded zip into a folder per template, and copies a file to the
 * download folder. Each directory is resolved through convertYSSAPPPath, and NewInstance returns
 * the single shared instance.
 */
package com.brabelor.elecreco.er.template.util;

import com.brabelor.elecreco.er.template.pojo.FileStreamParam;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 模板文件管理：上传、解压部署、虚拟路径转换、下载
 */
public class TemplateManager {

    private static final String APP_PATH = "%YSS_APP_PATH%";

    private static final TemplateManager instance = new TemplateManager();

    private Logger logger = LogManager.getLogger(TemplateManager.class);

    public static TemplateManager NewInstance() {
        return instance;
    }

    /**
     * 虚拟路径转实际路径：%YSS_APP_PATH% 换为文件存储根目录，其余（含结尾的 /）不变
     */
    public String convertYSSAPPPath(String virtualPath) {
        String root = new FileStorePathUtil("").getFilePath();
        // Trailing separators are stripped because callers put a / after the token. For a root of
        // "/store/", "%YSS_APP_PATH%/download/" becomes "/store/download/" rather than
        // "/store//download/".
        while (root.endsWith("/") || root.endsWith(File.separator)) {
            root = root.substring(0, root.length() - 1);
        }
        // Every occurrence of the token is replaced.
        return virtualPath.replace(APP_PATH, root);
    }

    public String getUpLoadFilePath(String relativeDir) {
        return convertYSSAPPPath(APP_PATH + relativeDir);
    }

    /**
     * 保存上传的文件到目录 dir（只取文件名，不含路径）
     */
    public boolean upload(FileStreamParam fileStreamParam, String dir) throws IOException {
        // getName drops any directory part, so the file is written directly in dir.
        String fileName = new File(String.valueOf(fileStreamParam.getFileName())).getName();
        // An empty name or a missing stream returns false, and nothing is written.
        if (fileName.length() == 0 || fileStreamParam.getInputStream() == null) {
            return false;
        }
        File target = new File(dir, fileName);
        target.getParentFile().mkdirs();
        try (InputStream in = fileStreamParam.getInputStream()) {
            // An existing file with the same name is replaced. try-with-resources closes the
            // stream even if the copy fails.
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return true;
    }

    /**
     * 部署：把上传目录中的 zip 解压到模板目录 template/<名称>/（只取各文件名），返回该目录（以 / 结尾）；失败返回 null
     */
    public String Deploy(String zipFileName) {
        // The indexOf(".") <= 0 test rejects names that have no dot or that start with one. A name
        // like "abc.zip" deploys to template/abc/, and "a.b.zip" deploys to template/a/.
        if (zipFileName.contains("/") || zipFileName.contains("\\") || zipFileName.contains("..")
                || zipFileName.indexOf(".") <= 0) {
            logger.log("模板文件名不合法：" + zipFileName);
            return null;
        }
        File zipFile = new File(getUpLoadFilePath("/ysselecreco/generate/updownzip/"), zipFileName);
        String dir = convertYSSAPPPath(APP_PATH + "/ysselecreco/generate/template/"
                + zipFileName.substring(0, zipFileName.indexOf(".")) + "/");
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zipFile.toPath()))) {
            new File(dir).mkdirs();
            for (ZipEntry entry; (entry = zin.getNextEntry()) != null; ) {
                // Entry paths are cut to their last name after backslashes become slashes, so
                // files with the same name in different folders overwrite each other.
                String name = new File(entry.getName().replace('\\', '/')).getName();
                if (!entry.isDirectory() && name.length() > 0 && !name.equals("..")) {
                    // Files.copy reads the ZipInputStream only to the end of the current entry and
                    // leaves it open for the next entry.
                    Files.copy(zin, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return dir;
        } catch (IOException ex) {
            logger.log("部署模板失败：" + zipFileName, ex);
            return null;
        }
    }

    /**
     * 把 zip 复制到平台的下载目录（文件存储根目录下的 download/），返回复制后的路径
     */
    public String copyFileToPlatForm(String filePath) throws IOException {
        File source = new File(filePath);
        // The copy keeps the source file name and replaces any earlier copy; a missing source
        // throws IOException.
        File target = new File(convertYSSAPPPath(APP_PATH + "/download/"), source.getName());
        target.getParentFile().mkdirs();
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target.getPath();
    }
}
