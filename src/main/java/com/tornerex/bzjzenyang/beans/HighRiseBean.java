/*
 * Holds an image URL and a list of HighRiseUser entries. Both are set and returned as they are,
 * with no copying or checks.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class HighRiseBean {

    private String image;
    private List<HighRiseUser> userList;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<HighRiseUser> getUserList() {
        return userList;
    }

    public void setUserList(List<HighRiseUser> userList) {
        this.userList = userList;
    }
}
