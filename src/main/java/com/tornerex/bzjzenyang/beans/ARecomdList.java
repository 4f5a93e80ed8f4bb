/*
 * Carries one page of news items together with a programme and the paging counters pageAll and
 * pageIndex. Every setter returns this, so a page can be filled in one chain, and the list is kept
 * as the same reference the caller passed.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;
import java.util.List;

public class ARecomdList implements Serializable {
    private List<NewsItem> list;
    private FProgramme programmeInfo;
    private int pageAll;
    private int pageIndex;

    public List<NewsItem> getList() {
        return list;
    }

    public ARecomdList setList(List<NewsItem> list) {
        this.list = list;
        return this;
    }

    public FProgramme getProgrammeInfo() {
        return programmeInfo;
    }

    public ARecomdList setProgrammeInfo(FProgramme programmeInfo) {
        this.programmeInfo = programmeInfo;
        return this;
    }

    public int getPageAll() {
        return pageAll;
    }

    public ARecomdList setPageAll(int pageAll) {
        this.pageAll = pageAll;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public ARecomdList setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    @Override
    public String toString() {
        // Prints the news list through each NewsItem's toString.
        return "ARecomdList{" +
                "list=" + list +
                ", programmeInfo=" + programmeInfo +
                ", pageAll=" + pageAll +
                ", pageIndex=" + pageIndex +
                '}';
    }
}
