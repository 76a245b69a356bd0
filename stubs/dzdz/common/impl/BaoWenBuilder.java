package dzdz.common.impl;

import dzdz.common.pojo.XmlFile;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the message library's report builder: builds the XmlFile of a generated statement from its
 * register row (T_D_ER_INFO), the e-reconciliation parameters of its fund (T_D_ER_RELA; none gives null) and
 * the rows of the statement's table, one RECORD per row.
 */
public class BaoWenBuilder {

    private static final Map<String, String> TABLES = new HashMap<String, String>();

    static {
        TABLES.put("1011", "T_D_ER_GZ");
        TABLES.put("1031", "T_D_ER_KM");
        TABLES.put("1001", "T_D_ER_YE");
        TABLES.put("1701", "T_D_ER_ZCFZ");
        TABLES.put("1801", "T_D_ER_LR");
        TABLES.put("1901", "T_D_ER_SYZQYBD");
    }

    /** 表头中已有的列，不再放进 RECORD */
    private static final List<String> HEAD = Arrays.asList("C_IDEN", "C_SN", "C_FILE_TYPE", "C_RPT_TYPE",
            "C_ASS_CODE", "D_START_DATE", "D_END_DATE", "C_DV_ER_WAY", "N_CHECK_STATE");

    public XmlFile builderFile(Connection conn, String fsn, String fileType, String cAssCode) throws Exception {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String rptType;
        String date;
        try (PreparedStatement pst = conn.prepareStatement("SELECT C_RPT_TYPE, D_DATE FROM T_D_ER_INFO "
                + "WHERE C_SN = ? AND C_FILE_TYPE = ? AND C_ASS_CODE = ?")) {
            pst.setString(1, fsn);
            pst.setString(2, fileType);
            pst.setString(3, cAssCode);
            try (ResultSet rs = pst.executeQuery()) {
                if (!rs.next()) {
                    throw new Exception("对账单不存在：" + fsn);
                }
                rptType = rs.getString(1);
                date = fmt.format(rs.getTimestamp(2));
            }
        }
        String tghCode;
        try (PreparedStatement pst = conn.prepareStatement("SELECT A.C_TGH_CODE FROM T_D_ER_RELA A "
                + "JOIN T_P_AB_PORT_RELA B ON A.C_TGH_CODE = B.C_RELA_CODE AND B.C_RELA_TYPE = 'RELA_ORG' "
                + "JOIN T_P_AB_PORT P ON P.C_PORT_CODE = B.C_PORT_CODE "
                + "WHERE P.C_ASS_CODE = ? AND (A.C_ASS_CODE = P.C_PORT_CODE OR TRIM(A.C_ASS_CODE) IS NULL)")) {
            pst.setString(1, cAssCode);
            try (ResultSet rs = pst.executeQuery()) {
                if (!rs.next()) {
                    return null; // 没有对账参数
                }
                tghCode = rs.getString(1);
            }
        }
        List<List<String[]>> rows = new ArrayList<List<String[]>>();
        String start = date;
        String end = date;
        try (PreparedStatement pst = conn.prepareStatement("SELECT * FROM " + TABLES.get(fileType)
                + " WHERE C_SN = ? AND C_ASS_CODE = ? ORDER BY C_IDEN")) {
            pst.setString(1, fsn);
            pst.setString(2, cAssCode);
            try (ResultSet rs = pst.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    List<String[]> fields = new ArrayList<String[]>();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        String col = md.getColumnLabel(i).toUpperCase();
                        Object v = rs.getObject(i);
                        String text = v instanceof Timestamp ? fmt.format(v) : v == null ? null : v.toString();
                        if (col.equals("D_START_DATE") && text != null) {
                            start = text;
                        } else if (col.equals("D_END_DATE") && text != null) {
                            end = text;
                        } else if (!HEAD.contains(col) && text != null) {
                            fields.add(new String[] {col, text});
                        }
                    }
                    rows.add(fields);
                }
            }
        }
        XmlFile file = new XmlFile(fileType, fsn, cAssCode, tghCode, rptType, start, end);
        for (List<String[]> fields : rows) {
            file.addRecord(fields);
        }
        return file;
    }
}
