/*
 * Message record whose id, content and date are read-only; only status can change, for example to
 * mark the message read.
 */
package com.tornerex.bzjzenyang.beans;

public class MessageInfo {
    private String msgId;
    private String content;
    private String date;
    private int status;//1 已读

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lets the read state be updated locally without touching any other field.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
