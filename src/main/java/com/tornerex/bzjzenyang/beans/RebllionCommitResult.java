/*
 * Holds the info id returned after a commit; it is read-only here.
 */
package com.tornerex.bzjzenyang.beans;

public class RebllionCommitResult {
    private String infoId;

    public String getInfoId() {
        return infoId;
    }
}
