/*
 * A city name with its CountryBean children, forming a two-level list.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class ChooseCityBean {
    private String cityName;
    private List<CountryBean> childs;

    public String getCityName() {
        return cityName;
    }

    public List<CountryBean> getChilds() {
        return childs;
    }
}
