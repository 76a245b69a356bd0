package com.brabelor.dayf.actProvider.actParams;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;

/**
 * Stand-in for the platform's portfolio parameters: the values of T_P_AB_ACT_PARAMS for a portfolio in force
 * on a date (the latest D_BEGIN not after it), by parameter code; a parameter not set reads as null.
 */
public class AdmPortActParams {

    public HashMap<String, Object> actSummaryParams = new HashMap<String, Object>();

    private final String portCode;

    private final Date date;

    private Connection conn;

    public AdmPortActParams(String portCode, Date date) {
        this.portCode = portCode;
        this.date = date;
    }

    public void setDbConn(Connection conn) {
        this.conn = conn;
    }

    public void initActParams() throws Exception {
        try (PreparedStatement pst = conn.prepareStatement("SELECT C_PARAM_CODE, C_PARAM_VALUE FROM T_P_AB_ACT_PARAMS "
                + "WHERE C_PORT_CODE = ? AND D_BEGIN <= ? ORDER BY D_BEGIN")) {
            pst.setString(1, portCode);
            pst.setDate(2, new java.sql.Date(date.getTime()));
            try (ResultSet rs = pst.executeQuery()) {
                while (rs.next()) {
                    actSummaryParams.put(rs.getString(1), rs.getString(2));
                }
            }
        }
    }
}
