/*
 * Represents one recommended-channel row that shows two FProgramme entries side by side. The
 * isStick and isLast flags and viewType are set by the code that builds the rows. Among the
 * IListShowData methods, only getDataViewType returns data (viewType); the others return null or
 * 0.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

/**
 * 推荐频道
 */
public class AnchorRecommendItem implements IListShowData {

    private FProgramme programme1;
    private FProgramme programme2;
    private boolean isStick = false;//判断是否是置顶
    private boolean isLast = false;//用于判断是否是最后一个
    /**
     * Defaults to 0, which is what getDataViewType returns until setViewType is called.
     */
    private int viewType;

    /**
     * Stores both programmes as given, with no null checks; a row with only one programme can pass
     * null as the second.
     */
    public AnchorRecommendItem(FProgramme programme1, FProgramme programme2) {
        this.programme1 = programme1;
        this.programme2 = programme2;
    }

    public boolean isStick() {
        return isStick;
    }

    public void setStick(boolean stick) {
        isStick = stick;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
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
    public String getDataId() {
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

    /**
     * Always returns 0, whatever viewType holds; the layout number comes from getDataViewType
     * instead.
     */
    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    public void setViewType(int viewType){
        this.viewType = viewType;
    }

    public FProgramme getProgramme1() {
        return programme1;
    }

    public void setProgramme1(FProgramme programme1) {
        this.programme1 = programme1;
    }

    public FProgramme getProgramme2() {
        return programme2;
    }

    public void setProgramme2(FProgramme programme2) {
        this.programme2 = programme2;
    }
}
