/*
 * Builds INSERT ... SELECT statements from template table and field definitions.
 */
package com.brabelor.elecreco.er.erdata.assist;

import com.brabelor.elecreco.er.template.pojo.Field;
import com.brabelor.elecreco.er.template.pojo.Table;

import java.util.List;

/**
 * 模板语句助手
 */
public class SqlAssistant {

    /**
     * 拼接插入语句：INSERT INTO 表 (字段...) 查询语句；查询语句中的参数（P;C_PORT_CODE 等）原样保留
     */
    public String buildInsertTabSql(Table table, List<Field> fields, String selectSql) {
        StringBuilder buf = new StringBuilder("INSERT INTO ").append(table.getName()).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            buf.append(i == 0 ? "" : ", ").append(fields.get(i).getName());
        }
        // Table T with fields A and B and select " SELECT x, y FROM s " gives "INSERT INTO T (A,
        // B) SELECT x, y FROM s"; field order must match the select columns.
        return buf.append(") ").append(selectSql.trim()).toString();
    }
}
