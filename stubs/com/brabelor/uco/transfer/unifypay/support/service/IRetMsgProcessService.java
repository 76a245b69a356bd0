package com.brabelor.uco.transfer.unifypay.support.service;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * Stand-in for the payment-instruction module's processing of custodians' replies: keeps results, query replies and cancellations.
 */
public interface IRetMsgProcessService {

    void doUnusual(String data);

    void doUnusual1072(String data);

    void do1062(List<BasePojo> rows, String data);

    void do1072(List<BasePojo> rows, String data);

    void do1082(List<BasePojo> rows, String data);

    void do1251(List<BasePojo> rows, String c_iden, boolean isOk, String fileType, String assCode, String data);

    void do1262(List<BasePojo> rows, boolean isOk, boolean flag, boolean hkFail, String c_iden, String assCode, String data);

    void do1342(List<BasePojo> rows, boolean isOk, String c_iden, String assCode, String data);

    void doTG104(List<BasePojo> rows, boolean isOk, String c_iden, String data);

    void doTG105(List<BasePojo> rows, String c_iden, String data);

    void doTG126(List<BasePojo> rows, boolean zfFlag, boolean hkFlag, boolean isHkOk, boolean isZfOk, String c_iden, String data);
}
