package com.brabelor.platform.db;

import com.brabelor.elecreco.er.generate.lrb.GeneLRBDataService;
import com.brabelor.elecreco.er.generate.service.GeneElecDataService;
import com.brabelor.elecreco.er.generate.syzqyb.GeneSYZQYBDataService;
import com.brabelor.elecreco.er.generate.zcfzb.GeneZCFZBDataService;
import com.brabelor.framework.db.OracleBridge;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

/**
 * Stand-in for the platform database's old-mode procedures PRC_ER_ZCFZ, PRC_ER_LR and PRC_ER_SYZQYBD (H2 aliases in
 * db/platform.sql): each finds the report configured for its file type, as the bundle does, and hands on to the
 * bundle's generator of the same type on the caller's connection.
 */
public final class StatementProcedures {

    private StatementProcedures() {
    }

    public static ResultSet prcErZcfz(Connection conn, String portCode, String date, String startDate, String endDate,
                                      String reportTime, String rptType, String userCode) throws Exception {
        return PlatformProcedures.outParams(conn, () -> gene(new GeneZCFZBDataService(), "1701", conn, portCode, date,
                startDate, endDate, reportTime, rptType, userCode));
    }

    public static ResultSet prcErLr(Connection conn, String portCode, String date, String startDate, String endDate,
                                    String reportTime, String rptType, String userCode) throws Exception {
        return PlatformProcedures.outParams(conn, () -> gene(new GeneLRBDataService(), "1801", conn, portCode, date,
                startDate, endDate, reportTime, rptType, userCode));
    }

    public static ResultSet prcErSyzqybd(Connection conn, String portCode, String date, String startDate, String endDate,
                                         String reportTime, String rptType, String userCode) throws Exception {
        return PlatformProcedures.outParams(conn, () -> gene(new GeneSYZQYBDataService(), "1901", conn, portCode, date,
                startDate, endDate, reportTime, rptType, userCode));
    }

    private static Map<String, Object> gene(GeneElecDataService gene, String fileType, Connection conn, String portCode,
                                            String date, String startDate, String endDate, String reportTime,
                                            String rptType, String userCode) throws Exception {
        Connection bridged = OracleBridge.wrap(conn);
        gene.init(bridged, portCode, date, userCode);
        gene.init2(rptType, startDate, endDate, reportTime, reportCode(bridged, portCode, fileType));
        return gene.geneElecData();
    }

    /** 报表代码：组合级配置、机构级配置、模板，取最先的一个 */
    private static String reportCode(Connection conn, String portCode, String fileType) throws Exception {
        try (PreparedStatement pst = conn.prepareStatement("SELECT C_REPORT_CODE FROM ("
                + "SELECT C_REPORT_CODE, 1 AS CNT FROM T_P_ER_REPCFG WHERE N_CHECK_STATE = 1 AND C_PORT_CODE = ? AND C_DZ_CODE = ? "
                + "UNION ALL SELECT A.C_REPORT_CODE, 2 FROM T_P_ER_REPCFG A JOIN T_P_AB_PORT_RELA B ON B.C_RELA_CODE = A.C_ORG_CODE "
                + "JOIN T_D_ER_RELA C ON C.C_TGH_CODE = B.C_RELA_CODE WHERE A.N_CHECK_STATE = 1 AND B.C_RELA_TYPE = 'RELA_ORG' "
                + "AND B.C_PORT_CODE = ? AND A.C_DZ_CODE = ? AND TRIM(A.C_PORT_CODE) IS NULL "
                + "UNION ALL SELECT C_REPORT_CODE, 3 FROM T_F_RC_REP_TPL WHERE C_DZ_CODE = ?) ORDER BY CNT")) {
            pst.setString(1, portCode);
            pst.setString(2, fileType);
            pst.setString(3, portCode);
            pst.setString(4, fileType);
            pst.setString(5, fileType);
            try (ResultSet rs = pst.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
