/*
 * Holds the detail of one institution: its id, name, image, heat level, URL, subscription flag and
 * one page of its dynamic news with page counters. Each setter returns this so calls can be
 * chained. The IShares methods expose the name, the image and a share link built from sharedUrl;
 * digest and H5 are always null.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;

public class FOrganDetail implements Serializable, IShares {
    private static final long serialVersionUID = 2303288013526119412L;

    /**
     * One page of the institution's news; pageIndex and pageAll describe where this page sits in
     * the whole list.
     */
    private List<NewsItem> dynamicList;
    private String hotLevel;
    private String institutionId;
    private String institutionImage;
    private String institutionName;
    private boolean isSubscibe;
    private String institutionUrl;
    private String sharedUrl;
    /**
     * Total page count, kept next to pageIndex so a caller can tell whether more pages remain.
     */
    private int pageAll;
    private int pageIndex;

    public List<NewsItem> getDynamicList() {
        return dynamicList;
    }

    /**
     * Returning this allows chains such as new
     * FOrganDetail().setInstitutionId(id).setPageIndex(1).
     */
    public FOrganDetail setDynamicList(List<NewsItem> dynamicList) {
        this.dynamicList = dynamicList;
        return this;
    }

    public String getHotLevel() {
        return hotLevel;
    }

    public FOrganDetail setHotLevel(String hotLevel) {
        this.hotLevel = hotLevel;
        return this;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public FOrganDetail setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
        return this;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public FOrganDetail setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
        return this;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public FOrganDetail setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
        return this;
    }

    public boolean isSubscibe() {
        return isSubscibe;
    }

    /**
     * The boolean getter and setter drop the "is" prefix of the field, so the accessors are
     * isSubscibe and setSubscibe.
     */
    public FOrganDetail setSubscibe(boolean subscibe) {
        isSubscibe = subscibe;
        return this;
    }

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public FOrganDetail setInstitutionUrl(String institutionUrl) {
        this.institutionUrl = institutionUrl;
        return this;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public FOrganDetail setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
        return this;
    }

    public int getPageAll() {
        return pageAll;
    }

    public FOrganDetail setPageAll(int pageAll) {
        this.pageAll = pageAll;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public FOrganDetail setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    @Override
    public String toString() {
        return "FOrganDetail{" +
                "dynamicList=" + dynamicList +
                ", hotLevel='" + hotLevel + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", institutionImage='" + institutionImage + '\'' +
                ", institutionName='" + institutionName + '\'' +
                ", isSubscibe=" + isSubscibe +
                ", institutionUrl='" + institutionUrl + '\'' +
                ", sharedUrl='" + sharedUrl + '\'' +
                ", pageAll=" + pageAll +
                ", pageIndex=" + pageIndex +
                '}';
    }

    @Override
    public String getShareTitle() {
        return institutionName;
    }

    @Override
    public String getShareImage() {
        return institutionImage;
    }

    @Override
    public String getShareURL() {
        // sharedUrl is relative; UrlUtils.linkUrls joins it onto the fixed base address to give
        // the full share link.
        return UrlUtils.linkUrls("http://files.example/",sharedUrl);
    }

    /**
     * This type has no digest or H5 body for sharing, so both of these return null.
     */
    @Override
    public String getShareDigest() {
        return null;
    }

    @Override
    public String getShareH5() {
        return null;
    }
}
