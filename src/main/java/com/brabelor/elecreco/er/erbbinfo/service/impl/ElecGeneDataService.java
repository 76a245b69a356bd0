/*
 * Builds a code-to-name map from the ElecGroupRela list that ErConfigUtil.getElecCfg supplies.
 * getKeyConvertMap pulls that list through getDataList, cuts each code down to the text after its
 * first underscore, then maps it to its name. The other interface methods return null or do
 * nothing.
 */
package com.brabelor.elecreco.er.erbbinfo.service.impl;

import com.brabelor.elecreco.er.erbbinfo.service.IElecGeneDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import dzdz.common.ErConfigUtil;
import dzdz.common.pojo.ElecGroupRela;

import java.util.HashMap;
import java.util.List;

public class ElecGeneDataService implements IElecGeneDataService {
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        HashMap<String, String> keyValueMap = new HashMap<>();
        List<ElecGroupRela> list = this.getDataList();
        // A null or empty list yields an empty map, never null.
        if (list != null && list.size() > 0) {
            for (ElecGroupRela e : list) {
                // keep only the part after the prefix separator
                if (e.getC_ELEC_CODE().indexOf("_") > -1) {
                    // split("_")[1] keeps the second segment only, so "A_B" and "A_B_C" both
                    // become "B"; the setter rewrites the list element itself.
                    e.setC_ELEC_CODE(e.getC_ELEC_CODE().split("_")[1]);
                }
                // Codes that match after trimming overwrite each other, so the last name wins.
                keyValueMap.put(e.getC_ELEC_CODE(), e.getC_ELEC_NAME());
            }
            return keyValueMap;
        } else {
            return keyValueMap;
        }
    }

    @Override
    public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
        return null;
    }

    @Override
    public <K extends BasePojo> List<K> getDataList() throws ServiceException {
        try {
            // Unchecked cast; any failure in the config lookup surfaces as a ServiceException.
            return (List<K>) ErConfigUtil.getElecCfg();
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    @Override
    public QueryRes getDataListRes() throws ServiceException {
        return null;
    }

    @Override
    public String getMenuId() {
        return null;
    }

    @Override
    public void setMenuId(String menuId) {

    }

    public HashMap<String,String> getKeyConvertMap(List<String> listKey) throws ServiceException {
        return null;
    }
}
