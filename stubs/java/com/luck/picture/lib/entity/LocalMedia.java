// Stands in for PictureSelector 2's LocalMedia (not served): one chosen or shown picture, video or audio.
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String describe;
    private String pictureType;
    private int mimeType;
    private long duration;
    private int width, height;
    /** The "add more" place at the end of a chosen list. */
    private boolean isAdd;

    public LocalMedia() {
    }

    public LocalMedia(String path, String describe, String pictureType) {
        this.path = path;
        this.describe = describe;
        this.pictureType = pictureType;
        this.mimeType = PictureMimeType.isPictureType(pictureType);
    }

    public LocalMedia(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
