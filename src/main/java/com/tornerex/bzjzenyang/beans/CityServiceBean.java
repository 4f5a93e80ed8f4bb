/*
 * Describes one city service through an id, a display name, and two addresses: one for JSON data
 * and one for an H5 page. There are only getters and setters, with no checks.
 */
package com.tornerex.bzjzenyang.beans;

public class CityServiceBean {
    private String cityId;
    private String cityName;
    /**
     * Both URL fields are kept as plain strings with no format checks; callers pick between them.
     */
    private String cityJsonUrl;
    private String cityH5Url;

    public String getCityH5Url() {
        return cityH5Url;
    }

    public void setCityH5Url(String cityH5Url) {
        this.cityH5Url = cityH5Url;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityJsonUrl() {
        return cityJsonUrl;
    }

    public void setCityJsonUrl(String cityJsonUrl) {
        this.cityJsonUrl = cityJsonUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
