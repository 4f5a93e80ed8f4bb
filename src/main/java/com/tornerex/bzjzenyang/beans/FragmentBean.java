/*
 * Holds the settings for one tab: its label, the drawable resource ids for normal and pressed
 * states, and the Fragment class to show. It also carries a channel type, a channel URL and a
 * Bundle of extra arguments. It has plain getters and setters only, with no validation.
 */
package com.tornerex.bzjzenyang.beans;

import android.os.Bundle;

public class FragmentBean {
    private String channelType;//频道类型
    private String nameText;//页签的名字
    private int tabsNormalImg;//正常状态的图片
    private int tabsSelectImg;//按下状态的图片
    private Class tabsFragments;//对应的Fragment
    private String channelUrl;
    /**
     * Stored by reference, so later changes to the same Bundle object show through getBundle.
     */
    private Bundle bundle;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public int getTabsNormalImg() {
        return tabsNormalImg;
    }

    public void setTabsNormalImg(int tabsNormalImg) {
        this.tabsNormalImg = tabsNormalImg;
    }

    public int getTabsSelectImg() {
        return tabsSelectImg;
    }

    public void setTabsSelectImg(int tabsSelectImg) {
        this.tabsSelectImg = tabsSelectImg;
    }

    public Class getTabsFragments() {
        return tabsFragments;
    }

    public void setTabsFragments(Class tabsFragments) {
        this.tabsFragments = tabsFragments;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
