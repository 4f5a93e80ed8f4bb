/*
 * Serializable, mutable pair: an open type code and a bound flag for a third-party account.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

public class ThirdUser implements Serializable {
    private static final long serialVersionUID = 1L;
    private int openType;
    private boolean isBound;

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public boolean isBound() {
        return isBound;
    }

    /**
     * The flag stays false until it is set to true here.
     */
    public void setBound(boolean bound) {
        this.isBound = bound;
    }
}
