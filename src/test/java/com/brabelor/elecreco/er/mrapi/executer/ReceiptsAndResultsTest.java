package com.brabelor.elecreco.er.mrapi.executer;

import static org.junit.Assert.assertEquals;

import com.brabelor.elecreco.er.erbbinfo.dao.ErBbInfoSqlBuilder;
import com.brabelor.elecreco.er.erbbinfo.pojo.ErBbInfo;
import com.brabelor.elecreco.er.erbbinfo.service.IElecGeneService;
import com.brabelor.elecreco.er.mrapi.MessageProcess;
import com.brabelor.elecreco.er.mrapi.thread.ReviceThreadPool;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;

import dzdz.common.BaoWenTool;
import dzdz.common.pojo.TransPojo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What the custodians' receipts, results and replies and the router's delivery outcomes leave in the tables. */
public class ReceiptsAndResultsTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void setUp() throws Exception {
        System.setProperty("elecreco.filestore", tmp.getRoot().getPath());
        // Portfolio P1 maps to asset F001 and P2 to F002, both open over all the test dates.
        sql("INSERT INTO T_P_AB_PORT (C_PORT_CODE, C_PORT_NAME, C_ASS_CODE, D_BUILD, D_CLOSE) VALUES"
                + " ('P1', '组合1', 'F001', DATE '2020-01-01', DATE '2099-12-31'),"
                + " ('P2', '组合2', 'F002', DATE '2020-01-01', DATE '2099-12-31')");
        // CCB01 sits under CCB and COMM01 under COMM. An account's bank is decided through its
        // org: 6222001 is CCB, 6223002 is COMM.
        sql("INSERT INTO T_P_AB_ORG (C_ORG_CODE, C_ORG_CODE_P) VALUES ('CCB', NULL), ('CCB01', 'CCB'), ('COMM01', 'COMM')");
        sql("INSERT INTO T_C_CP_FUND_ACC (C_IDEN, C_OPEN_ACC_NO, C_OPEN_ACC_NAME, C_ORG_CODE, C_PORT_CODE) VALUES"
                + " ('7', '6222001', '托管户', 'CCB01', 'P1'), ('8', '6223002', '交行户', 'COMM01', 'P1')");
        // 102 starts UNSEND, so the change to SEND below comes from its receipt.
        sql("INSERT INTO T_S_HKZL (C_IDEN, C_OPEN_ACC_NO_I, C_DV_SEND_STATE) VALUES ('101', '6222001', 'SEND'),"
                + " ('102', '6223002', 'UNSEND'), ('104', '6222001', 'SEND')");
        // The receive pool starts once, and every route call in this class goes through it.
        ReviceThreadPool.start();
    }

    @Test
    public void custodianReceiptsLogTheInstructionAndSetItsSendState() throws Exception {
        // Result "-1" marks a message sent by the custodian.
        route("-1", null, "<IN><FILE_TYPE>1241</FILE_TYPE><SERIAL_NO>DZ102</SERIAL_NO><RETCODE>0</RETCODE><RETMSG>ok</RETMSG></IN>");
        route("-1", null, "<IN><FILE_TYPE>1241</FILE_TYPE><SERIAL_NO>DZ101</SERIAL_NO><RETCODE>9</RETCODE><RETMSG>余额不足</RETMSG></IN>");
        // 交行账户：正在处理 + 接收成功，已发送并发邮件
        await("SELECT LISTAGG(C_SEND_TYPE || C_REMARK, ';') WITHIN GROUP (ORDER BY C_IDEN) FROM T_S_SZTZLHZ WHERE C_ORD_ID = '102'",
                "SZT_SEND托管行正在 处理;SZT_END托管行接收成功");
        // Receipt code 0 on the COMM account sets 102 to SEND and writes one mail row.
        await("SELECT C_DV_SEND_STATE || (SELECT COUNT(*) FROM T_S_HKZL_MAIL WHERE C_ORD_ID = '102') FROM T_S_HKZL WHERE C_IDEN = '102'",
                "SEND1");
        // Code 9 turns 101 back to UNSEND, and the remark quotes RETMSG.
        await("SELECT C_DV_SEND_STATE || (SELECT C_REMARK FROM T_S_SZTZLHZ WHERE C_ORD_ID = '101') FROM T_S_HKZL WHERE C_IDEN = '101'",
                "UNSEND托管行处理失败，返回消息[余额不足]");
        // 带基金名称的失败回执：按 SEQ_NO 找到的指令置为未发送
        sql("INSERT INTO T_S_HKZL (C_IDEN, C_OPEN_ACC_NO_I, C_DV_SEND_STATE) VALUES ('105', '6222001', 'SEND')");
        // SERIAL_NO XY9 matches nothing. The receipt can only reach 105 through this row's SEQ_NO
        // A105 and its "105_T" order id.
        sql("INSERT INTO T_S_SZTZLHZ (C_IDEN, C_ORD_ID, C_SEQ_NO, C_SEND_TYPE) VALUES (-1, '105_T', 'A105', 'SZT_BEGIN')");
        route("-1", null, "<IN><FILE_TYPE>1241</FILE_TYPE><SERIAL_NO>XY9</SERIAL_NO><FUND_NAME>基金</FUND_NAME><SEQ_NO>A105</SEQ_NO>"
                + "<RETCODE>9</RETCODE><RETMSG>拒绝</RETMSG></IN>");
        await("SELECT C_DV_SEND_STATE FROM T_S_HKZL WHERE C_IDEN = '105'", "UNSEND");
        // All three 1241 receipts in this test are logged with flag 0.
        await("SELECT COUNT(*) FROM T_S_RET_INFO WHERE C_FILE_TYPE = '1241' AND C_FLAG = '0'", "3");
    }

    @Test
    public void sendOutcomesKeepTheInstructionIdWithOrWithoutItsPrefix() throws Exception {
        // A router failure gives SZT_END. A serial without the DZ prefix is kept as it is.
        route("1", "target not connected", "<IN><FILE_TYPE>1261</FILE_TYPE><SERIAL_NO>107</SERIAL_NO></IN>");
        String tg127 = "<IN><TransCode>tg127</TransCode><SerialNo>DZ109</SerialNo><CustInsCode>C9</CustInsCode></IN>";
        // Messages still unanswered when the link drops end as SZT_END, for the 1261 and the tg127
        // format alike.
        new MessageProcess().onConnectLost(Arrays.asList(msg("", null, "<IN><FILE_TYPE>1261</FILE_TYPE><SERIAL_NO>108</SERIAL_NO></IN>"),
                msg("", null, tg127.replace("DZ109", "T111"))));
        // Both outcomes of 109 sit in one batch and both rows are kept. Only a leading "DZ" is
        // stripped, so "T110" stays whole.
        routeAll(msg("0", null, tg127), msg("1", "target not connected", tg127));
        route("0", null, tg127.replace("DZ109", "T110"));
        await("SELECT LISTAGG(C_ORD_ID || C_SEND_TYPE, ';') WITHIN GROUP (ORDER BY C_ORD_ID, C_SEND_TYPE) FROM T_S_SZTZLHZ"
                + " WHERE C_ORD_ID IN ('107', '108', '109', 'T110', 'T111')",
                "107SZT_END;108SZT_END;109SZT_END;109SZT_SEND;T110SZT_SEND;T111SZT_END");
    }

    @Test
    public void resultsAndStatusRepliesAreKeptWithTheirFlags() throws Exception {
        route("-1", null, "<IN><FILE_TYPE>1251</FILE_TYPE><SERIAL_NO>DZ103</SERIAL_NO><FUND_ID>F001</FUND_ID>"
                + rec("<SEQ_NO>A1</SEQ_NO><RESULT>1</RESULT><REMARK>处理中</REMARK>")
                + rec("<SEQ_NO>A2</SEQ_NO><RESULT>9</RESULT><REMARK>划款成功</REMARK>") + "</IN>");
        // The flags, a row count of 2, asset F001 and order 103 (DZ stripped) are stored on one
        // row.
        await("SELECT C_FLAGS || N_ROWS || C_ASS_CODE || C_ORD_ID FROM T_S_RET_MSG WHERE C_TYPE = '1251'", "isOk=true2F001103");
        // RESULT 1 is kept as 1 while 9 is stored as 0. C_SERIAL_NO keeps the DZ prefix that
        // C_ORD_ID drops.
        await("SELECT LISTAGG(C_SEQ_NO || C_RESULT || C_SERIAL_NO, ';') WITHIN GROUP (ORDER BY C_IDEN) FROM T_S_SZTZLHZ"
                + " WHERE C_ORD_ID = '103'", "A11DZ103;A20DZ103");
        // 建行账户的回执查询：6 为已支付
        route("-1", null, "<IN><FILE_TYPE>1262</FILE_TYPE><SERIAL_NO>104</SERIAL_NO><FUND_ID>F001</FUND_ID>"
                + rec("<INSR_NO>A104</INSR_NO><INSR_ST>6</INSR_ST>") + "</IN>");
        // INSR_ST 6 turns into the remark 已支付.
        await("SELECT C_FLAGS || (SELECT C_REMARK FROM T_S_SZTZLHZ WHERE C_SEQ_NO = 'A104') FROM T_S_RET_MSG WHERE C_TYPE = '1262'",
                "isOk=true,flag=true,hkFail=false已支付");
        // TG127：每条记录一行，各带自己的序号
        route("-1", null, "<IN><TransCode>tg127</TransCode><SerialNo>T127</SerialNo><RespCode>0000</RespCode><RespMsg>成功</RespMsg>"
                + "<content>" + rec("<CustInsCode>C1</CustInsCode>") + rec("<CustInsCode>C2</CustInsCode>") + "</content></IN>");
        // A header row without a sequence number ('-') comes first, then one row per record.
        // RespCode 0000 becomes result 0.
        await("SELECT LISTAGG(NVL(C_SEQ_NO, '-') || C_RESULT, ';') WITHIN GROUP (ORDER BY C_IDEN) FROM T_S_SZTZLHZ"
                + " WHERE C_ORD_ID = 'T127'", "-0;C10;C20");
    }

    @Test
    public void balanceReplyReplacesTheStoredBalance() throws Exception {
        // This seeded balance of 1 on the reply's date must be replaced, not joined by a second
        // row.
        sql("INSERT INTO T_S_ZHCX_YE (C_PORT_CODE, C_ACC_NO, N_BALANCE, D_T_DATE) VALUES ('P1', '6222001', 1, DATE '2024-01-02')");
        String reply = "<IN><FILE_TYPE>1072</FILE_TYPE><FUND_ID>F001</FUND_ID><SERIAL_NO>DZ7YE</SERIAL_NO><BEGIN_DATE>20240102</BEGIN_DATE>";
        route("-1", null, reply + rec("<ACCNT_CODE>6222001</ACCNT_CODE><CUR_CODE>RMB</CUR_CODE><BALANCE>1000.25</BALANCE>") + "</IN>");
        // RMB is stored as CNY, and C_SEQ_CODE takes the reply's SERIAL_NO.
        await("SELECT LISTAGG(C_PORT_CODE || C_DC_CODE || N_BALANCE || C_SEQ_CODE, ';') WITHIN GROUP (ORDER BY N_BALANCE)"
                + " FROM T_S_ZHCX_YE WHERE C_ACC_NO = '6222001'", "P1CNY1000.25DZ7YE");
        // 没有账号：交给 doUnusual1072
        route("-1", null, reply + rec("<ACC_NO></ACC_NO><BALANCE>5</BALANCE>") + "</IN>");
        // A record with an empty account number goes to doUnusual1072, which logs it as
        // UNUSUAL1072.
        await("SELECT COUNT(*) FROM T_S_RET_MSG WHERE C_TYPE = 'UNUSUAL1072'", "1");
    }

    @Test
    public void balanceRepliesKeepTheirCurrencyOnEveryPortfolioAndReplaceByAccount() throws Exception {
        // C_PORT_CODE "P1:P2" means the account belongs to both portfolios, so one balance becomes
        // one row per portfolio.
        sql("INSERT INTO T_C_CP_FUND_ACC (C_IDEN, C_OPEN_ACC_NO, C_OPEN_ACC_NAME, C_ORG_CODE, C_PORT_CODE) VALUES"
                + " ('11', '6229009', '共用户', 'CCB01', 'P1:P2')");
        String head = "<IN><FILE_TYPE>1072</FILE_TYPE><FUND_ID>F001</FUND_ID><SERIAL_NO>DZ8YE</SERIAL_NO><BEGIN_DATE>20240105</BEGIN_DATE>";
        // Two replies for the same account and date arrive in one batch. The later balance 4
        // replaces 3, and HKD is kept.
        routeAll(msg("-1", null, head + rec("<ACC_NO>6223002</ACC_NO><CUR_CODE>HKD</CUR_CODE><BALANCE>3</BALANCE>") + "</IN>"),
                msg("-1", null, head + rec("<ACC_NO>6223002</ACC_NO><CUR_CODE>HKD</CUR_CODE><BALANCE>4</BALANCE>") + "</IN>"));
        route("-1", null, head.replace("DZ8YE", "DZ11YE") + rec("<ACCNT_CODE>6229009</ACCNT_CODE><CUR_CODE>RMB</CUR_CODE><BALANCE>5</BALANCE>") + "</IN>");
        await("SELECT LISTAGG(C_PORT_CODE || C_ACC_NO || C_DC_CODE || N_BALANCE, ';') WITHIN GROUP (ORDER BY C_ACC_NO, C_PORT_CODE)"
                + " FROM T_S_ZHCX_YE WHERE D_T_DATE = DATE '2024-01-05'", "P16223002HKD4;P16229009CNY5;P26229009CNY5");
    }

    @Test
    public void abcRepliesOfSeveralPortfoliosReplaceEachPortfoliosRows() throws Exception {
        sql("INSERT INTO T_C_CP_FUND_ACC (C_IDEN, C_OPEN_ACC_NO, C_OPEN_ACC_NAME, C_ORG_CODE, C_PORT_CODE) VALUES"
                + " ('12', '6225005', '二号户', 'CCB01', 'P2')");
        // These seeded P2 rows must be replaced by the reply's rows for 6225005.
        sql("INSERT INTO T_S_ZHCX_YE (C_PORT_CODE, C_ACC_NO, N_BALANCE, D_T_DATE) VALUES ('P2', '6225005', 1, CURRENT_DATE)");
        sql("INSERT INTO T_S_ZHCX_MX (C_PORT_CODE, C_ACC_NO, N_AMOUNT, D_DATE) VALUES ('P2', '6225005', 1, DATE '2024-01-02')");
        // 第二个账户不在账户表中，第三个属于另一组合
        String[] acc = {"6223002", "6220000", "6225005"};
        String ye = "", mx = "";
        // Record i carries the value i + 2: 6223002 gets 2, 6220000 gets 3, 6225005 gets 4.
        for (int i = 0; i < 3; i++) {
            ye += rec("<AccNo>" + acc[i] + "</AccNo><BALANCE>" + (i + 2) + "</BALANCE>");
            mx += rec("<AccNo>" + acc[i] + "</AccNo><TRANS_DATE>20240102</TRANS_DATE><AMOUNT>" + (i + 2) + "</AMOUNT>");
        }
        routeAll(msg("-1", null, "<IN><TransCode>tg301</TransCode><SerialNo>S301</SerialNo><content>" + ye + "</content></IN>"),
                msg("-1", null, "<IN><TransCode>tg303</TransCode><SerialNo>S303</SerialNo><content>" + mx + "</content></IN>"));
        // An account missing from the account table keeps a null portfolio, shown as '-', e.g.
        // "-62200003".
        await("SELECT LISTAGG(NVL(C_PORT_CODE, '-') || C_ACC_NO || N_BALANCE, ';') WITHIN GROUP (ORDER BY C_ACC_NO) FROM T_S_ZHCX_YE"
                + " WHERE D_T_DATE = CURRENT_DATE", "-62200003;P162230022;P262250054");
        // There is no date filter here, so the seeded P2 detail row with amount 1 must be gone.
        await("SELECT LISTAGG(NVL(C_PORT_CODE, '-') || C_ACC_NO || N_AMOUNT, ';') WITHIN GROUP (ORDER BY C_ACC_NO) FROM T_S_ZHCX_MX",
                "-62200003;P162230022;P262250054");
    }

    @Test
    public void accountingRepliesAndSpecialReceiptsAreStored() throws Exception {
        String head = "<IN><FILE_TYPE>9930</FILE_TYPE><FUND_ID>F009</FUND_ID><SERIAL_NO>DZ9</SERIAL_NO>"
                + "<BEGIN_DATE>20240101</BEGIN_DATE><END_DATE>20240102</END_DATE>";
        String trade = "<ACCNBR>6222001</ACCNBR><BOKDIR>C</BOKDIR><TRSAMT>10.5</TRSAMT><SUMMARY>利息</SUMMARY>";
        // This row for F010 must survive, because F010's reply below has no records.
        sql("INSERT INTO T_C_CP_HSCX (C_IDEN, C_PORT_CODE, C_HSCX_TYPE, D_DATE) VALUES (0, 'F010', 'HSJY', DATE '2024-01-01')");
        // 无记录：只记日志，不删除已有数据
        routeAll(msg("-1", null, head.replace("F009", "F010") + "</IN>"),
                msg("-1", null, head + rec("<DATE>2024-01-01</DATE>" + trade) + rec("<DATE>20240102</DATE>" + trade) + "</IN>"));
        // Type 9999 receipts go to the special table with their RPT_TYPE and first record.
        route("-1", null, "<IN><FILE_TYPE>9999</FILE_TYPE><RPT_TYPE>01</RPT_TYPE><SERIAL_NO>DZ1</SERIAL_NO>"
                        + rec("<TIMESTMP>20240102 10:00:00000</TIMESTMP><RTN_CODE>0</RTN_CODE><RTN_MSG>ok</RTN_MSG>") + "</IN>");
        await("SELECT C_FILE_TYPE || C_RPT_TYPE || C_SN || C_RTN_CODE || C_RTN_MSG FROM T_S_SZTZLHZ_SPECIAL", "999901DZ10ok");
        // Both date forms, 2024-01-01 and 20240102, are read. BOKDIR C is stored as DIR_C and the
        // type as HSJY.
        await("SELECT LISTAGG(C_PORT_CODE || C_BOKDIR || N_TRSAMT || TO_CHAR(D_DATE, 'YYYYMMDD'), ';')"
                + " WITHIN GROUP (ORDER BY D_DATE, C_IDEN) FROM T_C_CP_HSCX", "F01020240101;F009HSJYDIR_C10.520240101;F009HSJYDIR_C10.520240102");
    }

    @Test
    public void harmlessMistakesStoreNothingAndTheNextMessageIsProcessed() throws Exception {
        // An unknown CustInsCode stores nothing, yet the message after it in the same batch is
        // still processed.
        routeAll(msg("-1", null, "<IN><TransCode>tg104</TransCode><SerialNo>T104</SerialNo><content>"
                        + rec("<CustInsCode>NONE</CustInsCode><Result>01</Result>") + "</content></IN>"),
                msg("0", null, "<IN><FILE_TYPE>1341</FILE_TYPE><SERIAL_NO>DZ1341</SERIAL_NO></IN>"));
        // An unknown file type is dropped in the same way.
        routeAll(msg("-1", null, "<IN><FILE_TYPE>4711</FILE_TYPE></IN>"),
                msg("0", null, "<IN><FILE_TYPE>1341</FILE_TYPE><SERIAL_NO>DZ1343</SERIAL_NO></IN>"));
        await("SELECT COUNT(*) FROM T_S_SZTZLHZ WHERE C_ORD_ID IN ('1341', '1343')", "2");
        await("SELECT COUNT(*) FROM T_S_SZTZLHZ WHERE C_ORD_ID = 'T104'", "0");
        await("SELECT COUNT(*) FROM T_S_RET_MSG WHERE C_TYPE = 'TG104'", "0");
    }

    @Test
    public void statementMovesThroughItsStatesAndKeepsTheResult() throws Exception {
        sql("INSERT INTO T_D_ER_INFO (C_IDEN, C_SN, C_ASS_CODE, C_FILE_TYPE, C_RPT_TYPE, C_STATE, D_DATE) VALUES"
                + " ('1', 'DZ11', 'F001', '1011', '01', 'ER_SEND', DATE '2024-01-02')");
        String head = "<IN><FILE_TYPE>1011</FILE_TYPE><SERIAL_NO>DZ11</SERIAL_NO><FUND_ID>F001</FUND_ID>";
        String state = "SELECT C_STATE || C_ERR_INFO FROM T_D_ER_INFO WHERE C_IDEN = '1'";
        // Result "0" means delivered; the RETCODE values below are the custodian's receipts.
        route("0", null, head + "</IN>");
        await(state, "ER_SENDED");
        route("-1", null, head + "<RETCODE>0</RETCODE></IN>");
        await(state, "ER_SENDED_SECCUSS");
        route("-1", null, head + "<RETCODE>7</RETCODE><RETMSG>格式错误</RETMSG></IN>");
        await(state, "ER_SENDED_FAIL格式错误");
        String result = head + rec("<C_B_CODE>1002</C_B_CODE><N_B_JE>100.5</N_B_JE><N_D_JE>100.5</N_D_JE><C_CHECK_FLAG>1</C_CHECK_FLAG>")
                + rec("<C_B_CODE>1102</C_B_CODE><N_B_JE>3</N_B_JE><N_D_JE>4</N_D_JE><C_CHECK_FLAG>0</C_CHECK_FLAG>") + "</IN>";
        // A reply carrying records sets ER_ACCECPED and stores one result row per record.
        route("-1", null, result);
        await(state, "ER_ACCECPED");
        String rows = "SELECT LISTAGG(C_SN || C_ASS_CODE || C_B_CODE || N_D_JE || C_CHECK_FLAG, ';') WITHIN GROUP (ORDER BY C_B_CODE)"
                + " FROM T_D_ER_RESULT WHERE C_FILE_TYPE = '1011'";
        // For example, DZ11, F001, 1002, 100.5 and flag 1 join to "DZ11F0011002100.51".
        await(rows, "DZ11F0011002100.51;DZ11F001110240");
        // 再次返回且全部一致：结果被替换，对账单一致，之后的发送失败不再覆盖
        route("-1", null, result.replace("<C_CHECK_FLAG>0", "<C_CHECK_FLAG>1"));
        // When every flag is 1 the statement becomes ER_IDENTICAL and the old rows are replaced,
        // not added to.
        await(state, "ER_IDENTICAL");
        await(rows, "DZ11F0011002100.51;DZ11F001110241");
        // The 1342 row proves this batch was processed, so the unchanged ER_IDENTICAL shows that a
        // later failure does not overwrite it.
        routeAll(msg("1", "target not connected", head + "</IN>"),
                msg("0", null, "<IN><FILE_TYPE>1341</FILE_TYPE><SERIAL_NO>DZ1342</SERIAL_NO></IN>"));
        await("SELECT COUNT(*) FROM T_S_SZTZLHZ WHERE C_ORD_ID = '1342'", "1");
        await(state, "ER_IDENTICAL");
    }

    @Test
    public void statementListIsFilteredByStateAndByFileType() throws Exception {
        sql("INSERT INTO T_S_DZ_TYPE (C_IDEN, C_DZ_CODE, C_DZ_NAME, C_DZ_CODE_P) VALUES ('1', '1011', '估值表', '01'),"
                + " ('2', '1031', '科目表', '01')");
        sql("INSERT INTO R_D_ER_TEMP_PORT (C_PORT_CODE, N_ORDER) VALUES ('P2', 1)");
        sql("INSERT INTO T_D_ER_INFO (C_IDEN, C_SN, C_ASS_CODE, C_FILE_TYPE, C_RPT_TYPE, C_STATE, D_DATE) VALUES"
                + " ('21', 'S1', 'F002', '1011', '01', 'ER_SEND', DATE '2024-01-02'),"
                + " ('22', 'S2', 'F002', '1031', '01', 'ER_SENDED', DATE '2024-01-02'),"
                + " ('23', 'S3', 'F002', '1011', '01', 'ER_SENDED', DATE '2024-01-03')");
        // Rows are filtered by state, and only P2's statements are asked for.
        assertEquals("S3 1011 P2 2024-01-03,S2 1031 P2 2024-01-02,", list("C_STATE", "ER_SENDED"));
        assertEquals("S1 1011 P2 2024-01-02,S3 1011 P2 2024-01-03,", list("C_DZ_CODE", "1011"));
        // 未生成的估值表：按类型查询的语句；按类型计数的语句取同样的参数，数出同样的份数
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection()) {
            // Of the dates 2024-01-02 and 2024-01-04, only 01-04 lacks a 1011 statement for P2,
            // since S1 covers 01-02.
            ResultSet rs = unGenerated1011(c, new ErBbInfoSqlBuilder().getUnGeneSql("1011"));
            rs.next();
            assertEquals("P2 未生成 2024-01-04", rs.getString("C_PORT_CODE") + " " + rs.getString("C_STATE") + " " + rs.getDate("D_DATE"));
            assertEquals(false, rs.next());
            rs = unGenerated1011(c, new ErBbInfoSqlBuilder().getUnGeneSqlCount("1011"));
            rs.next();
            assertEquals(1, rs.getInt("CNT"));
        }
    }

    /**
     * Parameter order is type, date array, type. The list SQL and the count SQL both rely on this
     * same order.
     */
    private static ResultSet unGenerated1011(Connection c, String sql) throws Exception {
        PreparedStatement ps = c.prepareStatement(sql);
        ps.setString(1, "1011");
        ps.setArray(2, c.createArrayOf("VARCHAR", new String[] {"2024-01-02", "2024-01-04"}));
        ps.setString(3, "1011");
        return ps.executeQuery();
    }

    private static String list(String key, String value) throws Exception {
        IElecGeneService service = YssServiceFactory.getInstance().createService(IElecGeneService.class);
        HashMap<String, Object> paras = new HashMap<String, Object>();
        paras.put("ARRAY_C_PORT_CODE", "P2");
        paras.put(key, value);
        paras.put("SearchAll", "");
        QueryRes res = service.queryByCondition(paras);
        StringBuilder sb = new StringBuilder();
        for (BasePojo p : res.getDataList()) {
            ErBbInfo i = (ErBbInfo) p;
            sb.append(i.getC_SN() + " " + i.getC_FILE_TYPE() + " " + i.getC_PORT_CODE() + " " + i.getD_DATE() + ",");
        }
        // With SearchAll the page holds every matching row, so its size equals the total count.
        assertEquals(res.getDataList().size(), res.getTotalCount());
        return sb.toString();
    }

    private static String rec(String fields) {
        return "<RECORD>" + fields + "</RECORD>";
    }

    private static TransPojo msg(String result, String errInfo, String xml) throws Exception {
        TransPojo p = new TransPojo();
        p.setSendStr(BaoWenTool.zip(xml, "GBK"));
        p.setResult(result);
        p.setErrInfo(errInfo);
        return p;
    }

    private static void route(String result, String errInfo, String xml) throws Exception {
        routeAll(msg(result, errInfo, xml));
    }

    /** 一次交给接收池的（至多两条）数据由同一个线程依次处理 */
    private static void routeAll(TransPojo... pojos) {
        List<TransPojo> list = new ArrayList<TransPojo>();
        for (TransPojo p : pojos) {
            list.add(p);
        }
        // The whole list goes to the pool as one batch.
        ReviceThreadPool.reviceData(list);
    }

    /**
     * This retries up to 100 times at 100 ms until the first column equals expected, then asserts
     * the last value read.
     */
    private static void await(String query, String expected) throws Exception {
        String actual = null;
        for (int i = 0; i < 100 && !expected.equals(actual); i++) {
            Thread.sleep(100);
            actual = query(query);
        }
        assertEquals(expected, actual);
    }

    private static String query(String query) throws Exception {
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection(); Statement st = c.createStatement();
                ResultSet rs = st.executeQuery(query)) {
            // Gives null when the query returns no row.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static void sql(String sql) throws Exception {
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection(); Statement st = c.createStatement()) {
            st.execute(sql);
        }
    }
}
