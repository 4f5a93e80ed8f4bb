/*
 * Wraps a list of CityServiceBean entries under listInfo, with plain accessors and no logic.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class ServiceCityListVo {

    private List<CityServiceBean> listInfo;

    public List<CityServiceBean> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<CityServiceBean> listInfo) {
        this.listInfo = listInfo;
    }
}
