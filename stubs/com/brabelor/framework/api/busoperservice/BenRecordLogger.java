package com.brabelor.framework.api.busoperservice;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Stand-in for the platform's business-operation log service: keeps each BEN_RECORD as one row of
 * T_S_BEN_RECORD (a later write of the same record updates its row).
 */
public class BenRecordLogger implements ILogger {

    private static final Logger LOG = LogManager.getLogger(BenRecordLogger.class);

    @Override
    public void write(String execProcCode, BEN_RECORD r) {
        String sql = "MERGE INTO T_S_BEN_RECORD (C_IDEN, C_OPER_CODE, C_PORT_CODE, C_DZ_CODE, D_DATE, C_DOING_TYPE,"
                + " C_MES_TEXT, C_DETAIL_MES, D_BEGIN, D_END) KEY (C_IDEN) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, r.getC_Iden());
            ps.setString(2, execProcCode);
            ps.setString(3, r.getC_Port_Code());
            ps.setString(4, r.getC_Dz_Code());
            ps.setTimestamp(5, time(r.getD_Date()));
            ps.setString(6, r.getC_Doing_Type() == null ? null : r.getC_Doing_Type().name());
            ps.setString(7, r.getC_Mes_Text());
            ps.setString(8, r.getC_Detail_Mes());
            ps.setTimestamp(9, time(r.getD_Begin()));
            ps.setTimestamp(10, time(r.getD_End()));
            ps.executeUpdate();
        } catch (SQLException e) {
            LOG.log("写业务执行日志失败：" + e.getMessage(), e);
        }
    }

    private static Timestamp time(Date d) {
        return d == null ? null : new Timestamp(d.getTime());
    }
}
