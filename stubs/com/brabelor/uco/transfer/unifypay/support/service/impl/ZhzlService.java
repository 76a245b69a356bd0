package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlService;

import dzdz.bus.zl.pojo.ZlhzRecordElement;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the payment-instruction module's instruction-receipt log: rows of T_S_SZTZLHZ, system parameters of
 * T_S_SYS_PARA, the portfolios of a query's sequence code in T_S_ZHCX_PORT.
 */
public class ZhzlService implements IZhzlService {

    @Override
    public void insert(List<BasePojo> rows) {
        for (BasePojo row : rows) {
            insert((ZlhzRecordElement) row);
        }
    }

    @Override
    public void insert(ZlhzRecordElement r) {
        UcoDb.update("INSERT INTO T_S_SZTZLHZ (C_IDEN, C_ORD_ID, C_SEQ_NO, C_TIMESTMP, C_SEND_TYPE, C_REMARK, C_RESULT,"
                + " C_CHECKER_CODE, C_SERIAL_NO) VALUES (SEQU_S_SZTZLHZ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?)", r.getC_ORD_ID(),
                r.getC_SEQ_NO(), r.getC_TIMESTMP(), r.getC_SEND_TYPE(), r.getC_REMARK(), r.getC_RESULT(), r.getC_CHECKER_CODE(),
                r.getC_SERIAL_NO());
    }

    @Override
    public String queryByParaCode(String paraCode) {
        return UcoDb.value("SELECT C_PARA_VALUE FROM T_S_SYS_PARA WHERE C_PARA_CODE = ?", paraCode);
    }

    @Override
    public String getPortCodeBYPingan(String seqCode) {
        return UcoDb.value("SELECT LISTAGG(C_PORT_CODE, ':') WITHIN GROUP (ORDER BY C_PORT_CODE) FROM T_S_ZHCX_PORT"
                + " WHERE C_SEQ_CODE = ?", seqCode);
    }

    /** 发送时记录了该指令（流水号或 流水号_T）及其序号 */
    @Override
    public Boolean isHasC_Seq_No(String sn, String seqNo) {
        return UcoDb.value("SELECT 1 FROM T_S_SZTZLHZ WHERE C_ORD_ID IN (?, ?) AND C_SEQ_NO = ?", sn, sn + "_T", seqNo) != null;
    }

    @Override
    public String getTemsTmp() {
        return DateUtil.getNow("yyyyMMdd HH:mm:ssSSS");
    }

    /** 时间戳之后该指令最新的结束记录；尚无时为结果 -1 的空记录 */
    @Override
    public Object getNewStat(HashMap<String, Object> paraMap) {
        List<ZlhzRecordElement> list = UcoDb.query(ZlhzRecordElement.class, "SELECT * FROM T_S_SZTZLHZ WHERE C_ORD_ID = ?"
                + " AND C_TIMESTMP > ? AND C_SEND_TYPE = 'SZT_END' ORDER BY C_IDEN DESC", paraMap.get("C_ORD_ID"),
                paraMap.get("C_TIMESTMP"));
        if (!list.isEmpty()) {
            return list.get(0);
        }
        ZlhzRecordElement none = new ZlhzRecordElement();
        none.setC_RESULT("-1");
        none.setC_REMARK("");
        return none;
    }
}
