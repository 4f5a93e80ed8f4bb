/*
 * Immutable tab description filled in one constructor call: a title, a type, two int image values
 * for the selected and normal states, a channel list and a URL.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

/**
 * 电视页的一个标签
 */
public class TvItem {
    private String title;
    private int type;
    private int selectImg;
    private int normalImg;
    private List<FChannel> channel;
    private String url;

    public TvItem(String title, int type, int selectImg, int normalImg, List<FChannel> channel, String url) {
        this.title = title;
        this.type = type;
        this.selectImg = selectImg;
        this.normalImg = normalImg;
        // The list is stored as it was passed, not copied, so later changes to the caller's list
        // show through getChannel.
        this.channel = channel;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getSelectImg() {
        return selectImg;
    }

    public int getNormalImg() {
        return normalImg;
    }

    public List<FChannel> getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }
}
