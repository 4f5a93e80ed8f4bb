/*
 * One gallery image: its URL and caption text.
 */
package com.tornerex.bzjzenyang.beans;

public class GalleyImgBean {
    private String imageUrl;
    private String imageDescription;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageDescription() {
        return imageDescription;
    }
}
