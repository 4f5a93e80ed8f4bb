/*
 * Wraps a list of GovItemBean entries under dataList; the list is null if never set.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class GovBean {

    private List<GovItemBean> dataList;

    public List<GovItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<GovItemBean> dataList) {
        this.dataList = dataList;
    }
}
