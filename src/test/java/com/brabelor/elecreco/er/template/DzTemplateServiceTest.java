/*
 * Tests the reconciliation template service from start to end: uploading a zip with deploy.xml,
 * deploying it into the file store, relating it to a port, generating 1011 valuation statements
 * through IErDataControlService, listing, downloading and undeploying it, and refusing a path that
 * leaves the template directory. setUp seeds three ports, and only P1 gets asset statistics, both
 * dated 2024-01-02. Each test deploys its own template code against its own port, so the shared
 * database and file store do not mix results.
 */
package com.brabelor.elecreco.er.template;

import com.brabelor.elecreco.er.erdata.control.service.IErDataControlService;
import com.brabelor.elecreco.er.template.pojo.DzTemplate;
import com.brabelor.elecreco.er.template.pojo.FileStreamParam;
import com.brabelor.elecreco.er.template.service.IDzTemplateDataService;
import com.brabelor.elecreco.er.template.service.IDzTemplateService;
import com.brabelor.elecreco.er.tmplrela.pojo.DzTmplRela;
import com.brabelor.elecreco.er.tmplrela.service.IDzTmplRelaService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

public class DzTemplateServiceTest {

    /**
     * Temporary file store; tests inspect the template and updownzip directories under it.
     */
    static File root;
    static IDzTemplateService service;

    @BeforeClass
    public static void setUp() throws Exception {
        root = Files.createTempDirectory("er-tmpl").toFile();
        System.setProperty("elecreco.filestore", root.getPath());
        service = YssServiceFactory.getInstance().createService(IDzTemplateService.class);
        // Only P1 has T_R_FR_ASTSTAT rows, so a P2 generation finds nothing to select.
        sql("INSERT INTO T_P_AB_PORT (C_PORT_CODE, C_ASS_CODE) VALUES ('P1', 'A1'), ('P2', 'A2'), ('P3', 'A3')",
            "INSERT INTO T_R_FR_ASTSTAT (C_PORT_CODE, D_ASTSTAT, C_KM_CODE, C_KM_NAME, N_PORT_MV, C_NAV_TYPE) VALUES "
                + "('P1', DATE '2024-01-02', '1002', '银行存款', 100.00, 'KM'), ('P1', DATE '2024-01-02', '1102', '股票投资', 900.00, 'KM')");
    }

    /** 上传并部署一个模板：deploy.xml 的数据源从 T_R_FR_ASTSTAT 取数写入 T_D_ER_GZ */
    static void deploy(String code) throws Exception {
        // The dataSet fields are listed in the same order as the values the SELECT returns, and
        // the WHERE limits statistics to the P;C_PORT_CODE port and the P;D_DATE day.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><dzcfg><info code=\"" + code
                + "\" name=\"估值表" + code + "\" type=\"1011\" version=\"1.0\"/><template><table name=\"T_D_ER_GZ\">"
                + "<dataSet dataSource=\"ds1\"><field name=\"C_IDEN\"/><field name=\"C_SN\"/><field name=\"C_FILE_TYPE\"/>"
                + "<field name=\"C_RPT_TYPE\"/><field name=\"C_ASS_CODE\"/><field name=\"D_START_DATE\"/><field name=\"D_END_DATE\"/>"
                + "<field name=\"C_DV_ER_WAY\"/><field name=\"C_KM_CODE\"/><field name=\"C_KM_NAME\"/><field name=\"N_PORT_MV\"/>"
                + "</dataSet></table><dataSource code=\"ds1\">SELECT SEQU_D_ER_GZ.NEXTVAL, P;C_SN AS C_SN, '1011', '01',"
                + " P.C_ASS_CODE, A.D_ASTSTAT, A.D_ASTSTAT, 'FORWARD', A.C_KM_CODE, A.C_KM_NAME, A.N_PORT_MV"
                + " FROM T_R_FR_ASTSTAT A JOIN T_P_AB_PORT P ON P.C_PORT_CODE = A.C_PORT_CODE"
                + " WHERE A.C_PORT_CODE = P;C_PORT_CODE AND A.D_ASTSTAT = TO_DATE(P;D_DATE, 'yyyy-MM-dd')</dataSource>"
                + "</template></dzcfg>";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream finishes the archive before toByteArray reads the bytes.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("deploy.xml"));
            zip.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        FileStreamParam param = new FileStreamParam();
        param.setFileName(code + ".zip");
        param.setInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // Upload and deploy both report success as the string "true", and deploy refers to the
        // uploaded zip by its file name.
        assertEquals("true", service.upload(param));
        assertEquals("true", service.deploy(code + ".zip"));
    }

    static void relate(String code, String port) {
        DzTmplRela rela = new DzTmplRela();
        rela.setC_TMPL_CODE(code);
        rela.setC_PORT_CODE(port);
        // Links the template code to the port, which is what getTemplateByTypeCodeAndPortCode
        // looks up.
        YssServiceFactory.getInstance().createService(IDzTmplRelaService.class).insert(Collections.singletonList(rela));
    }

    /**
     * ports may be comma separated, as in "P2,P3". Type 1011 is generated for the single day
     * 2024-01-02.
     */
    static String generate(String ports) {
        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put("ARRAY_C_PORT_CODE", ports);
        para.put("ARRAY_C_DZ_CODE", "1011");
        para.put("D_START_DATE", "2024-01-02");
        para.put("D_END_DATE", "2024-01-02");
        para.put("C_OPER_CODE", "ER_GENE");
        return YssServiceFactory.getInstance().createService(IErDataControlService.class).doBusOper(para);
    }

    static void sql(String... statements) throws Exception {
        try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); Statement st = conn.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    static String query(String sql) throws Exception {
        try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            // Only the first column of the first row is read; no row gives null.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static String log(String port) throws Exception {
        // Joins the message and detail text with a space, taken from the first log row for the
        // port.
        return query("SELECT C_MES_TEXT || ' ' || C_DETAIL_MES FROM T_S_BEN_RECORD WHERE C_PORT_CODE = '" + port + "'");
    }

    @Test
    public void generatesValuationStatementThroughRelatedTemplate() throws Exception {
        deploy("GZ1");
        relate("GZ1", "P1");
        assertEquals("GZ1", service.getTemplateByTypeCodeAndPortCode("1011", "P1").getC_TMPL_CODE());

        assertEquals("Success", generate("P1"));
        String sn = query("SELECT C_SN FROM T_D_ER_INFO WHERE C_ASS_CODE = 'A1' AND C_FILE_TYPE = '1011' AND C_STATE = 'ER_SEND'");
        assertNotNull(sn);
        // Both seeded accounts, 1002 and 1102, become rows under the new SN.
        assertEquals("2", query("SELECT COUNT(*) FROM T_D_ER_GZ WHERE C_ASS_CODE = 'A1' AND C_SN = '" + sn + "'"));
        assertEquals("900.00", query("SELECT N_PORT_MV FROM T_D_ER_GZ WHERE C_SN = '" + sn + "' AND C_KM_CODE = '1102'"));
        assertTrue(log("P1").contains("产生电子对账估值表数据成功"));
    }

    @Test
    public void warnsWhenDeployXmlIsLostOrSourcesSelectNothing() throws Exception {
        deploy("GZ2");
        relate("GZ2", "P2");
        deploy("GZ3");
        relate("GZ3", "P3");
        // Deleting GZ3's unpacked deploy.xml after deployment simulates a lost template.
        assertTrue(new File(root, "ysselecreco/generate/template/GZ3/deploy.xml").delete());

        // The overall result stays Success even when single ports only warn.
        assertEquals("Success", generate("P2,P3"));
        assertTrue(log("P2").contains("没有库存，请执行统计分析"));
        assertTrue(log("P3").contains("对账模板丢失"));
        // Neither warning case may register a statement.
        assertNull(query("SELECT C_SN FROM T_D_ER_INFO WHERE C_ASS_CODE IN ('A2', 'A3')"));
    }

    @Test
    public void listsDownloadsAndUndeploysTemplate() throws Exception {
        deploy("GZ9");
        File dir = new File(root, "ysselecreco/generate/template/GZ9");
        // A deployment keeps both the unpacked directory and the uploaded zip.
        File zip = new File(root, "ysselecreco/generate/updownzip/GZ9.zip");
        assertTrue(new File(dir, "deploy.xml").isFile());
        assertTrue(service.getDeployTemplate().contains("GZ9"));
        assertEquals("估值表GZ9", YssServiceFactory.getInstance().createService(IDzTemplateDataService.class)
                .getKeyConvertMap(Arrays.asList("GZ9")).get("GZ9"));
        DzTemplate template = template("GZ9");
        // The stored path starts with the %YSS_APP_PATH% marker, not with the real root.
        assertEquals("%YSS_APP_PATH%/ysselecreco/generate/template/GZ9/", template.getC_TMPL_PATH());

        // downLoad returns the path of a copy, which must match the stored zip byte for byte.
        String copy = service.downLoad(template);
        assertArrayEquals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(new File(copy).toPath()));

        // Undeploying removes the database row, the unpacked directory and the zip.
        assertEquals("true", service.unDeploy(Collections.<BasePojo>singletonList(template)));
        assertNull(template("GZ9"));
        assertFalse(dir.exists());
        assertFalse(zip.exists());
    }

    @Test
    public void refusesTemplatePathOutsideTemplateDirectory() throws Exception {
        DzTemplate outside = new DzTemplate();
        // The ".." segments climb out of the template directory.
        outside.setC_TMPL_PATH("%YSS_APP_PATH%/ysselecreco/generate/template/../../../x/");
        try {
            service.downLoad(outside);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Template path is outside the template directory", e.getMessage());
        }
        // unDeploy reports the refusal as "false" rather than throwing.
        assertEquals("false", service.unDeploy(Collections.<BasePojo>singletonList(outside)));
    }

    static DzTemplate template(String code) {
        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put("C_TMPL_CODE", code);
        // Binding the class first makes queryByCondition return DzTemplate objects; an empty
        // result gives null.
        service.setServiceBindingClass(DzTemplate.class);
        List<BasePojo> list = service.queryByCondition(para).getDataList();
        return list.isEmpty() ? null : (DzTemplate) list.get(0);
    }
}
