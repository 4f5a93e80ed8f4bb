/*
 * Wraps a single GoodsBean; getData and setData read and write the listInfo field.
 */
package com.tornerex.bzjzenyang.beans;

public class GoodsBeanInfo {
    protected GoodsBean listInfo;

    public GoodsBean getData() {
        return listInfo;
    }

    public void setData(GoodsBean listInfo) {
        this.listInfo = listInfo;
    }
}
