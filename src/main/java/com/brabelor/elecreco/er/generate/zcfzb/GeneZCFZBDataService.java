/*
 * Builds reconciliation report rows from a configured financial report. Report items are joined to
 * their indicator mapping to get the indicator code and name, and the report's numeric columns
 * fill the target's value columns. The constructor arguments choose the file type, target table
 * and value columns, which is how the equity subclass reuses this flow.
 */
package com.brabelor.elecreco.er.generate.zcfzb;

import com.brabelor.elecreco.er.cons.ErFileTypeEnum;
import com.brabelor.elecreco.er.erzcfzb.dao.ErZcfzbTableName;
import com.brabelor.elecreco.er.generate.service.GeneElecDataService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

/**
 * 生成电子对账资产负债表（T_D_ER_ZCFZ）数据：取所配置财务报表在报表期间的数据（T_F_RC_REP_TBDATA），
 * 报表项目经 T_Z_BI_RELA 映射为电子对账指标。利润表、所有者权益变动表同样生成，只是文件类型、目标表和数值列不同。
 */
public class GeneZCFZBDataService extends GeneElecDataService {

    /**
     * 文件类型
     */
    private final String fileType;

    /**
     * 目标表
     */
    private final String tableName;

    /**
     * 目标表的数值列，依次取报表数据的数值列 N_VALUE1、N_VALUE2……
     */
    private final String[] valueColumns;

    public GeneZCFZBDataService() {
        // 期末余额、年初余额
        this(ErFileTypeEnum.ER_ZCFZB.toString(), ErZcfzbTableName.zcfzInfo.toString(), "N_PORT_ENDBAL", "N_PORT_STARTBAL");
    }

    /**
     * The order of valueColumns matters: the n-th column receives report value N_VALUE n.
     */
    protected GeneZCFZBDataService(String fileType, String tableName, String... valueColumns) {
        this.fileType = fileType;
        this.tableName = tableName;
        this.valueColumns = valueColumns;
    }

    /**
     * 生成电子对账财务报表数据
     */
    @Override
    public Map<String, Object> geneElecData() throws Exception {
        // The five arguments bind the select in order: file type as the mapping's reconciliation
        // type, portfolio code for the org lookup, then report code, portfolio code and report
        // period.
        return geneStatement("财务报表", fileType, rptType,
                () -> insertData(getInsertSql(), getReportDataSql(), fileType, portCode, reportCode, portCode, reportTime));
    }

    /**
     * 报表数据：报表项目映射为指标（全局的及组合所属机构的映射）
     */
    private String getReportDataSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("select B.C_ZB_CODE as C_KM_CODE, B.C_ZB_NAME as C_KM_NAME, A.* from T_F_RC_REP_TBDATA A \n");
        builder.append("  join (select C_ZB_CODE, C_ZB_NAME, C_DV_ZB_CODE from T_Z_BI_RELA \n");
        // A mapping row with a blank org code applies to every portfolio. Otherwise its org must
        // be one of the portfolio's RELA_ORG relations.
        builder.append("         where n_check_state = 1 and c_Dz_Code = ? and (trim(c_Org_Code) is null or c_Org_Code in \n");
        builder.append("           (select c_rela_code from T_P_AB_PORT_RELA where c_rela_Type = 'RELA_ORG' and c_port_code = ?))) B \n");
        // Because this is an inner join, report items with no mapping are dropped, and an item
        // mapped by two rows yields two rows.
        builder.append("    on B.C_DV_ZB_CODE = A.C_ITEM_CODE \n");
        builder.append(" where A.C_REPORT_CODE = ? and A.C_PORT_CODE = ? and A.C_REPORT_TIME = ? order by B.C_ZB_CODE");
        return builder.toString();
    }

    /**
     * 拼接插入sql
     */
    private String getInsertSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("insert into ").append(tableName);
        builder.append(" (C_IDEN, C_SN, C_FILE_TYPE, C_RPT_TYPE, C_ASS_CODE, D_START_DATE, D_END_DATE, C_DV_ER_WAY, C_KM_CODE, C_KM_NAME");
        for (String column : valueColumns) {
            builder.append(", ").append(column);
        }
        // The sequence name drops the table name's first two characters, so a table named
        // T_D_ER_ZCFZ uses SEQU_D_ER_ZCFZ.
        builder.append(") values(SEQU_").append(tableName.substring(2)).append(".NEXTVAL,'").append(fsn).append("','");
        builder.append(fileType).append("','").append(rptType).append("','").append(assCode).append("',");
        // Start and end dates are spliced in as literals in yyyyMMdd form, unlike the yyyy-MM-dd
        // used by the balance table.
        builder.append("to_date('").append(startDate).append("','yyyyMMdd'),");
        builder.append("to_date('").append(endDate).append("','yyyyMMdd'),'FORWARD',?,?");
        // There are two placeholders for code and name plus one per value column: 4 for the
        // balance sheet and 5 for the equity table.
        for (int i = 0; i < valueColumns.length; i++) {
            builder.append(",?");
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * 设置字段映射值：指标代码、名称、各数值列
     */
    @Override
    protected boolean setPojo(PreparedStatement pst, ResultSet rs, int dataType) throws Exception {
        pst.setString(1, rs.getString("C_KM_CODE"));
        pst.setString(2, rs.getString("C_KM_NAME"));
        for (int i = 0; i < valueColumns.length; i++) {
            pst.setBigDecimal(i + 3, rs.getBigDecimal("N_VALUE" + (i + 1)));
        }
        // No further per-row work is done; true is returned for every row.
        return true;
    }
}
