/*
 * Extends FCityState with a shared URL and a list of NewsItem, and implements IShares for sharing.
 * Of the five IShares getters only getShareURL returns a value; the others return null. The
 * setters return this, typed as FCityNews, for chaining.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;

public class FCityNews extends FCityState implements IShares,Serializable {
    private String sharedUrl;
    private List<NewsItem> list;

    public String getSharedUrl() {
        return sharedUrl;
    }

    public FCityNews setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
        return this;
    }

    public List<NewsItem> getList() {
        return list;
    }

    public FCityNews setList(List<NewsItem> list) {
        this.list = list;
        return this;
    }

    /**
     * Prints only the two fields declared here, not the inherited FCityState fields.
     */
    @Override
    public String toString() {
        return "FCityNews{" +
                "sharedUrl='" + sharedUrl + '\'' +
                ", list=" + list +
                '}';
    }

    @Override
    public String getShareImage() {
        return null;
    }

    @Override
    public String getShareTitle() {
        return null;
    }

    @Override
    public String getShareH5() {
        return null;
    }

    /**
     * Builds the share URL by passing a fixed base address and the stored sharedUrl to
     * UrlUtils.linkUrls.
     */
    @Override
    public String getShareURL() {
        return UrlUtils.linkUrls("http://files.media.example/",sharedUrl);
    }

    @Override
    public String getShareDigest() {
        return null;
    }
}
