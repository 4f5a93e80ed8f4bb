/*
 * Wraps a list of news items; it is read-only and null until filled.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class RssFeed {
    private List<NewsItem> list;

    public List<NewsItem> getList() {
        return list;
    }
}
