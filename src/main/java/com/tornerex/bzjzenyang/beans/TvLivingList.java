/*
 * Bundles live data shown as one list entry: video channels, audio channels, the live programme
 * list and a lookback URL. As an IListShowData it reports 0 for data type and view type, and null
 * for id, title, image, tag, owner and time. In a list it can therefore be told apart only by
 * those zeros and by its class, and its content is read through its own four getters.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class TvLivingList  implements IListShowData {

    /**
     * Audio channels are kept apart from the channel list, and each list has its own getter and
     * setter.
     */
    private List<FChannel> audioChannel;
    private List<FChannel> channel;
    private List<FLiveProgram> liveProgrammeList;
    private String lookbackUrl;

    public List<FChannel> getChannel() {
        return channel;
    }
    public void setChannel(List<FChannel> channel) {
        this.channel = channel;
    }

    public List<FLiveProgram> getLiveProgrammeList() {
        return liveProgrammeList;
    }

    public void setLiveProgrammeList(List<FLiveProgram> liveProgrammeList) {
        this.liveProgrammeList = liveProgrammeList;
    }

    public String getLookbackUrl() {
        return lookbackUrl;
    }

    public void setLookbackUrl(String lookbackUrl) {
        this.lookbackUrl = lookbackUrl;
    }

    public List<FChannel> getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(List<FChannel> audioChannel) {
        this.audioChannel = audioChannel;
    }

    @Override
    public String getDataId() {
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

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return 0;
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
