/*
 * Wraps one HighRiseBean under the data field, read and written by getData and setData.
 */
package com.tornerex.bzjzenyang.beans;

public class HighRiseVo {

    private HighRiseBean data;

    public HighRiseBean getData() {
        return data;
    }

    public void setData(HighRiseBean data) {
        this.data = data;
    }
}
