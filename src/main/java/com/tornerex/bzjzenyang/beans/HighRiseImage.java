/*
 * Wraps one image URL as a list row whose view type is set from outside. getDataViewType returns
 * the stored viewType, and the other generic list members return null or 0.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class HighRiseImage implements IListShowData {

    private String imageUrl;//图片
    /**
     * 0 until setViewType is called.
     */
    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getDataTitle() {
        return null;
    }

    /**
     * Returns null even when imageUrl is set; read getImageUrl instead.
     */
    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }
}
