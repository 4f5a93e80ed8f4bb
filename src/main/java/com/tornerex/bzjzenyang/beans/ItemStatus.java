/*
 * Mutable position record: a view type plus a group index and an index within that group.
 */
package com.tornerex.bzjzenyang.beans;

/**
 * 城市列表中一项的位置: 0 城市(组), 1 区县(子项)
 */
public class ItemStatus {
    private int viewType;
    private int groupItemIndex;
    /**
     * The setters never check either index, so callers must keep both within the real list bounds.
     */
    private int subItemIndex;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getGroupItemIndex() {
        return groupItemIndex;
    }

    public void setGroupItemIndex(int groupItemIndex) {
        this.groupItemIndex = groupItemIndex;
    }

    public int getSubItemIndex() {
        return subItemIndex;
    }

    public void setSubItemIndex(int subItemIndex) {
        this.subItemIndex = subItemIndex;
    }
}
