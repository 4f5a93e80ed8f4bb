/*
 * Runs the app's launch screen: it shows a user-agreement dialog after an install or upgrade, then
 * plays a saved local GIF or image, or a remote ad banner, before opening MyMainActivity. onCreate
 * either shows the dialog, whose agree callback calls loadView, or calls loadView directly.
 * loadView creates the shared Handler and calls initStart. From there, either CheckPermission
 * takes over, or getAdPic runs, filling adImgs, imageList and time for initAdStart and
 * setBannerPic, or falling back to loadGif. Countdowns are posted on that Handler, and the hasExit
 * and hasCallFinish flags keep the exit to the main screen from running twice. The class also
 * installs a downloaded APK and starts statistics and location once permission results arrive.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.AdPicItem;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.holder.AdInfoHolder;
import com.tornerex.bzjzenyang.ui.dialog.CheckPermission;
import com.tornerex.bzjzenyang.ui.dialog.UserAgreementDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.ui.utils.update.DownloadManager;
import com.tornerex.bzjzenyang.utils.DeviceIdUtil;
import com.tornerex.bzjzenyang.utils.GaoDeLocationUtil;
import com.tornerex.bzjzenyang.utils.LocalSPUtils;
import com.tornerex.bzjzenyang.utils.StatusBarUtil;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.tornerex.bzjzenyang.utils.VersionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Also acts as the DownloadManager callback for a finished APK download and as the location
 * listener used after the permission request.
 */
public class SplashActivity extends BaseActivity implements DownloadManager.OnDownloadSuccess, GaoDeLocationUtil.LocationChangeListener {
    private static final long BACK_FROM_TIME = 1500;// 从后台切回的问题的时间
    @BindView(R.id.splash_img)
    protected ImageView img;
    @BindView(R.id.img_gif)
    protected GifImageView gifImg;
    @BindView(R.id.skip_cv)
    protected TextView skip_cv;
    GifDrawable gif;
    @BindView(R.id.rl_time)
    protected View vTime;
    @BindView(R.id.splash_time)
    protected TextView time_tv;
    @BindView(R.id.splash_images)
    protected ConvenientBanner<Object> splash_images;
    @BindView(R.id.act_aplash)
    protected View vStart;
    @BindView(R.id.act_aplash_ad)
    protected View vAdStart;
    private boolean hasCallToMain;
    private ArrayList<Object> adImgs;// 广告图的路径
    private int adTime; // 广告播放的时间
    private long startShowTime = -1;// 广告图显示的起始时间
    Timer timer;
    TimerTask task;
    private CountDownTimer myCountDownTimer;
    private CheckPermission checkPermission;
    private String mSavePath;
    private String fileName;
    private ArrayList<ImageUr> imageList;
    /**
     * Lock held while a delayed getAdPic runs from onOtherCallback.
     */
    private Object toMainObjSync = new Object();

    @Override
    protected void initInject() {
        // The layout must be set before ButterKnife.bind, or every @BindView field stays null.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setThisImmersive(true);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        AlnoniaWebDissector.getInstance().enableActivityTracking(getApplication());
        AlnoniaWebDissector.getInstance().enableDebug(false);

        // START_KEY defaults to true when nothing is stored yet.
        isFirstStart = (boolean) SharedPreferencesUtil.getParam(this, START_KEY, true);

        // A stored APP_VERSION of 0 (nothing saved) is lower than any positive version code, so a
        // fresh install always takes this branch. The branch clears the stored column list and
        // waits for the agreement dialog before any loading starts.
        if (VersionUtil.getVersionCode(this) > (int) SharedPreferencesUtil.getParam(this, APP_VERSION_KEY, 0)) {
            isFirstStart = false;
            SharedPreferencesUtil.setParam(this, "column_list_id", "");
            showAgreement();
        } else {
            loadView();
        }
    }

    private void loadView() {
        // FROM_TAG marks a splash screen reopened when the app comes back from the background;
        // that path skips setup and uses a shorter countdown.
        isFromBackground = getIntent().getBooleanExtra("FROM_TAG", false);
        // If UIUtils reports the app as backgrounded (value 1) and this is not a FROM_TAG launch,
        // the activity closes without showing anything.
        if (UIUtils.isBackground(this) == 1 && !isFromBackground) {
            finish();
        } else {
            // Every later countdown and posted step runs through this Handler. Because it is
            // created here, startCuntDown and the TimerTask must not run before loadView.
            handler = new Handler();
            if (!isFromBackground) {
                // Re-enables the floating ad flag on each fresh (non-background) launch.
                SharedPreferencesUtil.setParam(this, "is_float_ad_show", true);
                //上传版本
                String brand = Build.BRAND;
                String model = Build.MODEL;
                String sdk = Build.VERSION.RELEASE;
                // Reports the device as "BRAND/MODEL/RELEASE", one slash-joined string.
                SkipUtil.skipToAddUserOperate(this, getOwnerName(), 24, 0, brand + "/" + model + "/" + sdk, "", "");
                // initUser may log the user out after an upgrade, so it runs before initStart
                // sends any further requests.
                initUser();
            }
            initStart();
            initPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to CheckPermission, which may be waiting for the user to return from
        // a system screen.
        if (checkPermission != null)
            checkPermission.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initAdStart() {
        // The skip button takes the same exit path as the end of the countdown.
        findViewById(R.id.splash_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSkip(v);
            }
        });
        pics = new ArrayList<>();
        splash_images.setIs169(false);
        // After the first start, the pages are the remote ad URLs from getAdPic and the countdown
        // view is shown. On the first start, the pages are the bundled images in imgsRes and the
        // countdown is hidden.
        if (!isFirstStart) {
            pics = adImgs;
            vTime.setVisibility(View.VISIBLE);
        } else {
            splash_images.stopTurning();
            for (int i = 0; i < imgsRes.length; i++) {
                pics.add(imgsRes[i]);
            }
            vTime.setVisibility(View.GONE);
        }
        // The ad layout replaces the plain launch layout only when there is at least one page to
        // show.
        if (ListUtils.isListValued(pics)) {
            vStart.setVisibility(View.GONE);
            vAdStart.setVisibility(View.VISIBLE);
        } else {
            vAdStart.setVisibility(View.GONE);
        }
        // Looping is off, so the last page is the last one the user can reach.
        splash_images.setCanLoop(false);

        splash_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == imgsRes.length - 1) {
                    isJump = true;
                } else {
                    isJump = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setAdPic ignores a null list, and setBannerPic also returns early on an empty one.
        setAdPic(pics);
    }

    /**
     * Seconds left for the still-image timer; loadGif loads it from the stored "TIME" value.
     */
    int count = 0;

    private void initStart() {
        vStart.setVisibility(View.VISIBLE);
        vAdStart.setVisibility(View.GONE);
        // Runs on the Timer thread, so it only decrements count and posts initAdStart to the
        // main-thread Handler. With TIME = 3 and a 1-second period, count goes 2, 1, 0, and
        // initAdStart is posted on the third tick, about 3 seconds in.
        task = new TimerTask() {
            @Override
            public void run() {
                count--;
                if (count <= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initAdStart();
                        }
                    });
                }
            }
        };
        // A fresh launch hands off to CheckPermission for the version check. A return from the
        // background fetches ads at once.
        if (!isFromBackground) {
            checkPermission = new CheckPermission(this);
            checkPermission.updateVersion2(this);
        } else {
            getAdPic();
        }
    }

    //  =============== 广告图 =================
    private void loadGif() {
        // The first start has no saved ad, so it goes straight to the bundled-image banner.
        if (isFirstStart) {
            initAdStart();
            return;
        }
        // The flashing skip text leaves for the main screen at once, passing isSkip=true.
        skip_cv.setVisibility(View.VISIBLE);
        setFlickerAnimation(skip_cv);
        skip_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip_cv.clearAnimation();
                toMain(true);
            }
        });
        try {
            // GIF_PATH holds a locally saved ad file. The extension decides how it is shown:
            // ".gif" becomes an animated GifDrawable, anything else is decoded as a bitmap.
            String path = (String) SharedPreferencesUtil.getParam(this, "GIF_PATH", "");
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                if (f.exists()) {
                    if (path.endsWith(".gif")) {
                        gifImg.setVisibility(View.VISIBLE);
                        img.setVisibility(View.GONE);
                        gif = new GifDrawable(f);
                    } else {
                        gifImg.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        // For a still image, the display time in seconds comes from "TIME" and
                        // feeds the TimerTask built in initStart.
                        count = (int) SharedPreferencesUtil.getParam(this, "TIME", 0);
                        Bitmap bm = BitmapFactory.decodeFile(path);
                        img.setImageBitmap(bm);
                        timer = new Timer();
                        timer.schedule(task, 1000, 1000);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A still image also lands in the else branch, because gif is only assigned for ".gif"
        // files. The 3-second countdown then runs alongside the Timer.
        if (gifImg != null && gif != null) {
            gifImg.setVisibility(View.VISIBLE);
            gifImg.setImageDrawable(gif);
            gif.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    JLog.e("loopNumber :" + loopNumber);
                    gif.stop();
                    toMain(true);
                }
            });
        } else {
            // startCuntDown(1, 3) means one round starting at 3. The label shows 3, 2, 1, 0 a
            // second apart, and onCountDownFinish runs about 3 seconds after the first tick.
            gifImg.setVisibility(View.GONE);
            startCuntDown(1, 3);
        }
    }

    private void getAdPic() {
        // Fetches the start-page ad list for this owner. Each outcome that yields no image list,
        // including an error, falls back to loadGif.
        NetUtils.getNetAdapter().getAdList(getOwnerName(), "sctv/startPage.json", new AbsNetCallBack<AdPicItem>(AdPicItem.class) {
            @Override
            public void onSuc(AdPicItem bean) {
                if (bean != null && ListUtils.isListValued(bean.getChannel())) {
                    // Only the first channel entry is used, cast to ImageListItem.
                    AdPicItem.ImageListItem adPic = (AdPicItem.ImageListItem) bean.getChannel().get(0);
                    if (ListUtils.isListValued(adPic.getImageList())) {
                        // imageList and adImgs are filled in the same order, so a banner position
                        // indexes both.
                        imageList = adPic.getImageList();
                        adImgs = new ArrayList<>();
                        for (ImageUr item : adPic.getImageList()) {
                            adImgs.add(item.getImageUrl());
                        }
                        // The server's show time, in seconds per page, later drives both the
                        // countdown and the banner turning interval.
                        time = adPic.getShowTime();
                        initAdStart();
                    } else {
                        loadGif();
                    }
                } else {
                    loadGif();
                }
            }

            @Override
            public void onError(Throwable ex, String code) {
                super.onError(ex, code);
                loadGif();
            }
        });
    }

    private int adCount;
    private int time;
    boolean isFromBackground;

    private synchronized void toAd(boolean isSkip) {
        // Stops the still-image timer so its task cannot post initAdStart after this activity has
        // finished.
        if (timer != null)
            timer.cancel();
        if (task != null)
            task.cancel();
        Intent intent = new Intent(this, SplashAdActivity.class);
        // An incoming ex_type/ex_data pair takes precedence over ad data; otherwise the ad URLs
        // and show time are passed along.
        if (this.getIntent().hasExtra("ex_type")) {
            Intent srcIntent = this.getIntent();
            int exType = srcIntent.getIntExtra("ex_type", -1);
            intent.putExtra("ex_type", exType);
            intent.putExtra("ex_data", srcIntent.getSerializableExtra("ex_data"));
        } else {
            intent.putExtra("AD_IMGS", adImgs);
            intent.putExtra("AD_TIME", time);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    // =============== 判断跳转 ===============
    private synchronized void toMain(final boolean isSkip) {
        // A splash screen shown on return from the background just closes, with no transition.
        if (isFromBackground) {
            finish();
            this.overridePendingTransition(0, 0);
            return;
        }
        // Only a skip (true) starts the main screen. A call with false does nothing here.
        if (isSkip) {
            isGifFinish = true;
            Intent intent = new Intent(this, MyMainActivity.class);
            // Forwards any ex_type/ex_data the launching intent carried, so the main screen can
            // act on it.
            if (this.getIntent().hasExtra("ex_type")) {
                JLog.e("hase ex Skip");
                Intent srcIntent = this.getIntent();
                int exType = srcIntent.getIntExtra("ex_type", -1);
                intent.putExtra("ex_type", exType);
                intent.putExtra("ex_data", srcIntent.getSerializableExtra("ex_data"));
            }
            startActivity(intent);
            finish();
            this.overridePendingTransition(0, 0);
        }
    }

    private void setFlickerAnimation(View textView) {
        // Alpha goes from 1 to 0 over one second and reverses forever, which makes the view pulse.
        final Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        textView.setAnimation(animation);
    }

    @Override
    public void onDownloadSuccess(final String mSavePath, final String fileName) {
        // The path and name are kept in fields because the install may have to wait for the
        // unknown-sources settings screen to return through onActivityResult.
        this.mSavePath = mSavePath;
        this.fileName = fileName;
        reqestPermission();
    }

    private void reqestPermission() {
        // From API 26 on, installing an APK needs the per-app unknown-sources grant. Without it
        // the settings screen is opened first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(mSavePath, fileName);
            } else {
                //请求安装未知应用来源的权限
                startInstallPermissionSettingActivity(this);
            }
        } else {
            installApk(mSavePath, fileName);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        // Opens the unknown-sources setting for this package. Request code 1000 is the one
        // onActivityResult checks before retrying the install.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1000);
    }

    private void installApk(String filePath, String fileName) {
        // An empty path or name shows a toast. A missing file returns silently.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            Toast.makeText(this, "安装文件为空", Toast.LENGTH_LONG).show();
            return;
        }
        File apkFile = new File(filePath, fileName);
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.tornerex.bzjzenyang.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void setPages(String pic, String time) {
        // An empty time defaults to 3 seconds. Non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(time)) {
            this.time = 3;
        } else {
            this.time = Integer.parseInt(time);
        }
        if (!TextUtils.isEmpty(pic)) {
            // Splits a semicolon-joined list: "a.jpg;b.jpg" gives adImgs = [a.jpg, b.jpg].
            String[] pics = pic.split(";");
            adImgs = new ArrayList<>();
            for (String bg : pics) {
                adImgs.add(bg);
            }
        }
    }

    /**
     * A countdown that reposts itself on the Handler. It ticks showTime down to 0 for each of
     * adPos rounds, then calls onCountDownFinish.
     */
    private class CuntDownTask implements Runnable {
        private int showTime;
        private int adPos;
        private int count;
        private int interval;

        public CuntDownTask(int showTime) {
            this.showTime = showTime;
        }

        /**
         * Uses a 1-second interval and starts counting from showTime.
         */
        public CuntDownTask(int adPos, int showTime) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
            this.interval = 1000;
        }

        /**
         * Lets the caller set the interval. The background path uses 750 ms.
         */
        public CuntDownTask(int adPos, int showTime, int interval) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
            this.interval = interval;
        }

        /**
         * Restarts the countdown with new values and keeps the current interval.
         */
        public void setCountDownInfo(int adPos, int showTime) {
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
        }

        @Override
        public void run() {
            // Shows the value before decrementing, so each round displays showTime down to 0,
            // which is showTime + 1 ticks.
            time_tv.setText("" + count);
            count = count - 1;
            if (count >= 0) {
                handler.postDelayed(this, interval);
            } else {
                // When a round ends, one round is used up. For adPos = 2 and showTime = 3, the
                // label shows 3..0 twice and then the task finishes.
                adPos = adPos - 1;
                if (adPos <= 0) {
                    Log.e("CuntDownTask", "onCountDownFinish");
                    onCountDownFinish();
                } else {
                    count = showTime;
                    handler.postDelayed(this, interval);
                }
            }
        }
    }

    @Override
    public int onOtherCallback(Message msg) {
        if (msg != null) {
            // Message 210 schedules the ad fetch 200 ms later on skip_cv's queue.
            if (msg.what == 210) {

                skip_cv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (toMainObjSync) {
                            getAdPic();
                        }
                    }
                }, 200);

            }
        }
        return super.onOtherCallback(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // CheckPermission gets the result first. The statistics SDK is then initialized with
        // device id, version name, local IP and network type, whatever the grant outcome, and
        // location starts last.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkPermission != null) {
            checkPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        StatisticsMainInit.SDKInit("1903", DeviceIdUtil.getId(this), UIUtils.getAppVersionName(this), DeviceIdUtil.getLocalIpAddress(), String.valueOf(NetModeUtil.GetNetype(this)));
        initLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 is forwarded to CheckPermission. Request 1000 retries the APK install, but
        // only when the settings screen returned RESULT_OK.
        if (requestCode == 110) {
            if (checkPermission != null)
                checkPermission.onActivityResult();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            installApk(mSavePath, fileName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // CheckPermission saves and restores its own state alongside the activity's.
        if (checkPermission != null) {
            checkPermission.onSaveInstance();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (checkPermission != null) {
            checkPermission.onRestoreInstance();
        }
    }


    // ================================================
    public static final String APP_VERSION_KEY = "APP_VERSION"; // app 版本号
    public static final String START_KEY = "START_PAGE_SETTING"; // 是否是第一次安装启动
    /**
     * Bundled images for the first-start banner; this array is empty.
     */
    private static Integer[] imgsRes = new Integer[]{};

    private final String KEY_AD = "key_ad"; // 广告图片的标识
    /**
     * Set when the last bundled page is selected, which allows a banner tap to move on.
     */
    private boolean isJump = false; // 是否已滑到最后一页
    boolean isFirstStart = false; // 是否是每次安装后第一次启动程序
    private ArrayList<Object> pics;
    private Handler handler;
    private CuntDownTask cuntDownRunable;// 倒计时任务
    private boolean isGifFinish;
    private UserAgreementDiaFragment readDiaFragment;
    private Gson gson;
    /**
     * Set once the main screen has been started, so a later countdown or tap does not start it
     * again.
     */
    boolean hasExit = false;

    private void initUser() {

        // UserManager must be initialized before isLoginS or getInstance are used below.
        UserManager.init(this);

        int version = DeviceHelper.getInstance(this).getAppVersion();
        int tempVersion = (int) SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt("versionTemp", 0);
        // When the installed version is newer than "versionTemp", a logged-in user is logged out
        // and their cache is deleted.
        if (version > tempVersion) {
            if (UserManager.isLoginS()) {
                UserManager.getInstance().setUser(this, null);
                UserManager.getInstance().delUserCache(this);
            }
            // Storing the current version limits the logout to the first launch after each
            // upgrade.
            SharedPreferencesUtil.setParams(this, "versionTemp", version);
        }
    }

    private void toMain() {
        // Same background shortcut as toMain(boolean).
        if (isFromBackground) {
            finish();
            this.overridePendingTransition(0, 0);
            return;
        }
        // A banner tap and the countdown can both reach this method; hasExit lets only the first
        // one start MyMainActivity.
        if (hasExit) {
            return;
        }
        myCountDownTimer = null;

        // Unlike toMain(boolean), no ex_type/ex_data extras are forwarded.
        Intent intent = new Intent(this, MyMainActivity.class);
        startActivity(intent);
        hasExit = true;
        // 关闭当前页
        finish();
        overridePendingTransition(0, 0);
    }

    private void setAdPic(List<Object> imgs) {
        // Any exception from building the banner is printed and swallowed, so the splash screen
        // stays up.
        if (imgs != null) {
            try {
                setBannerPic(imgs);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private synchronized void startCuntDown(int adPos, int runTime) {
        // Removes the pending ticks of an earlier task, so only one countdown chain updates
        // time_tv.
        if (cuntDownRunable != null) {
            handler.removeCallbacks(cuntDownRunable);
        }
        // A new task is built only after the first start. A background return always counts 2 to 0
        // at 750 ms per step, finishing after about 1.5 seconds.
        if (!isFirstStart) {
            if (isFromBackground) {
                cuntDownRunable = new CuntDownTask(1, 2, 750);
            } else {
                cuntDownRunable = new CuntDownTask(adPos, runTime);
            }
        }
        // The task's first tick runs on the next Handler loop, not synchronously.
        handler.post(cuntDownRunable);
    }

    private synchronized void onCountDownFinish() {
        // hasCallFinish makes a second call, from the skip button or the countdown, return at
        // once.
        if (hasCallFinish) {
            return;
        }
        toMain();
        finish();
        hasCallFinish = true;
        overridePendingTransition(0, 0);
    }

    private void setBannerPic(List<Object> imgs) {
        // A null or empty list leaves the banner unset.
        if (imgs == null || imgs.size() <= 0) {
            return;
        }
        // Each page is rendered by an AdInfoHolder, with the page indicator aligned to the right.
        splash_images.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdInfoHolder();
            }
        }, imgs).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        splash_images.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // On the first start, a tap moves on when there is a single bundled page or the
                // last page is showing. Otherwise the tapped ad is looked up by position in
                // imageList.
                if ((imgsRes.length == 1 || isJump) && isFirstStart) {
                    // 跳转
                    toMain();
                } else if (!isFirstStart && imageList != null && imageList.size() > 0) {
                    // 非第一次运行
                    Intent gotoMain = new Intent(SplashActivity.this, MyMainActivity.class);
                    Intent gotoDetail = null;
                    // The banner position doubles as the imageList index, which is valid because
                    // getAdPic filled adImgs from the same list in the same order.
                    ImageUr curAd = imageList.get(position);
                    if (curAd != null) {
                        if (curAd != null && curAd.getNewsUrlList() != null) {
                            if (curAd.getNewsUrlList().size() > 0) {
                                String url = ((ImageUr.NewsUrl) curAd.getNewsUrlList().get(0)).getNewsUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    // Only a non-empty first news URL opens a detail page, and the
                                    // click is recorded in Cache first.
                                    Cache.getInstance().setStartAdClicked(true);
                                    gotoDetail = new Intent(SplashActivity.this, NewesDetailActivity.class);
                                    gotoDetail.putExtra("ex_url", url);
                                }
                            }
                        }
                    }
                    if (gotoDetail != null) {
                        // 跳转到详情页
                        Intent[] intents = new Intent[2];
                        intents[0] = gotoMain;
                        intents[1] = gotoDetail;
                        // Starting main and detail together puts the main screen under the detail
                        // page, so Back from the detail lands on main.
                        startActivities(intents);
                    } else {
                        startActivity(gotoMain);
                    }
                    // Stops the countdown's later toMain() call from opening the main screen a
                    // second time.
                    hasExit = true;
                    finish();
                }
            }
        });
        splash_images.hideBottom(true);
        // The countdown runs one round of time seconds per ad page. For example, 3 pages with time
        // 5 give three rounds of 5..0, while the banner turns every 5000 ms.
        adCount = imgs.size();
        // The isTurning check keeps a second setBannerPic call from restarting the countdown and
        // the turning.
        if (!splash_images.isTurning() && !isFirstStart) {
            startCuntDown(adCount, time);
            splash_images.startTurning(time * 1000);
        }
    }

    private boolean hasCallFinish;

    private void onClickSkip(View v) {
        // Cancels the CountDownTimer if one exists, then takes the same finish path as the
        // countdown.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        onCountDownFinish();
    }

    private void initPermission() {
        // Runtime permissions exist only above API 22, so older versions skip the request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_SETTINGS};
            ArrayList<String> toApplyList = new ArrayList<String>();
            for (String perm : permissions) {
                // Collects each listed permission that is not yet granted.
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                    toApplyList.add(perm);
                    // 进入到这里代表没有权限.
                }
            }
            String tmpList[] = new String[toApplyList.size()];
            // Requests with code 101 only when something is missing. The answer arrives in
            // onRequestPermissionsResult.
            if (tmpList.length > 0) {
                this.requestPermissions(permissions, 101);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every timer, the banner turning and pending countdown ticks, so none of them
        // updates views or opens the main screen after destroy.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (timer != null)
            timer.cancel();
        if (task != null)
            task.cancel();
        if (splash_images != null && splash_images.isTurning()) {
            splash_images.stopTurning();
        }
        if (cuntDownRunable != null) {
            handler.removeCallbacks(cuntDownRunable);
            cuntDownRunable = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the agreement dialog's answers through msg.what.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // 0 (decline) closes the screen and ends the process. 1 (agree) starts normal loading.
            // 2 and 3 open the agreement page with rule_type 0 or 1.
            if (msg.what == 0) {
                //取消
                finish();
                exit();
            } else if (msg.what == 1) {
                //同意
                loadView();
            } else if (msg.what == 2) {
                Intent intent = new Intent(SplashActivity.this, UserAgreementActivity.class);
                intent.putExtra("rule_type", 0);
                startActivity(intent);
            } else if (msg.what == 3) {
                Intent intent = new Intent(SplashActivity.this, UserAgreementActivity.class);
                intent.putExtra("rule_type", 1);
                startActivity(intent);
            }
        }
    };

    private void showAgreement() {
        readDiaFragment = new UserAgreementDiaFragment();
        // A new fragment is created on every call before the isShow check.
        if (!readDiaFragment.isShow()) {
            readDiaFragment.setCallBack(callBack);
            readDiaFragment.show(getSupportFragmentManager(), "");
        }
    }

    public void exit() {
        // Ends the whole app: it restarts the package, kills this process, then calls System.exit.
        ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityMgr.restartPackage(getPackageName());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        // Unregisters and stops after the first fix, so each initLocation produces at most one
        // report.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        // Both city and district must be non-empty; they are stored as "city|district" under
        // "address".
        if (!TextUtils.isEmpty(aMapLocation.getCity()) && !TextUtils.isEmpty(aMapLocation.getDistrict())) {
            JLog.e("OnLocated", "-R--location =" + aMapLocation.getCity());
            String result = aMapLocation.getCity() + "|" + aMapLocation.getDistrict();
            LocalSPUtils.put(this, "address", result);
            StatisticsMainInit.appStart(DeviceIdUtil.getAppMetaData(this, "UMENG_CHANNEL"), result);
        } else {
            // Without a full address, the app start is still reported, with an empty location.
            StatisticsMainInit.appStart(DeviceIdUtil.getAppMetaData(this, "UMENG_CHANNEL"), "");
        }
    }

    /**
     * 启动定位
     */
    private void initLocation() {
        // The listener is registered before locating starts, so the first fix reaches
        // onLocationChange.
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }
}
