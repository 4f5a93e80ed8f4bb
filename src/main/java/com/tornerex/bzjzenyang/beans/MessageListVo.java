/*
 * One page of messages, with the total page count and this page's index, all read-only.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class MessageListVo {
    private List<MessageInfo> msgList;
    private int pageAll;
    private int pageIndex;

    public List<MessageInfo> getMsgList() {
        return msgList;
    }

    public int getPageAll() {
        return pageAll;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
