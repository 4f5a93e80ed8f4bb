/*
 * Runs the screen for one live broadcast, loaded by the URL passed in the intent. It either shows
 * a pre-start countdown with a subscribe button and a reminder alarm, or the live layout with two
 * tab fragments, a live room and a chat room, inside a pull-to-refresh container. Data flows from
 * onCreate through refreshData and getData into initInfo. initInfo fills the header, reports views
 * and likes, starts the per-minute online heartbeat and autoplays the header video on Wi-Fi. After
 * that, refresh and load-more go to whichever fragment mSelectedIndex names, and the fragments
 * report back through the OnNetCallback methods. Push messages are accepted only after onNetFinish
 * registers this activity with MyJPushReceiver, and onDestroy unregisters it, stops the timers and
 * removes the push tag.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.alnonia.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.CustomFragmentChangeHelper;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomFrameLayout;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseCanPlayActivity;
import com.tornerex.bzjzenyang.beans.AttitudesBean;
import com.tornerex.bzjzenyang.beans.ChatItem;
import com.tornerex.bzjzenyang.beans.FLive;
import com.tornerex.bzjzenyang.beans.FLiveDy;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.LiveInfo;
import com.tornerex.bzjzenyang.beans.NewsClickBean;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.push.IMsgRecieve;
import com.tornerex.bzjzenyang.push.MyJPushReceiver;
import com.tornerex.bzjzenyang.ui.dialog.ShowDiaFragment;
import com.tornerex.bzjzenyang.ui.fragment.ChatRoomFragment;
import com.tornerex.bzjzenyang.ui.fragment.LiveRoomFragment;
import com.tornerex.bzjzenyang.ui.fragment.LivingChildFragment;
import com.tornerex.bzjzenyang.ui.utils.BarrageScreenController;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.IBarrageControll;
import com.tornerex.bzjzenyang.ui.utils.NotificationsUtils;
import com.tornerex.bzjzenyang.ui.utils.OnFullClick;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.ui.widget.BarragePlayerView;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.ResultAsyncTask;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the pull-to-refresh listener and scroll oracle for the container, the barrage switch
 * for the player, the network callback target for both child fragments, the push message sink, and
 * the player's send-comment listener.
 */
public class LivingActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.IScrollView, IBarrageControll,
        LivingChildFragment.OnNetCallback, IMsgRecieve, BasePlayerView.OnSendComment {
    /**
     * Intent extra keys for pre-start mode: ADVANCE_TYPE selects it, ADVANCE_IMAGE_URL supplies
     * the player thumbnail and ADVANCE_START_TIME is parsed with the pattern "yyyy-MM-dd
     * HH:mm:ss".
     */
    public static final String ADVANCE_IMAGE_URL = "advance_image_url";
    public static final String ADVANCE_TITLE = "advance_title";
    public static final String ADVANCE_START_TIME = "advance_start_time";
    public static final String ADVANCE_TYPE = "advance_type";
    /**
     * Created in initLivingView, so it must exist before initInfo, createdPlayerView or
     * toggleChange post to it; the per-minute statistics runnable and the delayed playback steps
     * run on it.
     */
    private Handler handler;
    /**
     * Read only by the statistics runnable, which flips it to false on its first run.
     */
    private boolean isFirst = true;
    /**
     * Makes sure the replay "started" statistic goes out once per activity instance, even when
     * OnPlaying fires again after a pause.
     */
    private boolean isStart = false;
    /**
     * Does the same as isStart for the replay "ended" statistic sent from OnEnd.
     */
    private boolean isComplement = false;

    private Gson gson;
    private String mUrl;

    /**
     * Month, day, hour and minute of the live start as strings with any leading zero removed;
     * getDates writes them just before setAlarm parses them.
     */
    private String day;
    private String hour;
    private String minute;
    private String month;

    private Calendar calendar;
    /**
     * Starts as whether the live id was found in the local subscription table, and the subscribe
     * button flips it after each completed subscribe or unsubscribe.
     */
    private boolean isSubscribe = false;

    @BindView(R.id.living_top_mode)
    protected CustomFontTextView livtTag;
    @BindView(R.id.living_scroll_child)
    protected LinearLayoutCompat linear;
    @BindView(R.id.comment_layout_doup)
    protected CustomFontTextView commentDoup;
    @BindView(R.id.chat_room_comment_layout)
    protected LinearLayout commentLayout;

    private BarrageScreenController screenController;
    private BarrageTestAsync barrageTestAsync;

    /**
     * Set when a fetch or load-more begins and cleared only by onNetFinish, so a second
     * pull-to-refresh is ignored until the current request reports its end.
     */
    private boolean mIsLoading = false;
    /**
     * Set by selectTab once either tab has been highlighted.
     */
    private boolean hasSelectRoom;
    private LiveRoomFragment liveRoomFragment;
    private ChatRoomFragment chatRoomFragment;
    /**
     * The live currently shown. It stays null until initInfo stores a server reply, and most
     * handlers check it, plus its LiveInfo, before use.
     */
    private FLive mFLive;

    /**
     * 0 means the live room tab is showing and 1 means the chat room tab; refresh and load-more
     * are routed by this value.
     */
    private int mSelectedIndex = 0;
    /**
     * Cleared at the end of the first delayed playback step, so isShouldMuteStart can be true only
     * for the first play.
     */
    private boolean isFirstPlay = true;
    public static final String SHOW_TAG = "dia_show_fragment";
    private ShowDiaFragment showDiaFragment;
    /**
     * Swaps the two tab fragments inside can_content_view, using index 0 for the live room and 1
     * for the chat room.
     */
    private CustomFragmentChangeHelper<LivingChildFragment> fragmentChangeHelper;
    @BindView(R.id.living_ac_base)
    protected ViewGroup baseLay;
    @BindView(R.id.living_video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.title_top_layout)
    protected ViewGroup layTitle;
    @BindView(R.id.can_content_view)
    protected CustomFrameLayout container;
    @BindView(R.id.living_tx_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.living_sec_date)
    protected CustomFontTextView date;
    @BindView(R.id.living_sec_source)
    protected CustomFontTextView liveSource;
    @BindView(R.id.living_sec_toggle)
    protected CustomCheckBox introToggle;
    @BindView(R.id.living_lay_intro)
    protected ViewGroup layIntro;
    @BindView(R.id.living_lay_tab)
    protected ViewGroup layTab;
    @BindView(R.id.living_tab_room_living)
    protected CustomFontTextView tabLive;
    @BindView(R.id.living_tab_room_chat)
    protected CustomFontTextView tabChat;
    @BindView(R.id.living_img_play)
    protected ImageView img;
    @BindView(R.id.living_img_video)
    protected CustomEXImageView topImg;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;
    @BindView(R.id.living_sub)
    protected Button subscribeLiving;

    /**
     * Created lazily by createdPlayerView and then reused; barrage messages and mute changes go to
     * this instance.
     */
    private BarragePlayerView videoPlayer;
    private String liveUrl;
    private String topImgUrl;
    private String liveId;
    private String baseConstUrl;
    /**
     * Holds the domain of the chosen city's news URL in city mode and stays an empty string
     * otherwise.
     */
    private String news24Domain = "";
    /**
     * The analytics key-value map passed under the intent extra "TAG". onCreate copies it into
     * pairsParent.
     */
    HashMap<String, String> param;

    /**
     * Read from the intent extra "liveTest".
     */
    private boolean isTempLiving;
    /**
     * Set when request 121 returns, which lets onResume restore the main player position.
     */
    private boolean isFromACResult;
    /**
     * The live-room item whose video was last opened in the full player; onActivityResult writes
     * the returned position back onto it.
     */
    private FLiveDy otherVideoTemp;
    /**
     * True while the floating player is playing a video inside the tab list area rather than in
     * the header.
     */
    private boolean isPlayFromRoom;

    /**
     * Position of the floating player captured in onPause, used by onResume to resume from the
     * same point.
     */
    private int mainVideoPos;
    /**
     * Whether the floating player was playing at the moment of onPause.
     */
    private boolean isPlayingWhenPause;
    /**
     * 1 when onNetEnd stopped a room video that was playing and 0 otherwise; onNetPrepare restarts
     * playback only when it is above zero.
     */
    private int roomPlayedPos;

    @BindView(R.id.living_count_down)
    protected CustomFontTextView countDownTime;
    @BindView(R.id.living_sec_click_count)
    protected CustomFontTextView liveClickCount;
    @BindView(R.id.live_advance_layout)
    protected LinearLayout advanceLayout;
    /**
     * Ticks the pre-start countdown once a second. It is cancelled in onDestroy so it cannot touch
     * views after the screen is gone.
     */
    private CountDownTimer advanceDownTimer;
    /**
     * Set back to true by each refreshData call and cleared when getData's request ends.
     */
    private boolean isFirstLoad = true;

    /**
     * The layout is bound through initInject, which the base class presumably calls; the views
     * annotated with BindView are used here right after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        setTypeName(1);
        // City mode takes its base URL and news domain from the city chosen in Cache and hides the
        // share button.
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        mUrl = getIntent().getStringExtra("ex_url");
        liveId = getIntent().getStringExtra("ex_id");
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
            share.setVisibility(View.GONE);
        } else {
            news24Domain = "";
        }
        topImgUrl = getIntent().getStringExtra("ex_data");

        // The serialized map becomes a list of pairs that each analytics event starts with; when
        // the extra is absent, pairsParent keeps its empty initial list.
        param = (HashMap<String, String>) getIntent().getSerializableExtra("TAG");
        if (param != null) {
            pairsParent = new ArrayList<>();
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                pairsParent.add(new Pair<String, String>(entry.getKey(), entry.getValue()));
            }
        }
        isVideoTop = false;
        // Pre-start mode shows the countdown and subscribe button. Otherwise the click count, tabs
        // and fragment container are shown straight away and data is fetched.
        isAdvance = getIntent().getBooleanExtra(ADVANCE_TYPE, false);
        if (isAdvance) {
            showAdvance();
        } else {
            subscribeLiving.setVisibility(View.GONE);
            advanceLayout.setVisibility(View.GONE);
            liveClickCount.setVisibility(View.VISIBLE);
            layTab.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            refreshData();
        }
        // Runs after the fetch has been started. It finishes the activity when ex_url is empty and
        // also creates the handler that later steps post to.
        initLivingView();
    }

    /**
     * Switches the screen into pre-start mode. It prompts for notification permission, creates the
     * player only for its thumbnail, and counts down to the start time.
     */
    private void showAdvance() {
        checkNotificationPermission();
        subscribeLiving.setVisibility(View.VISIBLE);
        liveClickCount.setVisibility(View.GONE);
        createdPlayerView();
        advanceLayout.setVisibility(View.VISIBLE);
        String advanceImageUrl = getIntent().getStringExtra(ADVANCE_IMAGE_URL);
        String advanceStartTime = getIntent().getStringExtra(ADVANCE_START_TIME);
        // Once the live has been loaded, the server's start time replaces the one from the intent.
        if (mFLive != null) {
            advanceStartTime = mFLive.getLiveInfo().getLiveTime();
        }
        if (videoPlayer != null && videoPlayer.getThumbImge() != null) {
            GlideUtil.getGlideWithLarge169DefNotFit(this, advanceImageUrl).into(videoPlayer.getThumbImge());
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(advanceStartTime);
            // The countdown runs only for a positive epoch time. A zero or negative value shows
            // the raw start string instead.
            if (date.getTime() > 0) {
                long recordDate = date.getTime();
                final String dateString = DateUtils.timeLater(recordDate);
                countDownTime.setText(setNumColor("距离直播还有" + dateString));
                // Despite its name, this holds milliseconds until the start. For example, a start
                // 90000 ms away gives about 90 ticks before onFinish. A time already passed gives
                // a non-positive duration, and CountDownTimer.start then calls onFinish at once.
                long seconds = recordDate - System.currentTimeMillis();
                advanceDownTimer = new CountDownTimer(seconds, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick recomputes the text from the fixed start time through
                        // DateUtils.timeLater rather than from millisUntilFinished, so the text
                        // follows the wall clock.
                        String dateString = DateUtils.timeLater(recordDate);
                        countDownTime.setText(setNumColor("距离直播还有" + dateString));
                    }

                    @Override
                    public void onFinish() {
                        // When the start time arrives, pre-start mode ends: the layout switches to
                        // the live view, initLivingView runs again and the data is fetched again.
                        isAdvance = false;
                        subscribeLiving.setVisibility(View.GONE);
                        liveClickCount.setVisibility(View.VISIBLE);
                        advanceLayout.setVisibility(View.GONE);
                        layTab.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        initLivingView();
                        refreshData();
                    }
                }.start();

            } else {
                countDownTime.setText(setNumColor("距离直播还有" + advanceStartTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The live info is fetched in pre-start mode as well, so checkIsSubscribe and initInfo can
        // work from the server's data.
        refreshData();
    }

    /**
     * Requires mUrl, since every fetch is keyed by it. It creates the handler and the fragment
     * helper, loads the header image, and hooks the container's layout and scroll callbacks.
     */
    private void initLivingView() {
        if (TextUtils.isEmpty(mUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LivingActivity.this.msgHandler(msg);
            }
        };
        isTempLiving = getIntent().getBooleanExtra("liveTest", false);
        fragmentChangeHelper = new CustomFragmentChangeHelper<>(R.id.can_content_view);
        // This listener removes itself after the first layout pass in which the tab bar has a
        // non-zero height.
        layTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = layTab.getHeight();
                if (height > 0) {
                    layTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        if (!TextUtils.isEmpty(topImgUrl)) {
            GlideUtil.loadImgLarge169Def(this, topImgUrl, topImg);
        }
        // Paired with the removal in onDestroy; globalLayoutListener keeps the room video aligned
        // while the container moves.
        container.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        container.setiScrollView(this);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_living);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only after returning from the request-121 screen, and only if the
        // floating player was playing at pause and is still showing. play starts only when
        // NetModeUtil reports type 1.
        if (isFromACResult && isPlayingWhenPause && floatVideoUtils != null && floatVideoUtils.isShowing()) {
            if (mainVideoPos > 0) {
                floatVideoUtils.getPlayerView().setPlayPosition(mainVideoPos);
            }
            if (NetModeUtil.GetNetype(this) == 1) {
                floatVideoUtils.startPlay();
            }
        }
        if (videoPlayer != null) {
            // Applies the player's current mute state again.
            videoPlayer.setMute(videoPlayer.isMute());
        }
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    /**
     * Used by onCreate and the countdown's finish. Before the first successful fetch it loads the
     * live info; afterwards it refreshes the selected fragment. Unlike onRefresh, it also resets
     * isFirstLoad.
     */
    private void refreshData() {
        isFirstLoad = true;
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        if (mFLive == null || mFLive.getLiveInfo() == null) {
            getData();
        } else {
            if (mSelectedIndex == 0) {
                liveRoomFragment.onRefresh();
            } else if (mSelectedIndex == 1) {
                chatRoomFragment.onRefresh();
            }
        }
    }

    /**
     * Pull-to-refresh entry point. It is ignored while a load is running, and onNetFinish must
     * later clear mIsLoading or every further pull is ignored.
     */
    @Override
    public void onRefresh() {
        if (mIsLoading) {
            return;
        }
        JLog.e("zzaz ok  live=" + mFLive + "   select index=" + mSelectedIndex);
        mIsLoading = true;
        if (mFLive == null || mFLive.getLiveInfo() == null) {
            getData();
        } else {
            if (mSelectedIndex == 0) {
                liveRoomFragment.onRefresh();
            } else if (mSelectedIndex == 1) {
                chatRoomFragment.onRefresh();
            }
        }
    }

    /**
     * Marks loading without checking for one already in progress and forwards to the fragment of
     * the selected tab, if that fragment exists.
     */
    @Override
    public void onLoadMore() {
        mIsLoading = true;
        if (mSelectedIndex == 0) {
            if (liveRoomFragment != null) {
                liveRoomFragment.onLoadMore();
            }
        } else if (mSelectedIndex == 1) {
            if (chatRoomFragment != null) {
                chatRoomFragment.onLoadMore();
            }
        }
    }


    /**
     * Loads the live info for mUrl. onEnd runs whether the request succeeds or fails, clears the
     * loading flag and registers the push receiver.
     */
    private void getData() {
        NetUtils.getNetAdapter().getLiveInfo(getOwnerName(), mUrl
                , new AbsNetCallBack<FLive>(FLive.class) {
                    @Override
                    public void onEnd() {
                        onNetFinish(false);
                        isFirstLoad = false;
                    }

                    @Override
                    public void onSuc(FLive mFLive) {
                        // An empty reply is handled by the same fallback as a failed request.
                        if (mFLive == null || mFLive.getLiveInfo() == null) {
                            onError(null, null);
                            return;
                        }

                        if (isAdvance) {
                            checkIsSubscribe(mFLive);
                        }

                        // The previous live is kept so its push tag can be swapped for the new one
                        // when a refresh returns a different live id.
                        FLive oldLive = LivingActivity.this.mFLive;
                        // initInfo stores the reply into the field, so the code after this point
                        // reads LivingActivity.this.mFLive rather than the parameter.
                        boolean isSuc = initInfo(mFLive);
                        if (!isSuc) {
                            return;
                        }
                        boolean isNewLive = true;
                        if (oldLive != null && oldLive.getLiveInfo() != null) {
                            isNewLive = !TextUtils.equals(oldLive.getLiveInfo().getLiveId(), mFLive.getLiveInfo().getLiveId());
                            if (isNewLive) {
                                deltJpushTag(oldLive.getLiveInfo().getLiveId());
                            }
                        }
                        if (UserManager.isLoginS()) {
                            // Visit statistic with flag "0" when the page opens; onDestroy sends
                            // the matching "1" when it closes.
                            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(), "", "0");
                        } else {
                            StatisticsMainInit.newsInfoVisit("", LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(), "", "0");
                        }
                        if (isNewLive) {
                            setJPushTag(mFLive.getLiveInfo().getLiveId());
                        }
                        // The first success creates and shows the live room tab; later successes
                        // pass the id and live flag to the showing fragment and refresh it.
                        if (fragmentChangeHelper == null || fragmentChangeHelper.getShowingFragment() == null) {
                            tabClick(tabLive);
                        } else {
                            fragmentChangeHelper.getShowingFragment().setBaseLiveId(mFLive.getLiveInfo().getLiveId());
                            fragmentChangeHelper.getShowingFragment().setLiving(mFLive.getLiveInfo().isLiving());
                            fragmentChangeHelper.getShowingFragment().onRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        img.setVisibility(View.GONE);
                        toast(R.string.loading_no_data);
                        tabClick(tabLive);
                        initViewClickData(liveId);
                        getAttitudes(liveId);
                    }
                });
    }

    /**
     * Looks up the live id in the locally stored subscriptions and wires the subscribe button to
     * add or remove both the stored row and the reminder alarm.
     */
    private void checkIsSubscribe(FLive mFLive) {
        List<FSubscribe> listData = getDbListData();
        LiveInfo liveInfo = mFLive.getLiveInfo();
        if (liveInfo != null) {
            final String liveId = liveInfo.getLiveId();
            // The labelled block lets the loop stop at the first matching subscription. A null
            // list, meaning an empty table or a read error, skips the scan.
            out:
            if (listData != null) {
                for (FSubscribe f : listData) {
                    String id = f.getLiveId();
                    if (liveId.equals(id)) {
                        isSubscribe = true;
                        break out;
                    }
                }
            }
            if (isSubscribe) {
                subscribeLiving.setText("已预约");
                subscribeLiving.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_bt_gray));
            } else {
                subscribeLiving.setText("预约");
                subscribeLiving.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_bt_red));
            }
            subscribeLiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unsubscribing deletes the row and cancels the alarm. Subscribing first needs
                    // notifications enabled and a non-empty URL and start time, and returns
                    // without toggling when either check fails.
                    if (isSubscribe) {
                        deleteSubscribe(liveInfo);
                        stopAlarm(liveInfo.getLiveId(), liveInfo.getLiveTitle(), liveInfo.getLiveUrl());
                    } else {

                        if (!NotificationsUtils.isNotificationEnabled(LivingActivity.this)) {
                            showDialog();
                            return;
                        }
                        if (TextUtils.isEmpty(liveInfo.getLiveUrl()) || TextUtils.isEmpty(liveInfo.getLiveTime())) {
                            toast("直播地址或者预约时间为空不能进行预约");
                            return;
                        }
                        setSubscribeList(liveInfo);
                        setAlarm(liveInfo.getLiveId(), liveInfo.getLiveTitle(), liveInfo.getLiveUrl(), liveInfo);
                    }
                    // The flag and the button style change only after a completed action, so a
                    // blocked subscribe leaves the button as it was.
                    isSubscribe = !isSubscribe;
                    if (isSubscribe) {
                        subscribeLiving.setText("已预约");
                        subscribeLiving.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_bt_gray));
                    } else {
                        subscribeLiving.setText("预约");
                        subscribeLiving.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_bt_red));
                    }
                }
            });
        }
    }

    /**
     * Removes the live id from the push tags, so messages for a live this screen no longer shows
     * stop arriving; an empty id is ignored.
     */
    private void deltJpushTag(final String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        JLog.e("MyJPushReceiver    will del tag::" + liveId);
        HashSet<String> set = new HashSet<>();
        set.add(liveId);
        JPushInterface.deleteTags(this, 1, set);
    }

    /**
     * Adds the live id as a push tag so messages for this live reach the device. Both tag calls
     * pass sequence number 1.
     */
    private void setJPushTag(final String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        JLog.e("MyJPushReceiver    set tag::" + liveId);
        HashSet<String> set = new HashSet<>();
        set.add(liveId);
        JPushInterface.addTags(this, 1, set);
    }

    @Override
    protected void onPause() {
        // Captured before super.onPause so onResume can seek back to mainVideoPos and resume.
        isPlayingWhenPause = floatVideoUtils != null && floatVideoUtils.isPlaying();
        if (isPlayingWhenPause) {
            mainVideoPos = floatVideoUtils.getPlayerView().getCurrentPositionWhenPlaying();
        }
        super.onPause();
    }

    /**
     * The back button finishes the screen. Share needs a loaded live with a shared URL; the
     * channel the user picks is appended to pairsParent for the tracking event.
     */
    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit})
    public void shareClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                if (mFLive == null || mFLive.getLiveInfo() == null || TextUtils.isEmpty(mFLive.getLiveInfo().getSharedUrl())) {
                    toast(R.string.share_data_wrong);
                    return;
                }

                setNewsId(mFLive.getLiveInfo().getLiveId());
                showShareFragment(mFLive.getLiveInfo(), new ShareFragment.OnShareFragmentClickListener() {
                    @Override
                    public void onClick(Pair<String, String> pair) {
                        ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
                        list.addAll(pairsParent);
                        list.add(pair);
                        AlnoniaWebDissector.getInstance().trackEvent(LivingActivity.this, "",
                                mFLive.getLiveInfo().getLiveTitle(), "", 200, list);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first ensures no push message arrives while the rest of the teardown runs.
        MyJPushReceiver.setMsgRecieve(null);
        if (advanceDownTimer != null) {
            advanceDownTimer.cancel();
            advanceDownTimer = null;
        }
        if (RHTask != null) {
            RHTask.cancel();
            RHTask = null;
        }
        if (readyOnlineTimer != null) {
            readyOnlineTimer.cancel();
            readyOnlineTimer.purge();
            readyOnlineTimer = null;
        }
        if (container != null) {
            container.setiScrollView(null);
            container.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        if (barrageTestAsync != null) {
            barrageTestAsync.stop();
        }
        if (mFLive != null && mFLive.getLiveInfo() != null) {
            deltJpushTag(mFLive.getLiveInfo().getLiveId());
        }

        // The per-minute statistics runnable is posted only for a live that is on air, so only
        // that case removes it.
        if (mFLive != null && mFLive.getLiveInfo() != null && mFLive.getLiveInfo().isLiving()) {
            handler.removeCallbacks(runnable);
        }
        // Sends the visit statistic with flag "1", matching the "0" sent when the page opened.
        if (mFLive != null && mFLive.getLiveInfo() != null) {
            if (UserManager.isLoginS()) {
                StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), mFLive.getLiveInfo().getLiveId(), mFLive.getLiveInfo().getLiveTitle(), "", "1");
            } else {
                StatisticsMainInit.newsInfoVisit("", mFLive.getLiveInfo().getLiveId(), mFLive.getLiveInfo().getLiveTitle(), "", "1");
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        // After login in these two modes, login success is forwarded to the comment dialog if it
        // is still resumed.
        if (loginMode == 222 || loginMode == 221) {
            if (commentDiaFragment != null && commentDiaFragment.isResumed()) {
                commentDiaFragment.onLoginSuc();
            }
        }
    }

    /**
     * Builds the player once. Barrage is available and open only for a live that is on air, which
     * also starts the per-minute statistics at once; a replay instead gets a listener that reports
     * start and end once each. When mFLive is still null, none of this live-specific setup
     * happens.
     */
    @NonNull
    @Override
    protected BasePlayerView createdPlayerView() {
        if (videoPlayer == null) {
            videoPlayer = new BarragePlayerView(this);
            if (mFLive != null && mFLive.getLiveInfo() != null) {
                videoPlayer.setLiving(mFLive.getLiveInfo().isLiving());
                boolean isBarrage;
                boolean turnOn;
                if (mFLive.getLiveInfo().isLiving()) {
                    isBarrage = true;
                    turnOn = true;
                } else {
                    isBarrage = false;
                    turnOn = false;
                }
                videoPlayer.setHasBarrage(isBarrage);
                videoPlayer.setBarrageOpen(turnOn);
            }
            videoPlayer.setSendListener(this);
            videoPlayer.setFullClick(new OnFullClick() {
                @Override
                public void onFullClick(StandardGSYVideoPlayer mPlayer, boolean isLandScape) {
                    JLog.e("vvav  full click isLandScape=" + isLandScape + "   player=" + mPlayer);
                    onFullClicked(mPlayer, isLandScape);
                }
            });
            if (mFLive != null && mFLive.getLiveInfo() != null) {
                if (mFLive.getLiveInfo().isLiving()) {

                    handler.postDelayed(runnable, 0);
                } else {
                    videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                        @Override
                        public void OnPlaying() {
                            if (!isStart) {
                                if (UserManager.isLoginS()) {
                                    // Flag 0 reports the start of playback together with the
                                    // duration in seconds; OnEnd sends the same call with flag 1.
                                    StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(), LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(),
                                            videoPlayer.getDurationSecond(), 0);
                                } else {
                                    StatisticsMainInit.newsVideoPlay("", LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(),
                                            videoPlayer.getDurationSecond(), 0);
                                }
                            }
                            isStart = true;
                        }

                        @Override
                        public void OnError() {
                            JLog.e("OnPlayerStatusListener", "----OnError");
                        }

                        @Override
                        public void OnStop() {
                            JLog.e("OnPlayerStatusListener", "----OnStop");
                        }

                        @Override
                        public void OnEnd() {
                            JLog.e("OnPlayerStatusListener", "----OnEnd");
                            if (!isComplement) {
                                if (UserManager.isLoginS()) {
                                    StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(), LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(),
                                            videoPlayer.getDurationSecond(), 1);
                                } else {
                                    StatisticsMainInit.newsVideoPlay("", LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(),
                                            videoPlayer.getDurationSecond(), 1);
                                }
                            }
                            isComplement = true;
                        }
                    });
                }
            }
        }
        return videoPlayer;
    }

    @Override
    public StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 121, RESULT_OK resets the item's position to 0. Any other result stores
        // "ex_pos", so a return with ex_pos 42000 makes the next doOther open that video at 42000.
        if (requestCode == 121) {
            isFromACResult = true;
            if (otherVideoTemp == null || data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                otherVideoTemp.setPlayedPos(0);
            } else {
                int pos = data.getIntExtra("ex_pos", 0);
                otherVideoTemp.setPlayedPos(pos);
            }
        }
    }

    /**
     * Outside the container the page itself can scroll, so false is returned. Inside, the showing
     * fragment decides, which lets its list scroll before the refresh layout takes the gesture.
     */
    @Override
    public boolean canScrollUp(MotionEvent event) {
        if (container == null) {
            return false;
        }
        // A positive verOffset means the header has moved, so upward scrolling is allowed wherever
        // the touch is.
        if (verOffset > 0) {
            return true;
        }
        if (ViewUtils.isTouchPointInView(container, event.getRawX(), event.getRawY(), 0)) {
            return fragmentChangeHelper != null && fragmentChangeHelper.getShowingFragment() != null && fragmentChangeHelper.getShowingFragment().canScrollUp(event);
        }
        return false;
    }

    /**
     * Mirrors canScrollUp for the downward direction, with no header offset check.
     */
    @Override
    public boolean canScrollDown(MotionEvent event) {
        if (container == null) {
            return false;
        }
        if (ViewUtils.isTouchPointInView(container, event.getRawX(), event.getRawY(), 0)) {
            return fragmentChangeHelper != null && fragmentChangeHelper.getShowingFragment() != null && fragmentChangeHelper.getShowingFragment().canScrollDown(event);
        }
        return false;
    }

    /**
     * Starting playback restarts the barrage loop and stopping playback ends it.
     */
    @Override
    protected void onChangeToPlaying() {
        openBarrage();
    }

    @Override
    protected void onChangeToStop() {
        closeBarrage();
    }

    @Override
    public void openOrCloseBarrage(boolean open) {
        if (open) {
            openBarrage();
        } else {
            closeBarrage();
        }
    }


    /**
     * The comment entry switches to the chat tab and opens the comment dialog, with the city
     * variant when baseConstUrl is set. The like entry toggles the like.
     */
    @OnClick({R.id.chat_room_comment, R.id.comment_layout_doup})
    protected void commentClick(View clickView) {
        if (clickView.getId() == R.id.chat_room_comment) {
            // Without live info, the intent's live id must be present for the comment to have a
            // target.
            if (mFLive == null || mFLive.getLiveInfo() == null) {
                if (TextUtils.isEmpty(liveId)) {
                    return;
                }
            }
            if (mFLive != null && mFLive.getLiveInfo() != null) {
                liveId = mFLive.getLiveInfo().getLiveId();
            }
            ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
            list.addAll(pairsParent);
            list.add(new Pair<>("行为类型", "点击"));
            selectTab(tabChat, tabLive);
            AlnoniaWebDissector.getInstance().trackEvent(this, "", "聊天室", "", 200, list);
            if (chatRoomFragment == null) {
                chatRoomFragment = new ChatRoomFragment();
                if (isCityState) {
                    chatRoomFragment.setCityShow(true);
                }
                if (mFLive != null && mFLive.getLiveInfo() != null) {
                    chatRoomFragment.setLiving(mFLive.getLiveInfo().isLiving());
                    chatRoomFragment.setBaseLiveId(mFLive.getLiveInfo().getLiveId());
                }
            }
            fragmentChangeHelper.showFragment(chatRoomFragment, getSupportFragmentManager(), 1);
            mSelectedIndex = 1;
            // A video playing in the room list is stopped, because the chat tab replaces that
            // list.
            if (floatVideoUtils != null && isPlayFromRoom) {
                floatVideoUtils.stopVideoView(false);
            }
            String title = (mFLive == null || mFLive.getLiveInfo() == null) ? "" : mFLive.getLiveInfo().getLiveTitle();
            if (TextUtils.isEmpty(baseConstUrl)) {
                showCommentDialog(liveId, title, null, 2);
            } else {
                showCommentDialog(liveId, title, true ,null, 2);
            }
        } else if (clickView.getId() == R.id.comment_layout_doup) {
            liveDoUp();
        }
    }

    /**
     * Toggles the like on the server. On success the local AttitudesBean is flipped: not liked
     * with count 10 becomes liked with 11 and the pressed icon in red, and liking again returns it
     * to 10 and the normal icon.
     */
    private void liveDoUp() {
        if (mFLive == null || mFLive.getLiveInfo() == null) {
            if (TextUtils.isEmpty(liveId)) {
                return;
            }
        }
        if (mFLive != null && mFLive.getLiveInfo() != null) {
            liveId = mFLive.getLiveInfo().getLiveId();
        }
        // Users who are not logged in are sent to login and no request is made.
        if (UserManager.isLoginS()) {
            commentDoup.setDrawableEnlarge();
            ParamsEditor paramsEditor = new ParamsEditor();
            paramsEditor.put("dynamicId", liveId);
            paramsEditor.put("fType", 4);
            paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
            NetUtils.getNetAdapter().doUpForDynamics(
                    getOwnerName(),
                    paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()),
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult singleResult) {
                            if (singleResult.isSuccess()) {
                                SkipUtil.skipToAddUserOperate(LivingActivity.this, LivingActivity.this.getOwnerName(), 13, 1, "直播点赞/取消点赞", liveId, Cache.getInstance().getCurrentChannelId());
                                // Nothing changes locally until getAttitudes has loaded a state to
                                // flip.
                                if (attitudes != null) {
                                    if (attitudes.isDigg()) {
                                        attitudes.setDigg(!attitudes.isDigg());
                                        attitudes.setAttitudesCount(attitudes.getAttitudesCount() - 1);
                                        if (UserManager.isLoginS()) {
                                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(), 2);
                                        } else {
                                            StatisticsMainInit.thumbsUpLog("", LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(), 2);
                                        }
                                    } else {
                                        attitudes.setDigg(!attitudes.isDigg());
                                        attitudes.setAttitudesCount(attitudes.getAttitudesCount() + 1);
                                        if (UserManager.isLoginS()) {
                                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(), 1);
                                        } else {
                                            StatisticsMainInit.thumbsUpLog("", LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(), 1);
                                        }
                                    }

                                    if (attitudes.isDigg()) {
                                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        commentDoup.setDrawables(drawable, null, null, null);
                                        commentDoup.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                    } else {
                                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        commentDoup.setDrawables(drawable, null, null, null);
                                        commentDoup.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                    }

                                    commentDoup.setText(attitudes.getAttitudesCount() + "");
                                    // The extra addInvitation call is made only when the new state
                                    // is liked.
                                    if (attitudes.isDigg())
                                        addInvitation(9, false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e, String s, int code) {
                            super.onError(e, s, code);
                        }

                    });
        } else {
            toLogin();
        }
    }

    /**
     * Last like state returned by the server, kept so liveDoUp can flip it without another fetch.
     */
    private AttitudesBean attitudes;

    /**
     * Fetches the like count and whether the user has liked. An empty userId is sent when no one
     * is logged in, and a null reply leaves the button unchanged.
     */
    private void getAttitudes(String id) {
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId", id);
        paramsEditor.put("fType", 4);
        FUsers users = UserManager.getInstance().getUser();
        if (users != null && !TextUtils.isEmpty(users.getUserId())) {
            paramsEditor.put("userId", users.getUserId());
        } else {
            paramsEditor.put("userId", "");
        }
        NetUtils.getNetAdapter().getAttitudes(getOwnerName(), paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<AttitudesBean>(AttitudesBean.class) {
            @Override
            public void onSuc(AttitudesBean attitudesBean) {
                if (attitudesBean != null) {
                    attitudes = attitudesBean;
                    if (attitudes.isDigg()) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        commentDoup.setDrawables(drawable, null, null, null);
                        commentDoup.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        commentDoup.setDrawables(drawable, null, null, null);
                        commentDoup.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                    }
                    commentDoup.setText(attitudesBean.getAttitudesCount() + "");
                }
            }

            @Override
            public void onError(Throwable e, String s, int code) {
                super.onError(e, s, code);
            }
        });
    }

    /**
     * Only the live room's request -5 matters here. When a room video had been playing at the end
     * of the previous -5 request, roomPlayedPos is 1 and playback starts again.
     */
    @Override
    public void onNetPrepare(LivingChildFragment tag, int req) {
        if (tag == null) {
            return;
        }
        if (chatRoomFragment != null && tag == chatRoomFragment) {
            return;
        }
        if (liveRoomFragment != null && tag == liveRoomFragment && req == -5) {
            if (isPlayFromRoom && floatVideoUtils != null) {
                if (roomPlayedPos > 0) {
                    floatVideoUtils.startPlay();
                }

            }
        }
    }

    /**
     * Together with onNetPrepare this pauses a room video around the live room's -5 request: one
     * that is playing is stopped and marked 1, otherwise the mark is 0.
     */
    @Override
    public void onNetEnd(LivingChildFragment tag, int req, boolean suc) {
        if (req == -5 && tag == liveRoomFragment) {
            if (isPlayFromRoom && floatVideoUtils != null && floatVideoUtils.isPlaying()) {
                roomPlayedPos = 1;
                floatVideoUtils.stopVideoView(false);
            } else {
                roomPlayedPos = 0;
            }
        }
    }

    /**
     * A -5 item from the live room that has a video URL opens the full video screen at its saved
     * position; otherVideoTemp remembers it so onActivityResult can store the returned position.
     */
    @Override
    public void doOther(LivingChildFragment tag, int req, Object other1, Object other2) {
        if (tag == liveRoomFragment && req == -5) {
            if (other1 instanceof FLiveDy) {
                FLiveDy each = (FLiveDy) other1;
                if (each != null && !TextUtils.isEmpty(each.getDyVideoUrl())) {
                    otherVideoTemp = each;
                    // Relative video paths are joined onto the fixed file host.
                    String videoUrl = UrlUtils.linkUrls("http://files.example/", each.getDyVideoUrl());
                    SkipUtil.skipToVideoPlay(LivingActivity.this, videoUrl, each.getPlayedPos(), 0);
                } else {
                    toast(R.string.data_wrong);
                }
            }
        }
    }

    /**
     * True only for the first play, started from the header rather than the room list, and only
     * when NetModeUtil reports type 1.
     */
    @Override
    protected boolean isShouldMuteStart() {
        return !isPlayFromRoom && isFirstPlay && NetModeUtil.GetNetype(this) == 1;
    }

    @Override
    public void onRecylerScroll(int dx, int dy) {
        // Scrolls of the fragment list are passed to the floating player only while it plays
        // inside that list.
        if (isPlayFromRoom) {
            if (floatVideoUtils != null) {
                floatVideoUtils.recyclerScrolled(dx, dy);
            }
        }
    }

    @OnCheckedChanged(R.id.living_sec_toggle)
    public void toggleChange(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layIntro.setVisibility(View.VISIBLE);
            introToggle.setText(R.string.collapse_intro);
        } else {
            layIntro.setVisibility(View.GONE);
            introToggle.setText(R.string.expande_intro);
        }
        // The intro height changes the layout, so after 100 ms the room video container is set
        // again to the container's height.
        if (isPlayFromRoom) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isPlayFromRoom) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoContainer.getLayoutParams();
                        params.height = container.getHeight();
                        videoContainer.setLayoutParams(params);
                    }
                }
            }, 100);
        }
    }

    @OnClick({R.id.living_tab_room_living, R.id.living_tab_room_chat})
    public synchronized void tabClick(View v) {
        ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        list.addAll(pairsParent);
        list.add(new Pair<>("行为类型", "点击"));
        switch (v.getId()) {
            case R.id.living_tab_room_living:
                selectTab(tabLive, tabChat);
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "直播间", "", 200, list);
                if (liveRoomFragment == null) {
                    liveRoomFragment = new LiveRoomFragment();
                    // The live room fetches with the same URL as the activity; any non-empty
                    // baseConstUrl also switches it to city display.
                    liveRoomFragment.setBaseUrl(mUrl);
                    if (!TextUtils.isEmpty(baseConstUrl)) {
                        liveRoomFragment.setCityShow(true);
                    }
                    if (mFLive != null && mFLive.getLiveInfo() != null) {
                        liveRoomFragment.setLiving(mFLive.getLiveInfo().isLiving());
                        liveRoomFragment.setBaseLiveId(mFLive.getLiveInfo().getLiveId());
                    } else {
                        liveRoomFragment.setBaseLiveId(liveId);
                    }
                }
                fragmentChangeHelper.showFragment(liveRoomFragment, getSupportFragmentManager(), 0);
                mSelectedIndex = 0;

                break;
            case R.id.living_tab_room_chat:
                selectTab(tabChat, tabLive);
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "聊天室", "", 200, list);
                if (chatRoomFragment == null) {
                    chatRoomFragment = new ChatRoomFragment();
                    if (isCityState) {
                        chatRoomFragment.setCityShow(true);
                    }
                    if (mFLive != null && mFLive.getLiveInfo() != null) {
                        chatRoomFragment.setLiving(mFLive.getLiveInfo().isLiving());
                        chatRoomFragment.setBaseLiveId(mFLive.getLiveInfo().getLiveId());
                    } else {
                        chatRoomFragment.setBaseLiveId(liveId);
                    }
                }
                fragmentChangeHelper.showFragment(chatRoomFragment, getSupportFragmentManager(), 1);
                mSelectedIndex = 1;
                // Switching to chat stops a video playing in the room list.
                if (floatVideoUtils != null && isPlayFromRoom) {
                    floatVideoUtils.stopVideoView(false);
                }
                break;

        }
    }


    @OnClick({R.id.living_img_play})
    public void click(View v) {
        if (mFLive == null || TextUtils.isEmpty(mFLive.getLiveInfo().getLiveUrl())) {
            return;
        }
        playVideo(topImg, mFLive.getLiveInfo().getLiveUrl(), mFLive.getLiveInfo().isLiving(), false);
    }

    /**
     * Stops any previous barrage loop first, so only one loop runs at a time.
     */
    private void openBarrage() {
        if (barrageTestAsync != null) {
            barrageTestAsync.stop();
        }
        barrageTestAsync = new BarrageTestAsync();
        barrageTestAsync.ex();
    }

    private void closeBarrage() {
        if (barrageTestAsync != null) {
            barrageTestAsync.stop();
        }
    }

    /**
     * Opens the floating player over videoContainer. A list video sits below the header and fills
     * the list area; a header video fills the whole container. The actual play is posted 80 ms
     * later.
     */
    private void playVideo(final View v, final String url, final boolean isLiving, final boolean fromListReclyer) {
        VideoInfo videoInfo = new VideoInfo("");
        // When initFloatVideoUtils returns false, a video that is already playing is stopped
        // before the new one starts.
        if (initFloatVideoUtils(v, videoContainer, 0, videoInfo)) {
            floatVideoUtils.showPlayer(v, false);
        } else {
            floatVideoUtils.stopVideoView(false);
        }
        if (videoPlayer != null && videoPlayer.getThumbImge() != null) {
            GlideUtil.getGlideWithLarge169DefNotFit(LivingActivity.this, topImgUrl).into(videoPlayer.getThumbImge());
        }
        int offY;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoContainer.getLayoutParams();
        if (fromListReclyer) {
            // The list offset is the scroll content height minus the container height plus the
            // title bar height. For example, 1800 - 1200 + 150 gives 750 pixels.
            offY = linear.getHeight() - container.getHeight();
            int topOff = layTitle.getHeight();
            offY += topOff;
            params.height = container.getHeight();
        } else {
            offY = 0;
            // Header playback clears roomPlayedPos, so onNetPrepare will not restart a room video.
            roomPlayedPos = 0;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        floatVideoUtils.setOtherHeight(offY);
        videoContainer.setLayoutParams(params);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatVideoUtils.setLiving(isLiving);
                floatVideoUtils.showPlayer(v, false);
                String title = (mFLive == null || mFLive.getLiveInfo() == null) ? "" : mFLive.getLiveInfo().getLiveTitle();
                // Calls setMute(false) on the first header play when isShouldMuteStart holds; for
                // a list video it clears any mute left on the player.
                if (LivingActivity.this.videoPlayer != null && isShouldMuteStart()) {
                    videoPlayer.setMute(false);
                } else if (fromListReclyer) {
                    if (videoPlayer.isMute()) {
                        videoPlayer.setMute(false);
                    }
                }
                floatVideoUtils.play(v, url, title, true);
                if (videoPlayer != null) {
                    videoPlayer.setShowLiveMode(isLiving);
                }
                isFirstPlay = false;
            }
        }, 80);
        // Set before the posted step runs, so the isShouldMuteStart check inside it already sees
        // the new source.
        isPlayFromRoom = fromListReclyer;
    }

    /**
     * Places the video container just below the header image and title bar, shifted by verOffset.
     * For example, 400 + 150 - 100 gives a top margin of 450.
     */
    private void freshVideoContain(int verOffset) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoContainer.getLayoutParams();
        int topOff = topImg.getHeight() + layTitle.getHeight();
        topOff += verOffset;
        params.topMargin = topOff;
        videoContainer.setLayoutParams(params);
    }

    private void msgHandler(Message msg) {
        int what = msg.what;
    }

    /**
     * Draws a 1 dp underline as wide as the selected tab and colours it blue, and clears the
     * underline and colour of the other tab.
     */
    private void selectTab(CustomFontTextView view, CustomFontTextView otherView) {
        hasSelectRoom = true;
        Drawable drawable = getResources().getDrawable(R.color.colorHomeText);
        drawable.setBounds(0, 0, view.getWidth(), DensityUtil.dip2px(this, 1));
        view.setCompoundDrawables(null, null, null, drawable);
        otherView.setCompoundDrawables(null, null, null, null);
        view.setTextColor(ContextCompat.getColor(this, R.color.blue_main));
        otherView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
    }

    /**
     * One Gson instance, created on first use, parses every push payload.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Fills the source, intro and date texts from the live and hides the play button, with no
     * network calls or other side effects.
     */
    private void initAdvanceInfo(FLive mFLive) {
        if (mFLive == null) {
            return;
        }
        img.setVisibility(View.GONE);
        if (mFLive.getLiveInfo() != null) {
            liveSource.setText("直播来源:" + mFLive.getLiveInfo().getLiveSource());
            intro.setText("简介：" + mFLive.getLiveInfo().getLiveIntro());
            date.setText(DateUtils.getDateDayString(DateUtils.getDataDate(mFLive.getLiveInfo())));
            intro.setMovementMethod(ScrollingMovementMethod.getInstance());

        }

    }

    /**
     * Stores the reply and fills the page. A start time in the future switches to pre-start mode
     * first. It returns false only when the live or its LiveInfo is null.
     */
    private boolean initInfo(FLive mFLive) {
        this.mFLive = mFLive;
        if (mFLive == null) {
            img.setVisibility(View.GONE);
        } else {
            long time = DateUtils.paserStringDate(mFLive.getLiveInfo().getLiveTime(), "yyyy-MM-dd HH:mm:ss");
            if (System.currentTimeMillis() < time) {
                isAdvance = true;
                checkIsSubscribe(mFLive);
                showAdvance();
            }
            if (mFLive.getLiveInfo() != null) {
                if (videoPlayer != null) {
                    videoPlayer.setLiving(this.mFLive.getLiveInfo().isLiving());
                }
                // Only these calls run when the LiveInfo is present: the like state, the read
                // operation report and the view report below.
                getAttitudes(mFLive.getLiveInfo().getLiveId());
                SkipUtil.skipToAddUserOperate(this, getOwnerName(), 1, 1, "直播阅读", mFLive.getLiveInfo().getLiveId(), Cache.getInstance().getCurrentChannelId());
                if (!isAdvance) {
                    // The one-minute online heartbeat is not started in pre-start mode; the
                    // countdown's finish fetches again, and this runs then.
                    startOnlineService(handlerOnline);
                }
                initViewClickData(this.mFLive.getLiveInfo().getLiveId());
                liveSource.setText("直播来源:" + this.mFLive.getLiveInfo().getLiveSource());
                intro.setText("简介：" + this.mFLive.getLiveInfo().getLiveIntro());
                intro.setMovementMethod(ScrollingMovementMethod.getInstance());
                date.setText(DateUtils.getDateDayString(DateUtils.getDataDate(this.mFLive.getLiveInfo())));
                handler.sendEmptyMessageDelayed(1, 300);
                livtTag.setVisibility(View.GONE);
                liveUrl = this.mFLive.getLiveInfo().getLiveUrl();
                // The play button is hidden when there is no URL or the live has not started;
                // otherwise the header video autoplays only on Wi-Fi.
                if (TextUtils.isEmpty(liveUrl) || isAdvance) {
                    img.setVisibility(View.GONE);
                } else {
                    if (NetUtils.isWifiConnected(LivingActivity.this)) {
                        click(null);
                    }
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Reports one view of the live and then reads back the total. The read is placed in onEnd so
     * it runs whether the report succeeded or not; an empty id does nothing.
     */
    private void initViewClickData(String liveId) {
        if ((TextUtils.isEmpty(liveId))) {
            return;
        }
        final String liveID = liveId;
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("id", liveID);
        map.put("type", 1);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), map, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
            }

            @Override
            public void onSuc(SingleResult singleResult) {
                JLog.e("", singleResult.isSuccess() + "");
            }

            @Override
            public void onEnd() {
                super.onEnd();
                getLiveClickCount(liveID);
            }
        });
    }

    /**
     * Shows the view total, formatted by UIUtils.getNumber, in the click count label.
     */
    private void getLiveClickCount(String liveId) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("id", liveId);
        map.put("type", 1);
        NetUtils.getNetAdapter().getNewOrLivingClick(getOwnerName(), map, new AbsNetCallBack<NewsClickBean>(NewsClickBean.class) {

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
            }

            @Override
            public void onSuc(NewsClickBean newsClickBean) {
                liveClickCount.setText(UIUtils.getNumber(newsClickBean.getViews()));
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });

    }

    /**
     * Push handling: a live item is placed at the top of the live room, and a batch of chat items
     * is added to the chat room. Both also go to the barrage when the player can show it. Any
     * parsing error is printed and the message is dropped.
     */
    @Override
    public void onMsgRecieve(Context context, Intent jpushIntent, JSONObject data, boolean isLiveDy) {
        if (data == null) {
            return;
        }
        try {
            if (isLiveDy) {
                // getJSONObject throws when "data" is missing, so this case ends in the catch
                // block below.
                JSONObject json = data.getJSONObject("data");
                if (json == null) {
                    return;
                }
                FLiveDy mFLiveDy = getGson().fromJson(json.toString(), FLiveDy.class);
                if (liveRoomFragment != null) {
                    liveRoomFragment.addData(mFLiveDy, 0);
                }
                if (videoPlayer != null && floatVideoUtils != null && floatVideoUtils.isHasInited()) {
                    if (videoPlayer.canBarrage()) {
                        if (mFLiveDy != null && !TextUtils.isEmpty(mFLiveDy.getContentText())) {
                            videoPlayer.addMsg("大美巴州  =" + mFLiveDy.getContentText());
                        }
                    }
                }
            } else {
                JSONArray dataJsonArr = data.getJSONArray("data");
                if (dataJsonArr == null || dataJsonArr.length() == 0) {
                    return;
                }
                final List<ChatItem> dataList = getGson().fromJson(dataJsonArr.toString(), ListTypeUtils.ChatItem());
                if (chatRoomFragment != null && ListUtils.isListValued(dataList)) {
                    // A copy goes to the background task because it sorts newest first for the
                    // chat list, while the original list is sorted oldest first for the barrage
                    // below.
                    new ResultAsyncTask<Void>(new ArrayList<ChatItem>(dataList)) {
                        @Override
                        protected Void doInBackground(Void... params) {
                            Collections.sort((List) obj, new Comparator<ChatItem>() {
                                @Override
                                public int compare(ChatItem o1, ChatItem o2) {
                                    if (o1 != null && o2 != null) {
                                        return DateUtils.getDataDate(o2).compareTo(DateUtils.getDataDate(o1));
                                    }
                                    return 0;
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            if (chatRoomFragment != null)
                                chatRoomFragment.addDatas((List) obj, 0);
                        }
                    }.execute();
                }

                JLog.e("ppip  float=" + floatVideoUtils + "   " + floatVideoUtils.isHasInited() + "" + "\n " + dataList + "\n" + videoPlayer + "\n" + videoPlayer.getFullWindowPlayer());
                if (videoPlayer != null && floatVideoUtils != null && floatVideoUtils.isHasInited()) {
                    if (videoPlayer.canBarrage() && ListUtils.isListValued(dataList)) {
                        // The barrage receives items in ascending publish time, so for times t1 <
                        // t2 the t1 item appears first, while the chat list shows t2 on top.
                        Collections.sort(dataList, new Comparator<ChatItem>() {
                            @Override
                            public int compare(ChatItem o1, ChatItem o2) {
                                long o1Time = DateUtils.paserStringDate(o1.getPubTime(), "yyyy-MM-dd HH:mm:ss");
                                long o2Time = DateUtils.paserStringDate(o2.getPubTime(), "yyyy-MM-dd HH:mm:ss");
                                if (o1Time != o2Time) {
                                    return (int) (o1Time - o2Time);
                                }
                                return 0;
                            }
                        });
                        for (int i = 0; i < dataList.size(); i++) {
                            String content = dataList.get(i).getChatContent();
                            String userName = dataList.get(i).getUserName();
                            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(userName)) {
                                videoPlayer.addMsg(userName + " =" + content);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loops in the background, sleeping a random 50 to about 10050 ms per pass until stop is
     * called. stop only clears the flag, so the loop ends when the current sleep finishes.
     */
    private class BarrageTestAsync extends ResultAsyncTask<Void> {
        private boolean canRun = true;

        @Override
        protected Void doInBackground(Void... params) {
            getResources().getStringArray(R.array.titlesss);
            while (canRun) {
                BarrageScreenController test = screenController;
                try {
                    Thread.sleep((long) (10000 * Math.random() + 50));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public void stop() {
            canRun = false;
        }
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public String getCompere() {
        return mFLive.getLiveInfo().getLiveCompere();
    }

    /**
     * Besides ending the loading state, this registers the activity for push messages, so pushes
     * are handled only after the first load completes.
     */
    public void onNetFinish(boolean b) {
        mIsLoading = false;
        MyJPushReceiver.setMsgRecieve(this);
    }

    private void checkCanLoadMore() {
    }


    /**
     * Opened from the player's send button with the loaded live's id and title, using the city
     * variant when baseConstUrl is set.
     */
    @Override
    public void onSendComment() {
        if (TextUtils.isEmpty(baseConstUrl)) {
            showCommentDialog(mFLive.getLiveInfo().getLiveId(), mFLive.getLiveInfo().getLiveTitle(), null, 2);
        } else {
            showCommentDialog(mFLive.getLiveInfo().getLiveId(), mFLive.getLiveInfo().getLiveTitle(), true, null, 2);
        }

    }

    /**
     * Returns the first non-loopback IPv4 address found across all network interfaces, or null
     * when there is none or enumeration fails.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() &&
                            inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(getClass().getName(), ex.toString());
        }
        return null;
    }


    /**
     * Returns null both for an empty table and for a read error, so callers only need a null
     * check.
     */
    private List<FSubscribe> getDbListData() {
        try {
            List<FSubscribe> fs = DBUtils.getInstance().findAll(FSubscribe.class);
            if (ListUtils.isListValued(fs)) {
                return fs;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the subscription with the live id, time and title, marked as subscribed, through
     * DBUtils.replaceAxync.
     */
    private void setSubscribeList(LiveInfo liveInfo) {
        FSubscribe fSubscribe = new FSubscribe();
        fSubscribe.setLiveId(liveInfo.getLiveId());
        fSubscribe.setLiveTime(liveInfo.getLiveTime());
        fSubscribe.setLiveTitle(liveInfo.getLiveTitle());
        fSubscribe.setSubscribe(true);
        DBUtils.getInstance().replaceAxync(fSubscribe);

    }

    /**
     * Deletes the stored subscription using the live id as the key; a failure is printed and not
     * reported.
     */
    private void deleteSubscribe(LiveInfo liveInfo) {
        try {
            DBUtils.getInstance().getDbManager().deleteById(FSubscribe.class, liveInfo.getLiveId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the live's start time into parts and removes one leading zero from each, so "08"
     * becomes "8" and "00" becomes "0", ready for Integer.parseInt.
     */
    private void getDates(LiveInfo liveInfo) {
        month = DateUtils.getStringDate(DateUtils.getDataDate(liveInfo), "MM");
        day = DateUtils.getStringDate(DateUtils.getDataDate(liveInfo), "dd");
        hour = DateUtils.getStringDate(DateUtils.getDataDate(liveInfo), "HH");
        minute = DateUtils.getStringDate(DateUtils.getDataDate(liveInfo), "mm");
        if (month.substring(0, 1).equals("0")) {
            month = month.substring(1, 2);
        }
        if (day.substring(0, 1).equals("0")) {
            day = day.substring(1, 2);
        }
        if (hour.substring(0, 1).equals("0")) {
            hour = hour.substring(1, 2);
        }
        if (minute.substring(0, 1).equals("0")) {
            minute = minute.substring(1, 2);
        }
    }

    /**
     * Sets a wake-up alarm for the start in the current year. The broadcast carries the id, title
     * and URL, and the live id, parsed as an int, is the PendingIntent request code.
     */
    private void setAlarm(String id, String title, String url, LiveInfo liveInfo) {
        getDates(liveInfo);
        // Calendar months count from zero, so a start month of 5 becomes 4.
        int month_ = Integer.parseInt(month) - 1;
        int day_ = Integer.parseInt(day);
        int hour_ = Integer.parseInt(hour);
        int minute_ = Integer.parseInt(minute);
        java.sql.Date liveTime = DateUtils.getDataDate(liveInfo);
        calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long ctime = calendar.getTimeInMillis();
        long systemTime = System.currentTimeMillis();
        if (liveTime != null) {
            // Remind ten minutes ahead when there is still enough time left
            if (ctime <= liveTime.getTime() - 1000 * 60 * 10) {
                // A start at 14:05 becomes 13:55, since 65 - 10 = 55 with the hour reduced by one,
                // and a start at 14:30 becomes 14:20. An hour of -1 rolls back to 23 of the
                // previous day because Calendar is lenient by default.
                if (minute_ < 10) {
                    minute_ = 60 + minute_;
                    minute_ = minute_ - 10;
                    hour_ = hour_ - 1;
                } else {
                    minute_ = minute_ - 10;
                }
            }

            // A start already in the past sets no alarm and shows a message instead.
            if (ctime <= liveTime.getTime()) {
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                calendar.set(Calendar.MONTH, month_);
                calendar.set(Calendar.DAY_OF_MONTH, day_);
                calendar.set(Calendar.HOUR_OF_DAY, hour_);
                calendar.set(Calendar.MINUTE, minute_);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long selectTime = calendar.getTimeInMillis();
                Intent intent = new Intent(RECEIVE_TAG);
                intent.putExtra("ex_id", id);
                intent.putExtra("ex_title", title);
                intent.putExtra("ex_url", url);
                PendingIntent pi = PendingIntent.getBroadcast(this, Integer.parseInt(id), intent, 0);
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                am.set(AlarmManager.RTC_WAKEUP, selectTime, pi);
            } else {
                toast(R.string.living_over_time);
            }
        }
    }

    /**
     * Builds an intent with the same action and request code as setAlarm, so AlarmManager.cancel
     * matches the pending alarm; extras play no part in that match.
     */
    private void stopAlarm(String id, String title, String url) {
        Intent intent2 = new Intent(RECEIVE_TAG);
        intent2.putExtra("ex_id", id);
        intent2.putExtra("ex_title", title);
        intent2.putExtra("ex_url", url);
        PendingIntent pi2 = PendingIntent.getBroadcast(this, Integer.parseInt(id), intent2, 0);
        AlarmManager am2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am2.cancel(pi2);
    }

    /**
     * Broadcast action used by both the reminder alarm and its cancellation.
     */
    private String RECEIVE_TAG = "com.moyun.zbmy.youxian.NOTIFICATION";

    /**
     * Colours each ASCII digit red one character at a time, so in "a12b" positions 1 and 2 get the
     * colour and the rest keep the default.
     */
    public SpannableStringBuilder setNumColor(String values) {
        SpannableStringBuilder style = new SpannableStringBuilder(values);

        for (int i = 0; i < values.length(); i++) {
            char c = values.charAt(i);
            if (c >= '0' && c <= '9') {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTxRedMain)), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    /**
     * Base analytics pairs; each tracking call copies them into a new list and adds its own pair.
     */
    ArrayList<Pair<String, String>> pairsParent = new ArrayList<>();

    /**
     * Pre-start mode. It is set from the intent, by initInfo for a future start time, and cleared
     * when the countdown finishes; it blocks the heartbeat and autoplay.
     */
    private boolean isAdvance = false;

    /**
     * Shows the settings prompt when notifications are turned off for the app; it does not block
     * anything else.
     */
    private void checkNotificationPermission() {
        boolean isNoti = NotificationsUtils.isNotificationEnabled(this);
        if (!isNoti) {
            showDialog();
        }
        JLog.e("====notifi==" + isNoti);
    }


    /**
     * Message 606 from the prompt dialog opens the app's system settings page.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 606) {
                toSetting();
            }
        }
    };

    /**
     * Reuses one dialog instance, shown with type 2 under SHOW_TAG.
     */
    private void showDialog() {
        if (showDiaFragment == null) {
            showDiaFragment = new ShowDiaFragment();
        }
        showDiaFragment.setCallBack(callBack);
        showDiaFragment.setType(2);
        showDiaFragment.show(getSupportFragmentManager(), SHOW_TAG);
    }

    /**
     * Opens the app details settings screen by package name on SDK 9 and above, or the legacy
     * installed-app screen on older versions.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Starts a daemon timer that fires immediately and then every 60 seconds, sending message 22
     * to the given handler. An existing task object is reused rather than replaced.
     */
    public void startOnlineService(final Handler mHandler) {
        if (mFLive != null && mFLive.getLiveInfo() != null) {

            try {
                readyOnlineTimer = new Timer(true);
                Date date = new Date();
                if (RHTask == null) {
                    RHTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 22;
                            mHandler.sendMessage(message);
                        }
                    };
                }
                readyOnlineTimer.schedule(RHTask, date, 60 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created along with the activity on the main thread, so each 22 message runs sendOnlineMsg on
     * the UI thread.
     */
    Handler handlerOnline = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 22:
                    sendOnlineMsg();
                    break;

            }
        }
    };

    /**
     * Reports the user as online for the current live id; it does nothing without loaded live
     * info.
     */
    private void sendOnlineMsg() {
        if (mFLive != null && mFLive.getLiveInfo() != null) {
            SkipUtil.skipToAddOnline(this, getOwnerName(), mFLive.getLiveInfo().getLiveId(), 1);
        }

    }

    private TimerTask RHTask;
    private Timer readyOnlineTimer;

    private boolean isCityState = false;

    private int verOffset;
    /**
     * Follows the container's vertical position in the window and changes the room video's height
     * by the opposite amount. For example, a move from y 600 to 500 gives deltaY -100 and makes
     * the video 100 pixels taller.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private int oldY;
        int deltaY;
        private int[] location = new int[2];

        @Override
        public void onGlobalLayout() {
            container.getLocationInWindow(location);
            if (isPlayFromRoom && floatVideoUtils.isShowing()) {
                deltaY = location[1] - oldY;
                if (deltaY != 0) {
                    ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
                    int vheight = params.height;
                    params.height = vheight - deltaY;
                    videoContainer.setLayoutParams(params);
                }
            }
            // Updated on every layout, so each delta is measured from the previous layout even
            // when no room video was showing.
            oldY = location[1];
        }
    };
    /**
     * Sends the live-play statistic with 60 on each run and posts itself again after one minute;
     * it stops only when onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (isFirst == true) {
                isFirst = false;
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.livePlay(UserManager.getInstance().getUser().getPhoneNumber(), LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(),
                            60);
                } else {
                    StatisticsMainInit.livePlay("", LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(),
                            60);
                }
                handler.postDelayed(this, 60 * 1000);
            } else {
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.livePlay(UserManager.getInstance().getUser().getPhoneNumber(), LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(),
                            60);
                } else {
                    StatisticsMainInit.livePlay("", LivingActivity.this.mFLive.getLiveInfo().getLiveId(), LivingActivity.this.mFLive.getLiveInfo().getLiveTitle(),
                            60);
                }
                handler.postDelayed(this, 60 * 1000);
            }
        }
    };


}
