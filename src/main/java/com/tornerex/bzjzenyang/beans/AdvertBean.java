/*
 * Advertisement data: its position, whether it points to news or a product, an image URL, linked
 * news URLs, and a product target given as a type, URL and JSON. It also holds a show count and a
 * version code, all read through getters only.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 广告
 */
public class AdvertBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int position;//1 浮层, 2 底部
    private int adType;//1 新闻, 2 商品
    private String imageUrl;
    private List<ImageUr.NewsUrl> newsUrlList;
    /**
     * productType is a String, so its "1" and "2" values must be compared as strings, not as
     * numbers.
     */
    private String productType;//"1" 商品, "2" H5
    private String productUrl;
    private String productJson;
    private int showCount;
    private int versionCode;

    public int getPosition() {
        return position;
    }

    public int getAdType() {
        return adType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ImageUr.NewsUrl> getNewsUrlList() {
        return newsUrlList;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductJson() {
        return productJson;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
