package com.brabelor.framework.api.database;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's row-to-bean mapper: each property is read from the column that the
 * SQLBuilder maps it to; properties without a column (IllegalArgumentException or "") are skipped.
 */
public class ResultSetTools {

    private final DBNameResolver resolver;

    private final SQLBuilder sqlBuilder;

    public ResultSetTools(DBNameResolver resolver, SQLBuilder sqlBuilder) {
        this.resolver = resolver;
        this.sqlBuilder = sqlBuilder;
    }

    /** 实体类中有列的可读写属性：列名（大写） -> 属性。 */
    public Map<String, PropertyDescriptor> getColumnProperties(Class<?> cls) {
        Map<String, PropertyDescriptor> map = new LinkedHashMap<String, PropertyDescriptor>();
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(cls).getPropertyDescriptors()) {
                if (pd.getReadMethod() == null || pd.getWriteMethod() == null) {
                    continue;
                }
                String column;
                try {
                    column = sqlBuilder.getColumnNameByProperty(resolver, pd.getName());
                } catch (IllegalArgumentException e) {
                    continue;
                }
                if (column != null && column.trim().length() > 0) {
                    map.put(column.trim().toUpperCase(), pd);
                }
            }
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    public <T> T ResultToBeanGeneric(ResultSet rs, Class<T> cls) throws Exception {
        T bean = cls.getDeclaredConstructor().newInstance();
        ResultSetMetaData md = rs.getMetaData();
        Set<String> labels = new HashSet<String>();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            labels.add(md.getColumnLabel(i).toUpperCase());
        }
        for (Map.Entry<String, PropertyDescriptor> e : getColumnProperties(cls).entrySet()) {
            if (labels.contains(e.getKey())) {
                PropertyDescriptor pd = e.getValue();
                pd.getWriteMethod().invoke(bean, read(rs, e.getKey(), pd.getPropertyType()));
            }
        }
        return bean;
    }

    private static Object read(ResultSet rs, String column, Class<?> type) throws SQLException {
        if (type == int.class || type == Integer.class) {
            return rs.getInt(column);
        }
        if (type == double.class || type == Double.class) {
            return rs.getDouble(column);
        }
        if (type == BigDecimal.class) {
            return rs.getBigDecimal(column);
        }
        if (type == java.util.Date.class) {
            return rs.getTimestamp(column);
        }
        Object v = rs.getObject(column);
        if (v instanceof java.util.Date) {
            java.util.Date d = (java.util.Date) v;
            boolean dayOnly = new SimpleDateFormat("HHmmss").format(d).equals("000000");
            return new SimpleDateFormat(dayOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(d);
        }
        if (v instanceof BigDecimal) {
            return ((BigDecimal) v).toPlainString();
        }
        return v == null ? null : v.toString();
    }
}
