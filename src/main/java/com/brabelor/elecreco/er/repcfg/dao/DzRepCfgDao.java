/*
 * Persists report configuration records by narrowing each incoming bean to a fresh DzRepCfgInsert
 * before handing the list to the generic DAO, so subclasses such as DzRepCfg reach insert and
 * update only as their DzRepCfgInsert part.
 */
package com.brabelor.elecreco.er.repcfg.dao;

import com.brabelor.elecreco.er.repcfg.pojo.DzRepCfgInsert;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.ArrayList;
import java.util.List;

public class DzRepCfgDao extends GeneralDao {

    public DzRepCfgDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    @Override
    public <T extends BaseBean> List<String> insert(final List<T> pojos) {
        List<DzRepCfgInsert> insertPojos = new ArrayList<DzRepCfgInsert>();
        for (T dzRepCfg : pojos) {
            // Each element must be a DzRepCfgInsert or subclass, otherwise the cast throws
            // ClassCastException; the new object has exactly that class, whatever subclass was
            // passed.
            insertPojos.add(new DzRepCfgInsert((DzRepCfgInsert) dzRepCfg));
        }
        List<String> ret = super.insert(insertPojos);
        return ret;
    }

    @Override
    public <T extends BasePojo> void updateById(final List<T> pojoList) {
        List<DzRepCfgInsert> insertPojos = new ArrayList<DzRepCfgInsert>();
        for (T dzRepCfg : pojoList) {
            // Same narrowing as insert, so updates also see plain DzRepCfgInsert objects.
            insertPojos.add(new DzRepCfgInsert((DzRepCfgInsert) dzRepCfg));
        }
        super.updateById(insertPojos);
    }
}
