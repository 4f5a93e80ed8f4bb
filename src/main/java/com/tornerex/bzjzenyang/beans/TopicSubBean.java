/*
 * Holds one sub-topic as three strings: a special id, a title and a URL. The constructor stores
 * its arguments as given, nulls included, and each field can be replaced later through its setter.
 */
package com.tornerex.bzjzenyang.beans;

public class TopicSubBean {
    private String specialId;
    private String subTopicTitle;
    private String subTopicUrl;

    public TopicSubBean(String specialId, String subTopicTitle, String subTopicUrl) {
        this.specialId = specialId;
        this.subTopicTitle = subTopicTitle;
        this.subTopicUrl = subTopicUrl;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getSubTopicTitle() {
        return subTopicTitle;
    }

    public void setSubTopicTitle(String subTopicTitle) {
        this.subTopicTitle = subTopicTitle;
    }

    public String getSubTopicUrl() {
        return subTopicUrl;
    }

    public void setSubTopicUrl(String subTopicUrl) {
        this.subTopicUrl = subTopicUrl;
    }
}
