package com.brabelor.framework.api.servlet.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's query result: the rows and their total count.
 */
public class QueryRes {

    private List<BasePojo> dataList = new ArrayList<BasePojo>();

    private int totalCount;

    public List<BasePojo> getDataList() {
        return dataList;
    }

    public void setDataList(List<BasePojo> dataList) {
        this.dataList = dataList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
