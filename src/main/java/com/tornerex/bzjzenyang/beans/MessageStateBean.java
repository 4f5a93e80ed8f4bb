/*
 * Read-only holder of one message count, which is zero until it is filled.
 */
package com.tornerex.bzjzenyang.beans;

public class MessageStateBean {
    private int count;

    public int getCount() {
        return count;
    }
}
