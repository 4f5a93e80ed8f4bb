/*
 * Wraps the list of ChooseCityBean entries delivered under the citylist key.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class ChooseCityVo {
    private List<ChooseCityBean> citylist;

    public List<ChooseCityBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<ChooseCityBean> citylist) {
        this.citylist = citylist;
    }
}
