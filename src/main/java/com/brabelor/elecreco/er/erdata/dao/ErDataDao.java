/*
 * Generates electronic reconciliation (对账) data for one portfolio, declaration code and date, and
 * also lists declaration types and builds reconciliation XML files. The caller calls init with the
 * port, code, date, optional template and user, then calls doOper. doOper opens one transaction
 * and skips generation when the status query shows output already exists. Otherwise
 * executeProcedure picks one of three generators: a deploy.xml template, database stored
 * procedures, or Java generate services, chosen by template presence and a runtime property. Every
 * path reports through the shared BEN_RECORD and stores the produced serial number in sn on
 * success. Codes containing '_' carry a period-type prefix before the report code, and
 * getElecReport plus the two date formatters resolve them to a report period.
 */
package com.brabelor.elecreco.er.erdata.dao;

import com.brabelor.elecreco.er.dztype.dao.DzTypeSqlBuilder;
import com.brabelor.elecreco.er.erdata.assist.ParaEnum;
import com.brabelor.elecreco.er.erdata.assist.SqlAssistant;
import com.brabelor.elecreco.er.generate.gzb.GeneGZBDataService;
import com.brabelor.elecreco.er.generate.kmb.GeneKMBDataService;
import com.brabelor.elecreco.er.generate.lrb.GeneLRBDataService;
import com.brabelor.elecreco.er.generate.service.GeneElecDataService;
import com.brabelor.elecreco.er.generate.syzqyb.GeneSYZQYBDataService;
import com.brabelor.elecreco.er.generate.yeb.GeneYEBDataService;
import com.brabelor.elecreco.er.generate.zcfzb.GeneZCFZBDataService;
import com.brabelor.elecreco.er.template.pojo.DataSource;
import com.brabelor.elecreco.er.template.pojo.Deploy;
import com.brabelor.elecreco.er.template.pojo.DzTemplate;
import com.brabelor.elecreco.er.template.util.ReadMeTool;
import com.brabelor.elecreco.er.template.util.TemplateManager;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.DateUtil;

import dataservice.pojo.DzType;

import dzdz.common.impl.BaoWenBuilder;
import dzdz.common.pojo.XmlFile;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Per-run inputs and results live in instance fields that the private steps read directly, so init
 * must be called before each doOper and one run must finish before the next starts.
 */
public class ErDataDao extends GeneralDao {
    /**
     * The same object passed to the constructor, held with its concrete type so the reconciliation
     * SQL getters (type query, status check, deletes) can be called.
     */
    private ErDataDaoSqlBuilder erSqlBuilder;
    /**
     * Created anew at the start of every doOper; check, check1011, executeProcedure and
     * executeTemplate all write into it, so they only work while doOper is running.
     */
    private BEN_RECORD ben_Record;
    private String port = "";
    private String dzcode = "";
    /**
     * Serial number of the last successful generation, exposed by getSn; set only when a result
     * string starts with DZ or the template path inserted rows, otherwise it keeps its earlier
     * value.
     */
    private String sn = "";
    private Date date = null;
    /**
     * The run date as yyyy-MM-dd text, passed as-is to stored procedures and generate services and
     * bound into the template SQL.
     */
    private String c_date = "";
    private BaoWenBuilder baoWenBulider = null;
    private String userCode = null;
    /**
     * 标准模板
     */
    private DzTemplate template = null;

    public ILogger getSender() {
        return sender;
    }

    public void setSender(ILogger sender) {
        this.sender = sender;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Progress sink; doOper writes the record to it under execProcCode once when the run starts
     * and again in finally, so listeners see both the begin state and the final state.
     */
    private ILogger sender = null;

    public String getExecProcCode() {
        return execProcCode;
    }

    public void setExecProcCode(String execProcCode) {
        this.execProcCode = execProcCode;
    }

    /**
     * Key under which sender publishes the run record; empty unless a caller sets it before
     * doOper.
     */
    private String execProcCode = "";

    /**
     * Reset to 0 at the start of doOper and quoted in the failure message as the count of rows
     * that succeeded.
     */
    int n_SumExecuteRow = 0;

    /**
     * The sqlBuilder must be an ErDataDaoSqlBuilder because it is cast immediately; any other
     * builder fails here with ClassCastException.
     */
    public ErDataDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        erSqlBuilder = (ErDataDaoSqlBuilder) sqlBuilder;
        // The logger comes from the service factory by default and can be replaced through
        // setSender before doOper.
        sender = DataProcServiceFactroy.getInstance().createService(
                ILogger.class);
        baoWenBulider = new BaoWenBuilder();
    }

    /**
     * 获取申报种类。
     *
     * @return
     */
    public List<DzType> getDzType() {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<DzType> dzTypeList = null;
        DzType dzType = null;
        String sql = "";
        ResultSetTools rsTools = null;
        DzTypeSqlBuilder dsSqlBuilder = null;
        // Uses its own connection rather than the run connection, so it can be called without
        // init.
        try {
            dsSqlBuilder = new DzTypeSqlBuilder();
            // ResultSetTools maps each row onto DzType using the column names that
            // DzTypeSqlBuilder resolves.
            rsTools = new ResultSetTools(dbNameResolver, dsSqlBuilder);
            dzTypeList = new ArrayList<DzType>();
            conn = this.loadNewConnection();
            // Auto-commit is switched off and back on around the query; the rows are still read
            // after the commit, so the result set must stay open across the commit.
            conn.setAutoCommit(false);
            sql = erSqlBuilder.getDzTypeQuerySql();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            conn.commit();
            conn.setAutoCommit(true);
            while (rs.next()) {
                dzType = rsTools.ResultToBeanGeneric(rs, DzType.class);
                dzTypeList.add(dzType);
            }
            return dzTypeList;
        } catch (Exception ex) {
            // Any failure, including mapping errors, is rethrown unchecked as DataAccessException
            // with the original as cause; finally still closes the result set and statement and
            // returns the connection.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * Must run before doOper: every generator reads these fields. A null template selects the
     * procedure or service path instead of the template path.
     */
    public void init(String port, String dzcode, Date date,
                     DzTemplate template, String userCode) {
        this.port = port;
        this.dzcode = dzcode;
        this.date = date;
        // Formatted once here so all later steps use the same yyyy-MM-dd text for the run date.
        this.c_date = DateUtil.dateToString(this.date, "yyyy-MM-dd");
        this.template = template;
        this.userCode = userCode;
    }

    /**
     * Returns false and ends the record with a warning when checkstatus finds more than one
     * matching status row; doOper then commits without generating anything.
     */
    private boolean check(Connection conn) throws Exception {
        if (checkstatus(conn)) {
            ben_Record.EndLog_Warn("已存在已生成数据，不能重新产生！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 主动产生方法
     *
     * @return
     * @throws Exception
     */
    public BEN_RECORD doOper() throws Exception {
        Connection conn = null;
        // bTrans tracks whether a transaction is open. It is false when passed to the first
        // setAutoCommit, which turns auto-commit off, and true when passed to the second, which
        // turns it back on.
        boolean bTrans = false;
        try {
            ben_Record = new BEN_RECORD();
            //初始化执行端，日期，申报代码
            ben_Record.init(this.port, this.dzcode, this.date);
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            // From here until the commit below, DbFun.endTransFinal receives true. A failure in
            // between therefore reaches finally with the transaction still marked open.
            bTrans = true;

            // Cleared on every run because the same instance may be reused.
            n_SumExecuteRow = 0;

            //执行开始
            ben_Record.BeginLog();
            // Publishes the record once before any work so the run shows as started; finally
            // publishes it again with the final status.
            sender.write(this.execProcCode, ben_Record);
            ben_Record.appendDetailMes("***********产生电子对账数据***************");

            ben_Record.appendDetailMes("-----开始时间："
                    + YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss")
                    + "----");
            // Existing output blocks regeneration; the commit still runs so the transaction ends
            // normally.
            if (check(conn)) {
                this.executeProcedure(conn);
            }

            // Commits whatever the chosen generator wrote, then restores auto-commit and clears
            // bTrans so finally treats the transaction as finished.
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            // Exceptions are not rethrown: the message goes into the record, the record is marked
            // failed and logged, and the record is still returned to the caller.
            ben_Record.appendDetailMes(ex.getMessage());
            ben_Record
                    .EndLog_Fail("执行失败，其中执行成功了" + n_SumExecuteRow + "条数据。");
            logger.log("生成电子对账数据出错：" + ex.getMessage(), ex);
        } finally {
            ben_Record.appendDetailMes("-----结束时间："
                    + YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss")
                    + "----");
            sender.write(this.execProcCode, ben_Record);
            // bTrans is true here only when the commit above was not reached.
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return ben_Record;
    }

    /**
     * Only code 1011 needs a valuation report for the port and date. A missing report sets a
     * warning on the record and returns false, and the 1011 branch is then skipped. Every other
     * code passes.
     */
    private boolean check1011(Connection conn) throws Exception {
        if (this.dzcode.equals("1011")) {
            if (!this.getAssetStatsPojos(this.port, date, conn)) {
                String msg = "[" + port + "]在[" + c_date + "]日期尚未产生估值报表！";
                // Sets the warning fields directly instead of calling EndLog_Warn. The later "not
                // implemented" branches then finish the record with the message 尚未产生估值报表.
                ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Warn);
                ben_Record.setC_Mes_Text("尚未产生估值报表！");
                ben_Record.appendDetailMes(msg);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Returns false when runtime.properties is absent from the global store path, which selects
     * the Java generate services. When the file exists but elec_old_mode is missing, the default
     * "true" selects stored procedures.
     */
    private boolean getElecMode() throws Exception {
        boolean mark = false;
        FileStorePathUtil fileUtil = new FileStorePathUtil("global"); // 获取全局变量
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        String fileName = fileUtil.getFilePath() + "runtime.properties";
        File file = new File(fileName);
        if (file.exists()) {
            Properties properties = propertiesUtil.Properties(fileName);
            // Boolean.valueOf treats any value other than a case-insensitive "true" as false.
            mark = Boolean.valueOf(properties.getProperty("elec_old_mode",
                    "true"));
        }

        return mark;
    }

    /**
     * Dispatches in priority order: a template from init, then stored procedures when getElecMode
     * is true, then Java generate services. Every branch ends the record with success, warning or
     * failure. Exceptions are rethrown to doOper after the statement is closed.
     */
    private void executeProcedure(Connection conn) throws Exception {
        String result = "";
        String result_detail = "";
        CallableStatement proc = null;
        Map<String, String> map = new HashMap<String, String>();

        try {
            // A template takes precedence regardless of dzcode or the runtime property.
            if (this.template != null) {
                this.executeTemplate(conn);
            } else if (getElecMode()) {
                // Evaluated before the branch choice, so a 1011 run without a valuation report
                // finds no matching branch and ends with the valuation-report warning.
                boolean isHaveData = this.check1011(conn);

                // 根据申报种类调用相对的存储过程
                if (dzcode.equalsIgnoreCase("1031")) {
                    // The three plain codes use five-parameter procedures: port, date text, user,
                    // then result and detail as VARCHAR outputs at positions 4 and 5.
                    proc = conn.prepareCall("{call PRC_ER_KM(?,?,?,?,?)}");
                    proc.setString(1, this.port);
                    proc.setString(2, YssFun.formatDate(this.date, "yyyy-MM-dd"));
                    proc.setString(3, this.userCode);
                    proc.registerOutParameter(4, Types.VARCHAR);
                    proc.registerOutParameter(5, Types.VARCHAR);
                } else if (dzcode.equalsIgnoreCase("1011")
                        && isHaveData) {
                    proc = conn.prepareCall("{call PRC_ER_GZ(?,?,?,?,?)}");
                    proc.setString(1, this.port);
                    proc.setString(2, YssFun.formatDate(this.date, "yyyy-MM-dd"));
                    proc.setString(3, this.userCode);
                    proc.registerOutParameter(4, Types.VARCHAR);
                    proc.registerOutParameter(5, Types.VARCHAR);
                } else if (dzcode.equalsIgnoreCase("1001")) {
                    proc = conn.prepareCall("{call PRC_ER_YE(?,?,?,?,?)}");
                    proc.setString(1, this.port);
                    proc.setString(2, YssFun.formatDate(this.date, "yyyy-MM-dd"));
                    proc.setString(3, this.userCode);
                    proc.registerOutParameter(4, Types.VARCHAR);
                    proc.registerOutParameter(5, Types.VARCHAR);
                } else if (dzcode.indexOf("_") > 0) {
                    // Returns null when no configured report period contains the run date; map
                    // then stays null and the final warning asks for the report configuration.
                    map = getElecReport(conn);

                    if (map != null && map.get("D_START_DATE") != null) {
                        Date startDate = YssFun.parseDate(map.get("D_START_DATE"));
                        Date endDate = YssFun.parseDate(map.get("D_END_DATE"));

                        // The two-character prefix is the report period type (03 month, 04
                        // quarter, 05 half year, 06 year), used both to normalise dates and as a
                        // procedure argument.
                        String C_RPT_TYPE = dzcode.substring(0, 2);
                        String c_start_date = this.formatStartDateByReport(
                                startDate, C_RPT_TYPE);
                        String c_end_date = this.formatEndDateByReport(endDate,
                                C_RPT_TYPE);
                        // Raw start|end period text of the matched report row, passed through
                        // unchanged.
                        String reportTime = map.get("C_REPORT_TIME");

                        // 财务报表
                        if (dzcode.indexOf("1701") >= 0) {
                            // Report procedures take nine parameters: port, run date, normalised
                            // period start and end, raw period text, period type and user, with
                            // result and detail as outputs at positions 8 and 9.
                            proc = conn
                                    .prepareCall("{call PRC_ER_ZCFZ(?,?,?,?,?,?,?,?,?)}");
                            proc.setString(1, this.port);
                            proc.setString(2, this.c_date);
                            proc.setString(3, c_start_date);
                            proc.setString(4, c_end_date);
                            proc.setString(5, reportTime);
                            proc.setString(6, C_RPT_TYPE);
                            proc.setString(7, this.userCode);

                            proc.registerOutParameter(8, Types.VARCHAR);
                            proc.registerOutParameter(9, Types.VARCHAR);
                        } else if (dzcode.indexOf("1801") >= 0) {
                            proc = conn
                                    .prepareCall("{call PRC_ER_LR(?,?,?,?,?,?,?,?,?)}");
                            proc.setString(1, this.port);
                            proc.setString(2, this.c_date);
                            proc.setString(3, c_start_date);
                            proc.setString(4, c_end_date);
                            proc.setString(5, reportTime);
                            proc.setString(6, C_RPT_TYPE);
                            proc.setString(7, this.userCode);

                            proc.registerOutParameter(8, Types.VARCHAR);
                            proc.registerOutParameter(9, Types.VARCHAR);
                        } else if (dzcode.indexOf("1901") >= 0) {
                            proc = conn
                                    .prepareCall("{call PRC_ER_SYZQYBD(?,?,?,?,?,?,?,?,?)}");
                            proc.setString(1, this.port);
                            proc.setString(2, this.c_date);
                            proc.setString(3, c_start_date);
                            proc.setString(4, c_end_date);
                            proc.setString(5, reportTime);
                            proc.setString(6, C_RPT_TYPE);
                            proc.setString(7, this.userCode);

                            proc.registerOutParameter(8, Types.VARCHAR);
                            proc.registerOutParameter(9, Types.VARCHAR);
                        }
                    }

                }

                // A null proc means no branch matched: an unknown code, a 1011 code without a
                // valuation report, or a report code with no matching period.
                if (proc != null) {
                    proc.execute();

                    // The output positions follow the branch that created proc: codes with '_'
                    // used the nine-parameter form (8, 9), the others the five-parameter form (4,
                    // 5).
                    if (this.dzcode.indexOf("_") >= 0) {
                        result = proc.getString(8);
                        result_detail = proc.getString(9);
                    } else {
                        result = proc.getString(4);
                        result_detail = proc.getString(5);
                    }

                    ben_Record.appendDetailMes(result_detail);
                    // Result protocol shared with the services: text starting with DZ is the new
                    // serial number, Warn means no data, and anything else is treated as failure.
                    if (result.startsWith("DZ")) {
                        this.sn = result;
                        ben_Record.EndLog_Success("执行成功");
                    } else if (result.equalsIgnoreCase("Warn")) { // 没有数据
                        ben_Record.EndLog_Warn("没有数据产生");
                    } else { // Fail
                        ben_Record.EndLog_Fail("执行失败");
                    }
                } else {
                    // map is initialised to an empty map, so it is null only when getElecReport
                    // returned null.
                    if (map == null) {
                        ben_Record.EndLog_Warn("请检查是否配置财务报表");
                    } else if (isHaveData == false) {
                        ben_Record.EndLog_Warn("尚未产生估值报表！");
                    } else {
                        ben_Record.EndLog_Warn("接口没有实现");
                    }
                }
            } else {
                // Mirrors the procedure branch. Each service receives the connection, port, date
                // text and user through init, and report services additionally receive period
                // type, dates, raw period and report code through init2.
                GeneElecDataService geneService = null;
                Map<String, Object> resultMap = null;
                boolean isHaveData = this.check1011(conn);
                if (dzcode.equalsIgnoreCase("1031")) {
                    geneService = new GeneKMBDataService();
                    geneService.init(conn, this.port, this.c_date, this.userCode);
                    resultMap = geneService.geneElecData();
                } else if (dzcode.equalsIgnoreCase("1011") && isHaveData) {
                    geneService = new GeneGZBDataService();
                    geneService.init(conn, this.port, this.c_date, this.userCode);
                    resultMap = geneService.geneElecData();
                } else if (dzcode.equalsIgnoreCase("1001")) {
                    geneService = new GeneYEBDataService();
                    geneService.init(conn, this.port, this.c_date, this.userCode);
                    resultMap = geneService.geneElecData();
                } else if (dzcode.indexOf("_") > 0) {
                    map = getElecReport(conn);

                    if (map != null && map.get("D_START_DATE") != null) {
                        Date startDate = YssFun.parseDate(map.get("D_START_DATE"));
                        Date endDate = YssFun.parseDate(map.get("D_END_DATE"));

                        String C_RPT_TYPE = dzcode.substring(0, 2);
                        String c_start_date = this.formatStartDateByReport(
                                startDate, C_RPT_TYPE);
                        String c_end_date = this.formatEndDateByReport(endDate,
                                C_RPT_TYPE);
                        String reportTime = map.get("C_REPORT_TIME");
                        String reportCode = map.get("C_REPORT_CODE");
                        // 财务报表
                        if (dzcode.indexOf("1701") >= 0) {
                            geneService = new GeneZCFZBDataService();
                            geneService.init(conn, this.port, this.c_date, this.userCode);
                            geneService.init2(C_RPT_TYPE, c_start_date, c_end_date, reportTime, reportCode);
                            resultMap = geneService.geneElecData();
                        } else if (dzcode.indexOf("1801") >= 0) {
                            geneService = new GeneLRBDataService();
                            geneService.init(conn, this.port, this.c_date, this.userCode);
                            geneService.init2(C_RPT_TYPE, c_start_date, c_end_date, reportTime, reportCode);
                            resultMap = geneService.geneElecData();
                        } else if (dzcode.indexOf("1901") >= 0) {
                            geneService = new GeneSYZQYBDataService();
                            geneService.init(conn, this.port, this.c_date, this.userCode);
                            geneService.init2(C_RPT_TYPE, c_start_date, c_end_date, reportTime, reportCode);
                            resultMap = geneService.geneElecData();
                        }
                    }
                }

                // result stays empty when no service ran. Unlike the procedure path, an
                // unrecognised result here falls into the same warning branch as a missing
                // service.
                if (resultMap != null) {
                    result = resultMap.get("result").toString();
                    result_detail = resultMap.get("resultDetail").toString();
                }

                // Unlike the procedure path, only an exact "Fail" counts as failure. Empty or
                // other text goes to the warning messages below.
                if (result.startsWith("DZ")) {
                    this.sn = result;
                    ben_Record.EndLog_Success("执行成功");
                } else if (result.equalsIgnoreCase("Warn")) { // 没有数据
                    ben_Record.EndLog_Warn("没有数据产生");
                } else if (result.equalsIgnoreCase("Fail")) { // Fail
                    ben_Record.EndLog_Fail("执行失败");
                } else {
                    // When 1011 lacks a valuation report, isHaveData is false, so the message
                    // repeats the check1011 warning.
                    if (map == null) {
                        ben_Record.EndLog_Warn("请检查是否配置财务报表");
                    } else if (isHaveData == false) {
                        ben_Record.EndLog_Warn("尚未产生估值报表！");
                    } else {
                        ben_Record.EndLog_Warn("接口没有实现");
                    }
                }

                // Appended after the status is set; it is empty when no service ran.
                ben_Record.appendDetailMes(result_detail);
            }

        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(proc);
        }
    }

    /**
     * 获取包含当前日期的报表期间开始日期和期间结束日期
     *
     * @param conn     Connection
     * @throws Exception
     * @return Map，没有符合的报表期间时返回 null
     */
    private Map<String, String> getElecReport(Connection conn)
            throws Exception {
        // Resolves which report applies to this port and dzcode, then scans that report's periods
        // for one containing the run date. For example, 04_1701 queries report code 1701 with type
        // REPORT_SEASON.
        Map<String, String> map = new HashMap<String, String>();
        // 返回结果
        ResultSet rs = null;
        // sql语句
        StringBuffer sqlBuffer = new StringBuffer();
        // PreparedStatement 类
        PreparedStatement pst = null;

        // Stays empty when the prefix is none of 03 to 06; no row can then match the type filter
        // and the method returns null.
        String reportType = "";

        // 月度，季度，半年，年度
        if (this.dzcode.indexOf("03_") >= 0) {
            reportType = "REPORT_MONTH";
        } else if (this.dzcode.indexOf("04_") >= 0) {
            reportType = "REPORT_SEASON";
        } else if (this.dzcode.indexOf("05_") >= 0) {
            reportType = "REPORT_HALF_YEAR";
        } else if (this.dzcode.indexOf("06_") >= 0) {
            reportType = "REPORT_YEAR";
        }

        // Throws ArrayIndexOutOfBoundsException when dzcode has no '_'; callers only reach this
        // method for codes whose '_' is after the first character.
        String dzCode = this.dzcode.split("_")[1];
        // The inner union ranks report configurations: 1 for one set on the port, 2 for one set on
        // the port's organisation group with no port, and 3 for the template default. Sorting by
        // CNT and keeping ROWNUM = 1 picks the most specific one.
        sqlBuffer.append(" SELECT A.* FROM T_F_RC_REP_TBDATA A ");
        sqlBuffer.append(" JOIN ");
        sqlBuffer
                .append(" (SELECT C_REPORT_CODE FROM (SELECT C_REPORT_CODE, CNT FROM (");
        // 三种方案的获取顺序为组合、组合群、模板，通过 CNT 去判断优先级
        // 组合级
        sqlBuffer.append("  SELECT A.C_REPORT_CODE, 1 AS CNT FROM T_P_ER_REPCFG A");
        sqlBuffer.append("   WHERE A.N_CHECK_STATE = 1 AND A.C_PORT_CODE = ? AND A.C_DZ_CODE = ?");
        sqlBuffer.append("  UNION ALL");
        // 组合群级
        sqlBuffer.append("  SELECT A.C_REPORT_CODE, 2 AS CNT FROM T_P_ER_REPCFG A");
        sqlBuffer.append("   WHERE  A.N_CHECK_STATE = 1 AND A.C_ORG_CODE IN (SELECT C_RELA_CODE");
        sqlBuffer.append("                            FROM T_P_AB_PORT_RELA B");
        sqlBuffer.append("                            JOIN T_D_ER_RELA C");
        sqlBuffer.append("                              ON B.C_RELA_CODE = C.C_TGH_CODE");
        sqlBuffer.append("                           WHERE B.C_RELA_TYPE = 'RELA_ORG'");
        sqlBuffer.append("                             AND B.C_PORT_CODE = ?)");
        sqlBuffer.append("     AND A.C_DZ_CODE = ? AND TRIM(A.C_PORT_CODE) IS NULL ");
        sqlBuffer.append("  UNION ALL");
        // 模板级
        sqlBuffer.append("  SELECT C_REPORT_CODE, 3 AS CNT FROM T_F_RC_REP_TPL WHERE C_DZ_CODE = ?)");
        // ROWNUM filters the already-sorted subquery, so the lowest CNT wins; equal ranks fall to
        // whatever order the database returns.
        sqlBuffer.append(" ORDER BY CNT ASC) WHERE ROWNUM = 1) B ");
        sqlBuffer.append("\t ON A.C_REPORT_CODE = B.C_REPORT_CODE");

        // Only period rows of this port and period type for the chosen report are scanned.
        sqlBuffer
                .append(" WHERE A.C_PORT_CODE = ? AND A.C_REPORT_TYPE = ? ");

        try {
            pst = conn.prepareStatement(sqlBuffer.toString());

            // Bound in placeholder order: port and code for the port level, port and code for the
            // group level, code for the template level, then port and period type for the outer
            // filter.
            int index = 1;
            pst.setString(index++, port);
            pst.setString(index++, dzCode);
            pst.setString(index++, port);
            pst.setString(index++, dzCode);
            pst.setString(index++, dzCode);

            pst.setString(index++, port);
            pst.setString(index++, reportType);

            rs = pst.executeQuery();

            // Stops at the first row whose period contains the run date, so the map holds that
            // row's period text, bounds and report code.
            while (rs.next()) {
                String datePeriod = rs.getString("C_REPORT_TIME");
                map.put("C_REPORT_TIME", datePeriod);
                // C_REPORT_TIME holds start|end; the bar is escaped because split takes a regex.
                String startDate = datePeriod.trim().split("\\|")[0], endDate = datePeriod
                        .trim().split("\\|")[1];

                // Both bounds are inclusive: a run date equal to the period start or end still
                // matches.
                if (this.date.compareTo(YssFun.parseDate(startDate)) >= 0
                        && this.date.compareTo(YssFun.parseDate(endDate)) <= 0) {
                    map.put("D_START_DATE", startDate);
                    map.put("D_END_DATE", endDate);
                    map.put("C_REPORT_CODE", rs.getString("C_REPORT_CODE"));
                    break;
                } else {
                    continue;
                }
            }

            // C_REPORT_TIME is stored even for rows that do not match, so the missing start date
            // is the signal that nothing matched.
            if (map.get("D_START_DATE") == null) {
                return null;
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
        }

        return map;
    }

    /**
     * Returns the period start as yyyyMMdd. num is the zero-based quarter: month 08 gives (8-1)/3
     * = 2, so type 04 yields yyyy0701 and type 05 also yields yyyy0701. Other types return the
     * date unchanged.
     */
    public String formatStartDateByReport(Date date, String rptType)
            throws Exception {
        // 格式化当前日期
        String sDate = YssFun.formatDate(date, "yyyyMMdd");
        // 计算当前的季度序号
        int num = (Integer.parseInt(sDate.substring(4, 6)) - 1) / 3;
        // 季度的开始日期的月份
        String quarter = "";

        // rptType 03 月度报表（月初），04 季度报表（季初），05 半年报（半年初），06 年度报表（年初）
        if (rptType.equalsIgnoreCase("03")) {
            // Month report: keep year and month and force day 01.
            sDate = sDate.substring(0, 6) + "01";
        } else if (rptType.equalsIgnoreCase("04")) { // 季度报表：季初日期
            if (num == 0) {
                quarter = "01";
            } else if (num == 1) {
                quarter = "04";
            } else if (num == 2) {
                quarter = "07";
            } else {
                quarter = "10";
            }

            // Quarter start months 01, 04, 07 and 10 follow from num 0 to 3.
            sDate = sDate.substring(0, 4) + quarter + "01";
        } else if (rptType.equalsIgnoreCase("05")) {
            if (num == 0 || num == 1) { // 前半年
                quarter = "01";
            } else { // 后半年
                quarter = "07";
            }

            // Quarters 0 and 1 form the first half starting 01; quarters 2 and 3 the second half
            // starting 07.
            sDate = sDate.substring(0, 4) + quarter + "01";
        } else if (rptType.equalsIgnoreCase("06")) {
            // Year report always starts on the first day of January of the date's year.
            sDate = sDate.substring(0, 4) + "0101";
        }

        return sDate;
    }

    /**
     * Returns the period end as yyyyMMdd using the same zero-based quarter index. For example,
     * month 05 gives num 1, so type 04 yields yyyy0630 and type 05 yields yyyy0630. Other types
     * return the date unchanged.
     */
    public String formatEndDateByReport(Date date, String rptType)
            throws Exception {
        // 格式化当前日期
        String sDate = YssFun.formatDate(date, "yyyyMMdd");
        // 计算当前的季度序号
        int num = (Integer.parseInt(sDate.substring(4, 6)) - 1) / 3;

        String quarter = "";

        if (rptType.equalsIgnoreCase("03")) { // 月度报表：月末日期
            // February ends on 29 in Gregorian leap years and 28 otherwise.
            if (sDate.substring(4, 6).equalsIgnoreCase("02")) {
                int year = Integer.parseInt(sDate.substring(0, 4));
                // Leap test: divisible by 400, or divisible by 4 but not by 100. A century year
                // such as 1900 gets 28 and 2000 gets 29.
                if ((year % 100 == 0 && year % 400 == 0)
                        || (year % 100 != 0 && year % 4 == 0)) { // 闰年
                    sDate = sDate.substring(0, 6) + "29";
                } else {
                    sDate = sDate.substring(0, 6) + "28";
                }
            } else if (sDate.substring(4, 6).equalsIgnoreCase("04")
                    || sDate.substring(4, 6).equalsIgnoreCase("06")
                    || sDate.substring(4, 6).equalsIgnoreCase("09")
                    || sDate.substring(4, 6).equalsIgnoreCase("11")) {
                // April, June, September and November have 30 days; every other month gets 31.
                sDate = sDate.substring(0, 6) + "30";
            } else {
                sDate = sDate.substring(0, 6) + "31";
            }
        } else if (rptType.equalsIgnoreCase("04")) { // 季度报表：季末日期
            if (num == 0) {
                quarter = "03";
            } else if (num == 1) {
                quarter = "06";
            } else if (num == 2) {
                quarter = "09";
            } else {
                quarter = "12";
            }

            // Quarter 2 ends in June and quarter 3 in September, both 30-day months; the March and
            // December quarters end on 31.
            if (num == 1 || num == 2) {
                sDate = sDate.substring(0, 4) + quarter + "30";
            } else {
                sDate = sDate.substring(0, 4) + quarter + "31";
            }
        } else if (rptType.equalsIgnoreCase("05")) { // 半年报表：半年末日期
            if (num == 0 || num == 1) { // 前半年
                sDate = sDate.substring(0, 4) + "0630";
            } else { // 后半年
                sDate = sDate.substring(0, 4) + "1231";
            }
        } else if (rptType.equalsIgnoreCase("06")) { // 年度报表：年末
            sDate = sDate.substring(0, 4) + "1231";
        }

        return sDate;
    }

    /**
     * Builds valuation data from the template's deploy.xml. It looks up the port's asset code,
     * subject level depth and a new serial, clears earlier FORWARD rows for that serial, runs each
     * configured insert, and registers the serial when any row was inserted.
     */
    private void executeTemplate(Connection conn) throws Exception {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        CallableStatement proc = null;
        boolean autoCommit = true;
        try {
            String filePath = TemplateManager.NewInstance().convertYSSAPPPath(
                    this.template.getC_TMPL_PATH());

            // Without deploy.xml nothing is written and the run ends with the template-missing
            // warning.
            File deployFile = new File(filePath + "deploy.xml");
            if (deployFile.exists()) {
                // The caller's auto-commit setting is saved so it can be restored after this
                // method's own commit.
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);

                int kmLevel = 1;
                int count = 0;
                String c_SN = "";
                String c_ASS_CODE = "";
                SqlAssistant sqlAssistant = new SqlAssistant();
                String sql = "";
                String targetSql = "";

                Deploy deploy = ReadMeTool.readDeploy(filePath + "deploy.xml");

                // The parameter names joined with '|' form one regex alternation. The same pattern
                // both finds the values to bind and is replaced by '?', so parameter order matches
                // placeholder order.
                String pattStr = ParaEnum.C_PORT_CODE.toString() + "|"
                        + ParaEnum.D_DATE.toString() + "|"
                        + ParaEnum.C_SN.toString() + "|"
                        + ParaEnum.N_KM_LEVEL.toString();
                Pattern pattern = Pattern.compile(pattStr);

                // The first matching row gives the asset code; with no row it stays empty and the
                // delete and registration below use an empty code.
                pstmt = conn
                        .prepareStatement("select C_ASS_CODE\u3000FROM T_P_AB_PORT WHERE C_PORT_CODE = ?");
                pstmt.setString(1, this.port);
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    c_ASS_CODE = rs.getString(1);
                }
                closeResultSetFinal(rs);
                closeStatementFinal(pstmt);

                // 获取科目代码级次
                proc = conn.prepareCall("{call pro_getplan(?,?,?,?)}");
                // pro_getplan returns the subject code depth in output 4; it drives the level loop
                // below, and the VARCHAR output 3 is not read.
                proc.setString(1, this.c_date);
                proc.setString(2, this.port);
                proc.registerOutParameter(3, Types.VARCHAR);
                proc.registerOutParameter(4, Types.INTEGER);
                proc.execute();
                kmLevel = proc.getInt(4);
                proc.close();

                // 生成sn
                proc = conn.prepareCall("{? = call CREATEFSN(?)}");
                // CREATEFSN returns the new serial for this date; it tags every inserted row and
                // is passed to prc_er_info.
                proc.registerOutParameter(1, Types.VARCHAR);
                proc.setString(2, this.c_date);
                proc.execute();
                c_SN = proc.getString(1);
                proc.close();

                // Removes rows of the same asset code, serial and start date with way FORWARD so a
                // repeated run does not duplicate data.
                sql = " delete from T_D_ER_GZ a where a.C_ASS_CODE = ? "
                        + " and a.C_SN = ? and  a.D_START_DATE = to_date(?, 'yyyy-MM-dd') "
                        + "AND A.C_DV_ER_WAY = 'FORWARD' ";
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, c_ASS_CODE);
                pstmt.setString(2, c_SN);
                pstmt.setString(3, this.c_date);
                pstmt.executeUpdate();
                closeStatementFinal(pstmt);

                DataSource sqlSource = null;
                HashMap<String, Object> paraMap = new HashMap<String, Object>();
                List<Object> sqlParam = new ArrayList<Object>();
                // Data source codes come as a comma-separated list; blank entries are skipped and
                // each code is matched, after trimming, against the template's data source
                // definitions.
                for (String dataSourceCode : deploy.getBasicTemplate().getTable()
                        .getDataSet().getDataSource().split(",")) {
                    if (!StringUtil.IsNullOrEmpty(dataSourceCode)) {
                        // Parameters and the matched source are reset for each code, so values
                        // from the previous source cannot leak into this one.
                        sqlParam.clear();
                        sqlSource = null;

                        // Linear search keeps the first definition whose code equals the trimmed
                        // entry; an unknown code is skipped.
                        for (int i = 0; i < deploy.getBasicTemplate()
                                .getListDataSource().size(); i++) {
                            if (dataSourceCode.trim().equals(
                                    deploy.getBasicTemplate()
                                            .getListDataSource().get(i)
                                            .getCode())) {
                                sqlSource = deploy.getBasicTemplate()
                                        .getListDataSource().get(i);
                                break;
                            }
                        }

                        if (sqlSource != null) {
                            sql = sqlAssistant.buildInsertTabSql(deploy
                                            .getBasicTemplate().getTable(),
                                    deploy.getBasicTemplate().getTable()
                                            .getDataSet().getListField(),
                                    sqlSource.getValue());

                            // The matcher is taken over the unreplaced SQL so each find yields a
                            // parameter name in textual order.
                            Matcher m = pattern.matcher(sql);
                            paraMap.put("C_PORT_CODE", this.port);
                            paraMap.put("D_DATE", this.c_date);
                            paraMap.put("C_SN", c_SN);
                            // Reset for every source because the level loop below leaves
                            // N_KM_LEVEL at 1.
                            paraMap.put("N_KM_LEVEL", kmLevel);

                            // Every parameter occurrence becomes a JDBC placeholder; a name used
                            // twice is bound twice.
                            targetSql = sql.replaceAll(pattStr, "?");
                            pstmt = conn.prepareStatement(targetSql);

                            // Sources not marked "true" run once with the current values.
                            if (!sqlSource.getIsLoop().equals("true")) {
                                while (m.find()) {
                                    // The map key is the matched text without its first two
                                    // characters.
                                    String condtionCode = m.group()
                                            .substring(2);
                                    sqlParam.add(paraMap.get(condtionCode));
                                }

                                for (int j = 0; j < sqlParam.size(); j++) {
                                    pstmt.setObject(j + 1, sqlParam.get(j));
                                }

                                count += pstmt.executeUpdate();
                            } else {
                                if (sqlSource.getLoopBy().equals(
                                        ParaEnum.N_KM_LEVEL.name())) {
                                    // Runs the same statement once per subject level from deepest
                                    // to 1; with kmLevel 3 the levels are 3, 2, 1. kmLevel 0 or
                                    // less runs nothing.
                                    for (int i = kmLevel; i > 0; i--) {
                                        paraMap.put("N_KM_LEVEL", i);

                                        while (m.find()) {
                                            String condtionCode = m.group()
                                                    .substring(2);
                                            sqlParam.add(paraMap
                                                    .get(condtionCode));
                                        }

                                        for (int j = 0; j < sqlParam.size(); j++) {
                                            pstmt.setObject(j + 1,
                                                    sqlParam.get(j));
                                        }

                                        // A fresh matcher is needed for the next level because
                                        // find has consumed the previous one; the parameter list
                                        // is cleared for the same reason.
                                        m = pattern.matcher(sql);
                                        sqlParam.clear();

                                        count += pstmt.executeUpdate();
                                    }
                                }
                            }

                            closeStatementFinal(pstmt);
                        }
                    }
                }

                // count totals rows inserted by all sources and levels; zero means nothing was
                // produced and no serial is registered.
                if (count > 0) {
                    proc = conn
                            .prepareCall("{call prc_er_info(?,?,?,?,?,?,?)}");
                    proc.setString(1, c_ASS_CODE);
                    proc.setDate(2, YssFun.toSqlDate(this.date));
                    proc.setString(3, c_SN);
                    proc.setString(4, this.userCode);
                    proc.setString(5, "ER_SEND");
                    // Registered under code 1011 and form 01 regardless of dzcode.
                    proc.setString(6, "1011"); // 生成电子对账估值表数据
                    proc.setString(7, "01"); // 电子形式
                    proc.executeUpdate();

                    this.sn = c_SN;

                    ben_Record.appendDetailMes("产生电子对账估值表数据成功");
                    ben_Record.EndLog_Success("执行成功");
                } else {
                    ben_Record.EndLog_Warn("没有库存，请执行统计分析");
                }

                // Commits the delete, inserts and registration, then restores the saved
                // auto-commit mode.
                conn.commit();
                conn.setAutoCommit(true);
                conn.setAutoCommit(autoCommit);
            } else {
                // Reached when deploy.xml is absent; no connection settings were changed in that
                // case.
                ben_Record.EndLog_Warn("对账模板丢失");
            }
        } catch (Exception e) {
            // Marks the record failed before rethrowing; doOper then appends the message and
            // overrides the end status.
            ben_Record.EndLog_Fail(e.getMessage());
            throw e;
        } finally {
            closeStatementFinal(proc);
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
        }
    }

    /**
     * Builds the reconciliation XML for serial fsn on a fresh connection. Errors are logged and
     * null is returned, because root is only assigned when builderFile returns normally.
     */
    public XmlFile getXmlFileRoot(String fsn, String fileType, String cAssCode) {
        XmlFile root = null;
        Connection conn = null;
        try {
            conn = this.loadNewConnection();
            root = this.baoWenBulider.builderFile(conn, fsn, fileType,
                    cAssCode);
        } catch (Exception e) {
            logger.log("生成对账单报文出错：" + e.getMessage(), e);
            if (root != null) {
                root.setC_ERR_INFO(e.getMessage());
            }
            return root;
        } finally {
            this.releaseConnection(conn);
        }

        return root;
    }

    /**
     * 检查是否可以生成，检查文件状态。
     */
    private boolean checkstatus(Connection conn) throws Exception {
        // Returns true when the status query's first column, parsed as an integer, is above 1; no
        // row, or a value of 0 or 1, allows generation.
        boolean status = false;
        String sql = "";
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            sql = erSqlBuilder.checkStatusSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, this.port);

            // For report codes the part after '_' is bound, so 04_1701 binds 1701; plain codes
            // such as 1011 bind themselves.
            pst.setString(2, this.dzcode.indexOf("_") > 0 ? this.dzcode.split("_")[1] : this.dzcode);
            pst.setDate(3, YssFun.toSqlDate(this.date));
            pst.setString(4, "ER_SEND");
            // The prefix is bound as the form, so 04_1701 binds 04 and plain codes bind 01.
            pst.setString(5, this.dzcode.indexOf("_") > 0 ? this.dzcode.split("_")[0] : "01");
            rs = pst.executeQuery();
            if (rs.next()) {
                if (Integer.valueOf(rs.getString(1)) > 1) {
                    status = true;
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
        }
        return status;

    }

    /**
     * 需要把已经生成的数据删除。
     */
    public void deleteByStatus(Connection conn) throws Exception {
        // Clears earlier output for this port, code and date. It reads the serial from the status
        // query, deletes the status rows, then deletes data rows of that serial from the table
        // matching the code.
        String sql = "";
        PreparedStatement pst = null;
        PreparedStatement pst1 = null;
        PreparedStatement pst2 = null;
        ResultSet rs = null;
        try {
            sql = erSqlBuilder.checkStatusSql();

            pst = conn.prepareStatement(sql);
            pst.setString(1, this.port);
            // Unlike checkstatus, the whole dzcode and form 01 are bound here, so report codes
            // containing '_' are looked up as-is.
            pst.setString(2, this.dzcode);
            pst.setDate(3, YssFun.toSqlDate(this.date));
            pst.setString(4, "ER_SEND");
            pst.setString(5, "01");
            rs = pst.executeQuery();
            String c_sn = null;
            if (rs.next()) {
                // Only the first status row's serial is used.
                c_sn = rs.getString("C_SN");
            }
            // Without an existing serial nothing is deleted.
            if (c_sn != null) {
                sql = erSqlBuilder.deleteStatusSql();
                pst1 = conn.prepareStatement(sql);
                pst1.setString(1, this.dzcode);
                pst1.setString(2, this.port);
                pst1.setDate(3, YssFun.toSqlDate(this.date));
                pst1.setString(4, "ER_SEND");
                pst1.executeUpdate();
                if (this.dzcode.equals("1011")) {
                    sql = erSqlBuilder.deleteSql("T_D_ER_GZ");
                } else if (this.dzcode.equals("1001")) {
                    sql = erSqlBuilder.deleteSql("T_D_ER_YE");
                } else if (this.dzcode.equals("1031")) {
                    sql = erSqlBuilder.deleteSql("T_D_ER_KM");
                } else {
                    // Codes other than 1011, 1001 and 1031 keep their data tables; only the status
                    // rows above were removed.
                    return;
                }
                pst2 = conn.prepareStatement(sql);
                pst2.setString(1, this.dzcode);
                pst2.setString(2, this.port);
                pst2.setString(3, c_sn);
                pst2.executeUpdate();
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst, pst1);
            this.closeStatementFinal(pst2);
        }
    }

    /**
     * 检查是否存在估值表数据
     *
     * @param portCode String
     * @param actDate  Date
     * @param conn     Connection
     * @throws SQLException
     * @return boolean
     */
    public boolean getAssetStatsPojos(String portCode, Date actDate,
                                      Connection conn) throws SQLException {
        // 返回结果
        ResultSet rs = null;
        // sql语句
        String sql = "";
        // PreparedStatement 类
        PreparedStatement pst = null;
        // Returns true when any row exists for the port on that exact date, and false otherwise;
        // SQL errors propagate after the statement is closed.
        try {
            sql = " select 1 from t_r_fr_aststat ast where ast.c_port_code = ? and ast.d_aststat = ? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, portCode);
            pst.setDate(2, YssFun.toSqlDate(actDate));
            rs = pst.executeQuery();
            if (rs.next()) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
        }
    }

}
