package com.brabelor.uco.transfer.unifypay.support.service;

import com.brabelor.framework.api.common.co.BasePojo;

import dzdz.bus.zl.pojo.ZlhzRecordElement;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the payment-instruction module's instruction-receipt log (指令回执, ZLHZ): logs instruction rows, tells parameters, portfolios and the latest receipt.
 */
public interface IZhzlService {

    void insert(List<BasePojo> rows);

    void insert(ZlhzRecordElement row);

    /** 系统参数值 */
    String queryByParaCode(String paraCode);

    /** 平安：查询流水号对应的组合代码（多个以冒号分隔） */
    String getPortCodeBYPingan(String seqCode);

    Boolean isHasC_Seq_No(String sn, String seqNo);

    String getTemsTmp();

    /** 指令在给定时间戳之后的最新回执 */
    Object getNewStat(HashMap<String, Object> paraMap);
}
