/*
 * Tests the messaging between the reconciliation bundle and a router. An in-process MrRouter runs
 * on its own port, a simulated custodian client (bank) registers as app BANK and user CB01, and
 * DzdzMgr connects using the parameter rows in T_D_ER_RELA. Files go out through
 * IElecDataService.send with "order#account#fileName" entries, and it returns one result string
 * per entry. The effects that follow in T_S_SZTZLHZ, T_D_ER_INFO and T_D_ER_MSG25 happen
 * asynchronously, so await polls for them. The router port, the bank connection and its inbox are
 * static and shared across tests, which is why each test that sends calls connect() first.
 */
package com.brabelor.elecreco.er.mrapi;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;

import dataservice.IElecDataService;
import dzdz.common.BaoWenTool;
import dzdz.common.pojo.TransPojo;
import dzdz.msg.IMessageProcess;
import dzdz.msg.MrConnection;
import dzdz.router.MrRouter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The bundle's links to the router, sending files, receiving and dispatching. */
public class MessageChannelTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Count query prefix for the summary table; callers append the WHERE condition.
     */
    private static final String ZLHZ = "SELECT COUNT(*) FROM T_S_SZTZLHZ WHERE ";
    /**
     * Collects every message delivered to the bank client; connect() clears it so a poll only sees
     * messages from the current test.
     */
    private static final BlockingQueue<TransPojo> bankInbox = new LinkedBlockingQueue<TransPojo>();
    private static String port;
    private static MrConnection bank;

    @BeforeClass
    public static void setUp() throws Exception {
        System.setProperty("elecreco.filestore", tmp.getRoot().getPath());
        // The router is built with 0 and the port it reports is stored, because both the parameter
        // rows and the bank client need it.
        port = String.valueOf(new MrRouter(0).getPort());
        // Account 6222001 targets CB01, the connected bank client. 6222003 targets NOBODY, which
        // never connects and so drives the send-failure path.
        for (String row : new String[] {"'1', '6222001', 'CB01'", "'3', '6222003', 'NOBODY'"}) {
            sql("INSERT INTO T_D_ER_RELA (C_IDEN, C_ASS_CODE, C_TARGET_USER, C_BUS_TYPE, C_MR_IP, C_MR_PORT,"
                    + " C_SRC_APP_LOGO, C_TARGET_USER_LOGO, C_TARGET_APP_LOGO) VALUES (" + row + ", 'BUSI_DZZL',"
                    + " '127.0.0.1', '" + port + "', 'UCO', 'FM01', 'BANK')");
        }
        // The message log keys each file's content by the name F<id>.xml, which send entries refer
        // to as their third field.
        for (String id : new String[] {"101", "102", "202", "301"}) {
            sql("INSERT INTO T_S_MESSAGE_LOG VALUES ('F" + id + ".xml', '" + file(id) + "')");
        }
    }

    /**
     * File type 1241 content with serial DZ<id>; it also serves as the expected payload once the
     * bank unzips what it receives.
     */
    private static String file(String id) {
        return "<IN><FILE_TYPE>1241</FILE_TYPE><SERIAL_NO>DZ" + id + "</SERIAL_NO><INSR_NO>A" + id + "</INSR_NO></IN>";
    }

    @Test
    public void managerConnectsAsTheRowsSourceAndDisconnectsOnStop() throws Exception {
        // Starting alone must connect using the parameter rows, and stopping must drop the
        // connection.
        DzdzMgr mgr = DzdzMgr.newInstence();
        mgr.start();
        assertTrue(mgr.isConnect());
        mgr.stop();
        assertFalse(mgr.isConnect());
    }

    @Test
    public void twoFilesReachTheCustodianAndTheirDeliveryReachesTheExecuter() throws Exception {
        connect();
        // Both entries name account 6222001, so both go to CB01 through the router.
        List<String> res = send("101#6222001#F101.xml", "102#6222001#F102.xml");
        assertTrue(res.get(0).endsWith("#已发送") && res.get(1).endsWith("#已发送"));
        // The payload arrives compressed and unZip restores it. A poll that times out after 5 s
        // returns null and fails the test.
        assertEquals(file("101"), BaoWenTool.unZip(bankInbox.poll(5, SECONDS).getSendStr()));
        assertEquals(file("102"), BaoWenTool.unZip(bankInbox.poll(5, SECONDS).getSendStr()));
        // 伺服器结果 "0" -> Executer1241.sendSucc
        await(ZLHZ + "C_ORD_ID IN ('101', '102') AND C_REMARK = '已发送至深证通'", 2);
        // Besides the two remark updates, a 101_T row of type SZT_BEGIN is expected.
        await(ZLHZ + "C_ORD_ID = '101_T' AND C_SEND_TYPE = 'SZT_BEGIN'", 1);
    }

    @Test
    public void harmlessMistakes() throws Exception {
        // An empty entry list returns null, and no connection is needed for that.
        assertNull(service().send(new ArrayList<String>()));
        connect();
        // Account 999 has no parameter row.
        assertTrue(send("103#999#F101.xml").get(0).contains("请在账户信息中检查开户机构是否正确"));
        assertEquals("104#F9.xml文件不存在", send("104#6222001#F9.xml").get(0));
        // The test relies on this newInstence() call stopping the same manager that connect()
        // started, so the next send finds no connection.
        DzdzMgr.newInstence().stop();
        assertEquals("105#发送失败,伺服器没有连接", send("105#6222001#F101.xml").get(0));
        // The failed send is recorded as SZT_END for order 105.
        await(ZLHZ + "C_ORD_ID = '105' AND C_SEND_TYPE = 'SZT_END'", 1);
    }

    @Test
    public void whatTheRouterHandsBackTakesItsPath() throws Exception {
        connect();
        // 托管行发来的报文 (-1) -> Executer1241.retMsg；压缩的报文存 2.5 中间表，未压缩的（含 <IN>）不存
        String zipped = BaoWenTool.zip("<IN><FILE_TYPE>1241</FILE_TYPE><SERIAL_NO>DZ201</SERIAL_NO><RETCODE>0</RETCODE></IN>", "GBK");
        // Addressed to UCO/FM01, the source app and target user logo in the parameter rows, so the
        // router delivers it to the manager.
        assertTrue(bank.send(toBundle(zipped)));
        assertTrue(bank.send(toBundle("<IN><FILE_TYPE>1241</FILE_TYPE><SERIAL_NO>DZ203</SERIAL_NO><RETCODE>0</RETCODE></IN>")));
        // Both the zipped and the plain message update their order's remark, which makes two rows.
        await(ZLHZ + "C_ORD_ID IN ('201', '203') AND C_REMARK = '托管行正在 处理'", 2);
        // The zipped text itself is the LIKE pattern, so the stored message must match it, with
        // result -1 and sender BANK.
        await("SELECT COUNT(*) FROM T_D_ER_MSG25 WHERE C_FROM_APP = 'BANK' AND C_RESULT = '-1' AND C_MSG LIKE '" + zipped + "'", 1);
        await("SELECT COUNT(*) FROM T_D_ER_MSG25 WHERE C_MSG LIKE '%<IN>%'", 0);
        // 对方未连接：伺服器结果非 0 -> Executer1241.sendFail
        assertTrue(send("202#6222003#F202.xml").get(0).endsWith("#已发送"));
        await(ZLHZ + "C_ORD_ID = '202' AND C_REMARK = '线路不通，请检查与深证通是否连接正常！'", 1);
    }

    @Test
    public void fundIdOfTheMappingTableIsReplaced() throws Exception {
        connect();
        // Maps fund F9 to asset ASS9. The info row with SN DZ401 belongs to ASS9, and file F401
        // carries FUND_ID F9.
        sql("INSERT INTO T_S_ER_FUND_MAP VALUES ('F9', 'ASS9')");
        sql("INSERT INTO T_D_ER_INFO (C_IDEN, C_SN, C_ASS_CODE, C_FILE_TYPE, C_STATE) VALUES ('1', 'DZ401', 'ASS9', '1071', 'ER_SEND')");
        sql("INSERT INTO T_S_MESSAGE_LOG VALUES ('F401.xml', '<IN><FILE_TYPE>1071</FILE_TYPE><SERIAL_NO>DZ401</SERIAL_NO><FUND_ID>F9</FUND_ID></IN>')");
        send("401#6222001#F401.xml");
        // 结果 "0" -> Executer1071.sendSucc 按映射后的资产代码更新对账状态
        await("SELECT COUNT(*) FROM T_D_ER_INFO WHERE C_SN = 'DZ401' AND C_STATE = 'ER_SENDED'", 1);
    }

    @Test
    public void aMessageLeftWithoutOutcomeWhenTheLinkDropsTakesTheConnectFailPath() throws Exception {
        // A one-connection loopback socket plays a second router that takes the registration and a
        // message but never answers.
        try (ServerSocket fake = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            sql("INSERT INTO T_D_ER_RELA (C_IDEN, C_ASS_CODE, C_BUS_TYPE, C_MR_IP, C_MR_PORT, C_SRC_APP_LOGO, C_TARGET_USER_LOGO)"
                    + " VALUES ('2', '6222002', 'BUSI_DZZL', '127.0.0.1', '" + fake.getLocalPort() + "', 'UCO', 'FM02')");
            // Reads the registration line, replies REG, reads the message line, then closes the
            // socket when the try block ends.
            Thread router = new Thread(() -> {
                try (Socket link = fake.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), "UTF-8"));
                    in.readLine();
                    new PrintWriter(link.getOutputStream(), true).println("REG");
                    in.readLine();   // 收下报文后断线，不回结果
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            router.start();
            // Stopping first makes connect() start again and pick up parameter row 2.
            DzdzMgr.newInstence().stop();
            connect();   // 参数行 2 在另一伺服器
            assertTrue(DzdzMgr.newInstence().isConnect());
            assertTrue(send("301#6222002#F301.xml").get(0).endsWith("#已发送"));
            // Waits up to 5 s for the fake router to close the link.
            router.join(5000);
            await(ZLHZ + "C_ORD_ID = '301' AND C_REMARK = '线路不通，请检查与伺服器是否连接正常！'", 1);
            // Once the link has dropped, the manager reports itself disconnected.
            assertFalse(DzdzMgr.newInstence().isConnect());
        } finally {
            // Removes row 2 so that later connects do not try the closed fake router.
            sql("DELETE FROM T_D_ER_RELA WHERE C_IDEN = '2'");
        }
    }

    /** 对账总管连接伺服器；托管行客户端登记为参数行的目标应用和用户 */
    private static void connect() throws Exception {
        // Starts the manager and reuses the bank client while it stays open, so repeated calls do
        // not register the client twice.
        DzdzMgr.newInstence().start();
        bankInbox.clear();
        if (bank == null || !bank.isOpen()) {
            bank = new MrConnection("127.0.0.1", port, "BANK", "CB01", new IMessageProcess() {
                public void onMessage(TransPojo pojo) {
                    bankInbox.add(pojo);
                }

                // Messages left unanswered on connection loss are ignored here.
                public void onConnectLost(List<TransPojo> unanswered) {
                }
            });
        }
    }

    private static TransPojo toBundle(String text) {
        TransPojo pojo = new TransPojo();
        pojo.setToApp("UCO");
        pojo.setToUser("FM01");
        pojo.setSendStr(text);
        return pojo;
    }

    private static IElecDataService service() {
        return YssServiceFactory.getInstance().createService(IElecDataService.class);
    }

    private static List<String> send(String... entries) throws Exception {
        return service().send(Arrays.asList(entries));
    }

    private static void sql(String sql) throws Exception {
        try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection()) {
            conn.createStatement().execute(sql);
        }
    }

    /**
     * Re-runs the count every 100 ms, at most 100 times (about 10 s), until it equals expected. n
     * starts at -1, so the query runs at least once, and a failed assertion shows the SQL.
     */
    private static void await(String countSql, int expected) throws Exception {
        int n = -1;
        for (int i = 0; i < 100 && n != expected; i++) {
            Thread.sleep(100);
            try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection();
                    ResultSet rs = conn.createStatement().executeQuery(countSql)) {
                rs.next();
                n = rs.getInt(1);
            }
        }
        assertEquals(countSql, expected, n);
    }
}
