/*
 * Reads and registers reconciliation templates. The lookup by type and portfolios runs one joined
 * query on a caller's connection and keys the templates by portfolio; the single-portfolio form
 * wraps it with its own connection. deploy turns the info from a deployed package into a new or
 * updated template row, and getDeployTemplate lists template codes.
 */
package com.brabelor.elecreco.er.template.dao;

import com.brabelor.elecreco.er.template.pojo.Deploy;
import com.brabelor.elecreco.er.template.pojo.DzTemplate;
import com.brabelor.elecreco.er.template.pojo.Info;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DzTemplateDao extends GeneralDao {

    public DzTemplateDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * 各组合在该对账类型下关联的模板：组合代码 -> 模板（用调用者的连接，不关闭）
     */
    public HashMap<String, DzTemplate> getTemplateByTypeCodeAndPortCodes(String dzCode, String portCodes, Connection conn) {
        HashMap<String, DzTemplate> map = new HashMap<String, DzTemplate>();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            // The cast requires this DAO to be built with a DzTemplateSqlBuilder.
            pstmt = conn.prepareStatement(((DzTemplateSqlBuilder) sqlbuilder).getTemplateByTypeCodeAndPortCodesSql());
            pstmt.setString(1, dzCode);
            // The portfolio codes are bound as one SQL collection for the query's TABLE(?) clause.
            pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(portCodes, conn));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // If a portfolio links to several templates of the type, the last row read wins.
                map.put(rs.getString("C_RELA_PORT"), rsTools.ResultToBeanGeneric(rs, DzTemplate.class));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询对账模板失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
        }
        return map;
    }

    public DzTemplate getTemplateByTypeCodeAndPortCode(String c_TMPL_TYPE, String c_PORTIDEN) {
        Connection conn = loadNewConnection();
        try {
            // The single code is passed as the whole list and used again as the map key. The
            // result is null when no template matches.
            return getTemplateByTypeCodeAndPortCodes(c_TMPL_TYPE, c_PORTIDEN, conn).get(c_PORTIDEN);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 登记部署的模板：按 deploy.xml 的模板代码新增，已有则更新
     */
    public void deploy(String virtualPath, Deploy deploy) {
        Info info = deploy.getInfo();
        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put("C_TMPL_CODE", info.getCode());
        List<BasePojo> found = queryByCondition(para, DzTemplate.class);
        // The first row found is reused with its id kept, so the update below hits that same row.
        DzTemplate template = found.isEmpty() ? new DzTemplate() : (DzTemplate) found.get(0);
        template.setC_TMPL_CODE(info.getCode());
        template.setC_TMPL_NAME(info.getName());
        template.setC_TMPL_TYPE(info.getType());
        template.setC_VERSION(info.getVersion());
        template.setC_DESC(info.getDesc());
        // Stores the virtual path as given, not the resolved file path.
        template.setC_TMPL_PATH(virtualPath);
        if (found.isEmpty()) {
            insert(Collections.singletonList(template));
        } else {
            updateById(Collections.singletonList(template));
        }
    }

    /**
     * 已部署模板的代码
     */
    public List<String> getDeployTemplate() {
        List<String> list = new ArrayList<String>();
        // An empty condition map asks for all templates.
        for (BasePojo template : queryByCondition(new HashMap<String, Object>(), DzTemplate.class)) {
            list.add(((DzTemplate) template).getC_TMPL_CODE());
        }
        return list;
    }
}
