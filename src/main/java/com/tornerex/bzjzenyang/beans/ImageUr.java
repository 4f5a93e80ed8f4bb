/*
 * Serializable record of an image, its name, a type code, one link, and an optional list of
 * further links, each wrapped in the nested NewsUrl.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 图片及其跳转地址(广告轮播、爆料图片等)
 */
public class ImageUr implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imageUrl;
    private String name;
    private int type;// 6 H5页面
    private String newsUrl;
    /**
     * Readable only; there is no setter, so none of the shown methods fill it and it stays null
     * until set some other way.
     */
    private List<NewsUrl> newsUrlList;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public List<NewsUrl> getNewsUrlList() {
        return newsUrlList;
    }

    /**
     * Holds a single link string; it must be Serializable, because the outer class keeps a list of
     * these and is itself serialized.
     */
    public static class NewsUrl implements Serializable {
        private static final long serialVersionUID = 1L;
        private String newsUrl;

        public String getNewsUrl() {
            return newsUrl;
        }
    }
}
