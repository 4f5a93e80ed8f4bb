/*
 * An image URL with width and height. Only the URL has a getter, so the dimensions can be set but
 * not read back through this class.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

public class ContentImage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imageUrl;
    private int width;
    private int height;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
