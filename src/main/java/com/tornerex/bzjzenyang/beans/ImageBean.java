/*
 * Serializable holder of one image string, readable through getImage and never set here.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String image;

    public String getImage() {
        return image;
    }
}
