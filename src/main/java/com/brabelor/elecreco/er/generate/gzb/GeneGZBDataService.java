/*
 * Builds the electronic reconciliation valuation-table rows in T_D_ER_GZ for one product, one
 * generation serial (fsn) and one date. geneElecData first runs the inherited setup steps and
 * getAmountPara. It then inserts detail rows level by level from T_R_FR_ASTSTAT, then summary
 * indicator rows, and, in GZBFSMS_YGZ mode, estimated-valuation rows. Last, it applies a chain of
 * parameter-driven UPDATE and DELETE statements to those rows. Every insert path shares
 * getInsertSql and setPojo, which fills the ten bind parameters and then lets executeSpecial
 * override them. The flags that getAmountPara reads shape both the generated SQL and that mapping.
 * Each UPDATE and DELETE on T_D_ER_GZ is limited to the current serial, product code and date.
 */
package com.brabelor.elecreco.er.generate.gzb;

import com.brabelor.dayf.actProvider.actParams.AdmPortActParams;
import com.brabelor.elecreco.er.generate.service.GeneElecDataService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssD;
import com.brabelor.framework.api.util.YssFun;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成电子对账估值表（T_D_ER_GZ）数据
 */
public class GeneGZBDataService extends GeneElecDataService {

    /**
     * 文件类型
     */
    protected static final String C_FILE_TYPE = "1011";

    /**
     * 报告类型
     */
    protected static final String C_RPT_TYPE = "01";

    /**
     * Passed by geneGZBDetailData to setPojo. It selects the branch that zeroes the price, and
     * unless isGeneAmount is set also the amount, of non-detail subjects.
     */
    protected static final int DETAIL_TYPE = 1;

    /**
     * Passed by geneGZBNavTypeData. Only executeSpecial's first licensed branch reacts to it, by
     * rewriting the amount column.
     */
    protected static final int NAV_TYPE = 2;

    /**
     * Passed by geneGZBYGZData. No switch case handles it, so these rows keep the mapping setPojo
     * built before the switch.
     */
    protected static final int YGZ_TYPE = 3;

    /**
     * 估值表模式=预估值模式
     */
    protected static final String GZB_YGZ = "GZBFSMS_YGZ";

    /**
     * 科目类别 ： 合计
     */
    protected static final String TOTAL_ALL = "TOTAL_ALL";

    /**
     * 科目类别 ： 净值
     */
    protected static final String TOTAL = "TOTAL";

    /**
     * 国海模式下0016指标的市值
     */
    private double GH_DWJZ = 0;

    /**
     * 国海模式下0090指标的市值
     */
    private double GH_DWXJCE = 0;

    /**
     * 估值表非明细科目是否生成数量
     */
    private boolean isGeneAmount = false;

    /**
     * 证券代码是否按序列号转换（TRAN_SBLSH）
     */
    private boolean isTranSB = false;

    /**
     * 成本是否包含溢折价
     */
    private boolean addYzj = false;

    /**
     * 行情是否直接取统计表行情
     */
    private boolean isYbhq = true;

    /**
     * 溢折价科目市值是否取成本
     */
    private boolean YZJSZQZ = false;

    /**
     * 0065指标是否生成数量
     */
    private String SV_BB_DZDZ_SSZBZSSL = "";

    /**
     * 合计小计指标是否生成数量
     */
    private String SV_BB_DZDZ_HJXJ = "";

    /**
     * Built lazily by initHJXJList on the first setPojo call. Codes in this list take their amount
     * column from the SV_BB_DZDZ_HJXJ rule instead of the raw amount.
     */
    private List<String> HJXJList = null;

    /**
     * 单位净值的数字格式
     */
    protected DecimalFormat decimalFormatDWJZ = new DecimalFormat();

    /**
     * 是否生成0089指标
     */
    private boolean DZ_BB_DZDZ_XJZBFS = false;

    /**
     * 0021指标是否生成市值占净值比
     */
    private boolean SV_BB_DZDZ_KFPSY = true;

    /**
     * 分级汇总指标代码是否附加分级代码
     */
    private boolean SV_BB_DZDZ_FJHJXJSFJZH = false;

    /**
     * 生成电子对账估值表数据
     *
     * @return
     * @throws Exception
     */
    @Override
    public Map<String, Object> geneElecData() throws Exception {
        // The map is only returned on success or on the Warn path. On failure the catch block
        // rethrows, so the caller gets the exception instead of a Fail entry.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        String result = "";
        String resultDetail = "";
        // 成功条数
        int count = 0;
        // The setup calls fill the serial number, plan, product code and parameters that every
        // later statement binds. getAmountPara must come before any generation step, because the
        // SQL builders and setPojo read the flags it sets.
        try {
            // 生成流水号
            this.createFsn();
            // 查找方案
            this.Pro_GetPlan();
            // 获取产品接口代码
            this.getAssCode();
            // 获取电子对账设置参数
            this.getDZPara();
            // 获取估值表生成参数
            this.getAmountPara();
            // 获取指标实时市值
            this.getSSZB();
            this.getZCJZ();
            // count adds up the rows queued for insert by the detail, summary and estimated
            // passes. The UPDATE/DELETE steps that follow do not change it, so it reflects
            // inserted rows, not rows left afterwards.
            count = 0;
            // When kmLevel is zero or below, no generation or update step runs, count stays 0, and
            // the result becomes Warn.
            if (kmLevel > 0) {
                // 生成明细数据
                count += this.geneGZBDetailData();
                // 删除1102.99、1103.99科目
                deleteETFGZKm();
                // 汇总溢折价
                if (addYzj) {
                    // This runs after the 1102.99/1103.99 deletion and before summary rows are
                    // inserted, so the premium/discount merge only touches detail subject rows.
                    updateGZBDetailAddYZJ();
                }

                // 生成汇总指标数据
                count += this.geneGZBNavTypeData();

                // A separate parameter object, built for the current system date rather than
                // geneDate. Its actSummaryParams values switch each optional step below.
                AdmPortActParams paras = new AdmPortActParams(portCode, new java.util.Date());
                paras.setDbConn(conn);
                paras.initActParams();
                // 如果估值表模式是预估值模式，才生成预估值数据
                if (GZB_YGZ.equals(C_GZB_MODE)) {
                    // 获取估值递延明细科目
                    String gzDetail = (String) paras.actSummaryParams.get("SV_BB_DZDZ_GZSFZMXKM");
                    // 生成预估值数据
                    count += this.geneGZBYGZData(gzDetail);

                    // 四级估增科目市值及市值占比置0
                    String gzkmsz = (String) paras.actSummaryParams.get("SV_BB_DZDZ_GZKMSZ");
                    // The step runs only when the parameter equals "1". A null or any other value
                    // skips it.
                    if (gzkmsz != null && ("1").equals(gzkmsz)) {
                        this.updateGZBDetailGzsz4();

                    }
                    // 三级估增科目市值及市值占比置0
                    String gzsjkmsz = (String) paras.actSummaryParams.get("SV_BB_DZDZ_GZSJKMSZ");
                    // Same "1" rule as the level-four step. After it, updateETFGZKm zeroes market
                    // value and ratio for 1102.99/1103.99 rows that were inserted after
                    // deleteETFGZKm, which means the estimated-valuation rows.
                    if (gzsjkmsz != null && ("1").equals(gzsjkmsz)) {
                        this.updateGZBDetailGzsz3();

                    }
                    // 1102.99、1103.99科目市值及市值占比置0
                    this.updateETFGZKm();
                }
                // 市值及市值占比取成本及成本占比
                if (!addYzj && isTranSB) {
                    // This runs only when premium/discount is not merged into cost and codes are
                    // serial-converted. In that case, market value columns of 1111% and 113%.%.02%
                    // rows are replaced by their cost columns.
                    this.updateGZBDetailSzDyCb();
                }
                // 按参数更新行情列
                String hqqz = (String) paras.actSummaryParams.get("SV_BB_DZDZ_CYDALHQ");
                // The order matters. updateGZBDetailHq writes 100 for every 1111.%.01.% detail row
                // that has no pay-table price, so updateGZBDetailWhqDetail, which only fills
                // prices still equal to 0, will not touch those rows afterwards.
                if (hqqz != null && hqqz.equals("1")) {
                    this.updateGZBDetailHq();
                }
                // 无行情时行情列取单位成本
                String whq = (String) paras.actSummaryParams.get("SV_BB_DZDZ_WHQQDWCB");
                if (whq != null && whq.equals("1")) {
                    updateGZBDetailWhqDetail();
                }
                // 指标项市值占净值比置0
                String szzjzb = (String) paras.actSummaryParams.get("SV_BB_DZDZ_ZBXSSZB");
                // Enabled by "1". It zeroes the market-value ratio of 0018, 0019 and 0021 after
                // all inserts are done.
                if (szzjzb != null && szzjzb.equals("1")) {
                    this.updateGZBDetailSZZJZB();
                }
                // 0020指标取净值增长率
                String jzzzl = (String) paras.actSummaryParams.get("SV_BB_DZDZ_JZZZL");
                // Enabled by "1". The 0020 row is rewritten from the 911/BQJZZZL statistics row.
                if (jzzzl != null && jzzzl.equals("1")) {
                    this.updateGZBJzzzlDetail();
                }
                // 删除溢折价明细科目
                String yzjmxkm = (String) paras.actSummaryParams.get("SV_BB_DZDZ_YZJMXKM");
                // This parameter works the other way round: the value "0", not "1", deletes the
                // premium/discount detail subjects.
                if (yzjmxkm != null && yzjmxkm.equals("0")) {
                    this.updateGZBYzjmxkmDetail();
                }
            }

            // geneErInfo runs only when at least one row was queued, and the serial number becomes
            // the result. Zero rows give the status Warn without touching ER_INFO.
            if (count > 0) {
                // 更新到ER_INFO表中
                this.geneErInfo(C_FILE_TYPE, C_RPT_TYPE);
                result = fsn;
                resultDetail = "电子对账估值表数据生成成功！";
            } else {
                result = "Warn";
                resultDetail = "没有数据生成！";
            }
        } catch (Exception e) {
            // These values are set but never returned, since the exception is rethrown after
            // logging.
            result = "Fail";
            resultDetail = e.getMessage();
            logger.log("生成估值表数据出错：" + e.getMessage(), e);
            throw e;
        }
        // 添加返回值
        resultMap.put("result", result);
        resultMap.put("resultDetail", resultDetail);

        return resultMap;
    }

    /**
     * 删除1102.99、1103.99科目
     */
    private void deleteETFGZKm() throws Exception {
        PreparedStatement pst = null;
        StringBuffer sql = new StringBuffer();
        try {
            // Deletes the two ETF subject codes by exact match. It runs straight after the detail
            // insert, so summary and estimated rows added later are not affected.
            sql.append(" DELETE FROM T_D_ER_GZ WHERE  ");
            sql.append(" C_SN = ? AND C_ASS_CODE = ? AND D_START_DATE = ? ");
            sql.append(" AND C_KM_CODE IN('1102.99','1103.99')");
            pst = conn.prepareStatement(sql.toString());
            pst.setString(1, fsn);
            pst.setString(2, assCode);
            pst.setDate(3, YssFun.toSqlDate(geneDate));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("删除1102.99,1103.99科目出错！", e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }


    /**
     * 将1102.99、1103.99科目的市值及市值占比置0
     *
     * @throws Exception
     */
    private void updateETFGZKm() throws Exception {
        PreparedStatement pst = null;
        try {
            // N_SZ_JZ_BL has no alias, but it resolves to the same row of T_D_ER_GZ. Binding order
            // is product code, serial, date.
            String updateSql = " UPDATE T_D_ER_GZ A SET A.N_PORT_MV = 0, N_SZ_JZ_BL = 0 "
                    + "WHERE A.C_KM_CODE in('1102.99','1103.99') AND A.C_ASS_CODE = ? AND A.C_SN = ? AND A.D_START_DATE = ? ";
            pst = conn.prepareStatement(updateSql);
            int index = 1;
            pst.setString(index++, assCode);
            pst.setString(index++, fsn);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("更新1102.99,1103.99估增科目市值列，市值占比出错！", e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 删除溢折价明细科目
     *
     * @throws Exception
     */
    private void updateGZBYzjmxkmDetail() throws Exception {
        PreparedStatement pst = null;
        StringBuffer sql = new StringBuffer();
        try {
            // The subquery picks subject codes that appear in T_R_FR_ASTSTAT with DAI code
            // ZQTZ_YZJ for this portfolio and date. Because the WHERE clause tests B, the LEFT
            // JOIN keeps only matching rows. Binding order is fsn, assCode, date, portCode, fsn.
            sql.append(" DELETE FROM T_D_ER_GZ WHERE  ");
            sql.append(" C_SN = ? AND C_ASS_CODE = ? AND D_START_DATE = ? ");
            sql.append(" AND C_KM_CODE IN( ");
            sql.append(" SELECT A.C_KM_CODE FROM  T_D_ER_GZ a ");
            sql.append(" LEFT JOIN T_R_FR_ASTSTAT B ON A.D_START_DATE = B.D_ASTSTAT AND A.C_KM_CODE = B.C_KM_CODE AND B.C_PORT_CODE = ? ");
            sql.append(" WHERE a.C_SN = ? AND B.C_DAI_CODE = 'ZQTZ_YZJ' ");
            sql.append(" ) ");
            pst = conn.prepareStatement(sql.toString());
            pst.setString(1, fsn);
            pst.setString(2, assCode);
            pst.setDate(3, YssFun.toSqlDate(geneDate));
            pst.setString(4, portCode);
            pst.setString(5, fsn);
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("更新估值表溢折价明细科目出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 净值增长率
     *
     * @throws Exception
     */
    private void updateGZBJzzzlDetail() throws Exception {
        PreparedStatement pst = null;
        StringBuffer sql = new StringBuffer();
        try {
            // Sets the 0020 row's name and market value from the name and N_VA_RATE of the
            // statistics row keyed BQJZZZL with subject 911 on the same date. When no such row
            // exists, NVL keeps the existing value. portCode is bound twice, once for each scalar
            // subquery.
            sql.append(" UPDATE T_D_ER_GZ G SET G.C_KM_NAME = NVL((SELECT A.C_KM_NAME FROM T_R_FR_ASTSTAT A WHERE A.C_PORT_CODE = ");
            sql.append(" ? AND A.D_ASTSTAT = G.D_START_DATE AND A.C_KEY_CODE = 'BQJZZZL' AND A.C_KM_CODE = '911'),");
            sql.append(" G.C_KM_NAME), ");
            sql.append(" G.N_PORT_MV = NVL((SELECT A.N_VA_RATE FROM T_R_FR_ASTSTAT A WHERE A.C_PORT_CODE = ? AND");
            sql.append(" A.D_ASTSTAT = G.D_START_DATE AND A.C_KEY_CODE = 'BQJZZZL'  AND A.C_KM_CODE = '911'), G.N_PORT_MV) ");
            sql.append(" WHERE G.C_ASS_CODE = ? AND G.C_SN = ? AND G.D_START_DATE = ?");
            sql.append("AND G.C_KM_CODE = '0020' ");
            pst = conn.prepareStatement(sql.toString());
            pst.setString(1, portCode);
            pst.setString(2, portCode);
            pst.setString(3, assCode);
            pst.setString(4, fsn);
            pst.setDate(5, YssFun.toSqlDate(geneDate));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("更新估值表净值增长率出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 更新估值表行情列
     *
     */
    private void updateGZBDetailHq() throws Exception {
        PreparedStatement pst = null;
        PreparedStatement updatePst = null;
        ResultSet rs = null;
        try {
            //更新行情
            String updateSql = " UPDATE T_D_ER_GZ Z  SET Z.N_VA_PRICE = ? "
                    + "WHERE Z.C_ASS_CODE = ? AND Z.C_SN=? AND Z.D_START_DATE = ? AND Z.C_KM_CODE  = ? ";
            StringBuffer selectSql = new StringBuffer();
            selectSql.append("select nvl(y.n_rem_cor, 100)as N_VA_PRICE, C_KM_CODE ");
            selectSql.append("   from T_D_SV_FI_PAY y");
            // The RIGHT JOIN keeps every matching detail row. A row with no pay entry gets 100
            // through nvl. If several pay rows match, one update is queued for each, and the last
            // one in the batch wins.
            selectSql.append("   right join  (select C_KM_CODE, SUBSTR(z.C_KM_CODE,12, LENGTH(z.C_KM_CODE) - 11) as c_sec_code ");
            selectSql.append("       from t_d_er_gz z ");
            selectSql.append("       WHERE Z.C_ASS_CODE = ?");
            selectSql.append("       AND Z.C_SN = ?");
            selectSql.append("       AND Z.D_START_DATE = ? ");
            selectSql.append("       AND Z.C_KM_CODE LIKE '1111.%.01.%'");
            selectSql.append("       AND Z.n_detail = 1) b ");
            selectSql.append("       on y.c_sec_code = b.c_sec_code ");
            selectSql.append("  and y.d_begin <= ?");
            selectSql.append("  and y.d_end >= ? ");

            pst = conn.prepareStatement(selectSql.toString());

            // Binding order is product code, serial and date for the inner select, then geneDate
            // twice for the d_begin and d_end range test.
            int index = 1;
            pst.setString(index++, assCode);
            pst.setString(index++, fsn);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            updatePst = conn.prepareStatement(updateSql);
            rs = pst.executeQuery();
            // One update is queued per selected row, and all are sent in a single batch without
            // intermediate flushes.
            while (rs.next()) {
                index = 1;
                updatePst.setDouble(index++, rs.getDouble("N_VA_PRICE"));
                updatePst.setString(index++, assCode);
                updatePst.setString(index++, fsn);
                updatePst.setDate(index++, YssFun.toSqlDate(geneDate));
                updatePst.setString(index++, rs.getString("C_KM_CODE"));
                updatePst.addBatch();
            }
            updatePst.executeBatch();
        } catch (Exception e) {
            logger.log("更新估值表行情列出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(updatePst, pst);
        }
    }

    /**
     * 行情为0时行情列取单位成本
     *
     * @throws Exception
     */
    private void updateGZBDetailWhqDetail() throws Exception {
        PreparedStatement pst = null;
        StringBuffer sql = new StringBuffer();
        try {
            // For rows priced 0 with a code like 11%.%.01.%, the price becomes original cost
            // divided by amount from the statistics row with the same code. An amount of 0 gives
            // 0. For example, cost 10500 over 1000 units gives 10.5.
            sql.append(" UPDATE T_D_ER_GZ A  SET A.N_VA_PRICE = ");
            sql.append(" (SELECT ROUND(CASE WHEN B.N_AMOUNT = 0 THEN 0 ELSE B.N_ORIG_COST/B.N_AMOUNT END,");
            // The price is rounded to 3 decimals when the code ends in SZ and the joined
            // security's variety is not ZQ_KZZ, and to 2 otherwise. If no security matches, the
            // comparison is unknown and the ELSE branch gives 2.
            sql.append("CASE WHEN B.C_KM_CODE LIKE '%SZ' AND SEC.C_SEC_VAR_CODE <> 'ZQ_KZZ' THEN 3 ELSE 2 END ) FROM T_R_FR_ASTSTAT B ");
            // The security code is taken from the last nine characters of the subject code. The
            // scalar subquery returns no row when the statistics table lacks that code, and the
            // price is then set to NULL.
            sql.append(" LEFT JOIN T_P_SV_SEC_BASE SEC ON SEC.C_SEC_CODE = SUBSTR(B.C_KM_CODE,LENGTH(B.C_KM_CODE)-8) ");
            sql.append(" WHERE B.C_PORT_CODE = ? AND B.D_ASTSTAT = ? AND B.C_KM_CODE = A.C_KM_CODE )  ");
            sql.append(" WHERE A.C_ASS_CODE = ? AND A.C_SN = ? AND A.D_START_DATE = ? ");
            sql.append(" AND A.C_KM_CODE LIKE '11%.%.01.%' AND A.N_VA_PRICE = 0 ");
            pst = conn.prepareStatement(sql.toString());
            pst.setString(1, portCode);
            pst.setDate(2, YssFun.toSqlDate(geneDate));
            pst.setString(3, assCode);
            pst.setString(4, fsn);
            pst.setDate(5, YssFun.toSqlDate(geneDate));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("更新估值表行情列出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 将0018、0019、0021指标的市值占净值比置0
     *
     * @throws Exception
     */
    private void updateGZBDetailSZZJZB() throws Exception {
        PreparedStatement pst = null;
        try {
            // This only zeroes the ratio column. The market value of these indicator rows is left
            // unchanged.
            String updateSql = " UPDATE T_D_ER_GZ A  SET A.N_SZ_JZ_BL = 0 "
                    + "WHERE A.C_ASS_CODE = ? AND A.C_SN = ? AND A.D_START_DATE = ? AND A.C_KM_CODE IN('0018','0019','0021') ";
            pst = conn.prepareStatement(updateSql);
            int index = 1;
            pst.setString(index++, assCode);
            pst.setString(index++, fsn);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("更新估值表指标项市值占净值比列出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 将市值及市值占比改为成本及成本占比
     *
     * @throws Exception
     */
    private void updateGZBDetailSzDyCb() throws Exception {
        PreparedStatement pst = null;
        try {
            // Both patterns are applied to every level, including non-detail rows. For example, a
            // 1111 parent row also gets market value equal to its cost.
            String updateSql = " UPDATE T_D_ER_GZ A  SET A.N_PORT_MV=A.N_PORT_COST,A.N_SZ_JZ_BL = A.N_CB_JZ_BL "
                    + "WHERE (A.C_KM_CODE LIKE '1111%' OR A.C_KM_CODE LIKE '113%.%.02%') AND A.C_ASS_CODE=? AND A.C_SN= ? AND A.D_START_DATE = ? ";

            pst = conn.prepareStatement(updateSql);
            int index = 1;
            pst.setString(index++, assCode);
            pst.setString(index++, fsn);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("更新估值表市值列出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 将四级估增科目（%.%.99.%）的市值及市值占比置0
     *
     * @throws Exception
     */
    private void updateGZBDetailGzsz4() throws Exception {
        PreparedStatement pst = null;
        try {
            // The pattern needs two dots before ".99.", so 99 must be the third or a later segment
            // and must be followed by another segment. "1102.01.99.X" matches, but "1102.99.01"
            // does not.
            String updateSql = " UPDATE T_D_ER_GZ A SET A.N_PORT_MV = 0, N_SZ_JZ_BL = 0 "
                    + "WHERE A.C_KM_CODE LIKE '%.%.99.%' AND A.C_ASS_CODE = ? AND A.C_SN = ? AND A.D_START_DATE = ? ";

            pst = conn.prepareStatement(updateSql);
            int index = 1;
            pst.setString(index++, assCode);
            pst.setString(index++, fsn);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("更新估值表市值列出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 将三级估增科目（%.%.99）的市值及市值占比置0
     *
     * @throws Exception
     */
    private void updateGZBDetailGzsz3() throws Exception {
        PreparedStatement pst = null;
        try {
            // The pattern matches codes ending in ".99" with at least one earlier dot-separated
            // segment. "1102.01.99" matches, but "1102.99" does not, which is why the ETF codes
            // are handled separately.
            String updateSql = " UPDATE T_D_ER_GZ A SET A.N_PORT_MV = 0, N_SZ_JZ_BL = 0 "
                    + "WHERE A.C_KM_CODE LIKE '%.%.99' AND A.C_ASS_CODE = ? AND A.C_SN = ? AND A.D_START_DATE = ? ";

            pst = conn.prepareStatement(updateSql);
            int index = 1;
            pst.setString(index++, assCode);
            pst.setString(index++, fsn);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.log("更新估值表市值列出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 将溢折价汇总到债券成本科目
     *
     * @throws Exception
     */
    private void updateGZBDetailAddYZJ() throws Exception {
        PreparedStatement pst = null;
        PreparedStatement updatePst = null;
        ResultSet rs = null;
        int count = 0;
        try {
            //四级成本科目的成本加上对应溢折价科目的成本
            String updateSql = " UPDATE T_D_ER_GZ A SET A.N_PORT_COST = ?, A.C_KM_NAME = ?, A.N_CB_JZ_BL = ? "
                    + "WHERE A.C_ASS_CODE = ? AND A.C_SN = ? AND A.D_START_DATE = ? AND A.C_KM_CODE = ? ";
            updatePst = conn.prepareStatement(updateSql);

            // A premium row matches when its GETLEVEL_KM(code, 2) value is equal and the text
            // after the third dot is the same. For example, "1103.01.01.ABC" has its third dot at
            // position 11 and compares "ABC". With no premium row, NVL adds 0, but the name is
            // still changed.
            String selectSql = "SELECT A.C_KM_CODE,A.C_KM_NAME ||'(总价)' AS C_KM_NAME, "
                    + "A.N_PORT_COST + NVL(C.N_PORT_COST,0) AS N_PORT_COST FROM T_D_ER_GZ A\n"
                    + "  LEFT JOIN (SELECT B.N_PORT_COST,B.C_KM_CODE FROM T_R_FR_ASTSTAT B WHERE B.C_PORT_CODE = ?\n"
                    + "        AND B.D_ASTSTAT = ? AND B.C_DAI_CODE = 'ZQTZ_YZJ' AND B.C_DV_INVEST_CLS IN('IC_FS','IC_HM')\n"
                    + "        AND B.C_SEC_VAR_CODE LIKE 'ZQ%' AND GETKM_LEVEL(B.C_KM_Code) = 4)C\n"
                    + "  ON  GETLEVEL_KM(A.C_KM_CODE, 2) = GETLEVEL_KM(C.C_KM_CODE, 2)\n"
                    + "  AND SUBSTR(A.C_KM_CODE, INSTR(A.C_KM_CODE, '.', 1, 3) + 1, LENGTH(A.C_KM_CODE))\n"
                    + "     = SUBSTR(C.C_KM_CODE, INSTR(C.C_KM_CODE, '.', 1, 3) + 1,LENGTH(C.C_KM_CODE))\n"
                    + "  WHERE A.C_ASS_CODE = ?\n"
                    + "  AND A.C_SN = ?\n"
                    + "  AND A.D_START_DATE = ?\n"
                    + "  AND A.C_KM_CODE IN(SELECT B.C_KM_CODE FROM T_R_FR_ASTSTAT B WHERE B.C_PORT_CODE = ?\n"
                    + "      AND B.D_ASTSTAT = ? AND B.C_DAI_CODE = 'ZQTZ_CB' AND B.C_DV_INVEST_CLS IN('IC_FS','IC_HM')\n"
                    + "      AND B.C_SEC_VAR_CODE LIKE 'ZQ%' AND GETKM_LEVEL(B.C_KM_Code) = 4)";
            pst = conn.prepareStatement(selectSql);
            // Binding order is portCode and date for the premium subquery, then product code,
            // serial and date, then portCode and date for the IN list.
            int index = 1;
            pst.setString(index++, portCode);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.setString(index++, assCode);
            pst.setString(index++, fsn);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.setString(index++, portCode);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            rs = pst.executeQuery();
            while (rs.next()) {
                index = 1;
                updatePst.setDouble(index++, rs.getDouble("N_PORT_COST"));
                updatePst.setString(index++, rs.getString("C_KM_NAME"));
                // The cost ratio is cost×100 divided by the inherited N_PORT_MV, rounded through
                // decimalFormat. For example, 50,000 over 1,000,000 gives 5.0. When N_PORT_MV is
                // 0, the ratio stays 0.
                double costBL = 0;
                if (N_PORT_MV != 0) {
                    costBL = YssD.div(rs.getDouble("N_PORT_COST") * 100.00, N_PORT_MV);
                    costBL = Double.parseDouble(decimalFormat.format(costBL));
                }
                updatePst.setDouble(index++, costBL);
                updatePst.setString(index++, assCode);
                updatePst.setString(index++, fsn);
                updatePst.setDate(index++, YssFun.toSqlDate(geneDate));
                updatePst.setString(index++, rs.getString("C_KM_CODE"));
                updatePst.addBatch();
                count++;
                // Flushing every 1000 rows keeps the pending batch bounded. The executeBatch after
                // the loop sends the remainder.
                if ((count % 1000) == 0) {
                    updatePst.executeBatch();
                }
            }
            updatePst.executeBatch();
            // The first statements are closed here so the variables can be reused. The finally
            // block closes whatever they refer to at the end.
            DbFun.closeStatementFinal(updatePst, pst);
            DbFun.closeResultSetFinal(rs);
            //四级科目成本汇总到三级科目的成本和成本占比
            updateSql = " UPDATE T_D_ER_GZ A SET A.N_PORT_COST = ?, A.N_CB_JZ_BL = ? "
                    + "WHERE A.C_ASS_CODE = ? AND A.C_SN = ? AND A.D_START_DATE = ? AND A.C_KM_CODE = ? ";
            // The level-three cost ratio uses the same cost×100/N_PORT_MV rule as step one. Only
            // level-three groups that contain a level-four ZQTZ_CB subject are updated.
            String parentUpdateSql = "SELECT SUM(A.N_PORT_COST) AS N_PORT_COST,GETLEVEL_KM(A.C_KM_CODE, 3) AS C_KM_CODE FROM T_D_ER_GZ A WHERE A.C_ASS_CODE = ? \n"
                    + "  AND A.C_SN = ? AND A.D_START_DATE = ?\n"
                    + "  AND GETKM_LEVEL(A.C_KM_Code) = 4   AND GETLEVEL_KM(A.C_KM_CODE, 3) IN(SELECT GETLEVEL_KM(B.C_KM_CODE, 3) FROM T_R_FR_ASTSTAT B WHERE B.C_PORT_CODE = ?\n"
                    + "      AND B.D_ASTSTAT = ? AND B.C_DAI_CODE = 'ZQTZ_CB' AND B.C_DV_INVEST_CLS IN('IC_FS','IC_HM')\n"
                    + "      AND B.C_SEC_VAR_CODE LIKE 'ZQ%' AND GETKM_LEVEL(B.C_KM_Code) = 4)"
                    + "  GROUP BY GETLEVEL_KM(A.C_KM_CODE, 3) ";
            pst = conn.prepareStatement(parentUpdateSql);
            index = 1;
            pst.setString(index++, assCode);
            pst.setString(index++, fsn);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            pst.setString(index++, portCode);
            pst.setDate(index++, YssFun.toSqlDate(geneDate));
            rs = pst.executeQuery();
            updatePst = conn.prepareStatement(updateSql);
            while (rs.next()) {
                index = 1;
                updatePst.setDouble(index++, rs.getDouble("N_PORT_COST"));
                double costBL = 0;
                if (N_PORT_MV != 0) {
                    costBL = YssD.div(rs.getDouble("N_PORT_COST") * 100.00, N_PORT_MV);
                    costBL = Double.parseDouble(decimalFormat.format(costBL));
                }
                updatePst.setDouble(index++, costBL);
                updatePst.setString(index++, assCode);
                updatePst.setString(index++, fsn);
                updatePst.setDate(index++, YssFun.toSqlDate(geneDate));
                updatePst.setString(index++, rs.getString("C_KM_CODE"));
                updatePst.addBatch();
            }
            updatePst.executeBatch();
            DbFun.closeStatementFinal(updatePst);
            DbFun.closeResultSetFinal(rs);
            //三级溢折价科目的市值取该科目成本
            parentUpdateSql = "UPDATE T_D_ER_GZ A SET A.N_PORT_MV = (SELECT N_PORT_COST FROM T_D_ER_GZ B WHERE B.C_ASS_CODE = ? \n"
                    + "  AND B.C_SN = ? AND B.D_START_DATE = ?\n"
                    + "  AND B.C_KM_CODE = A.C_KM_CODE\n"
                    + "  )\n"
                    + "  WHERE A.C_ASS_CODE = ? \n"
                    + "  AND A.C_SN = ?\n"
                    + "  AND A.D_START_DATE = ?\n"
                    + "  AND GETKM_LEVEL(A.C_KM_Code) = 3   AND A.C_KM_CODE IN(SELECT GETLEVEL_KM(B.C_KM_CODE, 3) FROM T_R_FR_ASTSTAT B WHERE B.C_PORT_CODE = ?\n"
                    + "      AND B.D_ASTSTAT = ? AND B.C_DAI_CODE = 'ZQTZ_YZJ' AND B.C_DV_INVEST_CLS IN('IC_FS','IC_HM')\n"
                    + "      AND B.C_SEC_VAR_CODE LIKE 'ZQ%' AND GETKM_LEVEL(B.C_KM_Code) = 4)";
            updatePst = conn.prepareStatement(parentUpdateSql);
            index = 1;
            updatePst.setString(index++, assCode);
            updatePst.setString(index++, fsn);
            updatePst.setDate(index++, YssFun.toSqlDate(geneDate));
            updatePst.setString(index++, assCode);
            updatePst.setString(index++, fsn);
            updatePst.setDate(index++, YssFun.toSqlDate(geneDate));
            updatePst.setString(index++, portCode);
            updatePst.setDate(index++, YssFun.toSqlDate(geneDate));
            updatePst.addBatch();
            updatePst.executeBatch();
            DbFun.closeStatementFinal(updatePst);
            //溢折价明细科目市值及市值占比取成本及成本占比
            if (YZJSZQZ) {
                parentUpdateSql = "UPDATE T_D_ER_GZ A SET A.N_PORT_MV = N_PORT_COST, N_SZ_JZ_BL = N_CB_JZ_BL \n"
                        + "  WHERE A.C_ASS_CODE = ? \n"
                        + "  AND A.C_SN = ?\n"
                        + "  AND A.D_START_DATE = ?\n"
                        + "  AND A.C_KM_CODE IN(SELECT C_KM_CODE FROM T_R_FR_ASTSTAT B WHERE B.C_PORT_CODE = ?\n"
                        + "      AND B.D_ASTSTAT = ? AND B.C_DAI_CODE = 'ZQTZ_YZJ' AND B.C_DV_INVEST_CLS IN('IC_FS','IC_HM')\n"
                        + "      AND B.C_SEC_VAR_CODE LIKE 'ZQ%' AND GETKM_LEVEL(B.C_KM_Code) = 4)";
                updatePst = conn.prepareStatement(parentUpdateSql);
                index = 1;
                updatePst.setString(index++, assCode);
                updatePst.setString(index++, fsn);
                updatePst.setDate(index++, YssFun.toSqlDate(geneDate));
                updatePst.setString(index++, portCode);
                updatePst.setDate(index++, YssFun.toSqlDate(geneDate));
                updatePst.addBatch();
                updatePst.executeBatch();
                DbFun.closeStatementFinal(updatePst);
            }
        } catch (Exception e) {
            logger.log("生成估值表溢折价汇总数据出错：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst, updatePst);
        }
    }

    /**
     * 拼接插入sql
     */
    protected String getInsertSql() {
        // Serial, file type, report type, product code and date are written into the SQL text. The
        // ten placeholders are filled by setPojo in this order: code, name, price, amount, cost,
        // market value, valuation increment, cost ratio, market-value ratio, detail flag.
        StringBuilder builder = new StringBuilder();
        builder.append("insert into T_D_ER_GZ ");
        builder.append("(C_IDEN, C_SN, C_FILE_TYPE, C_RPT_TYPE, C_ASS_CODE, D_START_DATE, ");
        builder.append("  D_END_DATE, N_QUOT_LOGO, C_DV_ER_WAY, C_KM_CODE, C_KM_NAME, N_VA_PRICE, N_AMOUNT, ");
        builder.append("  N_PORT_COST, N_PORT_MV, N_PORT_IV, N_CB_JZ_BL, N_SZ_JZ_BL, N_DETAIL) ");
        builder.append(" values(SEQU_D_ER_GZ.NEXTVAL,'").append(fsn).append("','").append(C_FILE_TYPE).append("','").append(C_RPT_TYPE).append("','");
        builder.append(assCode).append("',");
        // geneDate goes into to_date with the yyyy-MM-dd mask, so it must already be text in that
        // form. Start and end date are both that day. The identity comes from sequence
        // SEQU_D_ER_GZ.
        builder.append("to_date('").append(geneDate).append("','yyyy-MM-dd'),");
        builder.append("to_date('").append(geneDate).append("','yyyy-MM-dd'),1,'FORWARD',");
        builder.append("?,?,?,?,?,?,?,?,?,?)");

        return builder.toString();
    }

    /**
     * 生成明细数据
     *
     * @return 成功条数
     */
    protected int geneGZBDetailData() throws Exception {
        PreparedStatement pst = null;
        PreparedStatement insertPst = null;
        ResultSet rs = null;
        int count = 0;
        try {
            insertPst = conn.prepareStatement(getInsertSql());
            pst = conn.prepareStatement(getGZBDetailSql());

            // The loop walks from the deepest level up to 1 and re-binds the same query each time.
            // With kmLevel 4 it runs four queries, for levels 4, 3, 2 and 1, and all of their rows
            // are queued into one insert statement.
            int n_kmLevel = kmLevel;
            // 从最末级开始逐级向上取各级科目数据
            while (n_kmLevel > 0) {
                // The bind order follows the placeholders in getGZBDetailSql: level twice,
                // portfolio, date text, plan code, level.
                int index = 1;
                pst.setInt(index++, n_kmLevel);
                pst.setInt(index++, n_kmLevel);
                pst.setString(index++, portCode);
                pst.setString(index++, geneDate);
                pst.setString(index++, planCode);
                pst.setInt(index++, n_kmLevel);

                rs = pst.executeQuery();
                while (rs.next()) {
                    // 设置映射字段数据
                    boolean isAdd = setPojo(insertPst, rs, DETAIL_TYPE);
                    if (isAdd) {
                        insertPst.addBatch();
                        count++;
                        // A flush every 1000 queued rows limits the batch size. The executeBatch
                        // after each level sends the rest of that level.
                        if ((count % 1000) == 0) {
                            insertPst.executeBatch();
                        }
                    }
                }
                insertPst.executeBatch();
                n_kmLevel--;
                DbFun.closeResultSetFinal(rs);
                pst.clearBatch();
            }

            insertPst.close();

        } catch (Exception e) {
            // The exception is rethrown without logging here. geneElecData logs it.
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst, insertPst);
        }
        return count;
    }

    /**
     * 获取明细数据Sql
     */
    protected String getGZBDetailSql() {
        StringBuilder builder = new StringBuilder();
        // For level n, each statistics row's codes are cut with GETLEVEL_KM(code, n) and grouped.
        // Cost, market value and increment are multiplied by N_WAY before summing, so a row with
        // N_WAY -1 is subtracted. Price and amount are plain sums.
        builder.append("  select * from (select \n");
        builder.append("    \t\t      A.C_KM_CODE as C_KM_CODE,");
        //科目设置名称带< >时取统计表的科目名称
        builder.append("                  MAX(CASE WHEN (INSTR(B.C_KM_NAME, '>') = 0 AND INSTR(B.C_KM_NAME, '<') = 0)\n");
        builder.append("                           THEN B.C_KM_NAME else A.C_KM_NAME end) AS C_KM_NAME, \n");
        builder.append("                  SUM(A.N_VA_PRICE) AS N_VA_PRICE, \n");
        builder.append("                  SUM(A.N_AMOUNT) AS N_AMOUNT, \n");
        builder.append("                  SUM(A.N_PORT_COST * N_WAY) AS N_PORT_COST, \n");
        builder.append("                  SUM(A.N_PORT_MV * N_WAY) AS N_PORT_MV, \n");
        builder.append("                  SUM(A.N_PORT_IV * N_WAY) AS N_PORT_IV, \n");
        // The inner JOIN drops statistics rows whose truncated C_KM_CODE_T has no checked plan
        // subject. N_DETAIL defaults to 1 only when the plan row's value is null.
        builder.append("                  MAX(NVL(B.N_DETAIL, 1)) AS N_DETAIL, MAX(C_NAV_TYPE) AS C_NAV_TYPE \n");
        builder.append("             \tFROM (select N_AMOUNT, N_PORT_COST, N_WAY, \n");
        // isYbhq keeps the statistics price as is. Otherwise price×N_VA_RATE is rounded to 2
        // decimals, so price 10 with rate 0.955 gives 9.55.
        if (isYbhq) {
            builder.append("                          N_VA_PRICE,");
        } else {
            builder.append("                          ROUND(N_VA_PRICE * N_VA_RATE,2) as N_VA_PRICE,");
        }
        builder.append("                          N_PORT_MV, N_PORT_IV, \n");
        builder.append("                          GETLEVEL_KM(C_KM_CODE, ?) as C_KM_CODE, C_KM_NAME, \n");
        builder.append("                          GETLEVEL_KM(C_KM_CODE_T, ?) as C_KM_CODE_T,C_NAV_TYPE \n");
        builder.append("                      from T_R_FR_ASTSTAT \n");
        builder.append("                      where C_PORT_CODE = ? and D_ASTSTAT = to_date(?, 'yyyy-MM-dd') \n");
        // TOTAL and TOTAL_ALL rows are left to the summary query, and blank or single-space codes
        // are skipped.
        builder.append("                          AND C_NAV_TYPE not in ('TOTAL', 'TOTAL_ALL') \n");
        builder.append("                          AND C_KM_CODE IS NOT NULL AND C_KM_CODE <> ' ') A \n");
        builder.append("             \t\t  JOIN (SELECT C_KM_CODE, C_KM_NAME, N_DETAIL FROM T_F_SC_KM C WHERE C.C_PLAN_CODE = ? AND C.N_CHECK_STATE = 1) B \n");
        builder.append("              \t\t  ON GETLEVEL_KM(A.C_KM_CODE_T, ?) = B.C_KM_CODE \n");
        builder.append("            \tGROUP BY A.C_KM_CODE order by A.C_KM_CODE) \n");

        return builder.toString();
    }

    /**
     * 设置明细数据字段映射值
     */
    @Override
    protected boolean setPojo(PreparedStatement pst, ResultSet rs, int dataType) throws Exception {
        boolean isAdd = true;
        double costBL = 0;
        double mvBL = 0;
        // 证券代码按序列号转换时不生成0106、0107指标
        if (isTranSB && ("0106".equals(rs.getString("C_KM_CODE")) || "0107".equals(rs.getString("C_KM_CODE")))) {
            return false;
        }
        // 0089 is generated only when DZ_BB_DZDZ_XJZBFS is true. getAmountPara makes it true
        // unless the parameter is present and not "1".
        if (!DZ_BB_DZDZ_XJZBFS && "0089".equals(rs.getString("C_KM_CODE"))) {
            return false;
        }
        if (HJXJList == null) {
            initHJXJList();
        }

        // Both ratios are percentages of the inherited N_PORT_MV, passed through decimalFormat and
        // parsed back. A market value of 250,000 against 1,000,000 gives 25.0. When N_PORT_MV is
        // 0, both ratios stay 0.
        if (N_PORT_MV != 0) {
            costBL = YssD.div(rs.getDouble("N_PORT_COST") * 100.00, N_PORT_MV);
            costBL = Double.parseDouble(decimalFormat.format(costBL));
        }
        if (N_PORT_MV != 0) {
            mvBL = YssD.div(rs.getDouble("N_PORT_MV") * 100.00, N_PORT_MV);
            mvBL = Double.parseDouble(decimalFormat.format(mvBL));
        }

        // The code passes through the inherited KMCodeTransfer. executeSpecial may still overwrite
        // this parameter under some licenses.
        pst.setString(1, this.KMCodeTransfer(rs.getString("C_KM_CODE")));// 1、科目代码（0001~H999）
        pst.setString(2, rs.getString("C_KM_NAME"));// 2、名称
        pst.setDouble(3, rs.getDouble("N_VA_PRICE"));// 3、行情
        //0065指标及合计小计指标的数量由参数控制
        if ("0065".equals(rs.getString("C_KM_CODE"))) {
            if ("0".equals(SV_BB_DZDZ_SSZBZSSL)) {
                pst.setDouble(4, 0);// 4、合计数量
            } else {
                pst.setDouble(4, rs.getDouble("N_AMOUNT"));// 4、合计数量
            }
        } else if (HJXJList.contains(rs.getString("C_KM_CODE"))) {
            if ("0".equals(SV_BB_DZDZ_HJXJ)) {
                pst.setDouble(4, 0);// 4、合计数量
            } else {
                pst.setDouble(4, rs.getDouble("N_AMOUNT"));// 4、合计数量
            }
        } else {
            pst.setDouble(4, rs.getDouble("N_AMOUNT"));// 4、合计数量
        }

        //0016指标成本列取净值除以份额
        if ("0016".equals(rs.getString("C_KM_CODE")) && N_AMOUNT != 0) {
            pst.setDouble(5, Double.parseDouble(decimalFormatDWJZ.format(N_PORT_COST / N_AMOUNT)));
        } else if ("0016".equals(rs.getString("C_KM_CODE"))) {
            //份额为0时除以实收资本
            if ("0016".equals(rs.getString("C_KM_CODE")) && N_SSZB_COST != 0) {
                pst.setDouble(5, Double.parseDouble(decimalFormatDWJZ.format(N_PORT_COST / N_SSZB_COST)));// 5、成本
            } else {
                pst.setDouble(5, Double.parseDouble(decimalFormatDWJZ.format(rs.getDouble("N_PORT_COST"))));// 5、成本
            }
        } else {
            pst.setDouble(5, Double.parseDouble(decimalFormat.format(rs.getDouble("N_PORT_COST"))));// 5、成本
        }

        // In DZMS_GHMS mode, 0016 takes GH_DWJZ, which only the first pass of geneGZBNavTypeData
        // fills from the 0018 summary row. Before that pass it is still 0.
        if ("0016".equals(rs.getString("C_KM_CODE")) && "DZMS_GHMS".equals(C_DZ_MODE)) {
            pst.setDouble(6, this.GH_DWJZ);
        } else if ("0016".equals(rs.getString("C_KM_CODE"))) {
            // 份额为0时取统计表中的单位净值
            if (N_AMOUNT == 0) {
                pst.setDouble(6, this.getDWJZ());// 6单位净值
            } else {
                pst.setDouble(6, Double.parseDouble(decimalFormatDWJZ.format(N_PORT_MV / N_AMOUNT)));// 6单位净值
            }
        } else if ("0090".equals(rs.getString("C_KM_CODE")) && "DZMS_GHMS".equals(C_DZ_MODE)) {
            pst.setDouble(6, this.GH_DWXJCE);// 6市值
        } else {
            pst.setDouble(6, Double.parseDouble(decimalFormat.format(rs.getDouble("N_PORT_MV"))));// 6市值
        }

        // 0002指标的估值增值取市值与成本之差
        if ("0002".equals(rs.getString("C_KM_CODE"))) {
            pst.setDouble(7, Double.parseDouble(decimalFormat.format((rs.getDouble("N_PORT_MV") - rs.getDouble("N_PORT_COST")))));// 7、估值增值
        } else {
            pst.setDouble(7, Double.parseDouble(decimalFormat.format(rs.getDouble("N_PORT_IV"))));// 7、估值增值
        }
        pst.setDouble(8, costBL);// 8.计算成本所占净值比例
        //参数关闭时0021指标的市值占净值比置0
        if (!SV_BB_DZDZ_KFPSY && "0021".equals(rs.getString("C_KM_CODE"))) {
            pst.setDouble(9, 0);
        } else {
            pst.setDouble(9, mvBL);// 9.计算市值所占净值比例
        }
        pst.setInt(10, rs.getInt("N_DETAIL"));// 10.明细汇总类型

        // Only detail-type rows are adjusted here. Price and amount are rewritten from the raw
        // row, so the 0065 and HJXJ amount rules above apply only to summary and estimated rows.
        // Non-detail subjects get price 0, and amount 0 unless isGeneAmount is set.
        switch (dataType) {
            case DETAIL_TYPE:
                double n_price = rs.getDouble("N_VA_PRICE");
                double n_amount = rs.getDouble("N_AMOUNT");

                // 非明细科目行情置0，数量按参数保留
                if (rs.getInt("N_DETAIL") == 0) {
                    n_price = 0;
                    if (!isGeneAmount) {
                        n_amount = 0;
                    }
                }
                pst.setDouble(3, n_price);// 3、行情
                pst.setDouble(4, n_amount);// 4、数量
                break;
            default:
                break;
        }

        // executeSpecial gets the final say. It may overwrite parameters already set and decides
        // whether the row is queued.
        isAdd = executeSpecial(pst, rs, dataType);

        return isAdd;
    }

    /**
     * Fixed list of the five subset-total codes, 0001 through 0005, whose amount is controlled by
     * SV_BB_DZDZ_HJXJ.
     */
    private void initHJXJList() {
        HJXJList = new ArrayList<String>();
        HJXJList.add("0001");
        HJXJList.add("0002");
        HJXJList.add("0003");
        HJXJList.add("0004");
        HJXJList.add("0005");
    }

    /**
     * 获取单位净值 @描述：返回单位净值
     *
     * @throws Exception
     */
    private double getDWJZ() throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        double dwjz = 0;
        try {
            // Reads the name column of the DWJZ statistics row and parses it as a number. If
            // several rows exist, only the first one read is used.
            sql = "  select c_km_name from t_r_fr_aststat where c_port_code=? and d_aststat= ? and c_key_code='DWJZ' ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, portCode);
            pst.setDate(2, YssFun.toSqlDate(geneDate));
            rs = pst.executeQuery();
            if (rs.next()) {
                String kmName = rs.getString("c_km_name");
                dwjz = Double.parseDouble(kmName);
            }

        } catch (Exception e) {
            return 0;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return dwjz;
    }

    /**
     * 生成汇总数据
     *
     * @return
     * @throws Exception
     */
    protected int geneGZBNavTypeData() throws Exception {
        PreparedStatement pst = null;
        PreparedStatement insertPst = null;
        ResultSet rs = null;
        int count = 0;
        try {
            insertPst = conn.prepareStatement(getInsertSql());
            pst = conn.prepareStatement(getGZBNavTypeSql());
            // The bind order matches getGZBNavTypeSql: portfolio and date for the first branch,
            // portfolio for its organisation lookup, then portfolio and date for the second branch
            // and portfolio for each of its three class lookups.
            int index = 1;
            pst.setString(index++, portCode);
            pst.setString(index++, geneDate);
            pst.setString(index++, portCode);
            pst.setString(index++, portCode);
            pst.setString(index++, geneDate);
            pst.setString(index++, portCode);
            pst.setString(index++, portCode);
            pst.setString(index++, portCode);
            rs = pst.executeQuery();

            // In DZMS_GHMS mode the query is read twice. This first pass only stores the 0018 and
            // 0108 market values so that setPojo has them when mapping 0016 and 0090 in the second
            // pass. If a code repeats, the last value wins.
            if ("DZMS_GHMS".equals(C_DZ_MODE)) {
                while (rs.next()) {
                    if (rs.getString("C_KM_CODE").equals("0018")) {
                        this.GH_DWJZ = rs.getDouble("N_PORT_MV");
                    }
                    if (rs.getString("C_KM_CODE").equals("0108")) {
                        this.GH_DWXJCE = rs.getDouble("N_PORT_MV");
                    }

                }
            }
            DbFun.closeResultSetFinal(rs);

            // The same prepared statement is executed again after closing the first result set. It
            // is the second pass that queues inserts.
            rs = pst.executeQuery();
            while (rs.next()) {
                // 设置映射字段数据
                boolean isAdd = setPojo(insertPst, rs, NAV_TYPE);
                if (isAdd) {
                    insertPst.addBatch();
                    count++;
                    if ((count % 1000) == 0) {
                        insertPst.executeBatch();
                    }
                }
            }
            insertPst.executeBatch();

            insertPst.close();

        } catch (Exception e) {
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst, insertPst);
        }
        return count;
    }

    /**
     * 获取汇总数据Sql
     *
     * @return
     */
    protected String getGZBNavTypeSql() {
        StringBuilder builder = new StringBuilder();
        // When codes are serial-converted, every "SB" is stripped from the key code before it is
        // matched to C_DV_ZB_CODE, for example "ASBC" becomes "AC". Otherwise the expression is
        // empty and the raw C_KEY_CODE column is selected.
        String keyCodeExpr = "";
        //证券代码按序列号转换时去掉指标代码中的SB
        if (isTranSB) {
            keyCodeExpr = " regexp_replace(A.C_KEY_CODE,'SB', NULL)AS ";
        }
        // 不带分级代码的汇总指标
        builder.append("select C_ZB_CODE as C_KM_CODE, \n");
        builder.append(" case when C_NAV_TYPE = 'TOTAL' then C_ZB_NAME \n");
        builder.append("      when C_NAV_TYPE = 'TOTAL_ALL' then C_KM_NAME \n");
        builder.append("      else C_ZB_NAME end as C_KM_NAME, \n");
        builder.append(" nvl(N_VA_PRICE,0) as N_VA_PRICE, nvl(N_AMOUNT,0) as N_AMOUNT, nvl(N_PORT_COST,0) as N_PORT_COST, \n");
        builder.append(" case when C_NAV_TYPE = 'TOTAL' then N_PORT_MV \n");
        // For TOTAL_ALL, the market value is recovered from the name text by deleting everything
        // except digits, dots and minus signs. "Total -1,234.50" becomes -1234.50, and a name with
        // no digits gives 0.
        builder.append("      when C_NAV_TYPE = 'TOTAL_ALL' then to_number(NVL(REGEXP_REPLACE(C_KM_NAME, '[^0-9.-]'),0)) \n");
        builder.append("      else 0 end as N_PORT_MV, \n");
        builder.append(" nvl(N_PORT_IV,0) as N_PORT_IV, 0 as N_DETAIL,C_NAV_TYPE \n");
        builder.append(" from (select A.C_NAV_TYPE,A.C_KM_CODE,A.C_KM_NAME,A.N_VA_PRICE,A.N_AMOUNT,A.N_PORT_COST,A.N_PORT_MV,A.N_PORT_IV, B.C_ZB_CODE, B.C_ZB_NAME from \n");
        builder.append("		(select A.C_NAV_TYPE,").append(keyCodeExpr).append(" C_KEY_CODE, A.C_KM_CODE,A.C_KM_NAME,A.N_VA_PRICE,A.N_AMOUNT,A.N_PORT_COST,A.N_PORT_MV, A.N_PORT_IV from T_R_FR_ASTSTAT A \n");
        builder.append(" 		 		where A.c_port_code = ? and A.D_ASTSTAT = to_date(?, 'yyyy-MM-dd') \n");
        builder.append("   		 		and A.C_NAV_TYPE in ('TOTAL', 'TOTAL_ALL') and instr(A.C_KM_CODE,'_') = 0 ) A \n");
        builder.append("   		 join (select C_ZB_CODE,C_ZB_NAME,C_DV_ZB_CODE from T_Z_BI_RELA \n");
        builder.append("          		    WHERE n_check_state = 1 and c_Dz_Code = '1011'and trim(C_PORT_CODE_CLS) is null and trim(c_Dv_Port_Cls_Type) is null \n");
        builder.append(" 						and trim(c_Org_Code) is null and trim(c_Dv_Port_Cls_Level) is null ");
        builder.append("			    union \n");
        builder.append(" 				select C_ZB_CODE,C_ZB_NAME,C_DV_ZB_CODE from T_Z_BI_RELA \n");
        builder.append("          		WHERE n_check_state = 1 and c_Dz_Code = '1011'and trim(C_PORT_CODE_CLS) is null and trim(c_Dv_Port_Cls_Type) is null and trim(c_Dv_Port_Cls_Level) is null \n");
        builder.append(" 					and trim(c_Org_Code) is not null and c_Org_Code in(select c_rela_code from T_P_AB_PORT_RELA where c_rela_Type = 'RELA_ORG' and c_port_code = ?)\n ");
        builder.append(" 					) B \n");
        builder.append("   		ON B.C_DV_ZB_CODE = A.c_Key_Code) \n");
        // UNION ALL keeps duplicates, so a statistics row matched by two mappings produces two
        // summary rows.
        builder.append("union all \n");

        // The second branch handles codes with an underscore. With SV_BB_DZDZ_FJHJXJSFJZH, the
        // indicator code gets the statistics code's suffix from its first underscore on, for
        // example "0018" with "XX_A" becomes "0018_A". Without it, the plain indicator code is
        // used.
        if (SV_BB_DZDZ_FJHJXJSFJZH) {
            builder.append(" select case when INSTR(NVL(C_KM_CODE,''), '_') <> 0 then \n");
            builder.append("             C_ZB_CODE||trim(substr(C_KM_CODE,INSTR(C_KM_CODE, '_'))) \n");
            builder.append("             else C_ZB_CODE ||'_'||C_PORT_CODE_CLS end as C_KM_CODE, \n");
        } else {
            builder.append(" select C_ZB_CODE as C_KM_CODE, \n");
        }
        // 带分级代码的汇总指标
        builder.append(" case when C_NAV_TYPE = 'TOTAL' then C_ZB_NAME \n");
        builder.append("      when C_NAV_TYPE = 'TOTAL_ALL' then C_KM_NAME \n");
        builder.append("      else C_ZB_NAME end as C_KM_NAME, \n");
        builder.append("  nvl(N_VA_PRICE,0) as N_VA_PRICE, nvl(N_AMOUNT,0) as N_AMOUNT, nvl(N_PORT_COST,0) as N_PORT_COST, \n");
        builder.append(" case when C_NAV_TYPE = 'TOTAL' then N_PORT_MV \n");
        builder.append("      when C_NAV_TYPE = 'TOTAL_ALL' then to_number(NVL(REGEXP_REPLACE(C_KM_NAME, '[^0-9.-]'),0)) \n");
        builder.append("      else 0 end as N_PORT_MV, \n");
        builder.append(" nvl(N_PORT_IV,0) as N_PORT_IV, 0 as N_DETAIL,C_NAV_TYPE \n");
        builder.append(" from (select A.C_NAV_TYPE,A.C_KM_CODE,A.C_KM_NAME,A.N_VA_PRICE,A.N_AMOUNT,A.N_PORT_COST,A.N_PORT_MV,A.N_PORT_IV, B.C_ZB_CODE, B.C_ZB_NAME,B.C_PORT_CODE_CLS from  \n");
        builder.append("		(select A.C_NAV_TYPE,").append(keyCodeExpr).append(" C_KEY_CODE,A.C_KM_CODE,A.C_KM_NAME,A.N_VA_PRICE,A.N_AMOUNT,A.N_PORT_COST,A.N_PORT_MV, A.N_PORT_IV from T_R_FR_ASTSTAT A \n");
        builder.append(" 		 		where A.c_port_code = ? and A.D_ASTSTAT = to_date(?, 'yyyy-MM-dd') \n");
        builder.append("   		 		and A.C_NAV_TYPE in ('TOTAL', 'TOTAL_ALL') and instr(A.C_KM_CODE,'_') > 0 ) A \n");
        // The class mappings are the union of three kinds: an explicit class code among the
        // portfolio's classes, a class level whose type matches or is blank, and a class type with
        // a blank level.
        builder.append("          join (select C_ZB_CODE, C_ZB_NAME, C_PORT_CODE_CLS, C_DV_ZB_CODE \n");
        builder.append("                   from T_Z_BI_RELA WHERE n_check_state = 1 and c_Dz_Code = '1011' and Trim(C_PORT_CODE_CLS) is not null \n");
        builder.append("						AND C_PORT_CODE_CLS IN(select C_PORT_CLS_CODE from t_p_Aa_Port_Cls where C_PORT_CODE = ?)");
        builder.append("            union \n");
        builder.append("            select C_ZB_CODE, C_ZB_NAME, C.c_Port_Cls_Code as C_PORT_CODE_CLS, \n");
        builder.append("                   C_DV_ZB_CODE from T_Z_BI_RELA R \n");
        builder.append("            JOIN (select C_PORT_CLS_CODE, C_DV_PORT_CLS_TYPE, C_DV_PORT_CLS from t_p_Aa_Port_Cls where C_PORT_CODE = ?) C \n");
        builder.append("                   on C.c_Dv_Port_Cls = R.c_Dv_Port_Cls_Level \n");
        builder.append("                   and (C.C_DV_PORT_CLS_TYPE = R.C_DV_PORT_CLS_TYPE or Trim(R.C_DV_PORT_CLS_TYPE) is null) \n");
        builder.append("            WHERE R.n_check_state = 1 and R.c_Dz_Code = '1011' and Trim(R.C_PORT_CODE_CLS) is null \n");
        builder.append("              and Trim(R.c_Dv_Port_Cls_Level) is not null \n");
        builder.append("            union \n");
        builder.append("            select C_ZB_CODE, C_ZB_NAME, C.c_Port_Cls_Code as C_PORT_CODE_CLS, \n");
        builder.append("                   C_DV_ZB_CODE from T_Z_BI_RELA R \n");
        builder.append("            JOIN (select C_PORT_CLS_CODE, C_DV_PORT_CLS_TYPE, C_DV_PORT_CLS from t_p_Aa_Port_Cls where C_PORT_CODE = ?) C \n");
        builder.append("                   on C.c_Dv_Port_Cls_Type = R.C_DV_PORT_CLS_TYPE \n");
        builder.append("            WHERE R.n_check_state = 1 and R.c_Dz_Code = '1011' and Trim(R.C_PORT_CODE_CLS) is null \n");
        builder.append("              and Trim(R.C_DV_PORT_CLS_TYPE) is not null and Trim(R.c_Dv_Port_Cls_Level) is null ) B \n");
        builder.append("   ON B.C_DV_ZB_CODE = A.c_Key_Code \n");
        // Besides the key code, the text after the first underscore of the statistics code must
        // equal the mapped class code.
        builder.append("     and SUBSTR(A.C_KM_CODE,INSTR(A.C_KM_CODE, '_', 1, 1) + 1) = B.C_PORT_CODE_CLS) \n");

        return builder.toString();
    }

    /**
     * 生成预估值数据
     */
    protected int geneGZBYGZData(String gzDetail) throws Exception {
        PreparedStatement pst = null;
        PreparedStatement insertPst = null;
        ResultSet rs = null;
        int count = 0;
        try {
            insertPst = conn.prepareStatement(this.getInsertSql());
            pst = conn.prepareStatement(this.getGZBYGZSql(gzDetail));
            // The bind order follows getGZBYGZSql2: portfolio and date for the stock rows, then
            // plan, portfolio and date for the level-three sums.
            int index = 1;
            pst.setString(index++, portCode);
            pst.setString(index++, geneDate);
            pst.setString(index++, planCode);
            pst.setString(index++, portCode);
            pst.setString(index++, geneDate);
            rs = pst.executeQuery();
            while (rs.next()) {
                // 设置映射字段数据
                boolean isAdd = setPojo(insertPst, rs, YGZ_TYPE);
                if (isAdd) {
                    insertPst.addBatch();
                    count++;
                    // Same flush-every-1000 rule as the other insert passes.
                    if (count % 1000 == 0) {
                        insertPst.executeBatch();
                    }
                }
            }
            insertPst.executeBatch();
            insertPst.close();

        } catch (Exception e) {
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst, insertPst);
        }
        return count;
    }

    /**
     * 获取预估值数据Sql
     *
     * @throws Exception
     */
    protected String getGZBYGZSql(String gzDetail) throws Exception {

        return this.getGZBYGZSql2(gzDetail);
    }

    /**
     * An estimated-valuation query limited to DAI code ZQTZ_GYBD. Stock rows get N_DETAIL 0 and
     * level-three sums get 1. The ON 1 = 1 join pairs every stock row with every ZQTZ_GYBD item
     * row to get N_FUND_WAY. Its placeholders have the same order as getGZBYGZSql2.
     */
    protected String getGZBYGZSql1() throws Exception {
        StringBuilder builder = new StringBuilder();
        builder.append("select C_KM_CODE, C_KM_NAME,");
        builder.append("            0 as N_VA_PRICE,");
        builder.append("            0 as N_AMOUNT,");
        builder.append("            N_PORT_MONEY as N_PORT_COST,");
        builder.append("            N_PORT_MONEY as N_PORT_MV,");
        builder.append("            0 as N_PORT_IV,");
        builder.append("            N_DETAIL as N_DETAIL");
        builder.append("       from (SELECT A.N_PORT_MONEY * B.N_FUND_WAY AS N_PORT_MONEY,");
        builder.append("                    A.C_KM_CODE,");
        builder.append("                    A.C_KM_NAME,");
        builder.append("                    0 as N_DETAIL");
        builder.append("               FROM T_D_AI_STOCK A");
        builder.append("               LEFT JOIN (SELECT N_FUND_WAY");
        builder.append("                           FROM T_S_DAI_ITEM B");
        builder.append("                          WHERE B.C_DAI_CODE = 'ZQTZ_GYBD') B ON 1 = 1");
        // Rows whose year-month text ends in "00" are left out of both parts.
        builder.append("              WHERE substr(a.c_year_month, -2, 2) <> '00'");
        builder.append("                AND A.C_PORT_CODE = ?");
        builder.append("                AND A.D_STOCK = to_date(?, 'yyyy-MM-dd')");
        builder.append("                AND A.C_DAI_CODE = 'ZQTZ_GYBD'");
        builder.append("             union all");

        builder.append("               SELECT sum(A.N_PORT_MONEY * B.N_FUND_WAY) AS N_PORT_MONEY,");
        builder.append("                            C.C_KM_CODE AS C_KM_CODE,");
        builder.append("                            max(C.C_KM_NAME),");
        builder.append("                            1 as N_DETAIL");
        builder.append("                       FROM T_D_AI_STOCK A");
        builder.append("                       LEFT JOIN (SELECT N_FUND_WAY");
        builder.append("                                   FROM T_S_DAI_ITEM B");
        builder.append("                                  WHERE B.C_DAI_CODE = 'ZQTZ_GYBD') B ON 1 = 1");
        builder.append("                       JOIN T_F_SC_KM C");
        builder.append("                             ON GETLEVEL_KM(A.C_KM_CODE, 3) = C.C_KM_CODE AND C.C_PLAN_CODE = ? ");
        builder.append("                      WHERE substr(a.c_year_month, -2, 2) <> '00'");
        builder.append("                        AND A.C_PORT_CODE = ?");
        builder.append("                        AND A.D_STOCK = to_date(?, 'yyyy-MM-dd')");
        builder.append("                        AND A.C_DAI_CODE = 'ZQTZ_GYBD' group by C.C_KM_CODE)");

        return builder.toString();
    }

    /**
     * The query unions stock rows for any DAI code containing GYBD with their level-three sums,
     * both excluding class KC_SY. Cost and market value are both money×N_FUND_WAY, so 500 with way
     * -1 gives -500. Price, amount and increment are 0.
     */
    protected String getGZBYGZSql2(String gzDetail) throws Exception {
        StringBuilder builder = new StringBuilder();

        builder.append("select\n");
        builder.append("  C_KM_CODE, C_KM_NAME, 0 as N_VA_PRICE,\n");
        builder.append("  0 as N_AMOUNT, N_PORT_MONEY as N_PORT_COST,\n");
        builder.append("  N_PORT_MONEY as N_PORT_MV, 0 as N_PORT_IV, N_DETAIL\n");
        builder.append("from (SELECT A.N_PORT_MONEY * B.N_FUND_WAY AS N_PORT_MONEY,\n");
        builder.append("             A.C_KM_CODE, A.C_KM_NAME, ");
        // gzDetail "1" swaps the detail flags: stock rows become detail (1) and level-three sums
        // become summary (0). Any other value, including null, gives the reverse.
        if ("1".equals(gzDetail)) {
            builder.append(" 1 as N_DETAIL ");//参数开启时递延明细科目作为明细
        } else {
            builder.append(" 0 as N_DETAIL ");
        }
        builder.append("      FROM T_D_AI_STOCK A\n");
        // N_FUND_WAY is joined on the same DAI code. A stock row without an item row gets a null
        // multiplier, and therefore null money.
        builder.append("      LEFT JOIN (SELECT N_FUND_WAY,C_DAI_CODE FROM T_S_DAI_ITEM B\n");
        builder.append("                  WHERE B.C_DAI_CODE LIKE'%GYBD%') B ON B.C_DAI_CODE = A.C_DAI_CODE\n");
        builder.append("      WHERE substr(a.c_year_month, -2, 2) <> '00'\n");
        builder.append("            AND A.C_PORT_CODE = ?\n");
        builder.append("            AND A.D_STOCK = to_date(?, 'yyyy-MM-dd')\n");
        builder.append("            AND A.C_DAI_CODE LIKE'%GYBD%' and A.C_DV_KM_CLS <> 'KC_SY'\n");//第一条SQL取明细数据，不取收益类科目
        builder.append("      union all\n");
        builder.append("      SELECT sum(A.N_PORT_MONEY * B.N_FUND_WAY) AS N_PORT_MONEY,\n");
        builder.append("             C.C_KM_CODE, C.C_KM_NAME, ");
        if ("1".equals(gzDetail)) {
            builder.append(" 0 as N_DETAIL ");//参数开启时三级汇总科目作为非明细
        } else {
            builder.append(" 1 as N_DETAIL ");
        }
        builder.append("      FROM T_D_AI_STOCK A\n");
        builder.append("      LEFT JOIN (SELECT N_FUND_WAY,C_DAI_CODE FROM T_S_DAI_ITEM B\n");
        builder.append("                  WHERE B.C_DAI_CODE LIKE'%GYBD%') B ON B.C_DAI_CODE = A.C_DAI_CODE\n");
        // Stock rows whose GETLEVEL_KM(code, 3) has no subject in the plan still appear as
        // individual rows but drop out of the sums.
        builder.append("      JOIN T_F_SC_KM C ON GETLEVEL_KM(A.C_KM_CODE, 3)  = C.C_KM_CODE AND C.C_PLAN_CODE = ?\n");
        builder.append("      WHERE substr(a.c_year_month, -2, 2) <> '00'\n");
        builder.append("            AND A.C_PORT_CODE = ?\n");
        builder.append("            AND A.D_STOCK = to_date(?, 'yyyy-MM-dd')\n");
        builder.append("            AND A.C_DAI_CODE LIKE'%GYBD%' and A.C_DV_KM_CLS <> 'KC_SY' group by C.C_KM_CODE, C.C_KM_NAME \n");//第二条SQL按三级科目汇总，同样不取收益类科目
        builder.append(" )");

        return builder.toString();
    }

    /**
     * Applies license-specific overrides after setPojo. The first branch matches one licensed
     * company name and the second matches either of two others. Under any other license the row is
     * accepted unchanged.
     */
    @Override
    protected boolean executeSpecial(PreparedStatement pst, ResultSet rs, int dataType) throws Exception {
        boolean isAdd = true;

        if ("广发证券股份有限公司".equals(YssContextFactory.getInstance().getLicense().getCompany())) {

            // In mode DZMS_GHMS_Z, summary rows whose converted code is one of the six derivative
            // codes are rejected. For 0016, the increment becomes market value minus cost without
            // rounding.
            if ("DZMS_GHMS_Z".equals(C_DZ_MODE)) {
                // 衍生品合约汇总科目不生成
                String c_km_code = KMCodeTransfer(rs.getString("C_KM_CODE"));
                if (rs.getInt("N_DETAIL") == 0
                        && ("1031.01".equals(c_km_code)
                        || "1031.02".equals(c_km_code)
                        || "1031.03".equals(c_km_code)
                        || "1021.01".equals(c_km_code)
                        || "1021.02".equals(c_km_code)
                        || "1021.03".equals(c_km_code))) {
                    isAdd = false;
                    return isAdd;
                }

                // 0016指标的估值增值取市值与成本之差
                if ("0016".equals(rs.getString("C_KM_CODE"))) {
                    pst.setDouble(7, rs.getDouble("N_PORT_MV") - rs.getDouble("N_PORT_COST"));//估增
                }
            }
            //非DZMS_ZSZQ模式下0016指标成本列取净值除以份额
            if (!"DZMS_ZSZQ".equals(C_DZ_MODE)) {
                if (N_AMOUNT > 0 && "0016".equals(rs.getString("C_KM_CODE"))) {
                    pst.setDouble(5, Double.parseDouble(decimalFormatDWJZ.format(N_PORT_COST / N_AMOUNT)));// 5、成本
                }
            }
            // For detail rows, raw price and amount are written again. Outside DZMS_ZSZQ,
            // non-detail rows get 0 for both whatever isGeneAmount says. Inside DZMS_ZSZQ the raw
            // values replace setPojo's zeroing.
            switch (dataType) {
                case DETAIL_TYPE:
                    double n_price = rs.getDouble("N_VA_PRICE");
                    double n_amount = rs.getDouble("N_AMOUNT");

                    // 非DZMS_ZSZQ模式下非明细科目的行情和数量置0
                    if (!"DZMS_ZSZQ".equals(C_DZ_MODE)) {
                        if (rs.getInt("N_DETAIL") == 0) {
                            n_price = 0;
                            n_amount = 0;
                        }
                    }
                    pst.setDouble(3, n_price);// 3、行情
                    pst.setDouble(4, n_amount);// 4、数量
                    break;
                // For summary rows the amount is written from the raw row, which replaces
                // setPojo's 0065/HJXJ handling. Only 0002 is forced to 0.
                case NAV_TYPE:
                    String c_km_code = rs.getString("C_KM_CODE");
                    double amountForNav = rs.getDouble("N_AMOUNT");
                    // 0002指标数量置0
                    if ("0002".equals(c_km_code)) {
                        amountForNav = 0;
                    }
                    pst.setDouble(4, amountForNav);// 4、数量
                    break;
                default:
                    break;
            }
        } else if ("华泰证券股份有限公司_资管".equals(YssContextFactory.getInstance().getLicense().getCompany())
                || "华泰证券股份有限公司_外包".equals(YssContextFactory.getInstance().getLicense().getCompany())) {
            // 非国海模式下将1111科目代码转换为1103
            if (!"DZMS_GHMS".equals(C_DZ_MODE)) {
                // The code here starts from the raw query code, not from KMCodeTransfer's result,
                // and overwrites parameter 1. Outside DZMS_GHMS, "1111.01.01.X" becomes
                // "1103.01.01.X" and a dotless code such as "1111" becomes "1103".
                String c_km_code = rs.getString("C_KM_CODE");
                if (c_km_code.contains("1111.")) {
                    c_km_code = c_km_code.replace("1111.", "1103.");
                } else if (c_km_code.contains("1111") && !c_km_code.contains(".")) {
                    c_km_code = c_km_code.replaceAll("1111", "1103");
                }
                pst.setString(1, c_km_code);// 1、科目代码（0001~H999）
            }
        }

        return isAdd;
    }

    private void getAmountPara() {
        // A failure while loading the parameters is logged and not rethrown, and the method goes
        // on to read actSummaryParams.
        AdmPortActParams paras = new AdmPortActParams(portCode, new java.util.Date());
        paras.setDbConn(conn);
        try {
            paras.initActParams();
        } catch (Exception e) {
            logger.log("获取估值表非明细科目是否生成数量参数出错：" + e.getMessage(), e);
        }
        // 非明细科目是否生成数量
        String geneAmount = (String) paras.actSummaryParams.get("SV_BB_ELCE_GZ_AMOUNT");
        // isGeneAmount, isTranSB, addYzj and YZJSZQZ are only ever set to true here, never reset.
        // Their field defaults therefore apply when the parameters are absent or not "1".
        if (geneAmount != null && ("1").equals(geneAmount)) {
            this.isGeneAmount = true;
        }

        String zhcs = (String) paras.actSummaryParams.get("SV_BB_ZQDMZH");// 证券代码参数
        if (zhcs != null && "TRAN_SBLSH".equals(zhcs)) {
            this.isTranSB = true;
        }
        // 成本是否包含溢折价
        String cbjsyzj = (String) paras.actSummaryParams.get("SV_BB_DZDZ_CBJSYZJ");
        if (cbjsyzj != null && ("1").equals(cbjsyzj)) {
            this.addYzj = true;
        }
        // isYbhq becomes false only when SV_ZB_HQBZ is present and not "1". An absent value keeps
        // the plain statistics price.
        if (paras.actSummaryParams.get("SV_ZB_HQBZ") != null && !"1".equals(paras.actSummaryParams.get("SV_ZB_HQBZ"))) {
            this.isYbhq = false;
        } else {
            this.isYbhq = true;
        }
        if (paras.actSummaryParams.get("SV_BB_DZDZ_YZJSZQZ") != null && "1".equals(paras.actSummaryParams.get("SV_BB_DZDZ_YZJSZQZ"))) {
            this.YZJSZQZ = true;
        }

        // The raw strings are stored and may be null. setPojo zeroes amounts only on an exact "0",
        // so null keeps the amounts.
        this.SV_BB_DZDZ_SSZBZSSL = (String) paras.actSummaryParams.get("SV_BB_DZDZ_SSZBZSSL");
        this.SV_BB_DZDZ_HJXJ = (String) paras.actSummaryParams.get("SV_BB_DZDZ_HJXJ");

        // 单位净值精确到几位小数
        String blws = (String) paras.actSummaryParams.get("SV_JD_DWJZ_001");
        // SV_JD_DWJZ_001 fixes both the minimum and maximum decimals and turns grouping off. With
        // "4", 1.05 formats as "1.0500", which parses back without thousands separators. Empty or
        // absent makes decimalFormatDWJZ the same object as decimalFormat.
        if (!StringUtil.IsNullOrEmptyT(blws)) {
            decimalFormatDWJZ.setMaximumFractionDigits(YssFun.toInt(blws)); // 小数点精确到几位
            decimalFormatDWJZ.setMinimumFractionDigits(YssFun.toInt(blws)); // 小数点精确到几位
            decimalFormatDWJZ.setGroupingSize(0); // 分组大小
            decimalFormatDWJZ.setGroupingUsed(false); // 不使用分组

        } else {
            decimalFormatDWJZ = decimalFormat;
        }
        //0021指标是否生成市值占净值比
        if (paras.actSummaryParams.get("SV_BB_DZDZ_KFPSY") != null && !"1".equals(paras.actSummaryParams.get("SV_BB_DZDZ_KFPSY"))) {
            this.SV_BB_DZDZ_KFPSY = false;
        } else {
            this.SV_BB_DZDZ_KFPSY = true;
        }

        //分级汇总指标代码是否附加分级代码
        if (paras.actSummaryParams.get("SV_BB_DZDZ_FJHJXJSFJZH") != null && "1".equals(paras.actSummaryParams.get("SV_BB_DZDZ_FJHJXJSFJZH"))) {
            this.SV_BB_DZDZ_FJHJXJSFJZH = true;
        } else {
            this.SV_BB_DZDZ_FJHJXJSFJZH = false;
        }

        // 0089 stays enabled unless DZ_BB_DZDZ_XJZBFS is present and not "1".
        if (paras.actSummaryParams.get("DZ_BB_DZDZ_XJZBFS") != null && !"1".equals(paras.actSummaryParams.get("DZ_BB_DZDZ_XJZBFS"))) {
            this.DZ_BB_DZDZ_XJZBFS = false;
        } else {
            this.DZ_BB_DZDZ_XJZBFS = true;
        }

    }
}
