/*
 * Wraps the list of replies; getReply returns null until the list is filled.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class ReplyDetail {
    private List<Reply> reply;

    public List<Reply> getReply() {
        return reply;
    }
}
