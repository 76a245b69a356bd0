package com.brabelor.framework.api.mvc.dao.sql;

import java.util.List;

/**
 * Stand-in for the platform's SQL builder interface: GeneralDao takes table, column names and
 * condition queries from it.
 */
public interface SQLBuilder {

    String buildInsertSql(DBNameResolver dbNameResolver);

    String buildDeleteSql(DBNameResolver dbNameResolver);

    String buildUpdateSql(DBNameResolver dbNameResolver);

    String buildSelectSql(DBNameResolver dbNameResolver);

    String getQueryConditionSql(List<String> condition) throws Exception;

    String getQueryConditionCountSql(List<String> condition) throws Exception;

    String getLogSequenceName(DBNameResolver dbNameResolver);

    String getTableName(DBNameResolver dbNameResolver);

    String getRecycleTableName(DBNameResolver dbNameResolver);

    String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName);
}
