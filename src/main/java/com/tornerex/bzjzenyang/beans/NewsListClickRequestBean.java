/*
 * Carries a list of NewsIdBean entries through a single getter and setter pair, with no logic.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class NewsListClickRequestBean {
    private List<NewsIdBean> newsIds;

    public List<NewsIdBean> getNewsIds() {
        return newsIds;
    }

    public void setNewsIds(List<NewsIdBean> newsIds) {
        this.newsIds = newsIds;
    }
}
