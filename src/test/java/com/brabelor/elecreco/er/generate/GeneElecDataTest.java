/*
 * Generates statements through the ER_GENE operation of IErDataControlService. It checks the
 * registry rows in T_D_ER_INFO, the detail rows in T_D_ER_GZ, T_D_ER_KM and T_D_ER_YE, the log
 * rows in T_S_BEN_RECORD, and the message built by ErFileService. setUp seeds two portfolios with
 * two days of valuation statistics and balances, and later tests add P4 and copied old-mode data.
 * Helpers read one value or one row back as text with BigDecimal scale stripped, so expectations
 * are plain strings.
 */
package com.brabelor.elecreco.er.generate;

import com.brabelor.elecreco.er.erdata.control.service.IErDataControlService;
import com.brabelor.elecreco.er.erdata.dao.ErDataDao;
import com.brabelor.elecreco.er.erdata.dao.ErDataDaoSqlBuilder;
import com.brabelor.elecreco.er.mrapi.ErFileService;
import com.brabelor.elecreco.er.mrapi.ErRuleService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import static org.junit.Assert.*;

/** 生成对账单 1011/1031/1001（新模式、旧模式）及对账单报文 */
public class GeneElecDataTest {

    /**
     * The temporary file store, shared so that tests can write runtime settings into it and find
     * saved messages under it.
     */
    static File root;

    @BeforeClass
    public static void setUp() throws Exception {
        root = Files.createTempDirectory("er-gene").toFile();
        // Points the file store at root; saved messages and global/runtime.properties are looked
        // for under it below.
        System.setProperty("elecreco.filestore", root.getPath());
        // P1、P2 有托管行参数、科目方案、两天的估值统计与余额；P3 只有科目方案
        sql("INSERT INTO T_P_AB_PORT (C_PORT_CODE, C_ASS_CODE) VALUES ('P1', 'A1'), ('P2', 'A2'), ('P3', 'A3')",
            "INSERT INTO T_P_AB_PORT_RELA VALUES ('P1', 'RELA_ORG', 'TGH1'), ('P2', 'RELA_ORG', 'TGH1'),"
                + " ('P1', 'RELA_PLAN', 'PL1'), ('P2', 'RELA_PLAN', 'PL1'), ('P3', 'RELA_PLAN', 'PL1')",
            "INSERT INTO T_D_ER_RELA (C_IDEN, C_ASS_CODE, C_TGH_CODE, C_MR_IP, C_MR_PORT) VALUES ('1', ' ', 'TGH1', '127.0.0.1', '0')",
            "INSERT INTO T_F_SC_KM (C_PLAN_CODE, C_KM_CODE, C_KM_NAME, C_DV_KM_CLS, C_DV_JD_WAY, N_DETAIL) VALUES"
                + " ('PL1', '1002', '银行存款', 'KC_ZC', 'J', 0), ('PL1', '1002.01', '活期存款', 'KC_ZC', 'J', 1),"
                + " ('PL1', '1102', '股票投资', 'KC_ZC', 'J', 0), ('PL1', '1102.01', '股票成本', 'KC_ZC', 'J', 1)",
            "INSERT INTO T_Z_BI_RELA (C_IDEN, C_ZB_CODE, C_ZB_NAME, C_DZ_CODE, C_DV_ZB_CODE) VALUES"
                + " ('1', '0015', '资产净值', '1011', 'ZCJZ'), ('2', '0016', '单位净值', '1011', 'DWJZ'), ('3', '0001', '资产合计', '1011', 'ZCHJ')");
        // P2 的金额是 P1 的两倍，股票市值为 1500
        for (String[] p : new String[][] {{"P1", "1"}, {"P2", "2"}}) {
            // For each portfolio and day, p[1] scales most amounts (1 for P1, 2 for P2). Stock
            // value is 900 for P1 and 1500 for P2. The ZCHJ name embeds a total: 1,010.50 for P1
            // and 1,020.50 for P2.
            for (String d : new String[] {"2024-03-28", "2024-03-29"}) {
                String row = "('" + p[0] + "', DATE '" + d + "', ";
                // ZCJZ holds NAV cost 920·n and value 1000·n, and SSZB holds amount 800·n; these
                // feed the ratios and unit values checked later. The TOTAL_ALL row for ZCHJ keeps
                // its figure only in the name. Balance 1002.01 runs from 50, plus debit 70·n,
                // minus credit 20, to 100.
                sql("INSERT INTO T_R_FR_ASTSTAT (C_PORT_CODE, D_ASTSTAT, C_KM_CODE, C_KM_CODE_T, C_KM_NAME, C_KEY_CODE, C_NAV_TYPE,"
                        + " N_VA_PRICE, N_AMOUNT, N_PORT_COST, N_PORT_MV, N_PORT_IV) VALUES "
                        + row + "'1002.01', '1002.01', '活期', NULL, 'KM', 0, 0, 100 * " + p[1] + ", 100 * " + p[1] + ", 0),"
                        + row + "'1102.01', '1102.01', '股票', NULL, 'KM', 0.9, 1000, 800 * " + p[1] + ", "
                        + (p[0].equals("P1") ? "900" : "1500") + ", 100),"
                        + row + "'ZCJZ', NULL, '资产净值', 'ZCJZ', 'TOTAL', 0, 0, 920 * " + p[1] + ", 1000 * " + p[1] + ", 0),"
                        + row + "'DWJZ', NULL, '1.25', 'DWJZ', 'TOTAL', 0, 0, 0, 1.25, 0),"
                        + row + "'ZCHJ', NULL, '资产合计:1,0" + p[1] + "0.50', 'ZCHJ', 'TOTAL_ALL', 0, 0, 0, 0, 0),"
                        + row + "'SSZB', NULL, '实收资本', 'SSZB', 'TOTAL', 0, 800 * " + p[1] + ", 800 * " + p[1] + ", 0, 0)",
                    "INSERT INTO T_R_FR_BALANCE (C_PORT_CODE, D_DATE, C_KM_CODE, C_DC_CODE, N_PORT_STARTBAL, N_PORT_DEBIT,"
                        + " N_PORT_CREDIT, N_PORT_ENDBAL) VALUES " + row + "'1002.01', 'CNY', 50, 70 * " + p[1] + ", 20, 100),"
                        + row + "'1102.01', 'CNY', 800, 0, 0, 800)");
            }
        }
    }

    /** 两个组合两天，三种对账单：每组合每天一份 ER_SEND 登记与对账单数据；已生成的日期不能重新产生 */
    @Test
    public void generatesPerPortfolioAndDayAndRefusesTwice() throws Exception {
        // Each type runs for both portfolios and both days in one call, with the ports joined by a
        // comma.
        for (String type : new String[] {"1011", "1031", "1001"}) {
            assertEquals("Success", generate("P1,P2", type, "2024-03-28", "2024-03-29"));
            for (String ass : new String[] {"A1", "A2"}) {
                for (String d : new String[] {"2024-03-28", "2024-03-29"}) {
                    // Exactly one registry row per asset code, type and day, in state ER_SEND with
                    // report type 01.
                    assertEquals(type + ass + d, "1", q("SELECT COUNT(*) FROM T_D_ER_INFO WHERE C_ASS_CODE = '" + ass
                        + "' AND C_FILE_TYPE = '" + type + "' AND D_DATE = DATE '" + d + "' AND C_STATE = 'ER_SEND' AND C_RPT_TYPE = '01'"));
                }
            }
        }
        String gz1 = sn("A1", "1011", "2024-03-28");
        String gz2 = sn("A2", "1011", "2024-03-29");
        // 占净值比 = 值 × 100 / 资产净值；单位净值 = 资产净值 / 份额
        assertEquals("80|90|1000|900", row("T_D_ER_GZ", gz1, "'1102.01'", "N_CB_JZ_BL, N_SZ_JZ_BL, N_AMOUNT, N_PORT_MV"));
        // For A1 on 03-28, cost 800 and value 900 over NAV 1000 give 80 and 90. For A2 on 03-29,
        // cost 1600 and value 1500 over NAV 2000 give 80 and 75.
        assertEquals("80|75", row("T_D_ER_GZ", gz2, "'1102.01'", "N_CB_JZ_BL, N_SZ_JZ_BL"));
        // Parent row 1102 carries its child's cost 800 and value 900, with zero price and amount
        // and N_DETAIL 0.
        assertEquals("0|0|800|900|0", row("T_D_ER_GZ", gz1, "'1102'", "N_VA_PRICE, N_AMOUNT, N_PORT_COST, N_PORT_MV, N_DETAIL"));
        // NAV cost 920 and value 1000 over the 800 shares of SSZB give 1.15 and 1.25.
        assertEquals("1.15|1.25", row("T_D_ER_GZ", gz1, "'0016'", "N_PORT_COST, N_PORT_MV"));
        // The NAV row itself is 100 percent of NAV.
        assertEquals("1000|100", row("T_D_ER_GZ", gz1, "'0015'", "N_PORT_MV, N_SZ_JZ_BL"));
        // 合计行的市值取自名称中的数字
        assertEquals("资产合计:1,020.50|1020.5", row("T_D_ER_GZ", gz2, "'0001'", "C_KM_NAME, N_PORT_MV"));
        // For A2 on 03-29 the ZCHJ name 资产合计:1,020.50 gives 1020.5 above. The seven rows for A1
        // equal in count the four PL1 subjects plus the three indicators mapped to 1011.
        assertEquals("7", q("SELECT COUNT(*) FROM T_D_ER_GZ WHERE C_SN = '" + gz1 + "' AND C_ASS_CODE = 'A1'"));
        String km = sn("A2", "1031", "2024-03-29");
        // Four subject rows, one per PL1 subject; 1102.01 is level 2 under 1102 and a detail
        // subject.
        assertEquals("4", q("SELECT COUNT(*) FROM T_D_ER_KM WHERE C_SN = '" + km + "'"));
        assertEquals("2|1102|1", row("T_D_ER_KM", km, "'1102.01'", "C_KM_LEVEL, C_KM_CODE_P, N_DETAIL"));
        // A2's balance on 03-28: start 50, debit 70 × 2 = 140, end 100.
        assertEquals("50|140|100|1", row("T_D_ER_YE", sn("A2", "1001", "2024-03-28"), "'1002.01'",
            "N_PORT_STARTBAL, N_PORT_DEBIT, N_PORT_ENDBAL, N_DETAIL"));
        // Three types × two portfolios × two days = 12 success log rows.
        assertEquals("12", q("SELECT COUNT(*) FROM T_S_BEN_RECORD WHERE C_MES_TEXT = '执行成功' AND C_PORT_CODE IN ('P1', 'P2')"
            + " AND D_DATE <= DATE '2024-03-29'"));

        String refused = "SELECT COUNT(*) FROM T_S_BEN_RECORD WHERE C_MES_TEXT = '已存在已生成数据，不能重新产生！'";
        // Counted before the run, because refusals from other tests on the same database can
        // already exist.
        int before = Integer.parseInt(q(refused));
        // A second run for a day already generated still reports Success; the refusal shows only
        // in the log.
        assertEquals("Success", generate("P1", "1011", "2024-03-28", "2024-03-28"));
        assertEquals("1", q("SELECT COUNT(*) FROM T_D_ER_INFO WHERE C_ASS_CODE = 'A1' AND C_FILE_TYPE = '1011' AND D_DATE = DATE '2024-03-28'"));
        // The existing registry row and its seven detail rows are left as they were.
        assertEquals("7", q("SELECT COUNT(*) FROM T_D_ER_GZ WHERE C_ASS_CODE = 'A1' AND D_START_DATE = DATE '2024-03-28'"));
        assertEquals(before + 1, Integer.parseInt(q(refused)));
    }

    @Test
    public void portfolioWithoutValuationStatisticsIsWarned() throws Exception {
        // P3 has no valuation statistics: the operation still returns Success, logs a Warn row and
        // registers nothing.
        assertEquals("Success", generate("P3", "1011", "2024-03-28", "2024-03-28"));
        assertEquals("Warn|尚未产生估值报表！", q("SELECT C_DOING_TYPE||'|'||C_MES_TEXT FROM T_S_BEN_RECORD WHERE C_PORT_CODE = 'P3' AND C_DZ_CODE = '1011'"));
        assertEquals("0", q("SELECT COUNT(*) FROM T_D_ER_INFO WHERE C_ASS_CODE = 'A3' AND C_FILE_TYPE = '1011'"));
    }

    /** 参数：0020 指标取组合（不是接口代码）的净值增长率；债券行情取付息期内的剩余本金，没有付息期的取 100；再删除已生成的对账单 */
    @Test
    public void parametersOfTheValuationTableAndDeletingIt() throws Exception {
        // P4 sets two parameters to 1. B1's payment period, 2024-01-01 to 2024-12-31, covers
        // 03-28, so its price is 99.5; B2's period ended in 2023, so B2 gets 100. The 0020 row
        // takes the name and the 5.2 rate of P4's own BQJZZZL row.
        sql("INSERT INTO T_P_AB_PORT (C_PORT_CODE, C_ASS_CODE) VALUES ('P4', 'A4')",
            "INSERT INTO T_P_AB_PORT_RELA VALUES ('P4', 'RELA_ORG', 'TGH1'), ('P4', 'RELA_PLAN', 'PL4')",
            "INSERT INTO T_P_AB_ACT_PARAMS (C_PORT_CODE, C_PARAM_CODE, C_PARAM_VALUE) VALUES ('P4', 'SV_BB_DZDZ_JZZZL', '1'),"
                + " ('P4', 'SV_BB_DZDZ_CYDALHQ', '1')",
            "INSERT INTO T_F_SC_KM (C_PLAN_CODE, C_KM_CODE, C_KM_NAME, N_DETAIL) VALUES ('PL4', '1111', '债券', 0),"
                + " ('PL4', '1111.01', '国债', 0), ('PL4', '1111.01.01', '成本', 0), ('PL4', '1111.01.01.B1', 'B1', 1), ('PL4', '1111.01.01.B2', 'B2', 1)",
            "INSERT INTO T_Z_BI_RELA (C_IDEN, C_ZB_CODE, C_ZB_NAME, C_DZ_CODE, C_DV_ZB_CODE) VALUES ('4', '0020', '净值增长率', '1011', 'BQJZZZL')",
            "INSERT INTO T_D_SV_FI_PAY VALUES ('B1', DATE '2024-01-01', DATE '2024-12-31', 99.5), ('B2', DATE '2023-01-01', DATE '2023-12-31', 98)",
            "INSERT INTO T_R_FR_ASTSTAT (C_PORT_CODE, D_ASTSTAT, C_KM_CODE, C_KM_CODE_T, C_KM_NAME, C_KEY_CODE, C_NAV_TYPE, N_VA_RATE,"
                + " N_PORT_MV) VALUES ('P4', DATE '2024-03-28', '1111.01.01.B1', '1111.01.01.B1', 'B1', NULL, 'KM', 0, 100),"
                + " ('P4', DATE '2024-03-28', '1111.01.01.B2', '1111.01.01.B2', 'B2', NULL, 'KM', 0, 100),"
                + " ('P4', DATE '2024-03-28', '911', NULL, '本期净值增长率', 'BQJZZZL', 'TOTAL', 5.2, 0)");
        assertEquals("Success", generate("P4", "1011", "2024-03-28", "2024-03-28"));
        String gz = sn("A4", "1011", "2024-03-28");
        assertEquals("99.5", row("T_D_ER_GZ", gz, "'1111.01.01.B1'", "N_VA_PRICE"));
        assertEquals("100", row("T_D_ER_GZ", gz, "'1111.01.01.B2'", "N_VA_PRICE"));
        assertEquals("本期净值增长率|5.2", row("T_D_ER_GZ", gz, "'0020'", "C_KM_NAME, N_PORT_MV"));

        // The DAO is used directly. After init with portfolio, type and day, deleteByStatus on the
        // given connection removes the registry row and its T_D_ER_GZ rows.
        ErDataDao dao = new ErDataDao(DbPoolFactory.getInstance().getPool(), new ErDataDaoSqlBuilder());
        dao.init("P4", "1011", YssFun.toDate("2024-03-28"), null, "u");
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection()) {
            dao.deleteByStatus(c);
        }
        assertEquals("0", q("SELECT COUNT(*) FROM T_D_ER_INFO WHERE C_ASS_CODE = 'A4'"));
        assertEquals("0", q("SELECT COUNT(*) FROM T_D_ER_GZ WHERE C_SN = '" + gz + "'"));
    }

    /** 旧模式：过程 PRC_ER_GZ/KM/YE 给出与新模式相同的对账单（04-01 的数据与 03-28 相同） */
    @Test
    public void oldModeGivesTheSameStatements() throws Exception {
        // Statements for 03-28 are made first in new mode, to compare against.
        generate("P1", "1011", "2024-03-28", "2024-03-28");
        generate("P1", "1031", "2024-03-28", "2024-03-28");
        generate("P1", "1001", "2024-03-28", "2024-03-28");
        // 04-01 gets copies of P1's 03-28 statistics and balances, so both modes read the same
        // figures.
        sql("INSERT INTO T_R_FR_ASTSTAT SELECT C_PORT_CODE, DATE '2024-04-01', C_KM_CODE, C_KM_CODE_T, C_KM_NAME, C_KEY_CODE, C_NAV_TYPE,"
                + " C_DAI_CODE, C_DV_INVEST_CLS, C_SEC_VAR_CODE, N_VA_PRICE, N_VA_RATE, N_AMOUNT, N_ORIG_COST, N_PORT_COST, N_PORT_MV,"
                + " N_PORT_IV, N_WAY FROM T_R_FR_ASTSTAT WHERE C_PORT_CODE = 'P1' AND D_ASTSTAT = DATE '2024-03-28'",
            "INSERT INTO T_R_FR_BALANCE SELECT C_PORT_CODE, DATE '2024-04-01', C_KM_CODE, C_DC_CODE, N_ORIG_STARTBAL, N_ORIG_DEBIT,"
                + " N_ORIG_CREDIT, N_ORIG_ENDBAL, N_PORT_STARTBAL, N_PORT_DEBIT, N_PORT_CREDIT, N_PORT_ENDBAL, N_AMOUNT_STARTBAL,"
                + " N_AMOUNT_DEBIT, N_AMOUNT_CREDIT, N_AMOUNT_ENDBAL, N_J_TOLTAL_AMOUNT, N_D_TOLTAL_AMOUNT FROM T_R_FR_BALANCE"
                + " WHERE C_PORT_CODE = 'P1' AND D_DATE = DATE '2024-03-28'");
        File props = new File(root, "global/runtime.properties");
        props.getParentFile().mkdirs();
        // With elec_old_mode=true in global/runtime.properties the procedures produce the
        // statements. The finally block deletes the file so that other tests run in new mode.
        Files.write(props.toPath(), "elec_old_mode=true\n".getBytes());
        try {
            String[][] tables = {{"1011", "T_D_ER_GZ", "C_KM_CODE, C_KM_NAME, N_VA_PRICE, N_AMOUNT, N_PORT_COST, N_PORT_MV, N_PORT_IV, N_CB_JZ_BL, N_SZ_JZ_BL, N_DETAIL"},
                {"1031", "T_D_ER_KM", "C_KM_CODE, C_KM_NAME, C_KM_LEVEL, C_KM_CODE_P, C_DV_KM_CLS, C_DV_JD_WAY, N_DETAIL"},
                {"1001", "T_D_ER_YE", "C_KM_CODE, C_DC_CODE, N_PORT_STARTBAL, N_PORT_DEBIT, N_PORT_CREDIT, N_PORT_ENDBAL, N_DETAIL"}};
            for (String[] t : tables) {
                assertEquals("Success", generate("P1", t[0], "2024-04-01", "2024-04-01"));
                assertEquals(t[0], "1", q("SELECT COUNT(*) FROM T_D_ER_INFO WHERE C_ASS_CODE = 'A1' AND C_FILE_TYPE = '" + t[0]
                    + "' AND D_DATE = DATE '2024-04-01' AND C_STATE = 'ER_SEND'"));
                String oldSn = sn("A1", t[0], "2024-04-01");
                String newSn = sn("A1", t[0], "2024-03-28");
                String select = "SELECT " + t[2] + " FROM " + t[1] + " WHERE C_SN = '";
                // MINUS in both directions shows that the two row sets are equal as sets; the
                // count check then catches rows duplicated on one side only.
                assertEquals(t[0], "0", q("SELECT COUNT(*) FROM (" + select + oldSn + "' MINUS " + select + newSn + "')"));
                assertEquals(t[0], "0", q("SELECT COUNT(*) FROM (" + select + newSn + "' MINUS " + select + oldSn + "')"));
                assertEquals(t[0], q("SELECT COUNT(*) FROM " + t[1] + " WHERE C_SN = '" + newSn + "'"),
                    q("SELECT COUNT(*) FROM " + t[1] + " WHERE C_SN = '" + oldSn + "'"));
            }
        } finally {
            props.delete();
        }
    }

    /** 对账单报文；没有对账参数的组合得到提示；报文另存 */
    @Test
    public void fileContentOfStatement() throws Exception {
        generate("P1", "1011", "2024-03-29", "2024-03-29");
        // P3 has no trustee relation in setUp and serves as the portfolio without reconciliation
        // parameters.
        generate("P3", "1031", "2024-03-29", "2024-03-29");
        String sn = sn("A1", "1011", "2024-03-29");
        String xml = new ErFileService().getFileContent(sn, "1011", "A1");
        // Header fields appear in this order, with trustee TGH1 and dates written as yyyyMMdd.
        assertTrue(xml, xml.contains("<FILE_TYPE>1011</FILE_TYPE><SERIAL_NO>" + sn + "</SERIAL_NO><FUND_ID>A1</FUND_ID>"
            + "<TGH_CODE>TGH1</TGH_CODE><RPT_TYPE>01</RPT_TYPE><BEGIN_DATE>20240329</BEGIN_DATE><END_DATE>20240329</END_DATE>"));
        assertTrue(xml, xml.contains("<C_KM_CODE>1102.01</C_KM_CODE><C_KM_NAME>股票成本</C_KM_NAME>"));
        // split leaves one more piece than there are <RECORD> tags; seven matches the seven 1011
        // rows per portfolio and day.
        assertEquals(7, xml.split("<RECORD>").length - 1);
        String none = new ErFileService().getFileContent(sn("A3", "1031", "2024-03-29"), "1031", "A3");
        assertTrue(none, none.contains("<提示信息>请设置对账参数！</提示信息>"));
        // 报文另存为 文件类型_基金_开始日期_时间.xml；file/er 下已有的报文文件优先
        ErFileService.saveFile(xml, ErRuleService.getSaveFileName(xml));
        // The name is 1011_A1_20240329_ followed by a time part, so only the prefix and suffix are
        // matched, in the file store root.
        File[] saved = root.listFiles((dir, name) -> name.startsWith("1011_A1_20240329_") && name.endsWith(".xml"));
        assertEquals(1, saved.length);
        assertEquals(xml, new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"));
        File kept = new File(root, "file/er/" + sn + "_1011.xml");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), "<FILE>kept</FILE>".getBytes("UTF-8"));
        // Once file/er/<serial>_1011.xml exists, its content is returned instead of a newly built
        // message.
        assertEquals("<FILE>kept</FILE>", new ErFileService().getFileContent(sn, "1011", "A1"));
    }

    /**
     * Runs ER_GENE for a comma-separated list of portfolios over an inclusive date range. It
     * returns the result text, which is Success in these tests even when a day is refused or
     * warned.
     */
    static String generate(String ports, String type, String start, String end) {
        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put("ARRAY_C_PORT_CODE", ports);
        para.put("ARRAY_C_DZ_CODE", type);
        para.put("D_START_DATE", start);
        para.put("D_END_DATE", end);
        para.put("C_OPER_CODE", "ER_GENE");
        return YssServiceFactory.getInstance().createService(IErDataControlService.class).doBusOper(para);
    }

    static String sn(String ass, String type, String date) throws Exception {
        // Returns null when no registry row matches, and the first row when several do.
        return q("SELECT C_SN FROM T_D_ER_INFO WHERE C_ASS_CODE = '" + ass + "' AND C_FILE_TYPE = '" + type
            + "' AND D_DATE = DATE '" + date + "'");
    }

    /** 对账单中一个科目的若干列，数值去掉末尾的 0，以 | 连接 */
    static String row(String table, String sn, String km, String cols) throws Exception {
        // km is spliced in as SQL text, so callers pass it already quoted, for example
        // "'1102.01'".
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT " + cols + " FROM " + table + " WHERE C_SN = '" + sn + "' AND C_KM_CODE = " + km)) {
            assertTrue(rs.next());
            StringBuilder b = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                Object v = rs.getObject(i);
                // BigDecimal values lose their scale: 80.0000 prints 80, and 1000.00 prints 1000
                // rather than 1E+3 because of toPlainString. Other values print through toString,
                // and null prints as null.
                b.append(i > 1 ? "|" : "").append(v instanceof BigDecimal ? ((BigDecimal) v).stripTrailingZeros().toPlainString() : v);
            }
            return b.toString();
        }
    }

    static String q(String sql) throws Exception {
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection();
             Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            // Returns the first column of the first row as text, or null for an empty result.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static void sql(String... sqls) throws Exception {
        // One connection for all statements, run in order; a failure stops the rest.
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection(); Statement st = c.createStatement()) {
            for (String s : sqls) {
                st.execute(s);
            }
        }
    }
}
