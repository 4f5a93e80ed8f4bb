/*
 * Groups followed AccountBean entries under a node name, with a selected flag that is the only
 * field callers can change.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class AccountTagBean {
    private String nodeName;
    private List<AccountBean> followedChildren;
    private boolean selected;

    public String getNodeName() {
        return nodeName;
    }

    public List<AccountBean> getFollowedChildren() {
        return followedChildren;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
