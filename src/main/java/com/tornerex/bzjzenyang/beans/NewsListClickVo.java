/*
 * Wraps a list of NewsClickCountBean entries under a field named result, with plain accessors.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class NewsListClickVo {
    private List<NewsClickCountBean> result;

    public List<NewsClickCountBean> getResult() {
        return result;
    }

    public void setResult(List<NewsClickCountBean> result) {
        this.result = result;
    }
}
