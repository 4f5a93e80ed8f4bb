/*
 * Serializable, mutable set of live-stream push settings. Name, address, rate, width and height
 * can be both set and read. The connection fields can only be written through this class's
 * methods.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

/**
 * 直播推流配置
 */
public class LiveAdvanceInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String address;
    /**
     * host, port, appName, streamName and userInfo have setters but no getters here.
     */
    private String host;
    private int port;
    private String appName;
    private String streamName;
    private String userInfo;
    private int rate = -1;//-1 未选择
    /**
     * Width and height also start at -1, like rate, so a caller can tell an unset size apart from
     * a chosen one by checking for -1.
     */
    private int width = -1;
    private int height = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
