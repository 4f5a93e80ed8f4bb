/*
 * A plain holder for one page item: link, image, image name, display length and type, all stored
 * as strings, with chained setters and a toString for logs.
 */
package com.tornerex.bzjzenyang.beans;

public class FPage {

    private String newsUrl;
    private String newsImageName;
    private String newsImage;
    /**
     * Stored as a String, so no unit or range is checked here.
     */
    private String showTimeLength;
    private String newsType;

    public String getNewsUrl() {
        return newsUrl;
    }

    /**
     * Each setter returns this, so a page can be filled in a single chain of calls.
     */
    public FPage setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
        return this;
    }

    public String getNewsImageName() {
        return newsImageName;
    }

    public FPage setNewsImageName(String newsImageName) {
        this.newsImageName = newsImageName;
        return this;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public FPage setNewsImage(String newsImage) {
        this.newsImage = newsImage;
        return this;
    }

    public String getShowTimeLength() {
        return showTimeLength;
    }

    public FPage setShowTimeLength(String showTimeLength) {
        this.showTimeLength = showTimeLength;
        return this;
    }

    public String getNewsType() {
        return newsType;
    }

    public FPage setNewsType(String newsType) {
        this.newsType = newsType;
        return this;
    }

    @Override
    public String toString() {
        return "FPage{" +
                "newsUrl='" + newsUrl + '\'' +
                ", newsImageName='" + newsImageName + '\'' +
                ", newsImage='" + newsImage + '\'' +
                ", showTimeLength='" + showTimeLength + '\'' +
                ", newsType='" + newsType + '\'' +
                '}';
    }
}
