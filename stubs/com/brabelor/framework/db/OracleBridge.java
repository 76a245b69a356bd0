/*
 * Applies the REWRITES regex pairs in order to turn Oracle SQL into text H2 accepts. It wraps a
 * Connection so that prepareStatement, and any Statement call whose first argument is a String,
 * runs translated text. prepareCall returns a proxy that records set values and registered OUT
 * indexes. On execute it runs CALL proc with the IN values only and keeps the first result row.
 * getX(i) then reads the column at the count of OUT indexes below i: with OUT {1,3}, getString(3)
 * reads row column 1. Unlike a JDBC CallableStatement, close does nothing and other methods throw
 * UnsupportedOperationException.
 */
package com.brabelor.framework.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the platform database (part of it): turns this bundle's Oracle SQL into what H2 accepts, where H2 lacks
 * the construct, and reads the OUT parameters of {call P(?,..)} / {? = call F(?)} from the one-row
 * result set that the procedure's alias returns.
 */
public final class OracleBridge {

    private static final String[][] REWRITES = {
            // Oracle 的集合参数：SELECT * FROM TABLE(?) / COLUMN_VALUE
            {"(?i)TABLE\\s*\\(\\s*\\?\\s*\\)", "TABLE(COLUMN_VALUE VARCHAR = ?)"},
            // UNION ALL 各分支中未定类型的参数列
            {"(?i)(?<![\\w=<>(,])\\?(\\s+AS\\s+\\w+)", "CAST(? AS VARCHAR)$1"},
            // 4 个参数的 INSTR（第几次出现）
            {"(?i)\\bINSTR\\s*\\(([^(),]+),([^(),]+),([^(),]+),([^(),]+)\\)", "ORA_INSTR($1,$2,$3,$4)"},
            // 文本的 NVL(REGEXP_REPLACE(..), 0)：缺省值按文本
            {"(?i)\\bNVL\\s*\\((\\s*REGEXP_REPLACE\\s*\\([^()]*\\))\\s*,\\s*0\\s*\\)", "NVL($1, '0')"},
            // 2 个参数或替换串为 NULL 的 REGEXP_REPLACE：删除匹配
            {"(?i)(\\bREGEXP_REPLACE\\s*\\(\\s*[^(),]+,\\s*'[^']*')\\s*(?:,\\s*NULL\\s*)?\\)", "$1, '')"},
    };

    private static final Pattern CALL = Pattern.compile(
            "(?is)\\{\\s*(\\?\\s*=\\s*)?call\\s+([\\w.]+)\\s*(?:\\((.*)\\))?\\s*}");

    private OracleBridge() {
    }

    public static String translate(String sql) {
        String s = sql;
        for (String[] r : REWRITES) {
            s = s.replaceAll(r[0], r[1]);
        }
        return s;
    }

    /** 给连接套上转换层（别名中拿到的 H2 连接也用它）。 */
    public static Connection wrap(Connection conn) {
        return (Connection) Proxy.newProxyInstance(OracleBridge.class.getClassLoader(),
                new Class<?>[] {Connection.class}, (proxy, m, args) -> {
                    String name = m.getName();
                    if (name.equals("prepareCall")) {
                        return call(conn, (String) args[0]);
                    }
                    if (name.equals("prepareStatement")) {
                        args[0] = translate((String) args[0]);
                    }
                    Object ret = invoke(m, conn, args);
                    if (name.equals("createStatement")) {
                        return statement((Statement) ret);
                    }
                    return ret;
                });
    }

    private static Statement statement(Statement st) {
        return (Statement) Proxy.newProxyInstance(OracleBridge.class.getClassLoader(),
                new Class<?>[] {Statement.class}, (proxy, m, args) -> {
                    if (args != null && args.length > 0 && args[0] instanceof String) {
                        args[0] = translate((String) args[0]);
                    }
                    return invoke(m, st, args);
                });
    }

    private static Object invoke(Method m, Object target, Object[] args) throws Throwable {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** 存储过程调用：IN 参数按序传给别名，别名返回的单行结果集各列依次是 OUT 参数。 */
    private static CallableStatement call(Connection conn, String sql) throws Exception {
        Matcher m = CALL.matcher(sql);
        if (!m.matches()) {
            throw new java.sql.SQLException("不支持的过程调用: " + sql);
        }
        String args = m.group(3) == null ? "" : m.group(3);
        int count = (m.group(1) != null ? 1 : 0) + args.length() - args.replace("?", "").length();
        String proc = m.group(2);
        Map<Integer, Object> in = new TreeMap<Integer, Object>();
        TreeSet<Integer> out = new TreeSet<Integer>();
        List<Object> row = new ArrayList<Object>();
        InvocationHandler h = (proxy, method, a) -> {
            String name = method.getName();
            if (name.equals("registerOutParameter")) {
                out.add((Integer) a[0]);
                return null;
            }
            if (name.startsWith("set") && a != null && a.length >= 2 && a[0] instanceof Integer) {
                in.put((Integer) a[0], a[1]);
                return null;
            }
            if (name.startsWith("execute")) {
                StringBuilder q = new StringBuilder("CALL ").append(proc).append("(");
                List<Object> values = new ArrayList<Object>();
                for (int i = 1; i <= count; i++) {
                    if (!out.contains(i)) {
                        q.append(values.isEmpty() ? "?" : ",?");
                        values.add(in.get(i));
                    }
                }
                q.append(")");
                row.clear();
                try (PreparedStatement ps = conn.prepareStatement(q.toString())) {
                    for (int i = 0; i < values.size(); i++) {
                        ps.setObject(i + 1, values.get(i));
                    }
                    if (ps.execute()) {
                        try (ResultSet rs = ps.getResultSet()) {
                            if (rs.next()) {
                                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                                    row.add(rs.getObject(i));
                                }
                            }
                        }
                    }
                }
                return name.equals("executeUpdate") ? Integer.valueOf(0)
                        : name.equals("execute") ? Boolean.FALSE : null;
            }
            if (name.startsWith("get") && a != null && a.length == 1 && a[0] instanceof Integer) {
                int rank = out.headSet((Integer) a[0]).size();
                Object v = rank < row.size() ? row.get(rank) : null;
                if (name.equals("getInt")) {
                    return v == null ? 0 : ((Number) v).intValue();
                }
                return name.equals("getString") && v != null ? v.toString() : v;
            }
            if (name.equals("close") || name.equals("isClosed")) {
                return name.equals("close") ? null : Boolean.FALSE;
            }
            throw new UnsupportedOperationException("CallableStatement." + name);
        };
        return (CallableStatement) Proxy.newProxyInstance(OracleBridge.class.getClassLoader(),
                new Class<?>[] {CallableStatement.class}, h);
    }
}
