/*
 * Write-only holder of a news item's id and type strings; it has no getters.
 */
package com.tornerex.bzjzenyang.beans;

public class NewsIdBean {
    private String id;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
