/*
 * Holds a tab's title and icon URL for the tab layout through CustomTabEntity, returning both
 * exactly as passed in, null included.
 */
package com.tornerex.bzjzenyang.ui.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 带网络图标的标签项
 */
public class TabLayoutEntity implements CustomTabEntity {
    private String title;
    private String iconUrl;

    public TabLayoutEntity(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabIconUrl() {
        return iconUrl;
    }
}
