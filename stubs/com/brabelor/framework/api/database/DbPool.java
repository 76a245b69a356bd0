package com.brabelor.framework.api.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for the platform's connection pool.
 */
public interface DbPool {

    Connection getConnection() throws SQLException;
}
