package com.brabelor.uco.transfer.unifypay.support.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.uco.transfer.unifypay.support.pojo.HkzlMgr;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the payment-instruction module's transfer-instruction management (划款指令): instructions, their send state, mails and resending.
 */
public interface IZhzlMgrService {

    /** 指令流水号 -> 指令编号_后缀 */
    String getCidenBySeqNo(String seqNo);

    void updateSendStauts(String c_iden, String state);

    void SenMail(String c_iden);

    /** 付款账户开户行为交行或中信银行时返回 TRUE */
    String getIsCommonORecitic(String c_serial_no);

    void setMenuId(String menuId);

    void setServiceBindingClass(Class<?> pojoClass);

    <K extends BasePojo> List<K> queryByIds(String[] ids);

    QueryRes queryByCondition(HashMap<String, Object> paras);

    List<String> getXmlFiles(List<HkzlMgr> mgrs);

    void sendSZT(List<String> files, int level);
}
