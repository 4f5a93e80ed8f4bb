/*
 * Holds one goods item: name, detail, note, rule text, price, points, an H5 page URL and a list of
 * icon URLs. Every value except the icon list is kept as a string, so no number parsing happens
 * here. toAllString gives a debugging view of most fields.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class GoodsBean {

    private String activityRule;
    private String goodsDetail;
    private String goodsH5Url;
    /**
     * Stored and returned by reference, so a caller editing the list changes this bean's icons. It
     * is null if never set.
     */
    private List<String> goodsIcon;
    private String goodsId;
    /**
     * Kept as text like goodsPrice; any arithmetic must parse it first.
     */
    private String goodsIntegral;
    private String goodsName;
    private String goodsNote;
    private String goodsPrice;

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public String getGoodsH5Url() {
        return goodsH5Url;
    }

    public void setGoodsH5Url(String goodsH5Url) {
        this.goodsH5Url = goodsH5Url;
    }

    public List<String> getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(List<String> goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }

    public void setGoodsIntegral(String goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNote() {
        return goodsNote;
    }

    public void setGoodsNote(String goodsNote) {
        this.goodsNote = goodsNote;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
    
    /**
     * Builds "GoodsBean@" plus the hex of hashCode(), then the fields in braces, leaving out
     * goodsH5Url. The icon list prints through its own toString, and null fields print as the word
     * null.
     */
    public String toAllString() {
        return "GoodsBean@" + Integer.toHexString(hashCode()) +
                "{" +
                "activityRule='" + activityRule + '\'' +
                ", goodsDetail='" + goodsDetail + '\'' +
                ", goodsIcon=" + goodsIcon +
                ", goodsId='" + goodsId + '\'' +
                ", goodsIntegral='" + goodsIntegral + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsNote='" + goodsNote + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                '}';
    }
}
