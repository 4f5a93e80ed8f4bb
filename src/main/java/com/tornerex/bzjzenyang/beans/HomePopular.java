/*
 * Read-only holder of a list of news items and a string named moreList; nothing in this class sets
 * either field.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class HomePopular {
    private List<NewsItem> newsList;
    private String moreList;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public String getMoreList() {
        return moreList;
    }
}
