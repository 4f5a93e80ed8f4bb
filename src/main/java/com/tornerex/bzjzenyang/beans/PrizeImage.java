/*
 * Read-only holder of one prize image string.
 */
package com.tornerex.bzjzenyang.beans;

public class PrizeImage {
    private String image;

    public String getImage() {
        return image;
    }
}
