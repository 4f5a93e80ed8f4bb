/*
 * The fields are protected and have no setters, so only subclasses or code outside these methods
 * can fill them.
 */
package com.tornerex.bzjzenyang.beans;

import com.google.gson.JsonArray;

/**
 * 通用结果:是否成功,上传后的图片/视频/头像地址
 */
public class SingleResult {
    /**
     * Defaults to false, so a result whose flag was never filled reads as a failure.
     */
    protected boolean isSuccess;
    protected JsonArray images;//上传后的图片 [{imageUrl,width,height}]
    protected String videoUrl;
    protected String avatarUrl;

    public boolean isSuccess() {
        return isSuccess;
    }

    public JsonArray getImages() {
        return images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
