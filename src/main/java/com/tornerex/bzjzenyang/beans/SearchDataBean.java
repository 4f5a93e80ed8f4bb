/*
 * Immutable search-list row made of a type code, a note string and an optional list item.
 */
package com.tornerex.bzjzenyang.beans;

import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class SearchDataBean {

    private int type;// 0 关键词, 1 提示, 2 结果, 3 查看更多, 4 正在搜索
    private String notes;
    /**
     * The constructor takes null here without any check, so code that calls getItemData must allow
     * for it.
     */
    private IListShowData itemData;

    public SearchDataBean(int type, String notes, IListShowData itemData) {
        this.type = type;
        this.notes = notes;
        this.itemData = itemData;
    }

    public int getType() {
        return type;
    }

    public String getNotes() {
        return notes;
    }

    public IListShowData getItemData() {
        return itemData;
    }
}
