package com.brabelor.uco.transfer.unifypay.support.service;

/**
 * Stand-in for the payment-instruction module's fund-account management: the opening organisation of an account.
 */
public interface IFundAccMgrService {

    /** 账号的开户机构代码 */
    String getFundAccOrgcodeByAccNo(String accNo);
}
