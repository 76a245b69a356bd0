package dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * Stand-in for the platform's fund-account data service: fund accounts (T_C_CP_FUND_ACC) by id, asset code, account number.
 */
public interface IFundAccDataService {

    /** ids 逗号分隔 */
    List<BasePojo> getDataListByIds(String ids);

    /** 资产代码对应组合的账户 */
    List<BasePojo> getDataListByAssCode(String assCode);

    /** 账号对应的账户 */
    BasePojo getDataByCode(String accNo);
}
