/*
 * A person's profile: id, name, position, picture, personal and special info text, a URL for more
 * news, and a list of NewsItem entries. All of it is read-only through getters.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class HighRiseUser {
    private String userId;
    private String userName;
    private String position;
    private String picture;
    private String personInfo;
    private String specialInfo;
    private String moreNewsUrl;
    private List<NewsItem> newsList;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPosition() {
        return position;
    }

    public String getPicture() {
        return picture;
    }

    public String getPersonInfo() {
        return personInfo;
    }

    public String getSpecialInfo() {
        return specialInfo;
    }

    public String getMoreNewsUrl() {
        return moreNewsUrl;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }
}
