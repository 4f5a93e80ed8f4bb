/*
 * Holds one keyword string and an isFoot flag. The setters return this, so values can be chained
 * after either constructor. The no-argument constructor leaves isFoot false.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

public class SearchKeyWords implements Serializable {
    private String keywords;
    private boolean isFoot;

    public SearchKeyWords() {

    }

    public SearchKeyWords(boolean isFoot) {
        this.isFoot = isFoot;
    }

    public String getKeywords() {
        return keywords;
    }

    public boolean isFoot() {
        return isFoot;
    }

    public SearchKeyWords setFoot(boolean foot) {
        isFoot = foot;
        return this;
    }

    public SearchKeyWords setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    /**
     * Prints only keywords; isFoot does not appear.
     */
    @Override
    public String toString() {
        return "SearchKeyWords{" +
                "keywords='" + keywords + '\'' +
                '}';
    }
}
