/*
 * Mutable bean for one parsed HTML block: a numeric type set at construction and changeable later,
 * plus src and text strings that start null and whose meaning depends on the type.
 */
package com.briberen.generalibrary.beans;

/**
 * 解析后的一个 html 块
 * type: 0 视频(src 视频地址, text 封面), 1 音频, 2 图片, 3 段落html, 4/5/6 段落居左/居中/居右
 */
public class HtmlNodeItem {
    private int type;
    private String src;
    private String text;

    public HtmlNodeItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
