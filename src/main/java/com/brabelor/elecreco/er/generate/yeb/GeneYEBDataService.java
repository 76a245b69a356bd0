/*
 * Copies one portfolio's account balances for the generation date into the reconciliation balance
 * table. geneElecData wraps the work in geneStatement. Inside it the plan lookup runs first, and
 * then insertData pairs the select from getYeSql with the insert from getInsertSql. setPojo copies
 * each selected row into the insert's placeholders.
 */
package com.brabelor.elecreco.er.generate.yeb;

import com.brabelor.elecreco.er.generate.service.GeneElecDataService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

/**
 * 生成电子对账余额表（T_D_ER_YE）数据：组合当日的科目余额（T_R_FR_BALANCE）
 */
public class GeneYEBDataService extends GeneElecDataService {

    /**
     * 文件类型
     */
    protected static final String C_FILE_TYPE = "1001";

    /**
     * 报告类型
     */
    protected static final String C_RPT_TYPE = "01";

    /**
     * 金额列：原币、本位币、数量的期初、借方、贷方、期末，借方、贷方累计
     */
    private static final String[] AMOUNT_COLUMNS = {"N_ORIG_STARTBAL", "N_ORIG_DEBIT", "N_ORIG_CREDIT", "N_ORIG_ENDBAL",
            "N_PORT_STARTBAL", "N_PORT_DEBIT", "N_PORT_CREDIT", "N_PORT_ENDBAL",
            "N_AMOUNT_STARTBAL", "N_AMOUNT_DEBIT", "N_AMOUNT_CREDIT", "N_AMOUNT_ENDBAL",
            "N_J_TOLTAL_AMOUNT", "N_D_TOLTAL_AMOUNT"};

    @Override
    public Map<String, Object> geneElecData() throws Exception {
        return geneStatement("余额表", C_FILE_TYPE, C_RPT_TYPE, () -> {
            // 查找方案
            this.Pro_GetPlan();
            // The three trailing arguments bind getYeSql's placeholders in order: plan code for
            // the account join, then portfolio code, then date.
            return insertData(getInsertSql(), getYeSql(), planCode, portCode, geneDate);
        });
    }

    /**
     * 当日科目余额，明细标志取科目方案（方案外的科目为明细）
     */
    protected String getYeSql() {
        StringBuilder builder = new StringBuilder();
        // An account that is missing from the plan, or that has no checked plan row, leaves the
        // left join null, so NVL marks it as detail (1).
        builder.append("SELECT A.*, NVL(K.N_DETAIL, 1) AS N_DETAIL FROM T_R_FR_BALANCE A ");
        builder.append(" LEFT JOIN T_F_SC_KM K ON K.C_KM_CODE = A.C_KM_CODE AND K.C_PLAN_CODE = ? AND K.N_CHECK_STATE = 1 ");
        builder.append(" WHERE A.C_PORT_CODE = ? AND A.D_DATE = to_date(?, 'yyyy-MM-dd') ORDER BY A.C_KM_CODE, A.C_DC_CODE");
        return builder.toString();
    }

    protected String getInsertSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("insert into T_D_ER_YE ");
        builder.append("(C_IDEN, C_SN, C_FILE_TYPE, C_RPT_TYPE, C_ASS_CODE, D_START_DATE, D_END_DATE, C_DV_ER_WAY, ");
        builder.append("  C_KM_CODE, C_DC_CODE, N_DETAIL, ").append(String.join(", ", AMOUNT_COLUMNS)).append(") ");
        // Serial, file type, report type, asset code and both dates are spliced in as literals.
        // Only the account code, currency, detail flag and the 14 amounts stay as placeholders, 17
        // in all.
        builder.append(" values(SEQU_D_ER_YE.NEXTVAL,'").append(fsn).append("','").append(C_FILE_TYPE).append("','").append(C_RPT_TYPE).append("','");
        builder.append(assCode).append("',");
        builder.append("to_date('").append(geneDate).append("','yyyy-MM-dd'),");
        builder.append("to_date('").append(geneDate).append("','yyyy-MM-dd'),'FORWARD',?,?,?");
        for (int i = 0; i < AMOUNT_COLUMNS.length; i++) {
            builder.append(",?");
        }
        builder.append(")");
        return builder.toString();
    }

    @Override
    protected boolean setPojo(PreparedStatement pst, ResultSet rs, int dataType) throws Exception {
        // Parameter numbers must match getInsertSql: 1 to 3 here, then the AMOUNT_COLUMNS at 4 to
        // 17 in array order. Reordering the array therefore changes both statements together.
        pst.setString(1, this.KMCodeTransfer(rs.getString("C_KM_CODE")));// 1、科目代码
        pst.setString(2, rs.getString("C_DC_CODE"));// 2、币种
        pst.setInt(3, rs.getInt("N_DETAIL"));// 3、明细
        for (int i = 0; i < AMOUNT_COLUMNS.length; i++) {
            pst.setBigDecimal(i + 4, rs.getBigDecimal(AMOUNT_COLUMNS[i]));
        }
        // The row result comes from executeSpecial rather than a fixed true.
        return executeSpecial(pst, rs, dataType);
    }
}
