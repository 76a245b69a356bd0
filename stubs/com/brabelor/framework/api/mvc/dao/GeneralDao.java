package com.brabelor.framework.api.mvc.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's generic DAO: insert, update, delete by id, query by ids, query and count
 * by condition, with table and column names from the DAO's SQLBuilder and the condition query from
 * its getQueryConditionSql.
 */
public class GeneralDao {

    private static final List<String> CHECK_STATES = Arrays.asList("SearchAll", "SearchAudit", "SearchUnAudit");

    protected DbPool pool;

    protected SQLBuilder sqlbuilder;

    protected DBNameResolver dbNameResolver = new DBNameResolver();

    protected Logger logger = LogManager.getLogger(getClass());

    public GeneralDao(DbPool pool, SQLBuilder sqlBuilder) {
        this.pool = pool;
        this.sqlbuilder = sqlBuilder;
    }

    public Connection loadNewConnection() {
        try {
            return pool.getConnection();
        } catch (SQLException e) {
            throw new DataAccessException("获取数据库连接失败", e);
        }
    }

    public void closeResultSetFinal(ResultSet rs) {
        DbFun.closeResultSetFinal(rs);
    }

    public void closeStatementFinal(Statement... sts) {
        DbFun.closeStatementFinal(sts);
    }

    public void releaseConnection(Connection conn) {
        DbFun.releaseConnection(conn);
    }

    public <T extends BaseBean> List<String> insert(List<T> pojos) {
        List<String> ids = new ArrayList<String>();
        if (pojos.isEmpty()) {
            return ids;
        }
        Map<String, PropertyDescriptor> props = properties(pojos.get(0).getClass());
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String col : props.keySet()) {
            cols.append(cols.length() == 0 ? "" : ",").append(col);
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        String sql = "INSERT INTO " + table() + " (" + cols + ") VALUES (" + marks + ")";
        Connection conn = loadNewConnection();
        try {
            conn.setAutoCommit(false);
            for (T pojo : pojos) {
                if (pojo instanceof BasePojo) {
                    BasePojo bp = (BasePojo) pojo;
                    if (bp.getId() == null || bp.getId().trim().isEmpty()) {
                        bp.setId(nextId(conn));
                    }
                    ids.add(bp.getId());
                }
                try (PreparedStatement ps = conn.prepareStatement(sql)) {
                    int i = 1;
                    for (PropertyDescriptor pd : props.values()) {
                        ps.setObject(i++, pd.getReadMethod().invoke(pojo));
                    }
                    ps.executeUpdate();
                }
            }
            conn.commit();
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("新增数据出错:" + e.getMessage(), e);
        } finally {
            releaseConnection(conn);
        }
        return ids;
    }

    public <T extends BasePojo> void updateById(List<T> pojos) {
        if (pojos.isEmpty()) {
            return;
        }
        Map<String, PropertyDescriptor> props = properties(pojos.get(0).getClass());
        String idColumn = idColumn();
        props.remove(idColumn);
        StringBuilder sets = new StringBuilder();
        for (String col : props.keySet()) {
            sets.append(sets.length() == 0 ? "" : ",").append(col).append(" = ?");
        }
        String sql = "UPDATE " + table() + " SET " + sets + " WHERE " + idColumn + " = ?";
        executeEach(sql, pojos, props.values());
    }

    public <T extends BasePojo> void deleteById(List<T> pojos) {
        executeEach("DELETE FROM " + table() + " WHERE " + idColumn() + " = ?",
                pojos, new ArrayList<PropertyDescriptor>());
    }

    @SuppressWarnings("unchecked")
    public <K extends BasePojo> List<K> queryByIds(String ids, Class<?> pojoClass) {
        List<String> idList = new ArrayList<String>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                idList.add(id.trim());
            }
        }
        String sql = "SELECT * FROM " + table() + " WHERE " + idColumn() + " IN (SELECT * FROM TABLE(?))";
        return (List<K>) query(sql, Arrays.asList((Object) idList.toArray(new String[0])), pojoClass);
    }

    /** 按条件查询：条件名为 paras 的键（审核状态关键字放最后），语句取 getQueryConditionSql，值按名单顺序绑定。 */
    public List<BasePojo> queryByCondition(HashMap<String, Object> paras, Class<?> pojoClass) {
        List<String> names = conditionNames(paras);
        String sql;
        try {
            sql = sqlbuilder.getQueryConditionSql(names);
        } catch (Exception e) {
            throw new DataAccessException("生成查询语句出错:" + e.getMessage(), e);
        }
        return query(sql, values(names, paras), pojoClass);
    }

    public int queryCountByCondition(HashMap<String, Object> paras) {
        List<String> names = conditionNames(paras);
        Connection conn = loadNewConnection();
        try (PreparedStatement ps = conn.prepareStatement(sqlbuilder.getQueryConditionCountSql(names))) {
            bind(ps, values(names, paras));
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getInt(1) : 0;
            }
        } catch (Exception e) {
            throw new DataAccessException("查询数据条数出错:" + e.getMessage(), e);
        } finally {
            releaseConnection(conn);
        }
    }

    private List<BasePojo> query(String sql, List<Object> values, Class<?> pojoClass) {
        List<BasePojo> list = new ArrayList<BasePojo>();
        ResultSetTools tool = new ResultSetTools(dbNameResolver, sqlbuilder);
        Connection conn = loadNewConnection();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            bind(ps, values);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    list.add((BasePojo) tool.ResultToBeanGeneric(rs, pojoClass));
                }
            }
        } catch (Exception e) {
            throw new DataAccessException("查询数据出错:" + e.getMessage(), e);
        } finally {
            releaseConnection(conn);
        }
        return list;
    }

    private static List<String> conditionNames(Map<String, Object> paras) {
        List<String> names = new ArrayList<String>();
        for (String key : paras.keySet()) {
            if (!CHECK_STATES.contains(key)) {
                names.add(key);
            }
        }
        for (String key : CHECK_STATES) {
            if (paras.containsKey(key)) {
                names.add(key);
            }
        }
        return names;
    }

    /** 构造器取走审核状态关键字后，名单里剩下的条件依次是语句中的参数；ARRAY_ 开头的是集合参数。 */
    private static List<Object> values(List<String> names, Map<String, Object> paras) {
        List<Object> values = new ArrayList<Object>();
        for (String name : names) {
            if (CHECK_STATES.contains(name)) {
                continue;
            }
            Object v = paras.get(name);
            if (name.startsWith("ARRAY_")) {
                if (v instanceof Collection) {
                    v = ((Collection<?>) v).toArray(new String[0]);
                } else if (v instanceof String) {
                    v = ((String) v).split(",");
                }
            }
            values.add(v);
        }
        return values;
    }

    private static void bind(PreparedStatement ps, List<Object> values) throws SQLException {
        for (int i = 0; i < values.size(); i++) {
            Object v = values.get(i);
            if (v instanceof String[]) {
                ps.setArray(i + 1, ps.getConnection().createArrayOf("VARCHAR", (String[]) v));
            } else {
                ps.setObject(i + 1, v);
            }
        }
    }

    private <T extends BasePojo> void executeEach(String sql, List<T> pojos, Collection<PropertyDescriptor> props) {
        Connection conn = loadNewConnection();
        try {
            conn.setAutoCommit(false);
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                for (T pojo : pojos) {
                    int i = 1;
                    for (PropertyDescriptor pd : props) {
                        ps.setObject(i++, pd.getReadMethod().invoke(pojo));
                    }
                    ps.setString(i, pojo.getId());
                    ps.executeUpdate();
                }
            }
            conn.commit();
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("保存数据出错:" + e.getMessage(), e);
        } finally {
            releaseConnection(conn);
        }
    }

    private String nextId(Connection conn) throws SQLException {
        String seq = sqlbuilder.getLogSequenceName(dbNameResolver);
        if (seq == null) {
            seq = "SEQU_" + table().substring(2);
        }
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT " + seq + ".NEXTVAL FROM DUAL")) {
            rs.next();
            return rs.getString(1);
        }
    }

    private Map<String, PropertyDescriptor> properties(Class<?> cls) {
        return new ResultSetTools(dbNameResolver, sqlbuilder).getColumnProperties(cls);
    }

    private String table() {
        return sqlbuilder.getTableName(dbNameResolver);
    }

    private String idColumn() {
        return sqlbuilder.getColumnNameByProperty(dbNameResolver, "id");
    }
}
