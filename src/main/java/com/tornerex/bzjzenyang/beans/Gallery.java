package com.tornerex.bzjzenyang.beans;

import java.util.List;

/**
 * 图集
 */
public class Gallery {
    private String newsId;
    private String newsTitle;
    private String newsImage;
    private String newsSharedUrl;
    private String lable;
    private int newsType;
    private String pubTime;
    private List<GalleyImgBean> images;

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsSharedUrl() {
        return newsSharedUrl;
    }

    public String getLable() {
        return lable;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getPubTime() {
        return pubTime;
    }

    public List<GalleyImgBean> getImages() {
        return images;
    }
}
