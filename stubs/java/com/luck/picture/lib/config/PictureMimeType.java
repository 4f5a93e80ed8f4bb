// Stands in for PictureSelector 2's PictureMimeType (not served): media kinds and their mime type strings.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** "image/..." 1, "video/..." 2, "audio/..." 3 (images when unknown). */
    public static int isPictureType(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) return PictureConfig.TYPE_VIDEO;
            if (pictureType.startsWith("audio")) return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** Whether the media is shown as a picture (1), a video (2) or an audio (3). */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
