/*
 * Holds the file path of a locally stored splash ad; it is read-only.
 */
package com.tornerex.bzjzenyang.beans;

public class SplashLocalAd {
    private String filepath;

    public String getFilepath() {
        return filepath;
    }
}
