package dataservice.service.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.uco.transfer.unifypay.support.service.impl.UcoDb;

import dataservice.comm.pojo.Org;
import dataservice.service.IOrgDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's organisation data service: organisations are rows of T_P_AB_ORG (C_ORG_CODE_P the
 * parent); an account's opening organisation is T_C_CP_FUND_ACC.C_ORG_CODE.
 */
public class OrgDataService implements IOrgDataService {

    @Override
    public BasePojo getDataByCode(String orgCode) {
        List<Org> list = UcoDb.query(Org.class, "SELECT * FROM T_P_AB_ORG WHERE C_ORG_CODE = ?", orgCode);
        return list.isEmpty() ? null : list.get(0);
    }

    /** 开户机构，再逐级向上 */
    @Override
    public List<String> getOrgCodebyAccNo(String accNo) {
        List<String> codes = new ArrayList<String>();
        String code = UcoDb.value("SELECT C_ORG_CODE FROM T_C_CP_FUND_ACC WHERE C_OPEN_ACC_NO = ?", accNo);
        while (code != null && !codes.contains(code)) {
            codes.add(code);
            code = UcoDb.value("SELECT C_ORG_CODE_P FROM T_P_AB_ORG WHERE C_ORG_CODE = ?", code);
        }
        return codes;
    }
}
