/*
 * Groups the sections of an anchor page: declared columns, anchor dynamics, recommended articles,
 * a carousel entry string, a section title and a layout number. Every setter returns this, so a
 * caller can build an instance in one chain, such as new AnchorList().setTitle(t).setViewType(2).
 * toString prints all six fields for logging.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class AnchorList {
    private List<FProgramme> anchorNode;//申报专栏
    private List<ADynamicsItem> anchorDynamic;//主播动态
    private List<AFileItem> anchorDoc;//推荐文章
    private String anchorLoopEntry;//推荐主播轮播图
    private String title;//栏目标题
    /**
     * Defaults to 0 until setViewType is called; nothing in this class derives it from the other
     * fields.
     */
    private int viewType;//视图布局类型

    public List<FProgramme> getAnchorNode() {
        return anchorNode;
    }

    /**
     * Stores the list reference it is given and returns this so that further setters can be
     * chained.
     */
    public AnchorList setAnchorNode(List<FProgramme> anchorNode) {
        this.anchorNode = anchorNode;
        return this;
    }

    public List<ADynamicsItem> getAnchorDynamic() {
        return anchorDynamic;
    }

    public AnchorList setAnchorDynamic(List<ADynamicsItem> anchorDynamic) {
        this.anchorDynamic = anchorDynamic;
        return this;
    }

    public List<AFileItem> getAnchorDoc() {
        return anchorDoc;
    }

    public AnchorList setAnchorDoc(List<AFileItem> anchorDoc) {
        this.anchorDoc = anchorDoc;
        return this;
    }

    public String getAnchorLoopEntry() {
        return anchorLoopEntry;
    }

    public AnchorList setAnchorLoopEntry(String anchorLoopEntry) {
        this.anchorLoopEntry = anchorLoopEntry;
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    public AnchorList setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AnchorList setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Calls toString on each list, so the output grows with list size, and a null field prints as
     * "null".
     */
    @Override
    public String toString() {
        return "AnchorList{" +
                "anchorNode=" + anchorNode +
                ", anchorDynamic=" + anchorDynamic +
                ", anchorDoc=" + anchorDoc +
                ", anchorLoopEntry='" + anchorLoopEntry + '\'' +
                ", title='" + title + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
