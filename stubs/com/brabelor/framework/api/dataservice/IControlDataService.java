package com.brabelor.framework.api.dataservice;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.List;

/**
 * Stand-in for the platform's controlled data service: data by code, by types and by keys.
 */
public interface IControlDataService {

    <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException;

    <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException;

    QueryRes getQueryResByTypes(String[] types) throws ServiceException;

    <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException;

    QueryRes getQueryResByKeys(String[] keys) throws ServiceException;
}
