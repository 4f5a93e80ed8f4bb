/*
 * Launches PictureSelector screens for picking gallery media, taking a photo, or recording a
 * video, each with an Activity and a Fragment overload that share identical settings. Every launch
 * uses PictureConfig.CHOOSE_REQUEST, so the caller's result handler receives all of them under one
 * request code and cannot tell them apart by that code.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.xutils.common.util.FileUtil;

public class PictureUtils {

	/**
	 * Opens a multi-select gallery of all media types, pre-checking the items in selectList, with
	 * compression on and cropping off; the crop options further down are set but only apply if
	 * cropping is enabled.
	 */
	static public void choicePic(Activity activity, int theme, List<LocalMedia> selectList) {
		// The camera output path is the xUtils cache directory with /CustomPic appended, and
		// in-picker recordings are capped at 12 seconds, unlike the 180 used by choiceVideo.
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofAll())
				.theme(theme)
				.selectionMedia(selectList)
				.minSelectNum(1)
				.imageSpanCount(3)
				.selectionMode(PictureConfig.MULTIPLE)
				.previewImage(true)
				.previewVideo(true)
				.enablePreviewAudio(true)
				.compressGrade(3)
				.isCamera(false)
				.isZoomAnim(true)
				.sizeMultiplier(0.5f)// glide 加载卡顿优化，缩略图的比率，按原图的比率显示，范围为0 - 1
				.setOutputCameraPath(FileUtil.getCacheDir("")+"/CustomPic")// 自定义相机输出目录
				.enableCrop(false)// 是否裁剪
				.compress(true)
				.compressMode(1)//系统自带 or 鲁班压缩
				.glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
				.withAspectRatio(16, 9)
				.hideBottomControls(false)
				.isGif(true)
				.freeStyleCropEnabled(true)
				.circleDimmedLayer(false)
				.showCropFrame(true)
				.showCropGrid(false)
				.openClickSound(false)
				.previewEggs(false)
                .recordVideoSecond(12)//视频秒数
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

    /**
     * Same configuration as the Activity overload, launched from the given fragment instead.
     */
    static public void choicePic(Fragment fragment, int theme, List<LocalMedia> selectList) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll())
                .theme(theme)
                .selectionMedia(selectList)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .compressGrade(3)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载卡顿优化，缩略图的比率，按原图的比率显示，范围为0 - 1
                .setOutputCameraPath(FileUtil.getCacheDir("")+"/CustomPic")// 自定义相机输出目录
                .enableCrop(false)// 是否裁剪
                .compress(true)
                .compressMode(1)//系统自带 or 鲁班压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .recordVideoSecond(12)//视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the camera directly for a still image, saving under a fixed absolute path rather than
     * the cache directory used by choicePic.
     */
    static public void choicePhoto(Activity activity) {

        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())

                .setOutputCameraPath("/SichuanFocus2/Camera/Image/")// 自定义拍照保存路径

                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Fragment counterpart of choicePhoto with the same output path.
     */
    static public void choicePhoto(Fragment fragment) {

        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .setOutputCameraPath("/SichuanFocus2/Camera/Image/")// 自定义拍照保存路径
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    private static final int VIDEO_SECOND = 180; // 3分钟

    /**
     * Records a video through the camera, limited to VIDEO_SECOND seconds; the size limit is
     * 2048*1024 = 2097152, computed as a long because the cast binds to 2048 before the
     * multiplication.
     */
    static public void choiceVideo(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .videoSize((long) 2048*1024)
                .recordVideoSecond(VIDEO_SECOND)
                .setOutputCameraPath("/SichuanFocus2/Camera/Video/")
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Fragment counterpart with the same limits and output folder.
     */
    static public void choiceVideo(Fragment fragment) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofVideo())
                .videoSize((long) 2048*1024)
                .recordVideoSecond(VIDEO_SECOND)
                .setOutputCameraPath("/SichuanFocus2/Camera/Video/")
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
