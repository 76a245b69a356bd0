package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.uco.transfer.unifypay.support.service.IFundAccMgrService;

/**
 * Stand-in for the payment-instruction module's fund-account management: the opening organisation of an account
 * of T_C_CP_FUND_ACC.
 */
public class FundAccMgrService implements IFundAccMgrService {

    @Override
    public String getFundAccOrgcodeByAccNo(String accNo) {
        return UcoDb.value("SELECT C_ORG_CODE FROM T_C_CP_FUND_ACC WHERE C_OPEN_ACC_NO = ?", accNo);
    }
}
