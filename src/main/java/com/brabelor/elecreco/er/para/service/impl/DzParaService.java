/*
 * Answers parameter lookups by delegating to a DzParaDao built on the default database pool, and
 * narrows multi-row results to a single configuration or null. The same DAO is also assigned to
 * the inherited dao field.
 */
package com.brabelor.elecreco.er.para.service.impl;

import com.brabelor.elecreco.er.para.dao.DzParaDao;
import com.brabelor.elecreco.er.para.dao.DzParaSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;

import dataservice.IElecParaService;
import dataservice.service.IOrgDataService;

import dzdz.common.pojo.TransPojo;

import java.util.List;

import pojo.DzPara;

import service.IDzParaService;

public class DzParaService extends ServiceBus<DzParaService> implements IDzParaService,IElecParaService{
	
	private DzParaDao serviceDao = null;

	public DzParaService() throws Exception {
		serviceDao = new DzParaDao(DbPoolFactory.getInstance().getPool(),
				new DzParaSqlBuilder());
		dao = serviceDao;
	}

	@Override
	public List<TransPojo> getInitMrApiData() {
		return serviceDao.getInitMrApiData();
	}
	
	/**
	 * One row is returned as is; with several, the first whose C_ASS_CODE equals the port code
	 * wins, or null if none does; with none, null.
	 */
	public DzPara getParaByPort(String portCode){
		
		List<DzPara> list  =  serviceDao.getParaByPort(portCode);
		if(list.size()==1){
			return list.get(0);
			
		}else if(list.size()>1){
			DzPara dzPara = null;
			for(DzPara para : list){
				if(para.getC_ASS_CODE().equals(portCode)){
					dzPara = para;
					break;
				}
			}
			return dzPara;
		}else{
			return null;
		}
	}
	
	/**
	 * Tries three sources in turn: the BUSI_DZZL query for the account, then the general account
	 * query, then each organisation that owns the account, stopping at the first organisation with
	 * a configuration.
	 */
	public DzPara getParaByAcc(String accNo){
		
		List<DzPara> list  =  serviceDao.getDZZLParaByAcc(accNo);
		if(list.size()==1){
			return list.get(0);
		}else if(list.size()>1){
			DzPara dzPara = null;
			for(DzPara para : list){
				if(para.getC_ASS_CODE().equals(accNo)){
					dzPara = para;
					break;
				}else if("BUSI_DZZL".equals(para.getC_BUS_TYPE())){
					dzPara = para;
					break;
				}
			}
			return dzPara;
		}else{
			if(list == null || list.size() == 0){
				list  =  serviceDao.getParaByAcc(accNo);
				if(list.size()==1){
					return list.get(0);
				}else if(list.size()>1){
					DzPara dzPara = null;
					for(DzPara para : list){
						if(para.getC_ASS_CODE().equals(accNo)){
							dzPara = para;
							break;
						}
					}
					return dzPara;
				}else{
					if(list == null || list.size() == 0){
						// 按账户所属机构逐个查找配置
						DzPara dzPara = null;
						// The organisation codes for the account come from the organisation data
						// service; an organisation with no row makes getParaByAcc2 return null,
						// and the loop moves on.
						IOrgDataService orgService = YssServiceFactory.getInstance().createService(IOrgDataService.class);
						List<String> orgCodes = orgService.getOrgCodebyAccNo(accNo);
						for(String orgCode:orgCodes){
							dzPara = serviceDao.getParaByAcc2(orgCode);
							if(dzPara!=null){
								break;
							}
						}
						return dzPara;
					}
					
				}
			}
			return null;
		}
	}

	@Override
	public List<BasePojo> getElecParaPojo(String orgCode) {
		return serviceDao.getElecParaPojo(orgCode);
	} 

	@Override
	public String deletePojos(List<BasePojo> pojos) {
		return null;
	}
	
	@Override
	public void deleteByPojos(List<BasePojo> pojos) {
		serviceDao.deleteById(pojos);
	}

	@Override
	public DzPara getParaByAssCode(String assCode) {
		List<DzPara> list = serviceDao.getParaByAssCode(assCode);
		// Several matching rows yield only the first in query order; none yields null.
		return list.isEmpty() ? null : list.get(0);
	}
	
}
