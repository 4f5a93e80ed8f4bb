/*
 * A cover image URL with its width and height. Unlike ContentImage, both dimensions can be read
 * back as well as set.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

public class CoverImage implements Serializable {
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
