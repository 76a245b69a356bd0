/*
 * Tests generating the financial-report reconciliation statements 1701, 1801 and 1901 from report
 * item data that mappings turn into indicator rows. setUp seeds the database once for the class
 * with ports, custodian relations, report templates, statement configuration, report data and item
 * mappings. Each test then calls generate from GeneElecDataTest and checks the info rows,
 * statement rows and log records through q and sn. All tests share one database and file store, so
 * each uses its own statement dates to keep its rows apart. Old mode is switched on by writing a
 * runtime.properties file into that store.
 */
package com.brabelor.elecreco.er.generate;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static com.brabelor.elecreco.er.generate.GeneElecDataTest.generate;
import static com.brabelor.elecreco.er.generate.GeneElecDataTest.q;
import static com.brabelor.elecreco.er.generate.GeneElecDataTest.sn;
import static com.brabelor.elecreco.er.generate.GeneElecDataTest.sql;
import static org.junit.Assert.assertEquals;

/** 生成财务报表对账单 1701/1801/1901（新模式、旧模式） */
public class GeneReportDataTest {

    /**
     * Temporary file store shared by the whole class; oldModeGivesTheSameStatements writes its
     * runtime.properties under this directory.
     */
    static File root;

    /**
     * Each entry holds the file type, its statement table and a SQL expression that joins the
     * value columns with '|'. rows() uses the expression, and 1901 has three value columns where
     * the others have two.
     */
    static final String[][] TYPES = {{"1701", "T_D_ER_ZCFZ", "N_PORT_ENDBAL||'|'||N_PORT_STARTBAL"},
        {"1801", "T_D_ER_LR", "N_BQ_MONEY||'|'||N_SQ_MONEY"}, {"1901", "T_D_ER_SYZQYBD", "N_SSJJ||'|'||N_WFPLR||'|'||N_SYZQY_HJ"}};

    @BeforeClass
    public static void setUp() throws Exception {
        root = Files.createTempDirectory("er-rep").toFile();
        // Set before any generation runs, so that every file-store path resolves inside the
        // temporary directory.
        System.setProperty("elecreco.filestore", root.getPath());
        // P1 配置季报 RQ（模板级的 RT 不用）；P2 只有模板级 RT，其项目没有映射
        String rq = "('RQ', 'P1', 'REPORT_SEASON', '2024-01-01|2024-03-31', ";
        // Worked example for 1701: P1's RQ row YHCK (100.25, 80) is mapped by both global 1002 and
        // TGH1-only 1003, and ZCHJ by global 1999. That gives three rows, while the TGH2 mapping
        // 1004, the unchecked 1005 and the RT row of 999 do not appear in the expected output.
        sql("INSERT INTO T_P_AB_PORT (C_PORT_CODE, C_ASS_CODE) VALUES ('P1', 'A1'), ('P2', 'A2')",
            "INSERT INTO T_P_AB_PORT_RELA VALUES ('P1', 'RELA_ORG', 'TGH1'), ('P2', 'RELA_ORG', 'TGH2')",
            "INSERT INTO T_F_RC_REP_TPL VALUES ('RQ', '基金季报', NULL), ('RT', '资产负债表模板', '1701')",
            "INSERT INTO T_P_ER_REPCFG (C_IDEN, C_DZ_CODE, C_REPORT_CODE, C_PORT_CODE) VALUES"
                + " ('1', '1701', 'RQ', 'P1'), ('2', '1801', 'RQ', 'P1'), ('3', '1901', 'RQ', 'P1')",
            "INSERT INTO T_F_RC_REP_TBDATA VALUES " + rq + "'YHCK', 100.25, 80, NULL), " + rq + "'ZCHJ', 1000.5, 900, NULL), "
                + rq + "'LXSR', 5.01, 4, NULL), " + rq + "'JLR', 50, -40, NULL), " + rq + "'QMJZ', 800, 150, 950),"
                + " ('RT', 'P1', 'REPORT_SEASON', '2024-01-01|2024-03-31', 'YHCK', 999, 999, NULL),"
                + " ('RT', 'P2', 'REPORT_SEASON', '2024-01-01|2024-03-31', 'QT', 1, 1, NULL)",
            // 全局映射、P1 所属机构的映射有效；其他机构的、未审核的不用
            "INSERT INTO T_Z_BI_RELA (C_IDEN, C_ZB_CODE, C_ZB_NAME, C_DZ_CODE, C_ORG_CODE, C_DV_ZB_CODE, N_CHECK_STATE) VALUES"
                + " ('1', '1002', '银行存款', '1701', NULL, 'YHCK', 1), ('2', '1999', '资产合计', '1701', NULL, 'ZCHJ', 1),"
                + " ('3', '1003', '存款（托管行）', '1701', 'TGH1', 'YHCK', 1), ('4', '1004', '其他机构', '1701', 'TGH2', 'ZCHJ', 1),"
                + " ('5', '1005', '未审核', '1701', NULL, 'ZCHJ', 0), ('6', '6011', '利息收入', '1801', NULL, 'LXSR', 1),"
                + " ('7', '6999', '净利润', '1801', NULL, 'JLR', 1), ('8', '4001', '期末净值', '1901', NULL, 'QMJZ', 1)");
    }

    /** 季报：每种对账单一份 ER_SEND 登记（报告类型 04），数据为报表项目映射成的指标，期间为季度 */
    @Test
    public void generatesStatementsFromTheConfiguredReport() throws Exception {
        for (String[] t : TYPES) {
            // The "04_" prefix is the report type, and the date falls inside the seeded quarter
            // 2024-01-01|2024-03-31.
            assertEquals("Success", generate("P1", "04_" + t[0], "2024-03-29", "2024-03-29"));
            assertEquals(t[0], "1", q("SELECT COUNT(*) FROM T_D_ER_INFO WHERE C_ASS_CODE = 'A1' AND C_FILE_TYPE = '" + t[0]
                + "' AND D_DATE = DATE '2024-03-29' AND C_STATE = 'ER_SEND' AND C_RPT_TYPE = '04'"));
        }
        // The YHCK values appear twice, under 1002 and 1003, and rows are sorted by indicator
        // code.
        assertEquals("1002|100.25|80,1003|100.25|80,1999|1000.5|900", rows(TYPES[0], "2024-03-29"));
        assertEquals("6011|5.01|4,6999|50|-40", rows(TYPES[1], "2024-03-29"));
        assertEquals("4001|800|150|950", rows(TYPES[2], "2024-03-29"));
        // The statement rows carry the whole quarter as their start and end dates, not the
        // generation day.
        assertEquals("3", q("SELECT COUNT(*) FROM T_D_ER_ZCFZ WHERE C_SN = '" + sn("A1", "1701", "2024-03-29") + "' AND C_ASS_CODE = 'A1'"
            + " AND C_FILE_TYPE = '1701' AND C_RPT_TYPE = '04' AND D_START_DATE = DATE '2024-01-01' AND D_END_DATE = DATE '2024-03-31'"
            + " AND C_DV_ER_WAY = 'FORWARD' AND C_KM_NAME IS NOT NULL"));
        // One success log per statement type, so three in all for this date.
        assertEquals("3", q("SELECT COUNT(*) FROM T_S_BEN_RECORD WHERE D_DATE = DATE '2024-03-29' AND C_MES_TEXT = '执行成功'"));
    }

    /** 没有包含该日的报表期间；报表项目都没有映射 */
    @Test
    public void warnsWithoutReportOrMappedItems() throws Exception {
        // 2024-04-02 lies outside every seeded report period; return values are not checked, only
        // the log rows.
        generate("P1", "04_1701", "2024-04-02", "2024-04-02");
        // P2 has only RT data, and its item QT has no mapping, so nothing is produced.
        generate("P2", "04_1701", "2024-03-29", "2024-03-29");
        assertEquals("Warn|请检查是否配置财务报表", q("SELECT C_DOING_TYPE||'|'||C_MES_TEXT FROM T_S_BEN_RECORD WHERE D_DATE = DATE '2024-04-02'"));
        assertEquals("Warn|没有数据产生", q("SELECT C_DOING_TYPE||'|'||C_MES_TEXT FROM T_S_BEN_RECORD WHERE C_PORT_CODE = 'P2'"));
        // Neither warning case may leave an info row behind.
        assertEquals("0", q("SELECT COUNT(*) FROM T_D_ER_INFO WHERE D_DATE = DATE '2024-04-02' OR C_ASS_CODE = 'A2'"));
    }

    /** 旧模式：过程 PRC_ER_ZCFZ/LR/SYZQYBD 给出与新模式相同的对账单 */
    @Test
    public void oldModeGivesTheSameStatements() throws Exception {
        // Builds new-mode statements on 2024-03-27 as the baseline for comparison.
        for (String[] t : TYPES) {
            generate("P1", "04_" + t[0], "2024-03-27", "2024-03-27");
        }
        File props = new File(root, "global/runtime.properties");
        props.getParentFile().mkdirs();
        // Writing this flag turns on old mode; the finally block deletes it so that tests run
        // later stay in new mode.
        Files.write(props.toPath(), "elec_old_mode=true\n".getBytes());
        try {
            for (String[] t : TYPES) {
                assertEquals("Success", generate("P1", "04_" + t[0], "2024-03-28", "2024-03-28"));
                // The old-mode rows for 03-28 must equal the new-mode rows for 03-27, type by
                // type.
                assertEquals(t[0], rows(t, "2024-03-27"), rows(t, "2024-03-28"));
                assertEquals(t[0], "04", q("SELECT C_RPT_TYPE FROM T_D_ER_INFO WHERE C_FILE_TYPE = '" + t[0]
                    + "' AND D_DATE = DATE '2024-03-28' AND C_STATE = 'ER_SEND'"));
            }
        } finally {
            props.delete();
        }
    }

    /** 对账单各行：指标代码|数值列……，按指标代码 */
    static String rows(String[] type, String date) throws Exception {
        // Joins every row of the statement for asset A1, type and date, ordered by C_KM_CODE. For
        // example, the 1801 statement gives "6011|5.01|4,6999|50|-40".
        return q("SELECT LISTAGG(C_KM_CODE||'|'||" + type[2] + ", ',') WITHIN GROUP (ORDER BY C_KM_CODE) FROM " + type[1]
            + " WHERE C_SN = '" + sn("A1", type[0], date) + "'");
    }
}
