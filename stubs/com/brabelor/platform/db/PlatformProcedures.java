/*
 * Each static method is the Java body of an H2 alias. The table-valued ones declare
 * SimpleResultSet columns and add a row only when the connection is not H2's column-list probe.
 * The PRC_ER_KM, PRC_ER_GZ and PRC_ER_YE bodies init their generator on the caller's connection
 * wrapped by OracleBridge. They return its result and resultDetail as the row that OracleBridge
 * reads as OUT values; a missing key becomes the text "null".
 */
package com.brabelor.platform.db;

import com.brabelor.elecreco.er.generate.gzb.GeneGZBDataService;
import com.brabelor.elecreco.er.generate.kmb.GeneKMBDataService;
import com.brabelor.elecreco.er.generate.service.GeneElecDataService;
import com.brabelor.elecreco.er.generate.yeb.GeneYEBDataService;
import com.brabelor.framework.db.OracleBridge;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.Callable;

import org.h2.tools.SimpleResultSet;

/**
 * Stand-in for the platform database's functions and procedures of statement generation (H2 aliases in
 * db/platform.sql): serial numbers, the portfolio's account plan, account levels, the statement register, the
 * Oracle functions H2 lacks, and the old-mode procedures PRC_ER_KM/GZ/YE, which hand on to the bundle's
 * generator of the same type on the caller's connection.
 */
public final class PlatformProcedures {

    private PlatformProcedures() {
    }

    /** CREATEFSN(日期)：DZ + 日期 + 序号 */
    public static String createFsn(Connection conn, String date) throws SQLException {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT SEQU_ER_FSN.NEXTVAL FROM DUAL")) {
            rs.next();
            return "DZ" + date.replace("-", "") + String.format("%06d", rs.getLong(1));
        }
    }

    /** pro_getplan(日期, 组合)：组合关联的科目方案（RELA_PLAN），及方案中科目的最大级次 */
    public static ResultSet proGetPlan(Connection conn, String date, String portCode) throws SQLException {
        SimpleResultSet out = new SimpleResultSet();
        out.addColumn("C_PLAN_CODE", Types.VARCHAR, 50, 0);
        out.addColumn("N_KM_LEVEL", Types.INTEGER, 10, 0);
        if (isColumnList(conn)) {
            return out;
        }
        try (PreparedStatement pst = conn.prepareStatement("SELECT R.C_RELA_CODE, MAX(GETKM_LEVEL(K.C_KM_CODE)) "
                + "FROM T_P_AB_PORT_RELA R LEFT JOIN T_F_SC_KM K ON K.C_PLAN_CODE = R.C_RELA_CODE AND K.N_CHECK_STATE = 1 "
                + "WHERE R.C_PORT_CODE = ? AND R.C_RELA_TYPE = 'RELA_PLAN' GROUP BY R.C_RELA_CODE")) {
            pst.setString(1, portCode);
            try (ResultSet rs = pst.executeQuery()) {
                String plan = null;
                int level = 0;
                if (rs.next()) {
                    plan = rs.getString(1);
                    level = rs.getInt(2);
                }
                out.addRow(plan, level);
            }
        }
        return out;
    }

    /** prc_er_info：登记对账单（未审核） */
    public static void prcErInfo(Connection conn, String assCode, Date date, String sn, String userCode, String state,
                                 String fileType, String rptType) throws SQLException {
        String now = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new java.util.Date());
        try (PreparedStatement pst = conn.prepareStatement("INSERT INTO T_D_ER_INFO (C_IDEN, C_SN, C_DV_ER_WAY, "
                + "C_ASS_CODE, C_FILE_TYPE, C_RPT_TYPE, C_STATE, C_UPDATE_BY, C_UPDATE_TIME, D_DATE) "
                + "VALUES (SEQU_D_ER_INFO.NEXTVAL, ?, 'FORWARD', ?, ?, ?, ?, ?, ?, ?)")) {
            int i = 1;
            pst.setString(i++, sn);
            pst.setString(i++, assCode);
            pst.setString(i++, fileType);
            pst.setString(i++, rptType);
            pst.setString(i++, state);
            pst.setString(i++, userCode);
            pst.setString(i++, now);
            pst.setDate(i, date);
            pst.executeUpdate();
        }
    }

    /** GETKM_LEVEL(科目代码)：级次 = 以 . 分隔的段数 */
    public static Integer getKmLevel(String kmCode) {
        return kmCode == null ? null : kmCode.split("\\.", -1).length;
    }

    /** GETLEVEL_KM(科目代码, 级次)：该级次的上级科目（前若干段）；段数不足时为空 */
    public static String getLevelKm(String kmCode, Integer level) {
        if (kmCode == null || level == null || level < 1) {
            return null;
        }
        String[] parts = kmCode.split("\\.", -1);
        return parts.length < level ? null : String.join(".", java.util.Arrays.copyOf(parts, level));
    }

    /** Oracle 的 INSTR(串, 子串, 起始位置, 第几次出现) */
    public static Integer instr(String s, String sub, Integer start, Integer nth) {
        if (s == null || sub == null || start == null || nth == null) {
            return null;
        }
        // Always searches forward, e.g. instr("a.b.c", ".", 1, 2) returns 4. Oracle's INSTR
        // searches backward from the end for a negative start, whereas here indexOf treats that
        // start as 0.
        int pos = start - 2;
        for (int n = 0; n < nth; n++) {
            pos = s.indexOf(sub, pos + 1);
            if (pos < 0) {
                return 0;
            }
        }
        return pos + 1;
    }

    /** Oracle 的 TO_NUMBER(文本) */
    public static BigDecimal toNumber(String s) {
        return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim());
    }

    public static ResultSet prcErKm(Connection conn, String portCode, String date, String userCode) throws Exception {
        return outParams(conn, () -> gene(new GeneKMBDataService(), conn, portCode, date, userCode));
    }

    public static ResultSet prcErGz(Connection conn, String portCode, String date, String userCode) throws Exception {
        return outParams(conn, () -> gene(new GeneGZBDataService(), conn, portCode, date, userCode));
    }

    public static ResultSet prcErYe(Connection conn, String portCode, String date, String userCode) throws Exception {
        return outParams(conn, () -> gene(new GeneYEBDataService(), conn, portCode, date, userCode));
    }

    private static Map<String, Object> gene(GeneElecDataService gene, Connection conn, String portCode, String date,
                                            String userCode) throws Exception {
        gene.init(OracleBridge.wrap(conn), portCode, date, userCode);
        return gene.geneElecData();
    }

    /**
     * 旧模式过程的 OUT 参数（结果、结果说明）：生成器的 result、resultDetail；H2 只取列定义时不生成
     */
    public static ResultSet outParams(Connection conn, Callable<Map<String, Object>> gene) throws Exception {
        SimpleResultSet out = new SimpleResultSet();
        out.addColumn("RESULT", Types.VARCHAR, 100, 0);
        out.addColumn("RESULT_DETAIL", Types.VARCHAR, 4000, 0);
        if (!isColumnList(conn)) {
            Map<String, Object> map = gene.call();
            out.addRow(String.valueOf(map.get("result")), String.valueOf(map.get("resultDetail")));
        }
        return out;
    }

    /** H2 预先调用别名只为取结果集的列 */
    private static boolean isColumnList(Connection conn) throws SQLException {
        return "jdbc:columnlist:connection".equals(conn.getMetaData().getURL());
    }
}
