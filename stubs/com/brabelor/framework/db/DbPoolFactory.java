package com.brabelor.framework.db;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;

import org.h2.jdbcx.JdbcConnectionPool;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the platform's (Oracle) database pool factory: H2 in Oracle mode at the URL of the
 * system property elecreco.db.url. On first use it runs the bundle's DDL (db/elecreco.sql) and the
 * platform's tables and functions (db/platform.sql).
 */
public class DbPoolFactory {

    public static final String DEFAULT_URL = "jdbc:h2:file:./target/db/elecreco;MODE=Oracle;AUTO_SERVER=TRUE";

    private static final DbPoolFactory INSTANCE = new DbPoolFactory();

    private DbPool pool;

    public static DbPoolFactory getInstance() {
        return INSTANCE;
    }

    public synchronized DbPool getPool() {
        if (pool == null) {
            JdbcConnectionPool h2 = JdbcConnectionPool.create(
                    System.getProperty("elecreco.db.url", DEFAULT_URL), "sa", "");
            h2.setMaxConnections(100);
            runScripts(h2);
            pool = () -> OracleBridge.wrap(h2.getConnection());
        }
        return pool;
    }

    private static void runScripts(JdbcConnectionPool h2) {
        try (Connection conn = h2.getConnection(); Statement st = conn.createStatement()) {
            st.execute("RUNSCRIPT FROM 'classpath:/db/elecreco.sql' CHARSET 'UTF-8'");
            st.execute("RUNSCRIPT FROM 'classpath:/db/platform.sql' CHARSET 'UTF-8'");
        } catch (SQLException e) {
            throw new DataAccessException("初始化数据库失败", e);
        }
    }
}
