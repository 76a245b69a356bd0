/*
 * Generates the subject-table file: it finds the port's subject plan, reads that plan's audited
 * subjects and inserts one T_D_ER_KM row per subject. geneStatement supplies the serial number and
 * asset code before the callable runs, and registers the statement only when rows were inserted.
 */
package com.brabelor.elecreco.er.generate.kmb;

import com.brabelor.elecreco.er.generate.service.GeneElecDataService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

/**
 * 生成电子对账科目表（T_D_ER_KM）数据：组合所用科目方案中已审核的科目
 */
public class GeneKMBDataService extends GeneElecDataService {

    /**
     * 文件类型
     */
    protected static final String C_FILE_TYPE = "1031";

    /**
     * 报告类型
     */
    protected static final String C_RPT_TYPE = "01";

    @Override
    public Map<String, Object> geneElecData() throws Exception {
        return geneStatement("科目表", C_FILE_TYPE, C_RPT_TYPE, () -> {
            // 查找方案
            this.Pro_GetPlan();
            return insertData(getInsertSql(), getKmSql(), planCode);
        });
    }

    /**
     * 方案中已审核的科目，级次与父科目按科目代码的分段
     */
    protected String getKmSql() {
        StringBuilder builder = new StringBuilder();
        // Level and parent code come from database functions applied to the subject code.
        builder.append("SELECT C_KM_CODE, C_KM_NAME, GETKM_LEVEL(C_KM_CODE) AS N_KM_LEVEL, ");
        builder.append(" GETLEVEL_KM(C_KM_CODE, GETKM_LEVEL(C_KM_CODE) - 1) AS C_KM_CODE_P, ");
        builder.append(" C_DV_KM_CLS, C_DV_JD_WAY, N_DETAIL ");
        builder.append(" FROM T_F_SC_KM WHERE C_PLAN_CODE = ? AND N_CHECK_STATE = 1 ORDER BY C_KM_CODE");
        return builder.toString();
    }

    protected String getInsertSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("insert into T_D_ER_KM ");
        builder.append("(C_IDEN, C_SN, C_FILE_TYPE, C_RPT_TYPE, C_ASS_CODE, D_START_DATE, D_END_DATE, C_DV_ER_WAY, D_DATE, ");
        builder.append("  C_KM_CODE, C_KM_NAME, C_KM_LEVEL, C_KM_CODE_P, C_DV_KM_CLS, C_DV_JD_WAY, N_DETAIL) ");
        // Serial number, asset code and date are concatenated into the text, so this must be built
        // after createFsn and getAssCode, which geneStatement runs before the callable.
        builder.append(" values(SEQU_D_ER_KM.NEXTVAL,'").append(fsn).append("','").append(C_FILE_TYPE).append("','").append(C_RPT_TYPE).append("','");
        builder.append(assCode).append("',");
        builder.append("to_date('").append(geneDate).append("','yyyy-MM-dd'),");
        // Start, end and record date all take the generation date; the direction is fixed at
        // FORWARD.
        builder.append("to_date('").append(geneDate).append("','yyyy-MM-dd'),'FORWARD',");
        builder.append("to_date('").append(geneDate).append("','yyyy-MM-dd'),");
        // The seven placeholders are filled by setPojo in the column order after D_DATE.
        builder.append("?,?,?,?,?,?,?)");
        return builder.toString();
    }

    @Override
    protected boolean setPojo(PreparedStatement pst, ResultSet rs, int dataType) throws Exception {
        // Code and parent code both pass through KMCodeTransfer, so a subclass override remaps
        // them together.
        pst.setString(1, this.KMCodeTransfer(rs.getString("C_KM_CODE")));// 1、科目代码
        pst.setString(2, rs.getString("C_KM_NAME"));// 2、科目名称
        pst.setString(3, rs.getString("N_KM_LEVEL"));// 3、科目级别
        pst.setString(4, this.KMCodeTransfer(rs.getString("C_KM_CODE_P")));// 4、父科目代码
        pst.setString(5, rs.getString("C_DV_KM_CLS"));// 5、科目分类
        pst.setString(6, rs.getString("C_DV_JD_WAY"));// 6、借贷方向
        pst.setInt(7, rs.getInt("N_DETAIL"));// 7、明细
        // The row is queued only when executeSpecial returns true, which the default always does.
        return executeSpecial(pst, rs, dataType);
    }
}
