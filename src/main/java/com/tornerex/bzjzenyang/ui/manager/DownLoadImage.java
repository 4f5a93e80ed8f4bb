/*
 * Downloads one image on a worker Runnable and stores it on external storage. run strips a leading
 * slash from the relative url and hands it to savePicture, which asks Glide for the image as
 * encoded bytes. When the bytes arrive, the last path segment becomes the file name, savaFileToSD
 * writes the file and records its full path in shared preferences, and the callback receives the
 * name. Errors caught in run or in the Glide target are reported through onDownLoadFailed.
 */
package com.tornerex.bzjzenyang.ui.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.utils.LocalUtils;

import java.io.File;
import java.io.FileOutputStream;

public class DownLoadImage implements Runnable {

    private ImageDownLoadCallBack callBack;
    private String url;
    private File currentFile;
    private Context context;

    public DownLoadImage(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Removes one leading slash so the relative path joins the base address with a single
            // slash, e.g. "/ad/a.gif" becomes "ad/a.gif".
            if(url.startsWith("/")){
                url = url.substring(1,url.length());
            }
            savePicture(url);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onDownLoadFailed();
        }
    }

    /**
     * 下载图片并保存在本地
     *
     */
    private void savePicture(final String url) {
        Glide.with(context)
                .load("http://files.example/"+url)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {

                    @Override
                    public void onResourceReady(byte[] bytes,
                                                GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            JLog.e("DownLoadImage","---onResourceReady   success  ");
                            // The name comes from the relative url, so two urls ending in the same
                            // segment write to the same file.
                            String picName=getPicName(url);
                            savaFileToSD(picName, bytes);
                            callBack.onDownLoadSuccess(picName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onDownLoadFailed();
                        }
                    }
                });
    }

    /**
     * 将图片写入到SD卡中
     */
    private void savaFileToSD(String fileName, byte[] bytes) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String basePath =  LocalUtils.getSDPath()+ "/" + AdPictureManager.AD_IMG_PATH;
            File file=new File(basePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filename = basePath + "/" + fileName;
            // FileOutputStream replaces an existing file of the same name.
            FileOutputStream out = new FileOutputStream(filename);
            out.write(bytes);
            out.close();
            // Each save overwrites the single GIF_PATH entry, so it holds the most recently
            // written file.
            SharedPreferencesUtil.setParam(context, "GIF_PATH", filename);
            JLog.e("DownLoadImage","---savaFileToSD success     ");
        } else {
            JLog.e("DownLoadImage"," savaFileToSD  无权限   ");
        }
    }


    /**
     * 直接根据地址取 网络图片的文件名称
     * @param url
     */
    public static String getPicName(String url){
        // Takes the segment after the last slash, e.g. "ad/img/a.gif" gives "a.gif"; split drops
        // trailing empty parts, so "ad/" gives "ad", and an empty or null url yields the empty
        // string.
        String name = "";
        if(!TextUtils.isEmpty(url)){
            String[] result = url.split("/");
            if(result != null && result.length > 0){
                name = result[result.length - 1];
            }
        }
        return name;
    }


}
