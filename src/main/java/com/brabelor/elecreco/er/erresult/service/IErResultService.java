package com.brabelor.elecreco.er.erresult.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;

/**
 * Service for result data: queries the raw data by condition and checks whether an asset code
 * exists.
 */
public interface IErResultService extends IServiceBus {
	/**
	 * 获取原始数据
	 * @param paramap 查询参数
	 * @return 查询结果
	 */
	public QueryRes queryOrigDataByCondition(HashMap<String, Object> paramap);
	/**
	 * 
	 * @param cStkCode 资产代码
	 * @return 存在与否
	 */
	public boolean isExistAssetCode(String cStkCode);
}
