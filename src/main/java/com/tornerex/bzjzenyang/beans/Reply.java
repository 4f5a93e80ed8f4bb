/*
 * One reply's content and date, both read-only strings.
 */
package com.tornerex.bzjzenyang.beans;

public class Reply {
    private String replyContent;
    private String replyDate;

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyDate() {
        return replyDate;
    }
}
