/*
 * Pairs a list item with its content type, a notes string and an optional more-link URL. The
 * constructor sets type, notes and item, while moreUrl stays null until setMoreUrl is called.
 */
package com.tornerex.bzjzenyang.beans;

import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class HighRiseNewsInfo{

    private int type;// 1为文章、2为视频、3为直播
    private String notes;
    /**
     * Any IListShowData item, stored by reference; it may be null.
     */
    private IListShowData itemData;
    private String moreUrl;

    public HighRiseNewsInfo(int type, String notes, IListShowData itemData) {
        this.type = type;
        this.notes = notes;
        this.itemData = itemData;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public IListShowData getItemData() {
        return itemData;
    }

    public void setItemData(IListShowData itemData) {
        this.itemData = itemData;
    }
}
