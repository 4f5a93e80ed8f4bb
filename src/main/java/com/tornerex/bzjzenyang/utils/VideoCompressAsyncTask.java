/*
 * Compresses the video at paths[0] into paths[1] with SiliCompressor on a background thread. It
 * picks a target bitrate from the file size and scales the longer side down to 1280 pixels. It
 * reports the result to the given Handler: what COMPRESS_SUCCESS with the output path, or
 * COMPRESS_ERROR with the source path. Every return path of doInBackground sets isCompressComplete
 * after sending its message. onPostExecute logs details of the output and sends an error only if
 * that flag is still unset.
 */
package com.tornerex.bzjzenyang.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.net.URISyntaxException;

import org.xutils.common.util.LogUtil;

public class VideoCompressAsyncTask extends AsyncTask<String, String, String> {
    /**
     * Source path kept so onPostExecute can put it in an error message.
     */
    private String compressFailPath;
    private boolean isCompressComplete = false;
    public static final int COMPRESS_SUCCESS = 0;
    public static final int COMPRESS_ERROR = 4;
    private Context mContext;
    private Handler handler;
    /**
     * Target bitrates in bits per second.
     */
    private static final int BITRATE_2M = 2000000;
    private static final int BITRATE_4M = 4000000;

    public VideoCompressAsyncTask(Context context, Handler handler) {
        mContext = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LogUtil.e("Silicompressor onPreExecute ");
    }

    @Override
    protected String doInBackground(String... paths) {
        String filePath = null;

        try {
            // Needs at least two paths, the source first and the destination second.
            LogUtil.e("Silicompressor paths[0]: " + paths[0] + "   paths[1] = " + paths[1]);
            if (!TextUtils.isEmpty(paths[0])) {
                File file = new File(paths[0]);
                final long fileSize = file.length();
                // Whole megabytes, truncated. Example: 85,000,000 bytes gives 81 MB, so the 2M
                // rate is used.
                final long fileMaxSize = fileSize / (1024 * 1024);//MB
                int bitRate = 0;
                //<80 4M
                //>80 2M
                if (fileMaxSize < 80) {
                    bitRate = BITRATE_4M;
                } else {
                    bitRate = BITRATE_2M;
                }
                compressFailPath = paths[0];
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(paths[0]);
                String heightStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String widthStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String bitrateStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                String rotationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                int height = Integer.parseInt(heightStr);
                int width = Integer.parseInt(widthStr);
                // Missing bitrate or rotation counts as 0; bit is only logged.
                int bit = TextUtils.isEmpty(bitrateStr) ? 0 : Integer.parseInt(bitrateStr);
                int rotation = TextUtils.isEmpty(rotationStr) ? 0 : Integer.parseInt(rotationStr);
                // Example: 1080x1920 portrait gives width 1080*1280/1920 = 720 and height 1280.
                // Equal sides take the else branch, and sides under 1280 are kept.
                if (height > width) {
                    if (height >= 1280) {
                        width = width * 1280 / height;
                        height = 1280;
                    }
                } else {
                    if (width >= 1280) {
                        height = height * 1280 / width;
                        width = 1280;
                    }
                }
                LogUtil.e("Silicompressor height: " + heightStr + "  width:" + widthStr + " rotation:" + rotationStr + "  bit:" + bitrateStr + "---Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);

                // Uses the scaled size only for rotation 0 or 90 on SDK levels above 20; otherwise
                // it passes 0 for both dimensions instead.
                if ((rotation == 0 || rotation == 90) && Build.VERSION.SDK_INT > 20) {
                    LogUtil.e("Silicompressor type:1 ");
                    filePath = SiliCompressor.with(mContext)
                            .compressVideo(paths[0], paths[1], width, height, bitRate);
                } else {
                    LogUtil.e("Silicompressor type:2 ");
                    filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1], 0, 0, bitRate);
                }
            } else {
                // An empty or null source path is reported as an error without compressing.
                Message message = new Message();
                message.what = COMPRESS_ERROR;
                message.obj = paths[0];
                handler.sendMessage(message);
                isCompressComplete = true;
                return null;
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
            LogUtil.e("Silicompressor URISyntaxException: " + e.getMessage());
            Message message = new Message();
            message.what = COMPRESS_ERROR;
            message.obj = paths[0];
            handler.sendMessage(message);
            isCompressComplete = true;
            return null;
        }
        LogUtil.e("Silicompressor filePath: " + filePath);
        // Sent from the background thread; the Handler delivers it on its own looper. obj is
        // whatever path compressVideo returned.
        Message message = new Message();
        message.what = COMPRESS_SUCCESS;
        message.obj = filePath;
        handler.sendMessage(message);
        isCompressComplete = true;
        return filePath;
    }

    @Override
    protected void onPostExecute(String compressedFilePath) {
        super.onPostExecute(compressedFilePath);
        // Null after the error paths; this block only logs size and metadata of the output file.
        if (compressedFilePath != null) {
            float length = new File(compressedFilePath).length() / 1024f; // Size in KB
            LogUtil.e("Silicompressor length: " + (length >= 1024f ? length / 1024f + " MB" : length + " KB"));
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(compressedFilePath);
            String heightStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String widthStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String bitrateStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String rotationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            LogUtil.e("Silicompressor onPostExecute height: " + heightStr + "  width" + widthStr + " rotation:" + rotationStr + " bit " + bitrateStr);
        }
        // Fallback error report using the path recorded before compression began.
        if (!isCompressComplete) {
            Message message = new Message();
            message.what = COMPRESS_ERROR;
            message.obj = compressFailPath;
            handler.sendMessage(message);
        }

    }
}
