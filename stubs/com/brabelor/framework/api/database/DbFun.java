package com.brabelor.framework.api.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the platform's database helpers: quiet, null-safe closing; rollback of an unfinished transaction.
 */
public class DbFun {

    public static void closeResultSetFinal(ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
            // 关闭失败不影响业务
        }
    }

    public static void closeStatementFinal(Statement... sts) {
        for (Statement st : sts) {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
                // 关闭失败不影响业务
            }
        }
    }

    public static void releaseConnection(Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            // 关闭失败不影响业务
        }
    }

    /** 事务未完成（bTrans 为 true）时回滚，并恢复自动提交。 */
    public static void endTransFinal(Connection conn, boolean bTrans) {
        try {
            if (conn != null && bTrans) {
                conn.rollback();
                conn.setAutoCommit(true);
            }
        } catch (SQLException e) {
            // 回滚失败不影响业务
        }
    }
}
