/*
 * Calls the services behind the platform screens against a database that setUp seeds once. The
 * seed holds portfolio P1 with asset code A1, its trustee and subject plan, accounts under
 * organisations, a quarterly report with one data row, and two document types. Each test adds its
 * own rows with plain SQL, calls a service taken from YssServiceFactory, and joins fields with |
 * into one string so that one assertion covers a whole row. Rows added by one test stay visible to
 * the others.
 */
package com.brabelor.elecreco.er;

import com.brabelor.elecreco.bi.elecrela.pojo.ElecRela;
import com.brabelor.elecreco.bi.elecrela.service.IElecIndexDataService;
import com.brabelor.elecreco.bi.elecrela.service.IElecRelaService;
import com.brabelor.elecreco.er.erbbinfo.pojo.ErBbInfo;
import com.brabelor.elecreco.er.erbbinfo.service.IElecGeneDataService;
import com.brabelor.elecreco.er.erbbinfo.service.IElecGeneService;
import com.brabelor.elecreco.er.erdata.control.service.IErDataControlService;
import com.brabelor.elecreco.er.erdata.service.IErDataService;
import com.brabelor.elecreco.er.ergzb.pojo.ErGzb;
import com.brabelor.elecreco.er.ergzb.service.IErGzbService;
import com.brabelor.elecreco.er.erkmb.pojo.ErKmb;
import com.brabelor.elecreco.er.erkmb.service.IErKmbService;
import com.brabelor.elecreco.er.erlrb.pojo.ErLrb;
import com.brabelor.elecreco.er.erlrb.service.IErLrbService;
import com.brabelor.elecreco.er.erresult.pojo.ErResult;
import com.brabelor.elecreco.er.erresult.service.IErResultService;
import com.brabelor.elecreco.er.ersyzqyb.service.IErSyzqybService;
import com.brabelor.elecreco.er.eryeb.dao.ErYebDao;
import com.brabelor.elecreco.er.eryeb.dao.ErYebSqlBuilder;
import com.brabelor.elecreco.er.eryeb.service.IErYebService;
import com.brabelor.elecreco.er.erzcfzb.service.IErZcfzbService;
import com.brabelor.elecreco.er.para.service.impl.DzParaService;
import com.brabelor.elecreco.er.repcfg.pojo.DzRepCfg;
import com.brabelor.elecreco.er.repcfg.pojo.DzRepCfgInsert;
import com.brabelor.elecreco.er.template.service.IDzTemplateDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import dataservice.IElecParaService;
import dataservice.pojo.DzType;
import org.junit.BeforeClass;
import org.junit.Test;
import pojo.DzPara;
import service.IDzParaService;
import service.IDzRepCfgService;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import static org.junit.Assert.*;

/** 平台界面调用的服务：参数、报告配置、对账单明细、对账结果、指标映射、代码转名称 */
public class ScreenServicesTest {

    /**
     * Each call asks the factory again for an implementation of the interface.
     */
    static <T> T svc(Class<T> iface) {
        return YssServiceFactory.getInstance().createService(iface);
    }

    static HashMap<String, Object> map(String... kv) {
        // Arguments are key, value pairs: map("C_SN", "DZX") gives {C_SN=DZX}. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        HashMap<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static void sql(String... sqls) throws Exception {
        // All statements run in order on one connection and one statement; the first failure
        // throws and the rest are skipped.
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection(); Statement st = c.createStatement()) {
            for (String s : sqls) {
                st.execute(s);
            }
        }
    }

    /** 生成 P1 于 2024-03-29 的对账单，返回其序号 */
    static String generate(String type) throws Exception {
        // Runs ER_GENE for one day. The type may carry a report-type prefix such as "04_1801".
        assertEquals("Success", svc(IErDataControlService.class).doBusOper(map("ARRAY_C_PORT_CODE", "P1", "ARRAY_C_DZ_CODE", type,
            "D_START_DATE", "2024-03-29", "D_END_DATE", "2024-03-29", "C_OPER_CODE", "ER_GENE")));
        // The registry is searched by the last four characters, so "04_1801" looks up file type
        // 1801 and "1031" is used whole. A missing row fails the test.
        try (Connection c = DbPoolFactory.getInstance().getPool().getConnection(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT C_SN FROM T_D_ER_INFO WHERE C_FILE_TYPE = '" + type.substring(type.length() - 4) + "'")) {
            assertTrue(rs.next());
            return rs.getString(1);
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        // Each run gets its own temporary file store.
        System.setProperty("elecreco.filestore", Files.createTempDirectory("er-screen").toString());
        // Report RQ is configured for 1801 on P1, and its data row covers 2024-01-01 to 2024-03-31
        // with 5.01 under LXSR. Indicator 6011 maps LXSR for 1801; statementLines relies on this
        // chain.
        sql("INSERT INTO T_P_AB_PORT (C_PORT_CODE, C_ASS_CODE) VALUES ('P1', 'A1')",
            "INSERT INTO T_P_AB_PORT_RELA VALUES ('P1', 'RELA_ORG', 'TGH1'), ('P1', 'RELA_PLAN', 'PL1'), ('PA', 'RELA_ORG', 'OA')",
            "INSERT INTO T_P_AB_ORG (C_ORG_CODE, C_ORG_CODE_P) VALUES ('OA', NULL), ('OB', NULL), ('OB1', 'OB')",
            "INSERT INTO T_C_CP_FUND_ACC (C_IDEN, C_OPEN_ACC_NO, C_ORG_CODE) VALUES ('1', 'ACC1', 'OA'), ('2', 'ACC2', 'OB1')",
            "INSERT INTO T_F_SC_KM (C_PLAN_CODE, C_KM_CODE, C_KM_NAME, N_DETAIL) VALUES ('PL1', '1002', '银行存款', 0),"
                + " ('PL1', '1002.01', '活期存款', 1)",
            "INSERT INTO T_F_RC_REP_TPL VALUES ('RQ', '基金季报', NULL), ('RY', '基金年报', NULL)",
            "INSERT INTO T_P_ER_REPCFG (C_IDEN, C_DZ_CODE, C_REPORT_CODE, C_PORT_CODE) VALUES ('901', '1801', 'RQ', 'P1')",
            "INSERT INTO T_F_RC_REP_TBDATA VALUES ('RQ', 'P1', 'REPORT_SEASON', '2024-01-01|2024-03-31', 'LXSR', 5.01, 4, NULL)",
            "INSERT INTO T_Z_BI_RELA (C_IDEN, C_ZB_CODE, C_ZB_NAME, C_DZ_CODE, C_DV_ZB_CODE) VALUES ('901', '6011', '利息收入', '1801', 'LXSR')",
            "INSERT INTO T_S_DZ_TYPE VALUES ('1', 'ER', '电子对账', '[root]'), ('2', '1011', '估值表', 'ER')");
    }

    /** 参数：新增，按组合、按账号、按账号所属机构查到，修改，删除；未知账号为 null */
    @Test
    public void parameters() {
        // Three parameters are inserted: PA under trustee OA, one with a blank asset code under
        // OA, and PB under OB.
        DzParaService para = (DzParaService) svc(IDzParaService.class);
        List<String> ids = para.insert(Arrays.asList(dzPara("PA", "OA", null), dzPara(" ", "OA", "BUSI_DZZL"), dzPara("PB", "OB", null)));
        assertEquals(ids.get(0), para.getParaByPort("PA").getId());
        // ACC1 belongs to OA. The expected match is the blank-asset-code parameter of OA, not
        // PA's.
        assertEquals(ids.get(1), para.getParaByAcc("ACC1").getId());
        // ACC2 belongs to OB1, whose parent is OB, so the expected match is PB's parameter under
        // OB.
        assertEquals(ids.get(2), para.getParaByAcc("ACC2").getId());
        assertNull(para.getParaByAcc("NOACC"));
        DzPara pa = para.getParaByPort("PA");
        pa.setC_MR_PORT("9001");
        para.updateById(Collections.singletonList(pa));
        // The same object is read back through its IElecParaService view, by asset code.
        assertEquals("9001", ((IElecParaService) para).getParaByAssCode("PA").getC_MR_PORT());
        para.deleteByPojos(Collections.<BasePojo>singletonList(pa));
        // With PA's own parameter deleted, the lookup by port falls back to the blank-asset-code
        // parameter of OA, which is PA's trustee.
        assertEquals(ids.get(1), para.getParaByPort("PA").getId());
    }

    /**
     * Every test parameter uses the same address and port 9000; only asset code, trustee and
     * business type vary.
     */
    static DzPara dzPara(String ass, String tgh, String busType) {
        DzPara p = new DzPara();
        p.setC_ASS_CODE(ass);
        p.setC_TGH_CODE(tgh);
        p.setC_BUS_TYPE(busType);
        p.setC_MR_IP("127.0.0.1");
        p.setC_MR_PORT("9000");
        return p;
    }

    /** 报告配置：新增（显示字段不写入），修改，带报表名称列出，按 id 查询 */
    @Test
    public void reportConfiguration() {
        IDzRepCfgService cfg = svc(IDzRepCfgService.class);
        DzRepCfg c = new DzRepCfg();
        c.setC_ORG_CODE("OC");
        c.setC_DZ_CODE("1701");
        c.setC_REPORT_CODE("RQ");
        // This display name is expected not to be stored; the listing below shows the template
        // name 基金年报 instead.
        c.setC_REPORT_NAME("显示用");
        c.setAuditState(1);
        String id = cfg.insert(Collections.singletonList(c)).get(0);
        c.setId(id);
        c.setC_REPORT_CODE("RY");
        cfg.updateById(Collections.singletonList(c));
        // Set before queryByCondition; the listed rows are then cast to DzRepCfg.
        cfg.setServiceBindingClass(DzRepCfg.class);
        QueryRes res = cfg.queryByCondition(map("C_ORG_CODE", "OC", "SearchAudit", ""));
        assertEquals(1, res.getTotalCount());
        DzRepCfg listed = (DzRepCfg) res.getDataList().get(0);
        // After the update the code is RY, so the listed name comes from the RY template row, not
        // from the text set above.
        assertEquals(id + "|1701|RY|基金年报", listed.getId() + "|" + listed.getC_DZ_CODE() + "|" + listed.getC_REPORT_CODE()
            + "|" + listed.getC_REPORT_NAME());
        // Reading by id returns DzRepCfgInsert objects and still sees RY.
        assertEquals("RY", cfg.<DzRepCfgInsert>queryByIds(new String[] {id}).get(0).getC_REPORT_CODE());
    }

    /** 生成的 1031、04_1801 对账单的明细；其余四种按序号查到；余额表的科目名称；空条件得到空表 */
    @Test
    public void statementLines() throws Exception {
        String km = generate("1031");
        generate("04_1801");
        // An empty condition returns an empty list, not every row.
        assertTrue(svc(IErKmbService.class).getKmData(new HashMap<String, Object>()).isEmpty());
        StringBuilder b = new StringBuilder();
        for (ErKmb k : svc(IErKmbService.class).getKmData(map("C_SN", km, "D_START_DATE", "2024-03-29"))) {
            b.append(k.getC_KM_CODE()).append('|').append(k.getC_KM_NAME()).append('|').append(k.getC_KM_CODE_P()).append(';');
        }
        // 1002 is expected without a parent and 1002.01 under 1002, from the PL1 subjects seeded
        // in setUp.
        assertEquals("1002|银行存款|null;1002.01|活期存款|1002;", b.toString());
        List<ErLrb> lr = svc(IErLrbService.class).getLrData(map("C_ASS_CODE", "A1", "C_FILE_TYPE", "1801", "D_START_DATE", "2024-01-01"));
        assertEquals(1, lr.size());
        // The 1801 row takes code 6011 from the indicator mapping, and report type 04 matches the
        // prefix passed to generate. The end date 2024-03-31 is the end of the report data period,
        // although the statement was generated for 2024-03-29.
        assertEquals("6011|04|2024-03-31", lr.get(0).getC_KM_CODE() + "|" + lr.get(0).getC_RPT_TYPE() + "|" + lr.get(0).getD_END_DATE());

        // Rows under serial DZX, inserted directly, let the four other readers be checked by
        // serial number alone.
        sql("INSERT INTO T_D_ER_GZ (C_IDEN, C_SN, C_KM_CODE, N_CB_JZ_BL) VALUES (900, 'DZX', '1102', 12.5)",
            "INSERT INTO T_D_ER_YE (C_IDEN, C_SN, C_ASS_CODE, C_KM_CODE) VALUES (900, 'DZX', 'A1', '1002.01')",
            "INSERT INTO T_D_ER_ZCFZ (C_IDEN, C_SN, C_KM_CODE) VALUES (900, 'DZX', '1002')",
            "INSERT INTO T_D_ER_SYZQYBD (C_IDEN, C_SN, C_KM_CODE) VALUES (900, 'DZX', '4001')");
        HashMap<String, Object> bySn = map("C_SN", "DZX");
        ErGzb gz = svc(IErGzbService.class).getGzData(bySn).get(0);
        // The column N_CB_JZ_BL is read back through getC_CB_JZ_BL.
        assertEquals("1102|12.5", gz.getC_KM_CODE() + "|" + gz.getC_CB_JZ_BL());
        assertEquals("1002.01", svc(IErYebService.class).getYeData(bySn).get(0).getC_KM_CODE());
        assertEquals("1002", svc(IErZcfzbService.class).getZcfzData(bySn).get(0).getC_KM_CODE());
        assertEquals("4001", svc(IErSyzqybService.class).getSyzqyData(bySn).get(0).getC_KM_CODE());
        ErYebDao ye = new ErYebDao(DbPoolFactory.getInstance().getPool(), new ErYebSqlBuilder());
        // getKmMap keys drop the dots of the subject code, and values join name and code with &&,
        // so 1002.01 becomes 100201=活期存款&&1002.01. The TreeMap sorts the keys so that the text
        // comparison does not depend on map order.
        assertEquals("{1002=银行存款&&1002, 100201=活期存款&&1002.01}", new TreeMap<String, String>(ye.getKmMap("DZX", "2024-03-29")).toString());
    }

    /** 对账单列表：按 id 读出、审核后保存只写 T_D_ER_INFO 的列；列表仍显示组合代码与确认单锁定状态 */
    @Test
    public void auditStatement() throws Exception {
        // T_D_ER_INFO holds only the asset code A1. The P1 and LOCK expected in the listing appear
        // only in the R_D_ER_TEMP_PORT and T_E_CONFIRM rows added here.
        sql("INSERT INTO T_D_ER_INFO (C_IDEN, C_SN, C_ASS_CODE, C_FILE_TYPE, C_RPT_TYPE, C_STATE, D_DATE)"
                + " VALUES ('950', 'DZA', 'A1', '1011', '01', 'ER_SEND', DATE '2024-03-28')",
            "INSERT INTO R_D_ER_TEMP_PORT VALUES ('P1', 1)",
            "INSERT INTO T_E_CONFIRM VALUES ('1', 'eConfirm', 'P1', DATE '2024-03-28', 'LOCK')");
        IElecGeneService s = svc(IElecGeneService.class);
        ErBbInfo info = s.<ErBbInfo>queryByIds(new String[] {"950"}).get(0);
        info.setAuditState(1);
        // Saving after the audit state is set must keep state, report type and date as they were
        // inserted.
        s.updateById(Collections.singletonList(info));
        ErBbInfo e = (ErBbInfo) s.queryByCondition(map("ARRAY_C_SN", "DZA", "SearchAudit", "")).getDataList().get(0);
        assertEquals("950|ER_SEND|01|2024-03-28|P1|LOCK", e.getId() + "|" + e.getC_STATE() + "|" + e.getC_RPT_TYPE() + "|"
            + e.getD_DATE() + "|" + e.getC_PORT_CODE() + "|" + e.getC_CONFIRM_EXECUTE());
    }

    /** 对账结果：按条件查到原始数据；资产代码存在与否 */
    @Test
    public void results() throws Exception {
        sql("INSERT INTO T_D_ER_RESULT (C_IDEN, C_SN, C_ASS_CODE, C_FILE_TYPE, D_START_DATE, C_B_CODE, N_B_JE, C_CHECK_FLAG)"
            + " VALUES ('1', 'DZR', 'AR', '1011', DATE '2024-03-29', '1002', 10.5, '0')");
        IErResultService r = svc(IErResultService.class);
        // The query is by asset code and start date only. The column C_B_CODE is read back as
        // C_B_KM_CODE.
        QueryRes res = r.queryOrigDataByCondition(map("C_ASS_CODE", "AR", "D_START_DATE", "2024-03-29"));
        assertEquals(1, res.getTotalCount());
        ErResult e = (ErResult) res.getDataList().get(0);
        // stripTrailingZeros makes the check independent of the column's scale: 10.50 and 10.5
        // both print 10.5.
        assertEquals("DZR|1002|10.5|0|2024-03-29", e.getC_SN() + "|" + e.getC_B_KM_CODE() + "|"
            + e.getN_B_JE().stripTrailingZeros().toPlainString() + "|" + e.getC_CHECK_FLAG() + "|" + e.getD_START_DATE());
        assertTrue(r.isExistAssetCode("AR"));
        // AX has no result row, so it is reported as absent.
        assertFalse(r.isExistAssetCode("AX"));
    }

    /** 指标映射：新增后按对账类型列出（已审核） */
    @Test
    public void indicatorMapping() {
        IElecRelaService rela = svc(IElecRelaService.class);
        ElecRela r = new ElecRela();
        r.setC_ZB_CODE("0015");
        r.setC_ZB_NAME("资产净值");
        r.setC_DZ_CODE("1011");
        r.setC_DV_ZB_CODE("ZCJZ");
        // Audit state 1 is set before insert, because the listing below is of audited rows.
        r.setAuditState(1);
        String id = rela.insert(Collections.singletonList(r)).get(0);
        rela.setServiceBindingClass(ElecRela.class);
        QueryRes res = rela.queryByCondition(map("C_DZ_CODE", "1011", "SearchAudit", ""));
        assertEquals(1, res.getTotalCount());
        ElecRela got = (ElecRela) res.getDataList().get(0);
        assertEquals(id + "|0015|资产净值|ZCJZ", got.getId() + "|" + got.getC_ZB_CODE() + "|" + got.getC_ZB_NAME() + "|" + got.getC_DV_ZB_CODE());
    }

    /** 代码转名称：对账类型、指标、电子对账要素（去掉期间前缀）、模板 */
    @Test
    public void codeLists() throws Exception {
        // Two indicators and one template, for the code-to-name maps below.
        sql("INSERT INTO T_S_INDEX VALUES ('0015', '资产净值'), ('0016', '单位净值')",
            "INSERT INTO T_D_ER_TMPL (C_IDEN, C_TMPL_CODE, C_TMPL_NAME) VALUES ('1', 'T1', '估值模板')");
        StringBuilder b = new StringBuilder();
        for (DzType t : svc(IErDataService.class).getDzType()) {
            b.append(t.getC_DZ_CODE()).append('=').append(t.getC_DZ_NAME()).append('<').append(t.getC_DZ_CODE_P()).append(';');
        }
        // Both types come from the two T_S_DZ_TYPE rows seeded in setUp, in that order; the root
        // type's parent is the literal [root].
        assertEquals("ER=电子对账<[root];1011=估值表<ER;", b.toString());
        IElecIndexDataService index = svc(IElecIndexDataService.class);
        assertEquals("{0015=资产净值, 0016=单位净值}", new TreeMap<String, String>(index.getKeyConvertMap()).toString());
        // Only known codes are kept: 9999 has no T_S_INDEX row and is absent. A one-entry map
        // needs no sorting.
        assertEquals("{0016=单位净值}", index.getKeyConvertMap(Arrays.asList("0016", "9999")).toString());
        HashMap<String, String> elec = svc(IElecGeneDataService.class).getKeyConvertMap();
        // Names are expected for 1801 and 1901, although T_S_DZ_TYPE is seeded here only with ER
        // and 1011.
        assertEquals("估值表|利润表|所有者权益变动表", elec.get("1011") + "|" + elec.get("1801") + "|" + elec.get("1901"));
        assertEquals("{T1=估值模板}", svc(IDzTemplateDataService.class).getKeyConvertMap().toString());
    }
}
