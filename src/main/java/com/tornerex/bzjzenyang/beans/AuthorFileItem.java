/*
 * Represents one list row that holds two groups of AFileItem: the sctv list and the other-author
 * list. Each group has two separate flags: one says whether its "more" button is shown, and the
 * other says whether tapping it navigates. viewType is set from outside and returned by
 * getDataViewType, while the other IListShowData methods return null or 0.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class AuthorFileItem implements IListShowData {
    private List<AFileItem> sctvFileItem;
    private List<AFileItem> otherFileItem;
    private boolean isStick = false;//判断是否是置顶
    /**
     * Showing the button and navigating from it are separate flags, so a button can be shown with
     * isSctvJump still false. Both start false.
     */
    private boolean isSctvMore = false;//是否展示，我的投稿多的按钮
    private boolean isSctvJump = false;//是否跳转，我的投稿多的按钮
    /**
     * Works like the sctv pair above, but for the other-author list; its jump accessors keep the
     * spelling isOhterJump and setOhterJump.
     */
    private boolean isOtherMore = false;//是否展示，全部作者多的按钮
    private boolean isOhterJump = false;//是否跳转，全部作者多的按钮
    /**
     * Defaults to 0 until setViewType is called; both getViewType and getDataViewType return this
     * same value.
     */
    private int viewType;

    public List<AFileItem> getOtherFileItem() {
        return otherFileItem;
    }

    public void setOtherFileItem(List<AFileItem> otherFileItem) {
        this.otherFileItem = otherFileItem;
    }

    public List<AFileItem> getSctvFileItem() {
        return sctvFileItem;
    }

    public void setSctvFileItem(List<AFileItem> sctvFileItem) {
        this.sctvFileItem = sctvFileItem;
    }

    public boolean isStick() {
        return isStick;
    }

    public void setStick(boolean stick) {
        isStick = stick;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isSctvMore() {
        return isSctvMore;
    }

    public void setSctvMore(boolean sctvMore) {
        isSctvMore = sctvMore;
    }

    public boolean isSctvJump() {
        return isSctvJump;
    }

    public void setSctvJump(boolean sctvJump) {
        isSctvJump = sctvJump;
    }

    public boolean isOtherMore() {
        return isOtherMore;
    }

    public void setOtherMore(boolean otherMore) {
        isOtherMore = otherMore;
    }

    public boolean isOhterJump() {
        return isOhterJump;
    }

    public void setOhterJump(boolean ohterJump) {
        isOhterJump = ohterJump;
    }

    @Override
    public int getDataViewType() {
        return this.viewType;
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
    public String getDataId() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    /**
     * Always returns 0, whatever viewType holds.
     */
    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public String getTime() {
        return null;
    }
}
