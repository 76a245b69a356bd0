package dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * Stand-in for the platform's organisation data service: organisations (T_P_AB_ORG) and the organisations of an account.
 */
public interface IOrgDataService {

    BasePojo getDataByCode(String orgCode);

    /** 账号的开户机构及其上级机构代码 */
    List<String> getOrgCodebyAccNo(String accNo);
}
