/*
 * One page of topic content with the total page count, both read-only.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class TopicVo {
    private List<TopicContent> topicList;
    private int pageAll;

    public List<TopicContent> getTopicList() {
        return topicList;
    }

    public int getPageAll() {
        return pageAll;
    }
}
