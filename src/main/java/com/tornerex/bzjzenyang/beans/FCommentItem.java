/*
 * Pairs a list of FComment entries with a comment count. The count is a separate String field
 * rather than being derived from commentList, so it may differ from the list's size.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class FCommentItem {
    private String commentCount;
    private List<FComment> commentList;

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public List<FComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<FComment> commentList) {
        this.commentList = commentList;
    }

    @Override
    public String toString() {
        return "FCommentItem{" +
                "commentCount='" + commentCount + '\'' +
                ", commentList=" + commentList +
                '}';
    }
}
