/*
 * A gallery item with its images, title, cover image, share path, label, type and publish time.
 * Through IShares it supplies share data to a share dialog. The title and image come from
 * newsTitle and newsImage, and the digest comes from lable. getShareURL joins newsSharedUrl onto a
 * fixed base address with UrlUtils.linkUrls.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.util.List;

/**
 * 图集
 */
public class Gallery implements IShares {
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

    @Override
    public String getShareTitle() {
        return newsTitle;
    }

    @Override
    public String getShareImage() {
        return newsImage;
    }

    @Override
    public String getShareH5() {
        // No H5 share content; it always returns null.
        return null;
    }

    @Override
    public String getShareURL() {
        // newsSharedUrl is treated as a path that is joined onto the fixed base rather than used
        // as a full address.
        return UrlUtils.linkUrls("http://files.example/", newsSharedUrl);
    }

    @Override
    public String getShareDigest() {
        return lable;
    }
}
