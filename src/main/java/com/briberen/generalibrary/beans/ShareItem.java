/*
 * Describes one entry in a share list: an icon resource, a label given either as a string resource
 * or as a literal string, and an optional tag. The tag can be set in a chained call after
 * construction.
 */
package com.briberen.generalibrary.beans;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * 分享每项的实体类
 */

public class ShareItem {

    private String itemName;
    @StringRes
    private int itemNameRes;
    @DrawableRes
    private int iconRes;
    private String tag;

    /**
     * Use this constructor for a label from a string resource; itemName stays null, so readers
     * must check itemNameRes instead.
     */
    public ShareItem(@DrawableRes int iconRes,@StringRes int itemNameRes) {
        this.itemNameRes = itemNameRes;
        this.iconRes = iconRes;
    }

    /**
     * Use this constructor for a literal label; itemNameRes stays 0, so readers must fall back to
     * itemName.
     */
    public ShareItem(@DrawableRes  int iconRes, String itemName) {
        this.itemName = itemName;
        this.iconRes = iconRes;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemNameRes() {
        return itemNameRes;
    }

    public void setItemNameRes(int itemNameRes) {
        this.itemNameRes = itemNameRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns this so a tag can be attached inline, as in new ShareItem(icon,
     * "Copy").setTag("copy").
     */
    public ShareItem setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public String toString() {
        return "ShareItem{" +
                "itemName='" + itemName + '\'' +
                ", itemNameRes=" + itemNameRes +
                ", iconRes=" + iconRes +
                ", tag='" + tag + '\'' +
                '}';
    }
}
