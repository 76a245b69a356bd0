package dzdz.common;

import dzdz.common.pojo.TransPojo;
import dzdz.msg.DzdzPublisher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the dzdz library's message tool: gzip + Base64 of the text in a charset (unZip reads GBK),
 * sending through the router links, and the FUND_ID mapping of T_S_ER_FUND_MAP.
 */
public class BaoWenTool {

    public static String zip(String text, String charset) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(text.getBytes(charset));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** 未压缩的报文（XML 文本，Base64 中不会有“<”）原样返回 */
    public static String unZip(String text) throws IOException {
        if (text.contains("<")) {
            return text;
        }
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
            return new String(gz.readAllBytes(), "GBK");
        }
    }

    /**
     * 经各报文发送方的伺服器连接发出；全部交给伺服器时返回 true。
     * @param from 发送系统（如 UCO）
     * @param priority 报文未设优先级时所用的优先级
     */
    public static boolean send(List<TransPojo> list, String from, int priority) {
        boolean sent = true;
        for (TransPojo pojo : list) {
            if (pojo.getPriority() < 0) {
                pojo.setPriority(priority);
            }
            sent &= DzdzPublisher.publish(pojo);
        }
        return sent;
    }

    /** 托管行报文中的 FUND_ID 映射成的资产代码，没有映射时为 ""（标志位本替身不用） */
    public String getTransferC_Ass_CodeMap(Connection conn, String fundId, boolean flag) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement("SELECT C_ASS_CODE FROM T_S_ER_FUND_MAP WHERE C_FUND_ID = ?")) {
            ps.setString(1, fundId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : "";
            }
        }
    }
}
