/*
 * Builds the SQL text used to list, count, update and delete report records in T_D_ER_INFO, while
 * the generic select, insert, update and delete builders return null. getQuerySql turns a list of
 * parameter names into WHERE predicates through setWhereSql, and the ordering, count and union
 * methods wrap that text. getAllData, getUnGeneSql and getUnGeneSqlCount add synthetic "not
 * generated" rows from getUnGeneSql1 for ports and dates that have no record. Callers must bind
 * the ? placeholders in the order the fragments are appended; each getUnGeneSql1 block adds three
 * of them. setWhereSql edits the caller's list, so repeated calls with the same list do not
 * produce the same text.
 */
package com.brabelor.elecreco.er.erbbinfo.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ErBbInfoSqlBuilder implements SQLBuilder {

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /* (non-JavaDoc)
     * @see SQLBuilder#buildInsertSql(DBNameResolver)
     */
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /* (non-JavaDoc)
     * @see SQLBuilder#getColumnNameByProperty(DBNameResolver, String)
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
        return dbNameResolver.getColumnName(ErBbInfoColumnName.valueOf(property));
    }

    /* (non-JavaDoc)
     * @see SQLBuilder#getRecycleTableName(DBNameResolver)
     */
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        // The constant's toString is R_D_ER_INFO_R; the resolver decides the final name.
        return dbNameResolver.getTableName(ErBbInfoTableName.recycle);
    }

    /* (non-JavaDoc)
     * @see SQLBuilder#getTableName(DBNameResolver)
     */
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(ErBbInfoTableName.bbinfo);
    }


    @Override
    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception {
        // Because getQuerySql removes a trailing check-state marker from paraNameList, calling
        // this and then getQueryConditionSql with the same list drops the check-state filter from
        // the second statement.
        StringBuffer buf = new StringBuffer();
        buf.append(" select COUNT(*) AS CNT from (");
        buf.append(getQueryConditionSql(paraNameList));
        buf.append(")");
        return buf.toString();
    }

    /**
     * 获得登陆后主界面中需要显示的所有已生成的报表的查询语句
     * @param paraNameList
     * @return
     */
    public String getQuerySql(List<String> paraNameList) {
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        // Must run before the text is assembled: it fills the predicates and may shorten
        // paraNameList.
        setWhereSql(valueFieldbuf,paraNameList);
        // These 18 columns must stay in the same order as the select list in getUnGeneSql1,
        // because getAllData combines both with UNION ALL, which matches columns by position.
        buf.append(" SELECT DISTINCT A.C_IDEN,A.C_SN,A.C_DV_ER_WAY,A.C_ASS_CODE,A.C_FILE_TYPE,A.C_RPT_TYPE,A.C_STATE,A.N_CHECK_STATE," +
                "A.C_UPDATE_BY,A.C_UPDATE_TIME,A.C_CHECK_BY,A.D_DATE,A.C_CHECK_TIME,A.C_ERR_INFO,");
        // NVL over TRIM yields 'UNLOCK' both when the LEFT JOIN finds no confirm row and when
        // C_EXECUTE is blank.
        buf.append(" B.C_PORT_CODE, E.C_IDEN AS C_CONFIRM_ID,NVL(TRIM(E.C_EXECUTE), 'UNLOCK') AS C_CONFIRM_EXECUTE, C.N_ORDER ");
        buf.append(" FROM T_D_ER_INFO A JOIN T_P_AB_PORT B ON B.C_ASS_CODE = A.C_ASS_CODE ");
        buf.append(" JOIN R_D_ER_TEMP_PORT C ON B.C_PORT_CODE = C.C_PORT_CODE");
        buf.append(" LEFT JOIN T_E_CONFIRM  E ON E.C_BIZ_CLS = 'eConfirm' AND E.C_PORT_CODE = B.C_PORT_CODE AND E.D_BIZ_DATE = A.D_DATE ");
        // Keeps only file types whose dictionary row has a parent other than '[root]'.
        buf.append(" WHERE A.C_FILE_TYPE IN(SELECT C_DZ_CODE FROM T_S_DZ_TYPE WHERE C_DZ_CODE_P NOT IN ('[root]')) ");
        // setWhereSql has already removed the trailing separator, so a single AND joins the fixed
        // condition to the dynamic ones.
        if(valueFieldbuf.length() > 0){
            buf.append(" AND ").append(valueFieldbuf);
        }
        return buf.toString();
    }



    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {
        StringBuffer buf = new StringBuffer();
        buf.append(getQuerySql(paraNameList));
        // DECODE ranks file types 1011, 1031, 1001, 1701, 1801, 1901 as 1 to 6, so '1031' sorts
        // before '1001' within the same N_ORDER; any other type gets NULL, which an ascending
        // Oracle sort places last.
        buf.append(" order by C.N_ORDER, decode(a.C_FILE_TYPE,'1011',1,'1031',2,'1001',3,'1701',4,'1801',5,'1901',6) asc, a.D_DATE asc");
        return buf.toString();
    }

    /***
     * 获取order by sql
     * @param state 状态
     * @return String
     */
    public String getOrderBy(String state){
        // Returns the same ordering clause as getQueryConditionSql, which refers to aliases C and
        // a and so fits only queries that use them.
        return " order by C.N_ORDER, decode(a.C_FILE_TYPE,'1011',1,'1031',2,'1001',3,'1701',4,'1801',5,'1901',6) asc, a.D_DATE asc";
    }

    /**
     * 获得所显示的表中数据以及未生成的数据的数量的查询语句
     * @return
     */
    public String getAllData(List<String> paraNameList, boolean isCount, String dzCode) {
        // Placeholders appear in this order: first those of getQuerySql, then three for each union
        // block. For example, with dzCode null and no C_DZ_CODE in the list there are 1 + 4 + 10 =
        // 15 blocks, giving 45 values after the query's own.
        StringBuffer buf = new StringBuffer();
        if (isCount) {
            buf.append("select count(*) AS CNT from (");
        } else {
            buf.append("select * from (");
        }
        buf.append(getQuerySql(paraNameList));
        // A null dzCode matches both branches, so both sets of unions are added.
        if (dzCode == null || dzCode.equals("1011") || dzCode.equals("1001")|| dzCode.equals("1031")) {
            buf.append(" union all ");
            buf.append(getUnGeneSql1());
        }

        if (dzCode == null || dzCode.equals("1701") || dzCode.equals("1801")|| dzCode.equals("1901")) {
            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));
            // Unlike the other joins, this is a plain UNION, so duplicate rows across everything
            // combined before it are removed.
            buf.append(" union ");
            buf.append(getUnGeneSql1("06"));
        }
        // contains needs a non-null list. The ten blocks cover report types 01, 03, 04, 05 and 06
        // twice each, and each block needs its own three bind values.
        if(!paraNameList.contains("C_DZ_CODE")){   // 没有对单据类别查询的时候才追加这些未生成数据
            buf.append(" union all ");
            buf.append(getUnGeneSql1());
            buf.append(" union all ");
            buf.append(getUnGeneSql1());

            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("06"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("06"));
        }

        // The outer ORDER BY uses a and A interchangeably; unquoted Oracle identifiers are not
        // case-sensitive, so both refer to this derived table.
        buf.append(") A ");
        buf.append(" order by A.N_ORDER, decode(a.C_FILE_TYPE,'1011',1,'1031',2,'1001',3,'1701',4,'1801',5,'1901',6) asc, a.D_DATE asc");
        return buf.toString();
    }

    /**
     * Report type "01" is the default.
     */
    private String getUnGeneSql1(){
        return getUnGeneSql1("01");
    }

    /**
     * 查询所有未生成的数据
     * @return
     */
    private String getUnGeneSql1(String reportType) {
        // Produces one row for each port and each bound date inside that port's build-to-close
        // range when no T_D_ER_INFO row exists for the same account code, date, file type and
        // report type.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT ' ' AS C_IDEN, ");
        buf.append(" ' ' AS C_SN, ");
        buf.append(" 'FORWARD' AS C_DV_ER_WAY, ");
        buf.append(" PORT.C_ASS_CODE AS C_ASS_CODE, ");
        // The first placeholder supplies the file type shown in the output row.
        buf.append(" ? AS C_FILE_TYPE, '");
        // reportType is written into the text as a literal rather than bound; every caller in this
        // class passes a fixed code.
        buf.append(reportType).append("' AS C_RPT_TYPE, ");
        buf.append(" '未生成' AS C_STATE, ");
        buf.append(" 0 AS N_CHECK_STATE, ");
        buf.append(" ' ' AS C_UPDATE_BY, ");
        // The date becomes its YYYYMMDD text followed by ' 23:59:59', so C_UPDATE_TIME and
        // C_CHECK_TIME are strings, not dates.
        buf.append(" TO_CHAR(D.D_DATE,'YYYYMMDD') || ' 23:59:59' AS C_UPDATE_TIME, ");
        buf.append(" ' ' AS C_CHECK_BY, ");
        buf.append(" D.D_DATE AS D_DATE, ");
        buf.append(" TO_CHAR(D.D_DATE,'YYYYMMDD')  || ' 23:59:59' AS C_CHECK_TIME, ");
        buf.append(" ' ' AS C_ERR_INFO, ");
        buf.append(" PORT.C_PORT_CODE AS C_PORT_CODE, ");
        buf.append(" ' ' AS C_CONFIRM_ID,'UNLOCK' AS C_CONFIRM_EXECUTE, C.N_ORDER ");
        buf.append(" FROM T_P_AB_PORT PORT ");
        // The second placeholder is a collection of date strings in YYYY-MM-DD form, and each
        // COLUMN_VALUE is converted to a date.
        buf.append(" JOIN (SELECT TO_DATE(COLUMN_VALUE,'YYYY-MM-DD') AS D_DATE FROM TABLE(?)) D");
        // BETWEEN includes both the build date and the close date.
        buf.append(" ON D_DATE BETWEEN PORT.D_BUILD AND PORT.D_CLOSE ");
        buf.append(" JOIN R_D_ER_TEMP_PORT C ON PORT.C_PORT_CODE = C.C_PORT_CODE");
        buf.append(" WHERE NOT EXISTS (SELECT 1 FROM T_D_ER_INFO A WHERE A.C_ASS_CODE = PORT.C_ASS_CODE ");
        // The third placeholder repeats the file type; the unqualified C_FILE_TYPE and C_RPT_TYPE
        // resolve to table A inside the subquery.
        buf.append("AND A.D_DATE = D.D_DATE AND C_FILE_TYPE = ? AND C_RPT_TYPE='").append(reportType).append("') ");
        return buf.toString();
    }

    public String getUnGeneSql(Object fileType) {
        // fileType is only tested for null, and its value never enters the text. A null value
        // gives 15 blocks (45 placeholders); any other value gives one "01" block (3
        // placeholders).
        StringBuffer buf = new StringBuffer();
        if (fileType == null) {
            buf = buf.append("select * from (");
            buf.append(getUnGeneSql1());
            buf.append(" union all ");
            buf.append(getUnGeneSql1());
            buf.append(" union all ");
            buf.append(getUnGeneSql1());

            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("06"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("06"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("06"));
            buf.append(") A ");
            buf.append(" order by A.N_ORDER, decode(a.C_FILE_TYPE,'1011',1,'1031',2,'1001',3,'1701',4,'1801',5,'1901',6) asc, a.D_DATE asc ");

        } else {
            buf.append("select * from (").append(getUnGeneSql1()).append(") A ");
            buf.append(" order by A.N_ORDER, decode(a.C_FILE_TYPE,'1011',1,'1031',2,'1001',3,'1701',4,'1801',5,'1901',6) asc, a.D_DATE asc ");
        }
        return buf.toString();
    }

    /**
     * 获得删除表中数据的删除语句
     * @return
     */
    public String getDeleteSql() {

        // Binds C_SN, C_ASS_CODE, C_FILE_TYPE and C_RPT_TYPE, in that order.
        StringBuffer buf = new StringBuffer();
        buf.append(" delete from T_D_ER_INFO a ");
        buf.append(" where a.C_SN = ? and a.C_ASS_CODE = ? and a.C_FILE_TYPE = ? and a.c_Rpt_Type = ? ");

        return buf.toString();
    }

    /**
     * Only the last list element is checked for a check-state marker; when the list is empty that
     * element stays empty and no check-state clause is added.
     */
    private void setWhereSql(
            StringBuffer valueFieldbuf,
            List<String> paraNameList) {
        String checkStateStr = "";
        if (paraNameList.size() > 0) {
            checkStateStr = paraNameList.get(paraNameList.size() - 1);
        }
        if (checkStateStr.equals("SearchAll")) {
            valueFieldbuf.append(" a.n_check_state >= 0 AND ");
            // A matched marker is removed from the caller's list, so the list must be modifiable
            // and the marker needs no bind value.
            paraNameList.remove(checkStateStr);
        } else if (checkStateStr.equals("SearchAudit")) {
            valueFieldbuf.append(" a.n_check_state = 1 AND ");
            paraNameList.remove(checkStateStr);
        } else if (checkStateStr.equals("SearchUnAudit")) {
            valueFieldbuf.append(" a.n_check_state = 0 AND ");
            paraNameList.remove(checkStateStr);
        }
        // Each recognised name adds one predicate with one placeholder, in list order, so bind
        // values must follow the same order. Unrecognised names add nothing and need no value.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equals("ARRAY_C_PORT_CODE")) {
                valueFieldbuf.append(" b.C_PORT_CODE IN (SELECT * FROM TABLE(?)) AND ");
            } else if (fieldedName.equals("C_DZ_CODE")) {
                valueFieldbuf.append(" a.C_FILE_TYPE = ? AND ");
            } else if (fieldedName.equals("D_TRADE_START")) {
                valueFieldbuf.append(" a.D_DATE >= to_date(?,'yyyy-MM-dd') AND ");
            } else if (fieldedName.equals("D_TRADE_END")) {
                valueFieldbuf.append(" a.D_DATE <= to_date(?,'yyyy-MM-dd') AND ");
            } else if (fieldedName.equals("C_DEL_TIME_START")) {
                valueFieldbuf.append(" a.C_DEL_TIME >= ? AND ");
            } else if (fieldedName.equals("C_DEL_TIME_END")) {
                valueFieldbuf.append(" a.C_DEL_TIME <= ? AND ");
            } else if (fieldedName.equals("C_DV_ER_WAY")) {
                valueFieldbuf.append(" a.C_DV_ER_WAY = ? AND ");
            } else if (fieldedName.equals("C_STATE")) {
                valueFieldbuf.append(" a.C_STATE = ? AND ");
            } else if (fieldedName.equals("C_DV_SHOW")) {
                // When 1 is bound, only the row with the highest numeric C_IDEN for each account,
                // date, file type and report type is kept; any other value makes the inner
                // condition false, so no row is filtered.
                valueFieldbuf.append(" not exists (select 1 from t_d_er_info b where to_number(a.c_iden) < to_number(b.c_iden) and b.c_ass_code = a.c_ass_code and b.d_date = a.d_date and b.c_file_Type  = a.c_file_type and b.c_rpt_type = a.c_rpt_type "
                        + "and 1 = ? ) AND ");
            }else if (fieldedName.equals("ARRAY_C_STATE")) {
                valueFieldbuf.append(" a.C_STATE IN (select * from table(?)) AND ");
            } else if (fieldedName.equals("ARRAY_C_DZ_CODE")) {
                valueFieldbuf.append(" a.C_FILE_TYPE IN (SELECT * FROM TABLE(?)) AND ");
            } else if (fieldedName.equals("ARRAY_C_SN")) {
                valueFieldbuf.append(" a.C_SN IN (SELECT * FROM TABLE(?)) AND ");
            }

        }
        // Drops the separator left after the last appended predicate; it runs only when something
        // was appended.
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
        }
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(ErBbInfoTableName.bbinfo);
    }

    /**
     * 通过对账日期、账户代码查询对账单类型和序号，按ID倒序排列
     */
    public String getSelectSqlBySN() {
        // Binds a yyyyMMdd date string, then an account code; the newest numeric C_IDEN comes
        // first.
        StringBuffer buf = new StringBuffer(" SELECT C_FILE_TYPE, C_SN FROM T_D_ER_INFO ");
        buf.append(" WHERE D_DATE = to_date(?,'yyyyMMdd') AND C_ASS_CODE = ? ORDER BY TO_NUMBER(C_IDEN) DESC ");
        return buf.toString();
    }

    /**
     * 根据状态更新状态信息
     * @param C_STATE 状态
     * @return
     */
    public String getUpdateStatusSql(String C_STATE) {
        StringBuffer buf = new StringBuffer(" UPDATE T_D_ER_INFO ");
        buf.append(" SET C_STATE = ?,C_ERR_INFO = ?,C_UPDATE_TIME = ? WHERE C_SN = ? AND C_FILE_TYPE = ?  AND C_ASS_CODE = ? ");
        // A null C_STATE throws here. Updates that set ER_IDENTICAL or ER_ACCECPED apply to any
        // current state; every other update skips rows already in ER_IDENTICAL.
        if(C_STATE.equals("ER_IDENTICAL") || C_STATE.equals("ER_ACCECPED")){
            return buf.toString();
        }else {
            //其他状态不覆盖ER_IDENTICAL状态的数据
            buf.append(" AND C_STATE <> 'ER_IDENTICAL'");
        }
        return buf.toString();
    }
    /**
     * 根据状态更新状态信息
     * @return
     */
    public String getUpdateStatusSql() {
        StringBuffer buf = new StringBuffer(" UPDATE T_D_ER_INFO ");
        // Six placeholders: new state, error info, update time, C_SN, file type, account code.
        buf.append(" SET C_STATE = ?,C_ERR_INFO = ?,C_UPDATE_TIME = ? WHERE C_SN = ? AND C_FILE_TYPE = ?  AND C_ASS_CODE = ?");
        return buf.toString();
    }
    /**
     * 根据状态更新状态信息  排除ER_ACCECPED 和 ER_IDENTICAL状态
     * @return
     */
    public String getUpdateStatusSql2() {
        // Has the same six placeholders as getUpdateStatusSql(), plus a state guard.
        StringBuffer buf = new StringBuffer(getUpdateStatusSql());
        buf.append(" AND C_STATE NOT IN ('ER_ACCECPED','ER_IDENTICAL')");
        return buf.toString();
    }

    /**
     * 根据状态更新状态信息  仅更新发送、发送成功、发送失败状态的数据
     * @return
     */
    public String getUpdateStatusSql3() {
        StringBuffer buf = new StringBuffer(getUpdateStatusSql());
        // Updates only rows that are currently in one of the three send states.
        buf.append(" AND C_STATE IN ('ER_SEND','ER_SENDED_FAIL','ER_SENDED') ");
        return buf.toString();
    }

    /**
     * 根据id查询所有对账单
     * @return
     */
    public String getSelectSqlById() {
        // The constant columns give the result the same extra column names as the main list query.
        StringBuffer buf = new StringBuffer(" SELECT A.*,' ' AS C_PORT_CODE,' ' as C_CONFIRM_ID ,'UNLOCK' as C_CONFIRM_EXECUTE FROM T_D_ER_INFO A");
        buf.append(" WHERE C_IDEN = ? ");
        return buf.toString();
    }

    public String getUnGeneSqlCount(Object fileType) {
        // Matches getUnGeneSql's blocks and bind counts but has no ORDER BY.
        StringBuffer buf = new StringBuffer();
        if (fileType == null) {
            buf = buf.append("select count(1) AS CNT from (");
            buf.append(getUnGeneSql1());
            buf.append(" union all ");
            buf.append(getUnGeneSql1());
            buf.append(" union all ");
            buf.append(getUnGeneSql1());

            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("03"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("04"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("05"));

            buf.append(" union all ");
            buf.append(getUnGeneSql1("06"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("06"));
            buf.append(" union all ");
            buf.append(getUnGeneSql1("06"));
            buf.append(") A ");


        }else{
            buf.append("select count(1) AS CNT from (").append(getUnGeneSql1()).append(") A ");
        }
        return buf.toString();
    }

    /**
     * 根据一个数组的ID查询所有对账单
     * @return
     */
    public String getSelectSqlByIds() {
        StringBuffer buf = new StringBuffer(" SELECT A.*,' ' AS C_PORT_CODE, ' ' AS C_CONFIRM_ID, 'UNLOCK' AS C_CONFIRM_EXECUTE FROM T_D_ER_INFO A");
        buf.append(" WHERE A.C_IDEN IN (SELECT * FROM TABLE(?)) ");
        return buf.toString();
    }
    /**
     * 按对账单类型、账户代码、序号组合查询FORWARD方向的对账单数据
     * @return
     */
    public String getSelectSqlByIdx() {
        StringBuffer buf = new StringBuffer(" SELECT A.*,' ' AS C_PORT_CODE, ' ' AS C_CONFIRM_ID, 'UNLOCK' AS C_CONFIRM_EXECUTE FROM T_D_ER_INFO A");
        // The bound collection holds strings shaped "fileType,assCode,sn", compared with the same
        // comma-joined columns.
        buf.append(" WHERE A.C_FILE_TYPE||','||A.C_ASS_CODE||','||A.C_SN IN (SELECT * FROM TABLE(?)) AND C_DV_ER_WAY = 'FORWARD' ");
        return buf.toString();
    }
}
