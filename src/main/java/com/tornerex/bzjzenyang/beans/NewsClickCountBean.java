/*
 * Pairs a news id string with its view count, held as a long.
 */
package com.tornerex.bzjzenyang.beans;

public class NewsClickCountBean {
    private String id;
    private long views;

    public String getId() {
        return id;
    }

    public long getViews() {
        return views;
    }
}
