package dzdz.test;

import com.brabelor.framework.api.exception.YssException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the dzdz library's file helper: writes a UTF-8 text file in a folder, reads one back line by line.
 */
public class FileUtil {

    private final Writer writer;

    public FileUtil(String dir, String fileName) throws IOException {
        new File(dir).mkdirs();
        writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8);
    }

    public void write(String data) throws IOException {
        writer.write(data);
    }

    public void close() throws IOException {
        writer.close();
    }

    public static String readFileByLines(String path) throws YssException {
        try {
            return String.join("\n", Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new YssException("读取文件失败：" + path, e);
        }
    }
}
