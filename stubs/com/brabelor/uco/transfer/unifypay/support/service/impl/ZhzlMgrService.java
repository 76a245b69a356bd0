package com.brabelor.uco.transfer.unifypay.support.service.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.transfer.unifypay.support.pojo.HkzlMgr;
import com.brabelor.uco.transfer.unifypay.support.service.IZhzlMgrService;

import dataservice.IElecDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the payment-instruction module's instruction management: instructions are rows of T_S_HKZL (paying
 * account, send state, the name of the instruction's message file), mails sent are rows of T_S_HKZL_MAIL.
 */
public class ZhzlMgrService implements IZhzlMgrService {

    private Class<?> bindingClass = HkzlMgr.class;

    /** 发送时的开始记录：指令编号_T */
    @Override
    public String getCidenBySeqNo(String seqNo) {
        String ordId = UcoDb.value("SELECT C_ORD_ID FROM T_S_SZTZLHZ WHERE C_SEQ_NO = ? AND C_SEND_TYPE = 'SZT_BEGIN'"
                + " ORDER BY C_IDEN DESC", seqNo);
        return ordId == null ? "" : ordId;
    }

    @Override
    public void updateSendStauts(String c_iden, String state) {
        UcoDb.update("UPDATE T_S_HKZL SET C_DV_SEND_STATE = ? WHERE C_IDEN = ?", state, c_iden);
    }

    @Override
    public void SenMail(String c_iden) {
        UcoDb.update("INSERT INTO T_S_HKZL_MAIL (C_ORD_ID, C_SUBJECT, C_SEND_TIME) VALUES (?, ?, ?)", c_iden,
                "划款指令" + c_iden + "托管行接收成功", DateUtil.getNow("yyyyMMdd HH:mm:ssSSS"));
    }

    /** 付款账户的开户机构或其上级机构为交行（COMM）或中信银行（ECITIC） */
    @Override
    public String getIsCommonORecitic(String c_serial_no) {
        String found = UcoDb.value("SELECT 1 FROM T_S_HKZL H JOIN T_C_CP_FUND_ACC F ON F.C_OPEN_ACC_NO = H.C_OPEN_ACC_NO_I"
                + " JOIN T_P_AB_ORG O ON O.C_ORG_CODE = F.C_ORG_CODE WHERE H.C_IDEN = ? AND (UPPER(O.C_ORG_CODE) LIKE '%COMM%'"
                + " OR UPPER(O.C_ORG_CODE) LIKE '%ECITIC%' OR UPPER(O.C_ORG_CODE_P) LIKE '%COMM%'"
                + " OR UPPER(O.C_ORG_CODE_P) LIKE '%ECITIC%')", c_serial_no);
        return found == null ? "FALSE" : "TRUE";
    }

    @Override
    public void setMenuId(String menuId) {
        // 菜单号只用于界面权限，替身不区分
    }

    @Override
    public void setServiceBindingClass(Class<?> pojoClass) {
        this.bindingClass = pojoClass;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <K extends BasePojo> List<K> queryByIds(String[] ids) {
        return (List<K>) UcoDb.query(bindingClass, "SELECT * FROM T_S_HKZL WHERE C_IDEN IN (SELECT * FROM TABLE(?))",
                (Object) ids);
    }

    /** 条件为字段名 -> 值（dataClass 为实体类名 HkzlMgr，不是条件） */
    @Override
    public QueryRes queryByCondition(HashMap<String, Object> paras) {
        StringBuilder sql = new StringBuilder("SELECT * FROM T_S_HKZL WHERE 1 = 1");
        List<Object> args = new ArrayList<Object>();
        for (Map.Entry<String, Object> e : paras.entrySet()) {
            if (!"dataClass".equals(e.getKey())) {
                sql.append(" AND ").append(e.getKey()).append(" = ?");
                args.add(e.getValue());
            }
        }
        QueryRes res = new QueryRes();
        res.setDataList(new ArrayList<BasePojo>(UcoDb.query(HkzlMgr.class, sql.toString(), args.toArray())));
        res.setTotalCount(res.getDataList().size());
        return res;
    }

    /** 按指令保存发送状态，返回各指令的报文文件名 */
    @Override
    public List<String> getXmlFiles(List<HkzlMgr> mgrs) {
        List<String> files = new ArrayList<String>();
        for (HkzlMgr mgr : mgrs) {
            updateSendStauts(mgr.getId(), mgr.getC_DV_SEND_STATE());
            files.add(UcoDb.value("SELECT C_FILE_NAME FROM T_S_HKZL WHERE C_IDEN = ?", mgr.getId()));
        }
        return files;
    }

    /** 经电子对账总线重新发送：id#付款账号#文件名 */
    @Override
    public void sendSZT(List<String> files, int level) {
        List<String> sendList = UcoDb.values("SELECT C_IDEN || '#' || C_OPEN_ACC_NO_I || '#' || C_FILE_NAME FROM T_S_HKZL"
                + " WHERE C_FILE_NAME IN (SELECT * FROM TABLE(?))", (Object) files.toArray(new String[0]));
        try {
            YssServiceFactory.getInstance().createService(IElecDataService.class).send(sendList);
        } catch (Exception e) {
            throw new ServiceException("重新发送指令失败：" + e.getMessage(), e);
        }
    }
}
