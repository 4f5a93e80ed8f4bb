/*
 * Read-only view of a product's URL, its detail JSON and its page type; toAllString gives a debug
 * dump of all three.
 */
package com.tornerex.bzjzenyang.beans;

public class MallJsonBean {
    private String Url;//商品地址
    private String Json;//商品详情
    private String Ptype;//"1" H5

    public String getUrl() {
        return Url;
    }

    public String getJson() {
        return Json;
    }

    public String getPtype() {
        return Ptype;
    }

    /**
     * Kept apart from toString, which stays Object's default; any null field prints as the text
     * null inside the quotes.
     */
    public String toAllString() {
        return "MallJsonBean{" +
                "Url='" + Url + '\'' +
                ", Json='" + Json + '\'' +
                ", Ptype='" + Ptype + '\'' +
                '}';
    }
}
