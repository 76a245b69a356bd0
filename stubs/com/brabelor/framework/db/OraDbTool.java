package com.brabelor.framework.db;

import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for the platform's Oracle helpers: makes a value list into a collection parameter for
 * SELECT * FROM TABLE(?).
 */
public class OraDbTool {

    public static OraDbTool newInstance() {
        return new OraDbTool();
    }

    public Array sqlOverLongCondition(String[] values, Connection conn) throws SQLException {
        return conn.createArrayOf("VARCHAR", values);
    }

    public Array sqlOverLongCondition(String values, Connection conn) throws SQLException {
        return sqlOverLongCondition(values.split(","), conn);
    }
}
