/*
 * Holds a live info object and a list of LiveDynamic entries; the list is read and written through
 * getChannel and setChannel, whose names differ from the field's.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class FLive {
    private List<LiveDynamic> liveDynamicList;
    private LiveInfo liveInfo;

    public List<LiveDynamic> getChannel() {
        return liveDynamicList;
    }

    public void setChannel(List<LiveDynamic> channel) {
        this.liveDynamicList = channel;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }
}
