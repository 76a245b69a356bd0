package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.uco.transfer.unifypay.support.service.IMessageLogService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Stand-in for the payment-instruction module's message log: the message files are rows of
 * T_S_MESSAGE_LOG (C_FILE_NAME, C_CONTENT).
 */
public class MessageLogService implements IMessageLogService {

    @Override
    public HashMap<String, String> getLists(String fileNames) {
        HashMap<String, String> files = new HashMap<String, String>();
        try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection();
                PreparedStatement ps = conn.prepareStatement(
                        "SELECT C_FILE_NAME, C_CONTENT FROM T_S_MESSAGE_LOG WHERE C_FILE_NAME IN (SELECT * FROM TABLE(?))")) {
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(fileNames, conn));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    files.put(rs.getString(1), rs.getString(2));
                }
            }
        } catch (SQLException e) {
            throw new DataAccessException("读取报文文件失败：" + e.getMessage(), e);
        }
        return files;
    }
}
