/*
 * Sets up the app's main screen: a bottom bar of five tabs that swap fragments inside one
 * container, plus start-up work for push, ads, analytics and the signed-in user's data. Each tab
 * click goes through tabClick to onTabChanged, which restyles every tab, reports the visit to two
 * analytics tools, and calls addFragment to show the matching fragment. addFragment creates each
 * fragment once, keyed by a tag, and afterwards only shows or hides it. currentTabIndex and
 * currentFragment carry the selection between calls. A Handler built in onCreate is reused both
 * for ad refresh messages and for the delayed process kill in exit.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.ServiceCityListVo;
import com.tornerex.bzjzenyang.beans.UserInfoBean;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.fragment.HomeFragment;
import com.tornerex.bzjzenyang.ui.fragment.MineFragment;
import com.tornerex.bzjzenyang.ui.fragment.PlatFormFragment;
import com.tornerex.bzjzenyang.ui.fragment.ServiceFragment;
import com.tornerex.bzjzenyang.ui.fragment.TvFragment;
import com.tornerex.bzjzenyang.ui.manager.AdPictureManager;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.tornerex.bzjzenyang.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMainActivity extends BaseActivity{

    /**
     * Host view for the tab fragments; addFragment adds every fragment into R.id.container.
     */
    @BindView(R.id.container)
    protected FrameLayout container;

    /**
     * The tab views are restyled together on each switch: onTabChanged first greys all of them,
     * then colours only the selected one.
     */
    @BindView(R.id.tab_1)
    protected TextView tab1;
    @BindView(R.id.tab_2)
    protected TextView tab2;
    @BindView(R.id.short_btn)
    protected RelativeLayout shortVideoBtn;
    @BindView(R.id.tab_4)
    protected TextView tab4;
    @BindView(R.id.tab_5)
    protected TextView tab5;

    /**
     * The short-video button is a layout, so its icon and label are separate views and are styled
     * on their own rather than through compound drawables.
     */
    @BindView(R.id.short_icon)
    protected ImageView shortVideoBtnIcon;
    @BindView(R.id.short_name)
    protected TextView shortVideoBtnName;

    /**
     * Built in onCreate and used both by the ad service and by exit() to schedule the process
     * kill, so it must exist before back can be pressed twice.
     */
    private Handler handler;
    private static final int GET_AD_IMG = 0;
    private AdPictureManager adPicManager;
    private static final int TO_PLAY_VIDEO = 1001;

    /**
     * Starts at -1, which matches no tab, so the first onTabChanged(0) always passes the "already
     * selected" check.
     */
    private int currentTabIndex = -1;
    /**
     * The fragment now visible in the container; it is null on a fresh instance even when the
     * FragmentManager has restored old fragments.
     */
    private BaseFragment currentFragment;

    //退出计时
    private long mExitTime;

    /**
     * Fixed attribute pairs sent with every tracker event from onTabChanged.
     */
    ArrayList<Pair<String,String>> pairs = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled here rather than at declaration, so each activity instance holds exactly these
        // two entries.
        pairs.add(new Pair<>("页面","导航"));
        pairs.add(new Pair<>("行为类型","点击"));
        // Sets FLOAT_AD to true on each start; onDestroy writes the same value.
        SharedPreferencesUtil.setParam(this, "FLOAT_AD", true);
        // Selects the first tab. It needs the tab views bound through initInject, because it
        // restyles them before adding HomeFragment.
        onTabChanged(0);
        initPush();
        adPicManager = new AdPictureManager(this);
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so requestAd runs on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages whose what equals GET_AD_IMG trigger an ad request; all others are
                // ignored.
                if (msg != null && msg.what == GET_AD_IMG) {
                    requestAd();
                }
            }
        };
        // Hands the handler and the GET_AD_IMG code to the ad manager, which is the path by which
        // ad-refresh messages reach handleMessage above.
        adPicManager.startAdService(handler, GET_AD_IMG);
        initUserData();
        SharedPreferencesUtil.setParam(this, "START_PAGE_SETTING",false);
        // Records the current version code so later launches can compare against it.
        SharedPreferencesUtil.setParam(this, "APP_VERSION", VersionUtil.getVersionCode(this));
    }

    @Override
    protected void initInject() {
        // The layout is inflated and ButterKnife binds the @BindView fields and @OnClick method
        // here; every use of tab1, container and the rest depends on this.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    private void requestAd() {
        // The activity's toString() is passed as the string argument.
        adPicManager.requestAdPic(this + "");
    }


    private void initPush(){
        // PUSH_KEY defaults to true when it was never stored, so push is on for a first install.
        boolean isPsuchOpen = (boolean) SharedPreferencesUtil.getParam(this,"PUSH_KEY",true);
        if (isPsuchOpen) {
            // Writes the default back so the preference is stored explicitly, then resumes push
            // and sets the alias using sequence number 0.
            SharedPreferencesUtil.setParam(this,"PUSH_KEY",true);
            JPushInterface.resumePush(this);
            JPushInterface.setAlias(this, 0, "scgc2_0");
        } else {
            JPushInterface.stopPush(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
    }

    @OnClick({
            R.id.tab_1,
            R.id.tab_2,
            R.id.tab_4,
            R.id.tab_5,
            R.id.short_btn
    })
    public void tabClick(View v){
        // Maps views to tab indexes. tab_4 and tab_5 map to 4 and 5 to match the cases in
        // onTabChanged, and short_btn maps to 2.
        switch (v.getId()){
            case R.id.tab_1:
                onTabChanged(0);
                break;
            case R.id.tab_2:
                onTabChanged(1);
                break;
            case R.id.short_btn:
                onTabChanged(2);
                break;
            case R.id.tab_4:
                onTabChanged(4);
                break;
            case R.id.tab_5:
                onTabChanged(5);
                break;
        }
    }

    public void onTabChanged(int tabIndex) {
        // Clicking the tab that is already selected does nothing, with no restyle, fragment change
        // or analytics event.
        if (currentTabIndex != tabIndex) {
            // Resets all five tabs to their unselected icon and grey text before the chosen one is
            // highlighted. For example, going from 0 to 4 greys tab1, and then case 4 colours
            // tab4.
            Drawable icon1 = getResources().getDrawable(R.mipmap.icon_home_unsel);
            tab1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null, null);
            tab1.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

            Drawable icon2 = getResources().getDrawable(R.mipmap.icon_home_pindao_unsel);
            tab2.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);
            tab2.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

            Drawable icon4 = getResources().getDrawable(R.mipmap.icon_home_bianming_unsel);
            tab4.setCompoundDrawablesWithIntrinsicBounds(null, icon4, null, null);
            tab4.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

            Drawable icon5 = getResources().getDrawable(R.mipmap.icon_home_mine_unsel);
            tab5.setCompoundDrawablesWithIntrinsicBounds(null, icon5, null, null);
            tab5.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

            shortVideoBtnIcon.setImageResource(R.mipmap.icon_home_weipingtai_unsel);
            shortVideoBtnName.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

            // Each case adds or shows its fragment, stores the index, sends a tracker event with
            // pairs, highlights its own tab and reports a page visit.
            switch (tabIndex) {
                case 0:
                    addFragment("HomeFragment");
                    currentTabIndex = tabIndex;
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "首页", "", 200, pairs);

                    Drawable icon1_s = getResources().getDrawable(R.mipmap.icon_home_sel);
                    tab1.setCompoundDrawablesWithIntrinsicBounds(null, icon1_s, null, null);
                    tab1.setTextColor(getResources().getColor(R.color.colorFontSelect));
                    // The visit is reported with the user's phone number when logged in, and with
                    // an empty string otherwise.
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "首页", "", "0");
                    }else {
                        StatisticsMainInit.newsInfoVisit("", "", "首页", "", "0");
                    }
                    break;
                case 1:
                    addFragment("TvFragment");
                    currentTabIndex = tabIndex;
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "微平台", "", 200, pairs);

                    Drawable icon2_s = getResources().getDrawable(R.mipmap.icon_home_pindao_sel);
                    tab2.setCompoundDrawablesWithIntrinsicBounds(null, icon2_s, null, null);
                    tab2.setTextColor(getResources().getColor(R.color.colorFontSelect));
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "频道", "", "0");
                    }else {
                        StatisticsMainInit.newsInfoVisit("", "", "频道", "", "0");
                    }
                    break;
                case 2:
                    addFragment("PlatFormFragment");
                    currentTabIndex = tabIndex;
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "短视频", "", 200, pairs);

                    shortVideoBtnIcon.setImageResource(R.mipmap.icon_home_weipingtai_sel);
                    shortVideoBtnName.setTextColor(getResources().getColor(R.color.colorFontSelect));
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "微平台", "", "0");
                    }else {
                        StatisticsMainInit.newsInfoVisit("", "", "微平台", "", "0");
                    }
                    break;
                case 3:
                    addFragment("livingFragment");
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "便民", "", "0");
                    }else {
                        StatisticsMainInit.newsInfoVisit("", "", "便民", "", "0");
                    }
                    break;
                case 4:
                    addFragment("NewServiceFragment");
                    currentTabIndex = tabIndex;
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "服务", "", 200, pairs);

                    Drawable icon4_s = getResources().getDrawable(R.mipmap.icon_home_bianming_sel);
                    tab4.setCompoundDrawablesWithIntrinsicBounds(null, icon4_s, null, null);
                    tab4.setTextColor(getResources().getColor(R.color.colorFontSelect));
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "便民", "", "0");
                    }else {
                        StatisticsMainInit.newsInfoVisit("", "", "便民", "", "0");
                    }
                    break;
                case 5:
                    addFragment("MineFragment");
                    currentTabIndex = tabIndex;
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "我的", "", 200, pairs);

                    Drawable icon5_s = getResources().getDrawable(R.mipmap.icon_home_mine_sel);
                    tab5.setCompoundDrawablesWithIntrinsicBounds(null, icon5_s, null, null);
                    tab5.setTextColor(getResources().getColor(R.color.colorFontSelect));
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "我的", "", "0");
                    }else {
                        StatisticsMainInit.newsInfoVisit("", "", "我的", "", "0");
                    }
                    break;
                // An index that matches no case leaves every tab grey and keeps the previous
                // currentTabIndex and fragment.
                default:
                    break;
            }
        }
    }


    private void addFragment(String stackTag) {
        // A fragment added earlier, or restored by the FragmentManager after the activity was
        // recreated, is found by its tag, so each tab's fragment is built at most once.
        BaseFragment commitFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(stackTag);
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        // First visit for this tag. The tag picks the class, with "NewServiceFragment" mapping to
        // ServiceFragment, and the current fragment is hidden so the two never show at once.
        if (commitFragment == null) {
            if (stackTag.equals("HomeFragment")) {
                commitFragment = new HomeFragment();
            } else if (stackTag.equals("PlatFormFragment")) {
                commitFragment = new PlatFormFragment();
            } else if (stackTag.equals("TvFragment")) {
                commitFragment = new TvFragment();
            } else if (stackTag.equals("NewServiceFragment")) {
                commitFragment = new ServiceFragment();
            } else if (stackTag.equals("MineFragment")) {
                commitFragment = new MineFragment();
            }
            if (currentFragment != null) fragTransaction.hide(currentFragment);
            // Adding under stackTag is what lets findFragmentByTag return this instance on the
            // next switch.
            fragTransaction.add(R.id.container, commitFragment, stackTag);
            // commitAllowingStateLoss does not throw if the switch happens after the activity's
            // state has been saved; that transaction may then not survive a recreation.
            fragTransaction.commitAllowingStateLoss();
            currentFragment = commitFragment;
        } else {
            // The fragment already exists, so it is only shown and the previous one hidden. Its
            // view and state are kept rather than rebuilt.
            fragTransaction.show(commitFragment);
            if (currentFragment != null) {
                fragTransaction.hide(currentFragment);
            } else {
                // currentFragment is null here only on a new instance with restored fragments, so
                // every other restored BaseFragment is hidden to leave just this one visible.
                List<Fragment> restored = getSupportFragmentManager().getFragments();
                if (restored != null) {
                    for (Fragment f : restored) {
                        if (f instanceof BaseFragment && f != commitFragment) fragTransaction.hide(f);
                    }
                }
            }
            currentFragment = commitFragment;
            fragTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the double-press check in exit().
        exit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void exit() {
        // A second press within 2000 ms quits. mExitTime starts at 0, so the first press always
        // shows the toast. For example, presses at 10,000 and 11,500 ms (a 1,500 ms gap) quit,
        // while presses at 10,000 and 13,000 ms (a 3,000 ms gap) only show the toast again and
        // reset the timer.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // After finishing, the activity asks ActivityManager to restart its own package, then
            // schedules a hard process kill.
            finish();
            ActivityManager manager=(ActivityManager)getSystemService(ACTIVITY_SERVICE);
            manager.restartPackage(getPackageName());
            // The kill is delayed 2000 ms on the main-thread handler, so finish() has time to
            // start before the process ends.
            handler.postDelayed(new Runnable()
            {
                public void run()
                {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }, 2000);
        }
    }

    private void getCityList(String code){
        if (TextUtils.isEmpty(code))return;
        NetUtils.getNetAdapter().getServiceCityList(getOwnerName(), code, new AbsNetCallBack<ServiceCityListVo>(ServiceCityListVo.class) {
            @Override
            public void onSuc(ServiceCityListVo vo) {
                if (vo.getListInfo() != null) {
                    Cache.getInstance().setServiceCityList(vo.getListInfo());
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable e, String des) {
                super.onError(e, des);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferencesUtil.setParam(this,"FLOAT_AD",true);
    }

    private void initUserData(){
        // Runs only for a logged-in user, so getUser() is used only when a session exists.
        if (UserManager.getInstance().isLogin()) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            // The server call uses the phone number as userId, together with the stored token.
            map.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            map.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), map, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                @Override
                public void onSuc(UserInfoBean bean) {
                    // On success the returned profile replaces the one in the shared Cache; on
                    // error nothing is cached.
                    Cache.getInstance().setUserInfo(bean);
                }


                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable e, String des) {
                    super.onError(e, des);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
