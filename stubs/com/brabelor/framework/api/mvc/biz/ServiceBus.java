package com.brabelor.framework.api.mvc.biz;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the platform's CRUD service base: each operation goes to the GeneralDao that the
 * subclass puts in dao; the bean type of queries is set by the platform (the caller) with
 * setServiceBindingClass.
 */
public class ServiceBus<T> implements IServiceBus {

    protected GeneralDao dao;

    protected Logger logger = LogManager.getLogger(getClass());

    protected Class<?> serviceBindingClass;

    protected BundleContextWrapper bundleContext;

    private String menuId;

    public void setBundlContext(BundleContextWrapper bundleContext) {
        this.bundleContext = bundleContext;
    }

    @Override
    public void setServiceBindingClass(Class<?> pojoClass) {
        this.serviceBindingClass = pojoClass;
    }

    @Override
    public String getMenuId() {
        return menuId;
    }

    @Override
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public <B extends BaseBean> List<String> insert(List<B> pojos) {
        return dao.insert(pojos);
    }

    @Override
    public <B extends BasePojo> void updateById(List<B> pojos) {
        dao.updateById(pojos);
    }

    @Override
    public <B extends BasePojo> void deleteById(List<B> pojos) {
        dao.deleteById(pojos);
    }

    public void deleteById(BasePojo pojo) {
        dao.deleteById(Collections.singletonList(pojo));
    }

    @Override
    public <K extends BasePojo> List<K> queryByIds(String[] ids) {
        return dao.queryByIds(String.join(",", ids), serviceBindingClass);
    }

    @Override
    public QueryRes queryByCondition(HashMap<String, Object> paras) {
        QueryRes res = new QueryRes();
        res.setDataList(dao.queryByCondition(paras, serviceBindingClass));
        res.setTotalCount(dao.queryCountByCondition(paras));
        return res;
    }
}
