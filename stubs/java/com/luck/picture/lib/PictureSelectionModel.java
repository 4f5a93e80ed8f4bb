// Stands in for PictureSelector 2's PictureSelectionModel (not served): the chooser's options, then forResult().
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    static final String MIME_TYPE = "mimeType", CAMERA = "camera", THEME = "theme", SELECTION = "selectionMedia",
            MIN = "minSelectNum", MAX = "maxSelectNum", MODE = "selectionMode", SPAN = "imageSpanCount",
            COMPRESS = "compress", CROP = "enableCrop", ASPECT_X = "aspectX", ASPECT_Y = "aspectY",
            OUTPUT = "outputCameraPath", SECONDS = "recordVideoSecond", VIDEO_SIZE = "videoSize", GIF = "isGif";

    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(MIME_TYPE, mimeType).putExtra(CAMERA, camera);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra(THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) intent.putExtra(SELECTION, new ArrayList<>(selectionMedia));
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        intent.putExtra(MIN, minSelectNum);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(MAX, maxSelectNum);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        intent.putExtra(SPAN, imageSpanCount);
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra(MODE, selectionMode);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        intent.putExtra(CROP, enableCrop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        intent.putExtra(ASPECT_X, aspectRatioX).putExtra(ASPECT_Y, aspectRatioY);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(COMPRESS, compress);
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        intent.putExtra(OUTPUT, outputCameraPath);
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        intent.putExtra(SECONDS, recordVideoSecond);
        return this;
    }

    /** Largest video to record, in bytes. */
    public PictureSelectionModel videoSize(long videoSize) {
        intent.putExtra(VIDEO_SIZE, videoSize);
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        intent.putExtra(GIF, isGif);
        return this;
    }

    // Looks of the library's own screens (preview, zoom, crop frame, sounds, compression engine): this chooser
    // has a single plain grid and a single way to compress, so these do not change it.

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel compressGrade(int grade) {
        return this;
    }

    public PictureSelectionModel compressMode(int mode) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean eggs) {
        return this;
    }

    public void forResult(int requestCode) {
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
