package com.brabelor.framework.api.dataservice;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the platform's code-to-name data service: the members the bundle's data services implement.
 */
public interface IKeyConvertDataService {

    HashMap<String, String> getKeyConvertMap() throws ServiceException;

    HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;

    <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

    <K extends BasePojo> List<K> getDataList() throws ServiceException;

    QueryRes getDataListRes() throws ServiceException;

    String getMenuId();

    void setMenuId(String menuId);
}
