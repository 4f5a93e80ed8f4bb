/*
 * A channel with id, name, image, live stream URL, programme-list address, a living flag, a mute
 * flag and a view type, used as a list item through IListShowData. The list id is channelId and
 * the tag is channelName. The list image and title come from the separate dataImg and dataTitle
 * fields, not from channelImage or channelName. Mute state and view type are the only values
 * callers can change.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

/**
 * 电视/广播频道
 */
public class FChannel implements IListShowData {
    private String channelId;
    private String channelName;
    private String channelImage;
    private String dataImg;
    private String dataTitle;
    private String liveUrl;
    private String liveProgrammeList;//节目单地址
    private boolean isLiving;
    private int viewType;
    /**
     * Starts false and is changed only through setMute, so the mute state travels with this
     * channel object.
     */
    private boolean isMute = false;//是否已经静音了

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLiveProgrammeList() {
        return liveProgrammeList;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String getDataId() {
        return channelId;
    }

    @Override
    public String getDataImg() {
        return dataImg;
    }

    @Override
    public String getDataTitle() {
        return dataTitle;
    }

    @Override
    public int getDataViewType() {
        // Returns whatever setViewType stored, or 0 if it was never called.
        return viewType;
    }

    @Override
    public int getDataType() {
        // The data type is fixed at 0 for every channel.
        return 0;
    }

    @Override
    public String getDataTag() {
        return channelName;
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
        return null;
    }
}
