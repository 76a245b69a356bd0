package dataservice.service.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.uco.transfer.unifypay.support.service.impl.UcoDb;

import dataservice.comm.pojo.FundAcc;
import dataservice.service.IFundAccDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's fund-account data service: fund accounts are rows of T_C_CP_FUND_ACC (C_PORT_CODE may
 * name several portfolios separated by ':').
 */
public class FundAccDataService implements IFundAccDataService {

    @Override
    public List<BasePojo> getDataListByIds(String ids) {
        return new ArrayList<BasePojo>(UcoDb.query(FundAcc.class,
                "SELECT * FROM T_C_CP_FUND_ACC WHERE C_IDEN IN (SELECT * FROM TABLE(?))", (Object) ids.split(",")));
    }

    @Override
    public List<BasePojo> getDataListByAssCode(String assCode) {
        return new ArrayList<BasePojo>(UcoDb.query(FundAcc.class, "SELECT F.* FROM T_C_CP_FUND_ACC F JOIN T_P_AB_PORT P"
                + " ON ':' || F.C_PORT_CODE || ':' LIKE '%:' || P.C_PORT_CODE || ':%' WHERE P.C_ASS_CODE = ? ORDER BY F.C_IDEN",
                assCode));
    }

    @Override
    public BasePojo getDataByCode(String accNo) {
        List<FundAcc> list = UcoDb.query(FundAcc.class, "SELECT * FROM T_C_CP_FUND_ACC WHERE C_OPEN_ACC_NO = ?", accNo);
        return list.isEmpty() ? null : list.get(0);
    }
}
