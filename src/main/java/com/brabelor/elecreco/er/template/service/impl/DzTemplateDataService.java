/*
 * Converts template codes to names from T_D_ER_TMPL, either for every template or only for a given
 * list of codes. Each call opens its own pooled connection.
 */
package com.brabelor.elecreco.er.template.service.impl;

import com.brabelor.elecreco.er.template.service.IDzTemplateDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

/**
 * 模板代码转名称（T_D_ER_TMPL）
 */
public class DzTemplateDataService implements IDzTemplateDataService {

    @Override
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        // A null list means no filter, so every template is returned.
        return getKeyConvertMap(null);
    }

    @Override
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
        HashMap<String, String> keyValueMap = new HashMap<String, String>();
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;
        String sql = "SELECT C_TMPL_CODE, C_TMPL_NAME FROM T_D_ER_TMPL";
        try {
            connection = DbPoolFactory.getInstance().getPool().getConnection();
            // Any non-null list, even an empty one, adds the filter, and its codes are bound as
            // one SQL collection for TABLE(?).
            if (listKey != null) {
                sql += " WHERE C_TMPL_CODE IN (SELECT * FROM TABLE(?))";
            }
            preparedStatement = connection.prepareStatement(sql);
            if (listKey != null) {
                preparedStatement.setArray(1, OraDbTool.newInstance()
                        .sqlOverLongCondition(listKey.toArray(new String[0]), connection));
            }
            rs = preparedStatement.executeQuery();
            while (rs.next()) {
                // Codes that are not found are absent from the map, and a code listed twice still
                // gives a single entry.
                keyValueMap.put(rs.getString("C_TMPL_CODE"), rs.getString("C_TMPL_NAME"));
            }
        } catch (Exception ex) {
            // Connection and query failures surface as a DataAccessException with the cause
            // attached.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            // The result set, statement and connection are all released here, on success or
            // failure.
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(preparedStatement);
            DbFun.releaseConnection(connection);
        }
        return keyValueMap;
    }

    @Override
    public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
        return null;
    }

    @Override
    public <K extends BasePojo> List<K> getDataList() throws ServiceException {
        return null;
    }

    @Override
    public QueryRes getDataListRes() throws ServiceException {
        return null;
    }

    @Override
    public String getMenuId() {
        return null;
    }

    @Override
    public void setMenuId(String menuId) {
    }
}
