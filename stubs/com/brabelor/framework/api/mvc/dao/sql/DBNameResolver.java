package com.brabelor.framework.api.mvc.dao.sql;

/**
 * Stand-in for the platform's name resolver: a table/column enum's toString() is the physical name;
 * the sequence of table T_X_Y is SEQU_X_Y.
 */
public class DBNameResolver {

    public String getColumnName(Enum<?> column) {
        return column.toString();
    }

    public String getTableName(Enum<?> table) {
        return table.toString();
    }

    public String getLogSequenceName(Enum<?> table) {
        return "SEQU_" + table.toString().substring(2);
    }
}
