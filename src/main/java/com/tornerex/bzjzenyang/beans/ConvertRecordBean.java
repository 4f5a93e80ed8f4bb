/*
 * One redemption record: item name, count, points spent and a time string. It is exposed to lists
 * through IListShowData, with the item name as title and the stored time returned by getTime.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

/**
 * 兑换记录
 */
public class ConvertRecordBean implements IListShowData {
    private String commName;
    private int count;
    private int integral;
    private String time;

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public int getCount() {
        return count;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Fixed date pattern for the time string, not derived from the time value itself.
     */
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDataId() {
        // Id, image, tag, owner and owner data all return null, and both type values are 0, so
        // every record shares one view type.
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTitle() {
        return commName;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public String getDataTag() {
        return null;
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
    public String getTime() {
        return time;
    }
}
