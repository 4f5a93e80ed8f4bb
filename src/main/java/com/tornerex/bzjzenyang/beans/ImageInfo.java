/*
 * Image entry that list code can show through IListShowData: the title comes from imageTitle, the
 * image from imageUrl and the view type from the last setViewType call. Every other interface
 * method returns null or 0, so code that reads id, tag, time, owner or data type gets no value
 * from this type. imageTitle has a getter but no setter, so none of this class's methods ever fill
 * it.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;

public class ImageInfo implements IListShowData, Serializable {
    private static final long serialVersionUID = 1L;
    private String imageUrl;//图片
    private String imageTitle;
    /**
     * Returned by getDataViewType; an int field, so it is 0 until setViewType is called.
     */
    private int viewType;

    public ImageInfo() {
    }

    public ImageInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String getDataTitle() {
        return imageTitle;
    }

    @Override
    public String getDataImg() {
        return imageUrl;
    }

    @Override
    public String getDataId() {
        // No id is available, so callers that key rows by id must handle null.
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
