/*
 * Keeps a folder of startup cover images on external storage in step with a list from the server.
 * startAdService only schedules a repeating message to the caller's handler. requestAdPic does the
 * sync: it snapshots the local file names into localFiles before the request. In the callback it
 * deletes files absent from the first channel's image URLs, downloads images absent from the
 * snapshot through DownLoadImage, and saves the show time in shared preferences. Files and URLs
 * are matched by their last path segment, ignoring case.
 */
package com.tornerex.bzjzenyang.ui.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.beans.AdPicItem;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.utils.LocalUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开机封面处理
 */
public class AdPictureManager {

    private DownLoadImage downLoadImage;
    private static final String IMG_URL="sctv/startPage.json";

    private Context context;
    /**
     * Public so that DownLoadImage writes into the same folder this class lists and prunes, both
     * under LocalUtils.getSDPath().
     */
    public static final String AD_IMG_PATH="SCAdPic";
    private Timer readyTimer; //计时器，定时发送刷新消息
    private int msgKey;
    /**
     * 5*60*1000 = 300000 ms, so the handler is signalled every five minutes.
     */
    private static final long AD_REFRESH_INTERVAL = 5*60*1000;//开机封面检测时间间隔
    /**
     * Holds names only, not paths. It is filled before the request and read later in the callback,
     * so it shows the folder as it was when requestAdPic began.
     */
    private List<String> localFiles = new ArrayList<String>();
    public static final String AD_IMG_SHOW_TIME="ad_img_show_time";//开机封面停留时长
    private int time;
    private ArrayList<Object> adImgs;

    public AdPictureManager(Context context){
        this.context = context;
    }

    /**
     * 初始化广告
     *
     * @param mHandler
     * @param msgKey
     */
    public void startAdService(final Handler mHandler, final int msgKey) {
        try {
            this.msgKey = msgKey;
            // The timer is a daemon and its task runs on the timer thread, which is why it posts
            // to the handler instead of doing the work itself.
            readyTimer = new Timer(true);
            Date date = new Date();
            // Starting at the current date sends the first message at once. Timer.schedule with a
            // period is fixed-delay, so a late run pushes back the runs after it.
            readyTimer.schedule(new TimerTask() {
                public void run() {
                    Message msg = new Message();
                    msg.what = AdPictureManager.this.msgKey;
                    mHandler.sendMessage(msg);
                }
            }, date, AD_REFRESH_INTERVAL); //后面一个参数是执行的间隔时间
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求广告
     * @param host
     */
    public void requestAdPic(String host) {
        final String basePath =  LocalUtils.getSDPath()+ "/" + AD_IMG_PATH;
        try {
            // If listing throws, localFiles keeps its previous contents, which is an empty list on
            // first use.
            localFiles = getFileList(basePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.getNetAdapter().getAdList(host, IMG_URL, new AbsNetCallBack<AdPicItem>(AdPicItem.class) {
            @Override
            public void onSuc(AdPicItem item) {
                // Only the first channel is used. A null item or an empty channel list leaves both
                // the folder and the stored show time unchanged.
                if (item != null && ListUtils.isListValued(item.getChannel())) {
                    AdPicItem.ImageListItem imageListItem = item.getChannel().get(0);
                    if (ListUtils.isListValued(imageListItem.getImageList())) {
                        adImgs = new ArrayList<Object>();
                        for (ImageUr urImg : imageListItem.getImageList()) {
                            adImgs.add(urImg.getImageUrl());
                        }
                        // Pruning keeps a file only if some remote name equals it, ignoring case.
                        // Example: local a.jpg and b.jpg, remote .../a.jpg and .../c.jpg. a.jpg
                        // matches at j=0 and breaks out of the loop. b.jpg misses both and is
                        // deleted when j reaches the last index.
                        if (localFiles != null && localFiles.size() > 0){
                            for(int i = 0;i < localFiles.size();i++){
                                String name = localFiles.get(i);
                                File file = new File(basePath + "/" + name);
                                if(file.exists()){
                                    if(adImgs == null || adImgs.size() == 0){
                                         //如果网络地址未空或者为0，直接删除本地文件
                                        file.delete();
                                    }else{
                                        for(int j = 0; j < adImgs.size();j++){
                                            if(!DownLoadImage.getPicName(adImgs.get(j).toString()).equalsIgnoreCase(name)){//表明还不是同一张图片,可以删除
                                                if(j == adImgs.size() - 1){
                                                    file.delete();
                                                }
                                            }else{
                                                //与网络文件一致
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //下载广告
                        if (adImgs != null && adImgs.size() > 0) {
                            // A remote image is fetched only when its name differs from every
                            // snapshot entry, or when the snapshot is empty. In the example, c.jpg
                            // misses a.jpg and b.jpg and is downloaded, while a.jpg is skipped.
                            for (int i = 0; i < adImgs.size(); i++) {
                                String name = DownLoadImage.getPicName(adImgs.get(i).toString());
                                if (localFiles != null && localFiles.size() > 0) {
                                    for (int j = 0; j < localFiles.size(); j++) {
                                        if (!name.equalsIgnoreCase(localFiles.get(j))) {
                                            if (j == localFiles.size() - 1) {
                                                // 下载广告到本地
                                                downLoadAd(adImgs.get(i).toString());
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }else{
                                    // 下载广告到本地
                                    downLoadAd(adImgs.get(i).toString());
                                }
                            }
                        }
                    }
                    // Runs whenever a channel exists, even with an empty image list, so the show
                    // time is still updated.
                    time = imageListItem.getShowTime();
                    SharedPreferencesUtil.setParam(context, AD_IMG_SHOW_TIME, time);// 存储广告页面停留时间
                    SharedPreferencesUtil.setParam(context, "TIME", time);
                }
            }

            @Override
            public void onError(Throwable ex, String cause) {
                super.onError(ex, cause);
            }
        });
    }

    /**
     * Empty URLs are skipped. run() is called directly on the current thread, and the callback
     * ignores every outcome.
     */
    private void downLoadAd(String downLoadUrl){
        if (!TextUtils.isEmpty(downLoadUrl)) {
            new DownLoadImage(context, downLoadUrl, new ImageDownLoadCallBack() {
                @Override
                public void onDownLoadSuccess(String bitmap) {

                }

                @Override
                public void onDownLoadSuccess(Bitmap bitmap) {

                }

                @Override
                public void onDownLoadFailed() {

                }
            }).run();
        }
    }

    /**
     * Returns the bare names of all entries in the directory, subfolders included. When the
     * directory is missing, listFiles returns null and the list comes back empty.
     */
    public synchronized List<String> getFileList(String strPath) throws Exception {
        List<String> imagesName = new ArrayList<String>();
        File dir = new File(strPath);
        File[] files = dir.listFiles(); // 该文件目录下文件全部放入数组
        if (files != null && files.length >= 0) {
            for (int i = 0; i < files.length; i++) {
                imagesName.add(files[i].getName());
            }
            System.out.println("服务器文件数" + files.length);
        }
        return imagesName;
    }


}
