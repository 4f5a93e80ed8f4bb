/*
 * Wraps the list of AdvertBean entries delivered under the advertData key.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class AdvertDataVo {
    private List<AdvertBean> advertData;

    public List<AdvertBean> getAdvertData() {
        return advertData;
    }

    public void setAdvertData(List<AdvertBean> advertData) {
        this.advertData = advertData;
    }
}
