package com.brabelor.framework.api.mvc.biz;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the platform's CRUD service interface.
 */
public interface IServiceBus {

    void setServiceBindingClass(Class<?> pojoClass);

    String getMenuId();

    void setMenuId(String menuId);

    <B extends BaseBean> List<String> insert(List<B> pojos);

    <B extends BasePojo> void updateById(List<B> pojos);

    <B extends BasePojo> void deleteById(List<B> pojos);

    <K extends BasePojo> List<K> queryByIds(String[] ids);

    QueryRes queryByCondition(HashMap<String, Object> paras);
}
