/*
 * Groups static helpers for display-unit conversion, screen metrics, double-click filtering,
 * number formatting, storage paths, task inspection, video cover extraction and version lookup.
 * Screen size and density live in static fields filled by initDisplayMetrics. That method must run
 * first, or getScreenWidth and getScreenHeight return zero and density stays 1. The last accepted
 * click time is also static and is shared by every caller of fastClick.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.xutils.common.util.LogUtil;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class UIUtils {

    /**
     * Stays 1 until initDisplayMetrics replaces it with the display's density.
     */
    private static float density = 1;
    private static int screenWidth;
    private static int screenHeight;

    public static int dpToPx(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
    }

    /**
     * Returns the stored density, which is 1 until initDisplayMetrics has run.
     */
    public static float getDensity() {
        if (density != 1) {
            return density;
        }
        return 1;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void initDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }


    /**
     * 当前系统时间 与上次点击时间相比的时间差
     * 时间差小于0.5s 视为快速点击
     */
    private static long lastClick;

    /**
     * Returns true within 500 ms of the last accepted click. A rejected click does not move
     * lastClick, so the window counts from the last call that returned false. For example, clicks
     * at 0, 300 and 600 ms give false, true, false.
     */
    public static boolean fastClick() {
        long curr = System.currentTimeMillis();
        if (curr - lastClick < 500) {
            return true;
        } else {
            lastClick = curr;
            return false;
        }
    }


    public static int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dipValue * scale + 0.5);
    }

    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The sp conversions use scaledDensity, which includes the user's font size setting, rather
     * than density.
     */
    public static int px2sp(Context context, int pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取SDPath
     */
    public static String getSDPath() {
        // Tries the EXTERNAL_STORAGE environment variable, then the platform external storage
        // directory, then SECONDARY_STORAGE. It returns null only if all three are empty.
        String sdDir = null;
        String emulatedSdDir = System.getenv("EXTERNAL_STORAGE");
        if (!TextUtils.isEmpty(emulatedSdDir)) {
            sdDir = emulatedSdDir ;
        } else {
            String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!TextUtils.isEmpty(externalDir)) {
                sdDir = externalDir;
            } else {
                String secondarySdDir = System.getenv("SECONDARY_STORAGE");
                if (!TextUtils.isEmpty(secondarySdDir)) {
                    sdDir = secondarySdDir;
                }
            }
        }
        return sdDir;
    }

    public static String getNumber(long num){
        String result="";
        // Values above 10000 are shown in units of 万 with two decimals, so 25000 becomes 2.50万.
        // 10000 itself and smaller values, including negatives, are printed as plain digits.
        if (num>10000){
            double tenThousand=10000.00;
            double newNum=num/tenThousand;
            DecimalFormat df2 = new DecimalFormat("0.00");
             result=df2.format(newNum)+"万";
        }else {
            result=num+"";
        }
        return result;
    }


    public static String getReadingNumber(long readingNumber){
        String readingStr="";
        // The order of checks matters. Above one million gives 100万+阅读 and exactly one million
        // gives 100万阅读, so the 万 branch below only sees 10001 to 999999.
        if (readingNumber>1000000){
            readingStr="100万+阅读";
        }else
            if (readingNumber==1000000){
            readingStr="100万阅读";
        }else if (readingNumber>10000){
            double num=readingNumber/10000.0;
            BigDecimal bd=BigDecimal.valueOf(num);
            // Truncates to one decimal rather than rounding: 123456 gives 12.3456, shown as
            // 12.3万阅读.
            readingStr=bd.setScale(1, BigDecimal.ROUND_DOWN).toString();
            readingStr+="万阅读";
        }
        else if (readingNumber>0){
            readingStr=readingNumber+"阅读";
        }else{
            readingStr="0阅读";
        }
        return readingStr;
    }


    public static String getDomain(String url){
        String domain="";
        if (!TextUtils.isEmpty(url)){
            int a=0;
            for (int i=0;i<url.length();i++){
                if (url.charAt(i)=='/'){
                    a++;
                    if (a==2){
                        continue;
                    }else if (a==3){
                        domain=url.substring(0,i);
                    }
                }
            }
        }
        return domain;
    }


    /**
     * 判断程序是否切到后台
     *
     * @param context
     * @return
     */
    public static int isBackground(Context context) {
        // Looks only at the first task returned. It gives 2 if that task's base activity is
        // SplashActivity, 1 if its top activity belongs to this package, and 0 otherwise. Any
        // exception, such as an empty list, also yields 0.
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> appProcesses = activityManager
                    .getRunningTasks(20);
            String top = appProcesses.get(0).baseActivity.getClassName();
            if (top.equals("com.tornerex.bzjzenyang.ui.activities.SplashActivity")) {
                LogUtil.d("isBackground--正在运行 前台2");
                return 2;
            }

            if (appProcesses.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                LogUtil.d("isBackground--正在运行 前台1");
                return 1;
            }
            LogUtil.d("isBackground--未运行");
            return 0;

        } catch (Exception ex) {
            LogUtil.d("isBackground--未运行");
            return 0;
        }
    }

    /**
     * 从视频提取第一帧并保存到本地
     *
     * @param videoPath：视频的路径
     */
    public static String getFirstFrameFromVideo(String videoPath) {
        String firstFramePath = "";
        Bitmap bitmap;
        try {
            //先用系统方式获取缩略图，失败时再用FFmpeg取帧
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Images.Thumbnails.MINI_KIND);
            if (null == bitmap) {
                FFmpegMediaMetadataRetriever fmmr = new FFmpegMediaMetadataRetriever();
                fmmr.setDataSource(videoPath);
                //api time传入的值为微秒
                bitmap = fmmr.getFrameAtTime(100,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (null == bitmap){
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            // Each call writes a new JPEG at quality 90 into this folder under external storage,
            // named by the current millisecond time. The folder is created if needed.
            String path = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/";
            File dirDyName = new File(path);
            if (!dirDyName.exists()) {
                dirDyName.mkdirs();
            }

            File fileImage = new File(dirDyName, "CoverCut_" + System.currentTimeMillis() + ".jpeg");
            if (!fileImage.exists()) {
                fileImage.createNewFile();
            }
            firstFramePath = fileImage.getAbsolutePath();
            FileOutputStream out = new FileOutputStream(fileImage);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any file error returns null, so a caller gets a path only after the image was
            // written.
            firstFramePath = null;
        }
        return firstFramePath;

    }

    /**
     * 获取当前app版本号
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context)  {
        // Stays null if the package lookup throws.
        String versionName = null ;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName ;
        }catch (Exception e){
            Log.e("VersionInfo", "Exception", e) ;
        }
        return versionName ;
    }
}
