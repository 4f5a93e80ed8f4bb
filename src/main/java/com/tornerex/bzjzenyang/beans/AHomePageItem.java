/*
 * Bundles what an anchor's home page is built from: the profile as an AFileItem, a list of posts,
 * a list of programmes, a view type and paging counters. The lists are stored and returned as the
 * same references the caller passes.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 主播主页
 */


public class AHomePageItem implements Serializable {
    private static final long serialVersionUID = 145954503879461014L;
    private AFileItem anchorInfo;
    private List<ADynamicsItem> anchorDynamic;
    private List<FProgramme> programList;
    private int viewType;
    /**
     * pageAll and pageIndex are plain ints; nothing here checks that pageIndex stays within
     * pageAll.
     */
    private int pageAll;
    private int pageIndex;

    public AFileItem getAnchorInfo() {
        return anchorInfo;
    }

    /**
     * Setters for the four content fields return this for chaining; the two page setters return
     * void.
     */
    public AHomePageItem setAnchorInfo(AFileItem anchorInfo) {
        this.anchorInfo = anchorInfo;
        return this;
    }

    public List<ADynamicsItem> getAnchorDynamic() {
        return anchorDynamic;
    }

    public AHomePageItem setAnchorDynamic(List<ADynamicsItem> anchorDynamic) {
        this.anchorDynamic = anchorDynamic;
        return this;
    }

    public List<FProgramme> getProgramList() {
        return programList;
    }

    public AHomePageItem setProgramList(List<FProgramme> programList) {
        this.programList = programList;
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    public AHomePageItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public String toString() {
        // Nested items are printed through their own toString, so the profile and each post appear
        // in full.
        return "AHomePageItem{" +
                "anchorInfo=" + anchorInfo +
                ", anchorDynamic=" + anchorDynamic +
                ", programList=" + programList +
                ", viewType=" + viewType +
                ", pageAll=" + pageAll +
                ", pageIndex=" + pageIndex +
                '}';
    }
}
