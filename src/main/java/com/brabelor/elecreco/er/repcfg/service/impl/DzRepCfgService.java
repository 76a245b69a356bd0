/*
 * Service for report configuration that builds its own DAO from the shared pool and the report
 * configuration SQL builder. It also exposes that DAO through the inherited dao field. queryByIds
 * joins the ids into one string and reads matching rows as DzRepCfgInsert.
 */
package com.brabelor.elecreco.er.repcfg.service.impl;

import com.brabelor.elecreco.er.repcfg.dao.DzRepCfgDao;
import com.brabelor.elecreco.er.repcfg.dao.DzRepCfgSqlBuilder;
import com.brabelor.elecreco.er.repcfg.pojo.DzRepCfgInsert;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

import service.IDzRepCfgService;

public class DzRepCfgService extends ServiceBus<DzRepCfgService> implements
        IDzRepCfgService {
    private DzRepCfgDao serviceDao = null;

    public DzRepCfgService() throws Exception {
        this.serviceDao = new DzRepCfgDao(DbPoolFactory.getInstance().getPool(),
                new DzRepCfgSqlBuilder());
        // The inherited dao field must point at the same DAO, since queryByIds and inherited
        // operations go through it.
        this.dao = this.serviceDao;
    }

    @Override
    public <K extends BasePojo> List<K> queryByIds(String[] ids) {
        String idsStr = "";
        List<K> result = null;
        for (String id : ids) {
            // Every id is followed by a comma, so ["a","b"] becomes "a,b," and an empty array
            // gives "".
            idsStr += id + ",";
        }
        try {
            result = dao.queryByIds(idsStr, DzRepCfgInsert.class);
        } catch (Exception ex) {
            // A ServiceException is rethrown unchanged; any other exception is wrapped, so callers
            // see one exception type.
            throw ex instanceof ServiceException ? (ServiceException) ex : new ServiceException(ex);
        }
        return result;
    }
}
