package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.db.DbPoolFactory;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform modules' data access: runs SQL on the stand-in database (String[] binds as a
 * TABLE(?) collection) and fills beans from rows, column X into setter setX (C_IDEN into setId).
 */
public final class UcoDb {

    private UcoDb() {
    }

    public static int update(String sql, Object... args) {
        try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection();
                PreparedStatement ps = prepare(conn, sql, args)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("执行SQL失败：" + e.getMessage(), e);
        }
    }

    /** 每行第一列 */
    public static List<String> values(String sql, Object... args) {
        List<String> list = new ArrayList<String>();
        try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection();
                PreparedStatement ps = prepare(conn, sql, args); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        } catch (SQLException e) {
            throw new DataAccessException("查询失败：" + e.getMessage(), e);
        }
        return list;
    }

    /** 第一行第一列，无数据时为 null */
    public static String value(String sql, Object... args) {
        List<String> list = values(sql, args);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> query(Class<T> cls, String sql, Object... args) {
        List<T> list = new ArrayList<T>();
        try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection();
                PreparedStatement ps = prepare(conn, sql, args); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                T bean = cls.getDeclaredConstructor().newInstance();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String col = md.getColumnLabel(i).toUpperCase();
                    for (Method m : cls.getMethods()) {
                        if (m.getParameterCount() == 1 && m.getName().equals("C_IDEN".equals(col) ? "setId" : "set" + col)) {
                            m.invoke(bean, rs.getString(i));
                        }
                    }
                }
                list.add(bean);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败：" + e.getMessage(), e);
        }
        return list;
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object... args) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                ps.setArray(i + 1, conn.createArrayOf("VARCHAR", (String[]) args[i]));
            } else {
                ps.setObject(i + 1, args[i]);
            }
        }
        return ps;
    }
}
