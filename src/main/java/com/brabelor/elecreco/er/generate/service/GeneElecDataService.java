/*
 * Base for generators that each write one electronic reconciliation file. Subclasses implement
 * geneElecData and setPojo and use the helpers here to get a serial number, the asset code, the
 * subject plan, reconciliation parameters and net-value figures from the database. init must be
 * called with an open connection before generating, and init2 too for financial statements. All
 * helpers share that connection and the fields they fill, so one instance serves one task at a
 * time. geneStatement runs the usual order: serial number, asset code, subclass inserts, then
 * registration of the statement when rows were inserted.
 */
package com.brabelor.elecreco.er.generate.service;

import com.brabelor.elecreco.er.cons.ErStateEnum;
import com.brabelor.elecreco.er.para.service.impl.DzParaService;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.YssFun;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import pojo.DzPara;

/**
 * 生成电子对账数据的基类：流水号、方案、产品接口代码、对账参数、净值等公共数据，
 * 以及登记对账单（T_D_ER_INFO）。每个任务一个实例，连接由调用方（ErDataDao）管理事务。
 */
public abstract class GeneElecDataService {

    protected Logger logger = LogManager.getLogger(GeneElecDataService.class);

    /**
     * Set by init and never closed here; every statement below runs on it.
     */
    protected Connection conn = null;

    protected String portCode = "";

    /**
     * 生成日期 yyyy-MM-dd
     */
    protected String geneDate = "";

    protected String userCode = "";

    /**
     * 产品接口代码
     */
    protected String assCode = "";

    /**
     * 流水号
     */
    protected String fsn = "";

    /**
     * 科目方案代码、科目代码级次
     */
    protected String planCode = "";

    /**
     * Subject code level count from pro_getplan; stays 0 until Pro_GetPlan runs.
     */
    protected int kmLevel = 0;

    /**
     * 对账模式、估值表模式（T_D_ER_RELA）
     */
    protected String C_DZ_MODE = "";

    /**
     * Both mode fields stay empty unless getDZPara finds parameters for the port.
     */
    protected String C_GZB_MODE = "";

    /**
     * 资产净值（市值列、成本列）、份额、实收资本
     */
    protected double N_PORT_MV = 0;

    /**
     * Cost-column net value; stays 0 until getZCJZ runs, and also when no statistics row matches.
     */
    protected double N_PORT_COST = 0;

    /**
     * Share count, filled together with N_SSZB_COST by getSSZB.
     */
    protected double N_AMOUNT = 0;

    protected double N_SSZB_COST = 0;

    /**
     * 金额及比例的格式（两位小数，不分组）
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * 财务报表：报表类型（03~06）、期间开始/结束日期（yyyyMMdd）、报表期间、报表代码
     */
    protected String rptType = "";

    protected String startDate = "";

    protected String endDate = "";

    protected String reportTime = "";

    protected String reportCode = "";

    /**
     * Must be called before any generation helper; geneDate is also concatenated into to_date
     * calls with the yyyy-MM-dd pattern by subclasses, so it must follow that form.
     */
    public void init(Connection conn, String portCode, String geneDate, String userCode) {
        this.conn = conn;
        this.portCode = portCode;
        this.geneDate = geneDate;
        this.userCode = userCode;
    }

    /**
     * Only needed by financial-statement generators; the values are stored as given, without
     * checks.
     */
    public void init2(String rptType, String startDate, String endDate, String reportTime, String reportCode) {
        this.rptType = rptType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.reportTime = reportTime;
        this.reportCode = reportCode;
    }

    /**
     * 生成数据：result 为流水号（成功）、Warn（没有数据）或 Fail，resultDetail 为说明
     */
    public abstract Map<String, Object> geneElecData() throws Exception;

    /**
     * 由查询结果的一行设置插入语句的参数，返回是否插入该行
     */
    protected abstract boolean setPojo(PreparedStatement pst, ResultSet rs, int dataType) throws Exception;

    /**
     * 各客户的特殊处理
     */
    protected boolean executeSpecial(PreparedStatement pst, ResultSet rs, int dataType) throws Exception {
        // Default hook that keeps every row; an override can skip a row by returning false or
        // change the insert parameters already set.
        return true;
    }

    /**
     * 生成流水号、取产品接口代码后插入对账单数据（insert 返回条数）；有数据时登记对账单，result 为流水号，否则为 Warn
     */
    protected Map<String, Object> geneStatement(String name, String fileType, String rptType, Callable<Integer> insert)
            throws Exception {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            // 生成流水号
            this.createFsn();
            // 获取产品接口代码
            this.getAssCode();
            // A count of 0 gives Warn and skips registration of the statement.
            if (insert.call() > 0) {
                // 更新到ER_INFO表中
                this.geneErInfo(fileType, rptType);
                resultMap.put("result", fsn);
                resultMap.put("resultDetail", "电子对账" + name + "数据生成成功！");
            } else {
                resultMap.put("result", "Warn");
                resultMap.put("resultDetail", "没有数据生成！");
            }
        } catch (Exception e) {
            // The failure is logged with the file name and rethrown unchanged; no Fail result is
            // built here.
            logger.log("生成" + name + "数据出错：" + e.getMessage(), e);
            throw e;
        }
        return resultMap;
    }

    /**
     * 逐行执行查询，经 setPojo 插入数据，返回插入条数
     */
    protected int insertData(String insertSql, String selectSql, Object... paras) throws Exception {
        PreparedStatement pst = null;
        PreparedStatement insertPst = null;
        ResultSet rs = null;
        int count = 0;
        try {
            insertPst = conn.prepareStatement(insertSql);
            pst = conn.prepareStatement(selectSql);
            // Parameters bind from position 1 in the order given; insertData(ins, sel, planCode)
            // binds planCode to the first ? of the select.
            for (int i = 0; i < paras.length; i++) {
                pst.setObject(i + 1, paras[i]);
            }
            rs = pst.executeQuery();
            while (rs.next()) {
                // One insert statement serves every row; JDBC keeps parameter values between rows,
                // so setPojo must set every placeholder each time.
                if (setPojo(insertPst, rs, 0)) {
                    insertPst.addBatch();
                    count++;
                }
            }
            // The batch runs once after the loop, so the returned count is the number of queued
            // rows, not update counts reported by the database.
            insertPst.executeBatch();
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst, insertPst);
        }
        return count;
    }

    /**
     * 生成流水号
     */
    protected void createFsn() throws Exception {
        CallableStatement proc = null;
        try {
            // CREATEFSN returns the new serial number for the generation date.
            proc = conn.prepareCall("{? = call CREATEFSN(?)}");
            proc.registerOutParameter(1, Types.VARCHAR);
            proc.setString(2, geneDate);
            proc.execute();
            // fsn is replaced on each call, so each geneStatement run on one instance gets its own
            // number.
            fsn = proc.getString(1);
        } finally {
            DbFun.closeStatementFinal(proc);
        }
    }

    /**
     * 查找科目方案及科目代码级次
     */
    protected void Pro_GetPlan() throws Exception {
        CallableStatement proc = null;
        try {
            // Takes the date and port and returns the plan code and subject level count.
            proc = conn.prepareCall("{call pro_getplan(?,?,?,?)}");
            proc.setString(1, geneDate);
            proc.setString(2, portCode);
            proc.registerOutParameter(3, Types.VARCHAR);
            proc.registerOutParameter(4, Types.INTEGER);
            proc.execute();
            planCode = proc.getString(3);
            kmLevel = proc.getInt(4);
        } finally {
            DbFun.closeStatementFinal(proc);
        }
    }

    /**
     * 获取产品接口代码
     */
    protected void getAssCode() throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = conn.prepareStatement("SELECT C_ASS_CODE FROM T_P_AB_PORT WHERE C_PORT_CODE = ?");
            pst.setString(1, portCode);
            rs = pst.executeQuery();
            // Only the first row is used; when the port has no row, assCode keeps its previous
            // value, empty on a new instance.
            if (rs.next()) {
                assCode = rs.getString(1);
            }
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 获取电子对账设置参数（对账模式、估值表模式）
     */
    protected void getDZPara() throws Exception {
        // A new parameter service is created on each call.
        DzPara para = new DzParaService().getParaByPort(portCode);
        // A null result leaves both modes unchanged.
        if (para != null) {
            C_DZ_MODE = para.getC_DZ_MODE();
            C_GZB_MODE = para.getC_GZB_MODE();
        }
    }

    /**
     * 实收资本：成本列为实收资本，数量列为份额
     */
    protected void getSSZB() throws Exception {
        double[] values = getNavValues("SSZB");
        N_SSZB_COST = values[0];
        N_AMOUNT = values[2];
    }

    /**
     * 资产净值：成本列、市值列
     */
    protected void getZCJZ() throws Exception {
        double[] values = getNavValues("ZCJZ");
        N_PORT_COST = values[0];
        N_PORT_MV = values[1];
    }

    /**
     * 估值统计表中整个组合（不分级）的净值类指标：成本、市值、数量
     */
    private double[] getNavValues(String keyCode) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        // Index 0 holds cost, 1 market value and 2 amount, matching the select columns; all stay 0
        // when no row matches.
        double[] values = new double[3];
        try {
            // Only TOTAL rows whose subject code has no underscore are read; if several match,
            // only the first is used.
            pst = conn.prepareStatement("SELECT N_PORT_COST, N_PORT_MV, N_AMOUNT FROM T_R_FR_ASTSTAT WHERE C_PORT_CODE = ? "
                    + "AND D_ASTSTAT = ? AND C_KEY_CODE = ? AND C_NAV_TYPE = 'TOTAL' AND INSTR(C_KM_CODE, '_') = 0");
            pst.setString(1, portCode);
            pst.setDate(2, YssFun.toSqlDate(geneDate));
            pst.setString(3, keyCode);
            rs = pst.executeQuery();
            if (rs.next()) {
                for (int i = 0; i < values.length; i++) {
                    values[i] = rs.getDouble(i + 1);
                }
            }
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return values;
    }

    /**
     * 登记对账单（状态 ER_SEND）
     */
    protected void geneErInfo(String fileType, String rptType) throws Exception {
        CallableStatement proc = null;
        try {
            // Registers the statement with state ER_SEND, using the asset code, date, serial
            // number and user set earlier.
            proc = conn.prepareCall("{call prc_er_info(?,?,?,?,?,?,?)}");
            proc.setString(1, assCode);
            proc.setDate(2, YssFun.toSqlDate(geneDate));
            proc.setString(3, fsn);
            proc.setString(4, userCode);
            proc.setString(5, ErStateEnum.ER_SEND.toString());
            proc.setString(6, fileType);
            proc.setString(7, rptType); // 01 电子形式
            proc.executeUpdate();
        } finally {
            DbFun.closeStatementFinal(proc);
        }
    }

    /**
     * 科目代码转换（0001~H999）：统计表与科目表的代码与对账代码一致，原样返回
     */
    protected String KMCodeTransfer(String kmCode) {
        // Identity by default; GeneKMBDataService applies it to both subject and parent codes, so
        // an override changes both.
        return kmCode;
    }
}
