/*
 * Shows one news article whose address arrives in the launching intent, and lets the user act on
 * it. A pull-to-refresh (started automatically in initView) fetches the article. The success
 * callback then fills the collapsing header with an audio bar, a video player or a cover image,
 * loads the HTML body into a WebView that is rebuilt whenever the font size changes, and starts
 * requests for body images, related news, vote data and comments. Each of those requests bumps a
 * shared GroupOrderHelper counter and reports back through onNetFinish, and the refresh spinner
 * stops once the helper says the group is done. Share, collect, font, vote and comment actions
 * each send a tracking event built from the caller's attribute pairs plus an action-type pair.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.alnonia.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.tools.utils.DeviceHelper;
import com.briberen.generalibrary.beans.HtmlNodeItem;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.BitmapUtils;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DeviceUtils;
import com.briberen.generalibrary.utils.GroupOrderHelper;
import com.briberen.generalibrary.utils.HtmlParseUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.ResultAsyncTask;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.briberen.generalibrary.utils.TimeObserve;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseCanPlayActivity;
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FHistory;
import com.tornerex.bzjzenyang.beans.FNews;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.VoteInfo;
import com.tornerex.bzjzenyang.beans.VoteOption;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.NewCommentAdapter;
import com.tornerex.bzjzenyang.ui.adapter.RelateAdapter;
import com.tornerex.bzjzenyang.ui.adapter.VoteAdapter;
import com.tornerex.bzjzenyang.ui.dialog.CopyTextFragment;
import com.tornerex.bzjzenyang.ui.dialog.FontSizeDiaFragment;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.CollectionUtils;
import com.tornerex.bzjzenyang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.LivingTopControllerImp;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.ui.widget.CustomBehavior;
import com.tornerex.bzjzenyang.ui.widget.IPlayerTimeListener;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class CountyNewsDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Request code for CommentActivity; onActivityResult matches it to reload comments when the
     * user returns from the full comment list.
     */
    public static int REQUEST_COMMENT_CODE = 505;
    public static final String EX_NEWS_ITEM = "ex_news_item";

    private static final int TYPE_COMMENT_LIST = 4;
    private static final int TYPE_COMMENT_NEW = 2;
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_RELATED = 3;

    public final String testUrl = "sctv/jiaodian/1273.html";

    @BindView(R.id.news_detail_top_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.news_detail_top_base_lay)
    protected ViewGroup titleLay;
    @BindView(R.id.news_detail_top_ttlay)
    protected ViewGroup topttLay;
    @BindView(R.id.can_scroll_view)
    protected NestedScrollView scrollView;

    @BindView(R.id.app_bar)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.toolbar_layout)
    protected CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.news_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.newes_detail_vote)
    protected CustomFontTextView voteBtn;

    @BindView(R.id.news_detail_player)
    protected BasePlayerView videoPlayer;

    @BindView(R.id.news_detail_top_audio_lay)
    protected ViewGroup audioLay;
    @BindView(R.id.news_detail_audio_player_lay)
    protected AbsoluteLayout audioPlayLay;
    @BindView(R.id.news_detail_audio_time_played)
    protected CustomFontTextView audioTime;

    @BindView(R.id.ll)
    protected ViewGroup commentShowedLay;
    @BindView(R.id.news_detail_comment_lay)
    protected ViewGroup commentLay;
    /**
     * True while the header audio is playing; audioPlayClick flips it to decide between starting
     * and pausing, and stMedia sets it when audio starts on its own.
     */
    boolean isVoicePlay = false;

    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_et;

    @BindView(R.id.comment_layout_collection)
    protected TextView mBtnCollect;
    @BindView(R.id.news_detail_lay_editor)
    protected ViewGroup editorLay;

    @BindView(R.id.news_detail_news_title)
    protected CustomFontTextView relate_title;

    @BindView(R.id.news_detail_web_container)
    protected ViewGroup webContainer;
    protected WebView webView;

    @BindView(R.id.news_detail_editor)
    protected CustomFontTextView editor;

    @BindView(R.id.news_detail_vote_title)
    protected CustomFontTextView voteTitle;
    /**
     * The article currently shown, assigned in refreshTopShowing. Until the first successful load
     * it is null, and most handlers check for that before using it.
     */
    private FNews fNews;

    /**
     * Total comment count from the last complete comment load; newesClick uses zero to skip
     * opening the comment list.
     */
    private int commentNumber;

    @BindView(R.id.newes_detail_content)
    protected LinearLayout contentLay;


    private NewCommentAdapter commentAdapter;


    @BindView(R.id.newes_detail_comment_list)
    protected RecyclerView comment_list;

    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;


    @BindView(R.id.newes_detail_relate_list)
    protected RecyclerView newes_list;


    @BindView(R.id.newes_detail_source)
    protected CustomFontTextView newes_source;

    @BindView(R.id.newes_detail_time)
    protected CustomFontTextView newes_time;

    @BindView(R.id.newes_detail_title)
    protected CustomFontTextView newes_title;

    @BindView(R.id.news_detail_video_container)
    protected AbsoluteLayout videoLay;

    @BindView(R.id.news_detail_top_img)
    protected CustomEXImageView topImg;



    @BindView(R.id.newes_detail_opinion_ll)
    protected LinearLayout opinion_ll;

    @BindView(R.id.news_detail_vote_list)
    protected RecyclerView vote_list;
    private VoteAdapter voteAdapter;


    private RelateAdapter relateAdapter;


    private GroupOrderHelper groupOrderHelper;
    private boolean isCollected = false;
    private FCollect mFCollect;

    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded, negative while
     * collapsing. Playback callbacks re-expand the bar when this is non-zero.
     */
    private int offsetTemp;
    private boolean shouldVote;

    /**
     * Set in refreshTopShowing to true only for news type 3; it gates forwarding configuration
     * changes to the player and muted autostart.
     */
    private boolean isVideoType;
    private String column;
    private String tag;
    private GSFPlayerScreenControllImp screenControllImp;
    private LivingTopControllerImp topControllerImp;
    /**
     * This field is not the one read in initView, where a local variable of the same name holds
     * the screen height.
     */
    private int height = -1;
    private boolean isFirst = true;

    /**
     * Mirrors the player's current position into the audio bar's time label; the total time is
     * ignored, so only elapsed time is shown.
     */
    private IPlayerTimeListener timeListener = new IPlayerTimeListener() {
        @Override
        public void setCurrentTimeStr(CharSequence time) {
            if (audioTime != null) {
                audioTime.setText(time);
            }
        }

        @Override
        public void setTotalTimeStr(CharSequence time) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils=new TitleUtils(this);
        // "ex_url" is the article address passed to getNewesDetail; related-news links and .json
        // links in the body reopen this activity with a new value here.
        baseUrl = getIntent().getStringExtra("ex_url");
        // The "TAG" map holds tracking attributes from the caller. It is copied into pairsParent
        // below and passed on unchanged when a related item is opened.
        param = (HashMap) getIntent().getSerializableExtra("TAG");
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        // In city-state mode the comment calls take this base address. getRelateNews and
        // getVoteInfo send nothing when it is set, so those sections stay as they are.
        if (isCityState) baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
        // The views are used right after super.onCreate, so the layout inflation and ButterKnife
        // binding in initInject must already have run during the base onCreate.
        commentShowedLay.setVisibility(View.GONE);

        if (param != null) {
            pairsParent = new ArrayList<>();
            // Each map entry becomes one Pair; topClick and newesClick copy this list into every
            // tracking event before adding their own action pair.
            for (Map.Entry<String, String> entry : param.entrySet()) {
                pairsParent.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }

        // Without an address there is nothing to load, so the activity closes before initView
        // wires up refresh and starts the first load.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        groupOrderHelper = new GroupOrderHelper();
        // The Handler is created on the main thread here; every delayed UI step in this class and
        // the JavaScript bridge callbacks post through it.
        handler = new Handler();
        initView();
    }

    @Override
    protected void initInject() {
        // Inflates the layout and binds every @BindView field; nothing may touch those fields
        // before this runs.
        setContentView(R.layout.activity_newes_detail);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }

        // Logs the player and header image sizes and window positions one second after resume; it
        // does not change any state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoPlayer == null)return;
                int[] loc = new int[2];
                videoPlayer.getLocationInWindow(loc);

                int[] loc1 = new int[2];
                topImg.getLocationInWindow(loc1);
                JLog.e("ttst " + videoPlayer + "\n" + videoPlayer.getWidth() + "  " + videoPlayer.getHeight() + "   " + topImg.getWidth() + "  " + topImg.getHeight() + "   " + loc[1] + "   " + loc1[1]);
            }
        }, 1000L);
    }

    @Override
    protected void onPause() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }


    /**
     * After a permission result, a pending vote is retried when checkPermission(false) reports
     * true and shouldVote is set; otherwise the call only queries whether a rationale should be
     * shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkPermission(false)) {
            if (shouldVote) doVote();
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                    .READ_PHONE_STATE);
        }
    }


    /**
     * Rotation during player preparation is allowed only for video articles (news type 3).
     */
    @Override
    protected boolean canEnableOrientationWhenPrepare() {
        return fNews != null && fNews.getNewsType() == 3;
    }

    /**
     * On resume, rotation is allowed only for a video article whose player view is currently
     * visible, so audio or image articles stay in portrait.
     */
    @Override
    protected boolean canEnableOrientationWhenResume() {
        return fNews != null && fNews.getNewsType() == 3 && videoPlayer != null && videoPlayer.getVisibility() == View.VISIBLE;
    }

    @Override
    protected StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    /**
     * Back in portrait, the body is rebuilt with a fresh WebView at the current text size. A
     * full-screen video then re-expands a collapsed app bar so the inline player is visible again.
     */
    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
        if (fNews != null) {
            resetWebView(UrlUtils.linkUrls("http://files.example/", fNews.getNewsContentH5()), getWebTextSize());

        }
        if (videoPlayer.isFullPlaying() && offsetTemp != 0) {
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every TimeObserve observer registered under this activity's owner name, the same
        // key used to tag its network requests.
        TimeObserve.removeObserS(getOwnerName());
    }

    @Override
    protected void onUserExpired() {
        super.onUserExpired();
    }

    /**
     * Pull-to-refresh and the autoRefresh call in initView both land here and reload the whole
     * article from baseUrl.
     */
    @Override
    public void onRefresh() {
        getNewesDetail(baseUrl);
    }

    /**
     * Page size for the comment request. It starts at 5 and is raised to the server's total by
     * requestAll, so later reloads ask for every comment at once.
     */
    private int capacity = 5;
    private int indexNumber = 0;

    /**
     * Re-requests comments from index 0 with a page large enough for the full total reported by
     * the server.
     */
    private void requestAll(int capacity) {
        this.capacity = capacity;
        indexNumber = 0;
        getCommentNews(getNewsId(), 0,this.capacity, indexNumber);

    }


    /**
     * Fetches all comments in at most two rounds. For example, capacity 5 and a total of 12
     * triggers requestAll(12), and the second reply has 12 > 12 false and is shown. A total of 3
     * is shown straight away.
     */
    @Override
    protected void onCommentGetListSuc(int totalCount, List<FComment> total) {
        if (indexNumber < totalCount && totalCount > capacity) {
            requestAll(totalCount);

        } else {
            this.commentNumber = totalCount;
            refreshBottomCommentShowing(totalCount);
            refreshCommentShowing(total);
        }
    }

    @Override
    protected boolean onCommentNetPrepare(int loginMode) {
        // Remembering the mode lets onLoginSuc know which action to resume after a login prompt.
        this.loginMode = loginMode;
        // Mode 223 is the comment-list load that is part of the refresh group, so it adds one to
        // the pending count; onCommentNetFinish removes it again for the same mode.
        if (loginMode == 223) {
            groupOrderHelper.addOne();
        }
        return super.onCommentNetPrepare(loginMode);
    }

    @Override
    protected void onCommentNetFinish(int mode, boolean isDataValuable) {
        // Balances the addOne made in onCommentNetPrepare for mode 223, so the refresh spinner can
        // stop once comments are in.
        if (mode == 223) onNetFinish();
        super.onCommentNetFinish(mode, isDataValuable);
    }

    /**
     * After a comment is sent, the list is reloaded with the current capacity and index. Like
     * every comment call here, it picks the overload with the city-state base address when one is
     * set.
     */
    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);
        if (TextUtils.isEmpty(baseConstUrl)) getCommentNews(getNewsId(), 0,capacity, indexNumber);
        else getCommentNews(getNewsId(), baseConstUrl, 0,capacity, indexNumber);
    }

    /**
     * The live flag is forced to false whatever the caller passes, and touch gestures on the
     * player are turned off.
     */
    @Override
    protected void initVideoPlayer(@NonNull BasePlayerView videoPlayer, VideoInfo videoInfo, boolean isLive) {
        super.initVideoPlayer(videoPlayer, videoInfo, false);
        videoPlayer.setIsTouchWiget(false);
        setSampleVideoListener(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                JLog.e("aasa   in prepare");
                // When playback starts, the header is expanded and then locked so scrolling cannot
                // hide the playing video, and auto-rotation is turned on for full-screen.
                if (offsetTemp != 0) {
                    appBarLayout.setExpanded(true, true);
                }
                setAppbarEnable(false);
                if (!isAutoRotation()) setAutoRotation(true);

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                // Stop, completion and error all unlock the app bar so the header can collapse
                // again with the content.
                super.onClickStop(url, objects);
                JLog.e("aasa   in click stop");
                setAppbarEnable(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                JLog.e("aasa   in auto complete");
                setAppbarEnable(true);

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                JLog.e("aasa   in error");
                setAppbarEnable(true);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                JLog.e("aasa   in click start icon");
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                JLog.e("aasa   in clickResume");
                // Resuming playback repeats the prepare steps: expand the header, enable
                // auto-rotation and lock the app bar.
                if (offsetTemp != 0) {
                    appBarLayout.setExpanded(true, true);
                }
                if (!isAutoRotation()) setAutoRotation(true);
                setAppbarEnable(false);
            }
        });
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        // Modes 221 and 222 come from the comment dialog; it is told about the login only while it
        // is resumed, so a dismissed dialog is left alone.
        if (loginMode == 221 || loginMode == 222) {
            if (commentDiaFragment != null && commentDiaFragment.isResumed()) {
                commentDiaFragment.onLoginSuc();
            }
        } else if (loginMode == 54) {
            doVote();
        }
        // Clears the mode so a later, unrelated login does not repeat the action.
        loginMode = 0;
    }

    CustomBehavior customBehavior;


    private LinearLayoutManager manager;

    /**
     * sameCounts is how many stored collection entries match this article's id; any match shows
     * the button as collected.
     */
    @Override
    protected void onCollectCheckResult(int sameCounts) {
        setBtnCollectStyle(sameCounts > 0);
    }

    private void initView() {
        // The app bar's behavior is kept so setAppbarEnable can stop it from reacting to touches
        // during playback.
        customBehavior = (CustomBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                .getBehavior();
        refreshLayout.setAppbarUpAlwaysExpended(true);


        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newes_list.setItemAnimator(new DefaultItemAnimator());
        newes_list.addItemDecoration(new RBaseItemDecoration(2));
        newes_list.setLayoutManager(manager);
        // 设置是否自动重新测量View的大小
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // The related list sits inside the nested scroll view, so its own nested scrolling is off
        // and it scrolls with the page.
        newes_list.setHasFixedSize(true);
        newes_list.setNestedScrollingEnabled(false);

        // Font size preference defaults to 21, which getWebTextSize maps to LARGER.
        fontSize = SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt("font_key", 21);
        refreshLayout.setOnRefreshListener(this);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams lp = appBarLayout.getLayoutParams();
        lp.width = width;
        // Makes the header 16:9 for the screen width; for example, width 1080 gives 1080 * 9 / 16
        // = 607.5, truncated to 607 px.
        lp.height = (int) (width * 9.0f / 16);
        appBarLayout.setLayoutParams(lp);

        toolbar.setTitle("");
        collapsingToolbar.setTitle("");
        collapsingToolbar.setTitleEnabled(false);
        appBarLayout.addOnOffsetChangedListener(this);
        // Starts the first load through onRefresh, so the spinner shows while the article
        // downloads.
        refreshLayout.autoRefresh();
    }


    private boolean isCityState;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a video article passes configuration changes on to the player, which handles its
        // own full-screen switch.
        if (videoPlayer != null && isVideoType) {
            videoPlayer.onConfigurationChanged(CountyNewsDetailActivity.this, newConfig, null);
        }
        if (webView != null) {
            // Reloading lets the body reflow to the new width after rotation.
            webView.reload();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        offsetTemp = i;
        // Scrolls the floating video view by the opposite of the offset so it moves with the
        // collapsing header.
        if (floatVideoUtils != null) floatVideoUtils.scrollTo(0, -offsetTemp);
        if (refreshLayout != null) refreshLayout.setAppbarOffset(offsetTemp);
        // A fully expanded header hides the compact title bar. A fully collapsed one, with an
        // absolute offset equal to the total scroll range, shows it on a dark translucent
        // background. For example, with a 500 px range an offset of -500 counts as collapsed and
        // -250 as moving.
        if (i == 0) {
            //完全展开
            topttLay.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.trans);
            toolbar.setVisibility(View.GONE);
        } else if (Math.abs(i) == appBarLayout.getTotalScrollRange()) {
            topttLay.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.color.colorBlackTrans20);
            toolbar.setVisibility(View.VISIBLE);

            // Once the player has scrolled out of sight, auto-rotation is turned off so the screen
            // does not rotate into full-screen.
            if (isAutoRotation()) setAutoRotation(false);
        } else {
            //移动中
            topttLay.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.trans);
            toolbar.setVisibility(View.GONE);

        }
    }


    @Override
    public void onNetPromptCallBacked(boolean isPlay) {
        // Called after the network prompt; playback starts only when the user chose to play.
        if (isPlay && videoPlayer != null) {
            videoPlayer.startPlayLogic();
        }
    }

    String[] heightExpressions = {"document.body.clientHeight", "document.body.offsetHeight", "document.body.scrollHeight",
            "document.body.scrollTop", "window.screen.availHeight"};

    private String contentUrl = "";

    /**
     * Detaches the old WebView's bridge and clients before removing it, so the discarded instance
     * cannot call back into this activity. A new WebView with wrap-content height then loads the
     * content at the given text size. An empty address leaves the current view in place.
     */
    private void resetWebView(String contentUrl, WebSettings.TextSize ts) {
        if (TextUtils.isEmpty(contentUrl)) return;
        JLog.e("qqa  url=" + contentUrl + "\n" + "   ts=" + ts);
        if (webView != null) {
            JLog.e("qqa has old web  " + webView);
            webView.removeJavascriptInterface("jsObj");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webContainer.removeView(webView);
        }
        webView = new WebView(this);
        ViewGroup.LayoutParams webLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webContainer.addView(webView, webLp);
        initWebView(webView, ts);
        webView.loadUrl(contentUrl);
    }

    private int fontSpacing;

    /**
     * Maps the stored font size to a WebView text size and a spacing value: 23 gives LARGEST/80,
     * 21 gives LARGER/60, 20 gives NORMAL/40. Any other value returns null and keeps the previous
     * spacing.
     */
    private WebSettings.TextSize getWebTextSize() {
        WebSettings.TextSize ts = null;
        if (fontSize == 23) {
            ts = WebSettings.TextSize.LARGEST;
            fontSpacing = 80;
        } else if (fontSize == 21) {
            ts = WebSettings.TextSize.LARGER;
            fontSpacing = 60;
        } else if (fontSize == 20) {
            ts = WebSettings.TextSize.NORMAL;
            fontSpacing = 40;
        }
        return ts;
    }

    /**
     * Reuses the existing WebView for a plain reload. A font change, or having no view yet, forces
     * a full rebuild through resetWebView.
     */
    private void setWebs(String contentUrl, boolean isChanged) {
        JLog.e("qqa  url=" + contentUrl + "  has change " + isChanged);
        if (isChanged || webView == null) resetWebView(contentUrl, getWebTextSize());
        else webView.loadUrl(contentUrl);
    }

    private void checkWebHeght() {
        // Waits 200 ms for the page to lay out, then has the page report
        // document.body.offsetHeight through the jsObj bridge.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JLog.e("eeae  ch=" + webView.getContentHeight());
                webView.loadUrl("javascript:jsObj.getContenttttHeight(document.body.offsetHeight)");
            }
        }, 200);
    }

    @OnClick({2131297326, 2131297327})
    public void topttClick(View v) {
        // The header is expanded first, and playback starts 200 ms later with sound on, so the
        // player is on screen when it starts.
        appBarLayout.setExpanded(true, true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionPlay(videoPlayer, UrlUtils.linkUrls("http://files.example/", fNews.getNewsMediaUrl()), fNews.getNewsTitle(), fNews.getNewsImage(), true);
            }
        }, 200L);
    }

    @OnClick(2131297312)
    public void audioPlayClick(View v) {
        if (fNews != null) {
            // Toggles header audio: it starts the media URL with sound and no cover image, or
            // pauses the shared player, and swaps the play/on-air icon to match.
            if (!isVoicePlay) {

                actionPlay(videoPlayer, UrlUtils.linkUrls("http://files.example/", fNews.getNewsMediaUrl()), fNews.getNewsTitle(), null, true);
                isVoicePlay = true;
                if (v instanceof ImageView)
                    ((ImageView) v).setImageResource(R.mipmap.icon_home_onair);
            } else {
                videoPlayer.onVideoPause();
                isVoicePlay = false;
                if (v instanceof ImageView)
                    ((ImageView) v).setImageResource(R.mipmap.icon_home_play);
            }
        }
    }

    private FComment focusComment;


    /**
     * Passing false locks the header during playback: nested scrolling, the refresh layout's app
     * bar handling and the behavior's touch handling are all turned off, and the bottom spacer
     * appears. Passing true undoes all four.
     */
    private void setAppbarEnable(boolean canEnable) {
        if (scrollView != null)
            scrollView.setNestedScrollingEnabled(canEnable);
        if (refreshLayout != null) refreshLayout.setSkipAppbar(!canEnable);
        if (customBehavior != null)
            customBehavior.setSkipTouch(!canEnable);
        bottomSpace.setVisibility(canEnable ? View.GONE : View.VISIBLE);
    }

    @BindView(R.id.news_detail_bottom_space)
    protected Space bottomSpace;


    private void setFontSize(int fontSize) {
        if (fontSize != this.fontSize) {
            webView.getSettings().setDefaultFontSize(fontSize);
            this.fontSize = fontSize;
        }
    }

    private int fontSize;

    @NonNull
    private Object getHtmlObject() {
        // Object exposed to page scripts as "jsObj". Only its @JavascriptInterface methods can be
        // called from the page.
        return new Object() {
            @JavascriptInterface
            // 必须要加的注解，否则无法与js交互
            public String HtmlcallJava2(String s) {
                // Finds the tapped image by resolving its src against the file base address and
                // comparing it with each parsed image path. The index resets on every miss and the
                // loop stops on the first match. No match, or a list that is not parsed yet, leads
                // to an error toast.
                int clickedIndex = -1;
                if (!TextUtils.isEmpty(s) && ListUtils.isListValued(imgs)) {
                    s = UrlUtils.linkUrls("http://files.example/", s);
                    for (int i = 0; i < imgs.size(); i++) {
                        clickedIndex = TextUtils.equals(s, imgs.get(i).getPath()) ? i : -1;
                        if (clickedIndex >= 0) break;
                    }
                }
                if (clickedIndex < 0) {
                    toast(R.string.data_wrong);
                } else {
                    // Opens the image viewer on the whole parsed image list, starting at the
                    // tapped image.
                    Intent intent = new Intent(CountyNewsDetailActivity.this, PictureExternalPreviewActivity.class);
                    intent.putExtra("previewSelectList", imgs);
                    intent.putExtra("position", clickedIndex);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                return "java" + s;
            }

            @JavascriptInterface
            public void getContenttttHeight(final int htmlHeight) {
                // Bridge methods are called off the UI thread, so WebView reads are posted to the
                // main-thread handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int wvHeight = webView.getContentHeight();
                        JLog.e("eeae  h="+htmlHeight+"  ch="+wvHeight+"   "+ webView.getHeight());
                        if (wvHeight>0) {
                            Math.abs(htmlHeight+ fontSpacing -wvHeight);
                        }
                    }
                });
            }
        };
    }

    /**
     * Images found in the article HTML by getContentH5Imags; null until that parse finishes, and
     * reset to null on every reload.
     */
    private ArrayList<LocalMedia> imgs;
    private Handler handler;

    @SuppressLint({"ClickableViewAccessibility", "JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView(@NonNull WebView webView, WebSettings.TextSize ts) {
        WebSettings webSettings = webView.getSettings();
        JLog.e("font size=" + fontSize + "   " + webSettings.getDefaultFontSize() + "   " + webSettings.getDefaultFixedFontSize());
        // NARROW_COLUMNS fits text columns to the screen width, and JavaScript is needed for the
        // jsObj bridge calls.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        int defFontSize=webSettings.getDefaultFontSize();
        int defFixedFontSize=webSettings.getDefaultFixedFontSize();
        // Scales the fixed-width font by the same ratio that moves the default font to 20. For
        // example, default 16 and fixed 13 give 13 * 20 / 16 = 16.25, stored as 16.
        int fixedFontSize= (int) (defFixedFontSize*20f/defFontSize);
        webSettings.setDefaultFontSize(20);
        webSettings.setDefaultFixedFontSize(fixedFontSize);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setTextSize(ts);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView itself never navigates. http(s) links
                // ending in .json open another detail screen, other http(s) links open the H5
                // screen, and all other schemes are dropped.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    JLog.e("eese s=" + url);
                    if (!TextUtils.isEmpty(url)) {
                        if (url.endsWith(NEWES_JSON))
                            toAnotherNewsDetail(url);
                        else
                            toH5(url);
                    }
                } else {
                    return true;
                }
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
        });
        // The name "jsObj" must match the name the page scripts call, such as checkWebHeght's
        // height query.
        webView.addJavascriptInterface(getHtmlObject(), "jsObj");
    }

    private void resetWebHeght(int htmlHeight) {
        JLog.e("eeae  will reset web height="+htmlHeight);
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = htmlHeight;

        webView.setLayoutParams(layoutParams);
        int widSpec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int heiSpec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        JLog.e("webView: w="+widSpec+" h="+heiSpec);

        webView.measure(widSpec,heiSpec);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JLog.e("eeae   af  wh="+ webView.getHeight());
            }
        },500L);
    }


    private int types = 0;
    ArrayList<Pair<String, String>> pairs;

    @OnClick({R.id.newes_detail_back, R.id.comment_layout_share, R.id.comment_layout_collection, R.id.newes_detail_font_size})
    public void topClick(View v) {
        // Each click starts from a fresh copy of the caller's attribute pairs, so action pairs
        // from earlier clicks do not build up.
        pairs = new ArrayList<>();
        if (pairsParent != null) pairs.addAll(pairsParent);
        switch (v.getId()) {
            case R.id.newes_detail_font_size:
                showFontDialog();
                pairs.add(new Pair<>("行为类型", "设置字体大小"));
                if (fNews != null)
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
                break;
            case R.id.newes_detail_back:
                onBackPressed();
                break;
            case R.id.comment_layout_share:
                // Sharing needs the loaded article. While a refresh is still running the user is
                // asked to retry; otherwise the data is treated as invalid.
                if (fNews == null) {
                    if (refreshLayout.isRefreshing()) toast("数据加载中，请稍后重试");
                    else toast(R.string.data_wrong);
                    return;
                }
                if (!TextUtils.isEmpty(fNews.getNewsShareUrl())) {
                    // Stores the article id before the share dialog opens. The listener then
                    // rebuilds the tracking pairs with the share target the user picked.
                    setNewsId(fNews.getNewsId());
                    showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> data) {
                            pairs = new ArrayList<>();
                            if (pairsParent != null) pairs.addAll(pairsParent);
                            pairs.add(data);
                            AlnoniaWebDissector.getInstance().trackEvent(CountyNewsDetailActivity.this, "", fNews.getNewsTitle(), "", 200, pairs);
                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
            case R.id.comment_layout_collection:
                // The tracking pair is chosen from the state before doCollect flips it: "取消收藏"
                // (uncollect) when already collected, "收藏" (collect) otherwise.
                if (isCollected) pairs.add(new Pair<>("行为类型", "取消收藏"));
                else pairs.add(new Pair<>("行为类型", "收藏"));
                doCollect();
                if (fNews != null)
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
                break;
        }
    }

    @JavascriptInterface
    private void jsMethod(String paramFromJS) {
        JLog.e("s");
    }

    /**
     * Builds the collection record once, from the first loaded article, with the news URL falling
     * back to baseUrl. It returns false while no article is loaded.
     */
    private boolean initCollectData() {
        if (fNews == null) return false;
        if (mFCollect == null) {
            mFCollect = new FCollect();
            mFCollect.setId(fNews.getNewsId());
            String newsUrl = fNews.getNewsUrl();
            mFCollect.setUrl(TextUtils.isEmpty(newsUrl) ? baseUrl : newsUrl);
            mFCollect.setTitle(fNews.getNewsTitle());
            mFCollect.setImg(fNews.getNewsImage());
            mFCollect.setTime(fNews.getPubTime());
            mFCollect.setDataType(fNews.getNewsType());
            mFCollect.setNewsMediaLength(fNews.getNewsMediaLength());
            mFCollect.setLable(fNews.getLable());
            mFCollect.setViews(fNews.getReadCount());
        }
        return true;
    }

    private void doCollect() {
        if (!initCollectData()) {
            toast(R.string.data_wrong);
            return;
        }
        // isCollected comes from setBtnCollectStyle, so the button state decides whether this
        // removes or adds the record, and the button is updated to match.
        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);

        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
        }
    }

    private FontSizeDiaFragment fontSizeDiaFragment;
    public static final String FONT_TAG = "dia_font_size_fragment";

    /**
     * executePendingTransactions makes the dialog's add take effect at once, before this method
     * returns.
     */
    private synchronized void showFontDialog() {
        fontSizeDiaFragment = new FontSizeDiaFragment();
        fontSizeDiaFragment.setCallBack(fontCallback);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fontSizeDiaFragment.show(fragmentManager, FONT_TAG);
        fragmentManager.executePendingTransactions();
    }

    private BaseDialogFragment.ICallBack fontCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // Before the body WebView exists there is nothing to resize, so the choice is dropped.
            if (webView == null) return;
            // The dialog sends the chosen size in msg.what. It is kept in fontSize, which
            // getWebTextSize reads when the WebView is rebuilt.
            fontSize = msg.what;
            if (fNews != null) {
                JLog.e("qqa  will to reset web view");
                setWebs(UrlUtils.linkUrls("http://files.example/", fNews.getNewsContentH5()), true);
            }
            checkWebHeght();
            JLog.e("font size=" + fontSize + "   ");
        }
    };


    @OnClick({R.id.comment_layout_number, R.id.comment_layout_write_comment, R.id.newes_detail_vote})
    public void newesClick(View v) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        if (pairsParent != null) pairs.addAll(pairsParent);
        switch (v.getId()) {
            case R.id.newes_detail_vote:
                doVote();
                pairs.add(new Pair<>("行为类型", "投票"));
                break;
            case R.id.comment_layout_write_comment:
                if (TextUtils.isEmpty(getNewsId())) {
                    if (refreshLayout.isRefreshing()) toast("正在加载数据");
                    else toast(R.string.data_wrong);
                    return;
                }
                // With no city-state base address, the plain comment dialog is used; otherwise the
                // overload with the extra true flag is used.
                if (TextUtils.isEmpty(baseConstUrl))
                    showCommentDialog(getNewsId(),fNews.getNewsTitle(),null, types);
                else
                    showCommentDialog(getNewsId(),fNews.getNewsTitle(), true, null, types);
                pairs.add(new Pair<>("行为类型", "评论"));
                break;
            case R.id.comment_layout_number:

                // Opens the full comment list only when at least one comment exists. It passes the
                // news id, the city-state flag, news type 0 and the comment type, and waits for a
                // result so the preview can be refreshed.
                if (commentNumber == 0) break;
                Intent intent = new Intent(this, CommentActivity.class);
                String id = getNewsId();
                if (TextUtils.isEmpty(id)) {
                    if (refreshLayout.isRefreshing()) toast("正在加载数据");
                    else toast(R.string.data_wrong);
                    return;
                }
                intent.putExtra("ex_id", id);
                if (isCityState) intent.putExtra("IS_CITY_STATE", true);
                intent.putExtra("ex_type_news", 0);
                intent.putExtra("ex_comment_type", types);
                startActivityForResult(intent, REQUEST_COMMENT_CODE);
                pairs.add(new Pair<>("行为类型", "评论"));
                break;
        }
        // Every click that gets here while the article is loaded is tracked with its action pair.
        // The vote case adds its pair even if doVote showed an error.
        if (fNews != null)
            AlnoniaWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the full comment list reloads the preview, since comments may have been
        // added there.
        if (requestCode == REQUEST_COMMENT_CODE) {
            if (TextUtils.isEmpty(baseConstUrl))
                getCommentNews(getNewsId(), 0,capacity, indexNumber);
            else
                getCommentNews(getNewsId(), baseConstUrl, 0,capacity, indexNumber);
        }
    }

    private void logWebSome() {
        if (webView != null) {
            int length = heightExpressions.length;
            for (int i = 0; i < length; i++) {
                webView.loadUrl("javascript:jsObj.getContenttttHeight(" + heightExpressions[i] + ")");
            }
        }
    }

    private static final String NEWES_JSON = ".json";

    /**
     * Opens a new detail screen for a .json link. It passes only the URL, so the new screen has no
     * tracking attributes and is not in city-state mode.
     */
    private void toAnotherNewsDetail(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(CountyNewsDetailActivity.this, CountyNewsDetailActivity.class);
            intent.putExtra("ex_url", url);
            startActivity(intent);
        }
    }

    private void toH5(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(CountyNewsDetailActivity.this, H5NormalActivity.class);
            intent.putExtra("ex_title", fNews.getNewsTitle());
            intent.putExtra("ex_html", url);
            startActivity(intent);
        }
    }

    private void getNewesDetail(String url) {
        NetUtils.getNetAdapter().getNewsInfo(getOwnerName(), url, new AbsNetCallBack<FNews>(FNews.class) {
            // Stays true until article data is handled. Only then does onEnd stop the spinner
            // itself; after a successful load the follow-up requests stop it through onNetFinish.
            private boolean isCompile = true;

            @Override
            public void onSuc(FNews data) {
                if (data != null) {
                    if (data.getNewsType() == 3) data.setNewsMediaUrl(data.getNewsMediaUrl());
                    refreshTopShowing(data);
                    refreshEditorShow(data.getAuthorName());
                    // The body address is the article's H5 path joined to the file base address.
                    // The same address feeds both the image parse and the WebView.
                    String tempUrl = UrlUtils.linkUrls("http://files.example/", data.getNewsContentH5());
                    // The HTML is fetched separately so its image list is ready when the page asks
                    // for a preview.
                    getContentH5Imags(tempUrl);
                    setWebs(tempUrl, false);
                    contentUrl = tempUrl;
                    // The WebView has to exist here; setWebs created it when none was present.
                    webView.setVisibility(View.VISIBLE);
                    getRelateNews(data.getKeyword(), data.getNewsId());
                    checkCollect(getNewsId());
                    getVoteInfo();
                    // Comments are loaded with the current capacity and index, so after a large
                    // first list a refresh asks for all comments again.
                    if (TextUtils.isEmpty(baseConstUrl)) getCommentNews(getNewsId(), 0,capacity, indexNumber);
                    else getCommentNews(getNewsId(), baseConstUrl, 0,capacity, indexNumber);
                    isCompile = false;
                } else {
                    // Data with no article clears the related list, and onEnd then stops the
                    // spinner because isCompile is still true.
                    refreshRelateNews(null);
                }
            }

            @Override
            public void onError(Throwable ex, String msg, int code) {
                super.onError(ex, msg, code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (isCompile) refreshLayout.refreshComplete();
            }
        });
    }

    private void getRelateNews(String key, String newsId) {
        // Without a news id there is nothing to match, so the related section is hidden at once.
        if (TextUtils.isEmpty(newsId)) {
            refreshRelateNews(null);
            return;
        }
        if (TextUtils.isEmpty(baseConstUrl)) {
            // Counted in the refresh group; onEnd gives the count back whether the call succeeded
            // or failed.
            groupOrderHelper.addOne();
            NetUtils.getNetAdapter().getRelateNews(getOwnerName(), key, newsId, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {

                @Override
                public void onSuc(List<NewsItem> data) {
                    if (ListUtils.isListValued(data)) {
                        refreshRelateNews(data);
                    } else {
                        // An empty result hides only the section title and leaves the list and its
                        // adapter as they were.
                        relate_title.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable ex, String msg) {
                    super.onError(ex, msg);
                    // A failed request clears and hides both the related list and its title.
                    refreshRelateNews(null);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();

                }
            });
        }
    }

    private void getVoteInfo() {
        ParamsEditor editor = new ParamsEditor();
        DeviceHelper deviceHelper = DeviceHelper.getInstance(this);
        // Identifies the device for the vote lookup, falling back to ANDROID_ID when DeviceHelper
        // returns no id.
        String deviceId = deviceHelper.getDeviceId();
        if (TextUtils.isEmpty(deviceId))
            deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        editor.put("newsId", getNewsId());
        editor.put("deviceId", deviceId);
        String token = null;
        // Signed-in users also send their user id, and the parameters are encrypted with their
        // token; anonymous requests pass a null token.
        if (UserManager.isLoginS()) {
            editor.put("userId", UserManager.getInstance().getUser().getUserId());
            token = UserManager.getInstance().getToken();
        }
        // Vote data is requested only outside city-state mode; otherwise the vote section stays as
        // the layout set it.
        if (TextUtils.isEmpty(baseConstUrl)) {
            groupOrderHelper.addOne();
            NetUtils.getNetAdapter().getVoteInfo(getOwnerName(), editor.getEncryptedParams(token), new AbsNetCallBack<VoteInfo>(VoteInfo.class) {
                @Override
                public void onSuc(VoteInfo data) {
                    refreshVoteShowing(data);
                }

                @Override
                public void onError(Throwable ex, String msg, int code) {
                    super.onError(ex, msg, code);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                }
            });
        }
    }

    private VoteInfo voteInfo;

    private void doVote() {
        // Voting needs loaded vote data, an adapter and at least one chosen option, checked both
        // through hasSelector and through a non-empty id string.
        if (voteAdapter == null || voteInfo == null) {
            toast(R.string.data_wrong);
            return;
        }
        if (!voteAdapter.hasSelector()) {
            toast(R.string.please_select_vote_option);
            return;
        }
        String selectedId = voteAdapter.getSelectIdsStr();
        JLog.e("option id is " + selectedId);
        if (TextUtils.isEmpty(selectedId)) {
            toast(R.string.please_select_vote_option);
            return;
        }
        // Set before the login check so that, if login is required, onLoginSuc knows to call
        // doVote again.
        loginMode = 54;
        // Signed-in users, and anyone when the vote allows anonymous answers, submit straight
        // away; everyone else is sent to log in.
        if (UserManager.isLoginS() || voteInfo.isAnonymous()) {
            String deviceId = DeviceUtils.getUniqueId(this);
            if (TextUtils.isEmpty(deviceId))
                deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            ParamsEditor editor = new ParamsEditor();
            String ip = DeviceHelper.getInstance(this).getIPAddress();
            JLog.e("ip is " + ip);
            editor.put("deviceId", deviceId);
            editor.put("ip", ip);
            String newsId = getNewsId();
            editor.put("newsId", newsId);
            if (UserManager.isLoginS()) {
                String userId = UserManager.getInstance().getUser().getUserId();
                editor.put("userId", userId);
                JLog.e("userid is " + userId);
            }
            editor.put("voteId", voteInfo.getVoteId());
            // Vote type 0 sends the chosen id as a single string; any other type sends the
            // adapter's id array.
            if (voteInfo.getVoteType() == 0)
                editor.put("voteOptionId", selectedId);
            else
                editor.put("voteOptionId", voteAdapter.getSelectIdArray());
            NetUtils.getNetAdapter().accountVOte(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsListNetCallback<VoteOption>(ListTypeUtils.VoteOption()) {
                @Override
                public void onSuc(List<VoteOption> data) {
                    // The new total comes from the response page rather than the option list. The
                    // adapter is switched to its voted state, and the vote button is hidden so the
                    // user cannot vote again.
                    int totalVoteNumber = getPageResponse().getData().getVoteCount();
                    voteInfo.setVoteHeadCount(totalVoteNumber);
                    voteAdapter.setState(totalVoteNumber, voteInfo.getVoteType(), true);
                    voteAdapter.notifyDataSetChanged();
                    voteBtn.setVisibility(View.GONE);
                }

                @Override
                public List<VoteOption> doInBackground(List<VoteOption> data) {
                    // Copies each returned option's count onto the option with the same id in the
                    // loaded vote data; options that are not returned keep their old counts.
                    if (ListUtils.isListValued(data)) {
                        List<VoteOption> target = voteInfo.getVoteOptionsList();
                        for (int i = 0; i < data.size(); i++) {
                            VoteOption voteOption = data.get(i);
                            for (int j = 0; j < target.size(); j++) {
                                VoteOption temp = target.get(j);
                                if (TextUtils.equals(temp.getVoteOptionId(), voteOption.getVoteOptionId()))
                                    temp.setSelectedCount(voteOption.getSelectedCount());
                            }
                        }
                    }
                    return super.doInBackground(data);
                }

                @Override
                public void onError(Throwable ex, String msg) {
                    super.onError(ex, msg);
                    toast(TextUtils.isEmpty(msg) ? "投票失败" : msg);
                }
            });
        } else {
            toLogin();
        }
    }

    public static final int CODE_REQUEST_PERMISSION = 421;

    private boolean checkPermission(boolean request) {
        int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission
                .READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request) ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                .READ_PHONE_STATE}, CODE_REQUEST_PERMISSION);
        return false;
    }

    /**
     * Attribute pairs copied from the caller's "TAG" map; null when no map was passed.
     */
    ArrayList<Pair<String, String>> pairsParent;
    HashMap<String, String> param;

    private void getContentH5Imags(String url) {
        // Counted in the refresh group, and onEnd gives it back whatever the outcome.
        groupOrderHelper.addOne();
        // Cleared first so an image tap during the reload cannot open images from the previous
        // article.
        imgs = null;
        NetUtils.getNetAdapter().getStringContent(getOwnerName(), url, new AbsNetCallBack<String>(String.class) {
            @Override
            public void onSuc(String data) {
                JLog.e("h5 result is \n" + data);
            }

            @Override
            public String doInBackground(String data) {
                // Image paths are resolved against the file base address. HtmlcallJava2 resolves
                // tapped sources against the same address, so the two can be compared directly.
                imgs = HtmlParseUtil.parseImages(data, "http://files.example/");
                return super.doInBackground(data);
            }


            @Override
            public void onError(Throwable ex, String msg, int code) {
                super.onError(ex, msg, code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }

    private void getContentH5(String url) {

        NetUtils.getNetAdapter().getStringContent(getOwnerName(), url, new AbsNetCallBack<String>(String.class) {

            @Override
            public void onSuc(String data) {
                JLog.e("h5 result is \n" + data);
                String tempUrl = (String) obj;
                if (!TextUtils.isEmpty(data)) {
                    final String baseDir = tempUrl.substring(0, tempUrl.lastIndexOf("/"));
                    new ResultAsyncTask<List<HtmlNodeItem>>(data, baseDir) {
                        @Override
                        protected List<HtmlNodeItem> doInBackground(Void... params) {
                            List<HtmlNodeItem> result = null;
                            try {
                                result = HtmlParseUtil.parseHtml((String) obj, logTag);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(List<HtmlNodeItem> htmlNodeItems) {
                            super.onPostExecute(htmlNodeItems);
                        }
                    }.ex();
                }
            }
        });
    }


    /**
     * Each request that added one to groupOrderHelper ends here. The spinner is stopped when
     * removeOne reports true. The method is synchronized because callbacks may end close together.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper.removeOne()) refreshLayout.refreshComplete();
    }

    private void initInfo(FNews fNews) {
        webView.loadUrl("file:///android_asset/testH.html");
        refreshBottomCommentShowing(fNews.getCommentCount());
    }

    /**
     * Keeps at most the first five top-level comments (those with an empty answer-to field) and
     * places each reply right after the comment it answers. Replies whose target is not in the
     * list are dropped.
     */
    private List<FComment> dataHandle(List<FComment> data) {
        List<FComment> result = new ArrayList<>();
        List<FComment> answers = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                FComment comment = data.get(i);
                if (TextUtils.isEmpty(comment.getAnswerTo())) {
                    int tempCount = result.size();
                    if (tempCount < 5) result.add(comment);
                } else {
                    answers.add(comment);
                }
            }

            int anLength = answers.size();

            for (int i = 0; i < anLength; i++) {

                FComment temp = answers.get(i);

                JLog.e("NewsDetailActivity----", "answers  id =" + temp.getAnswerToCommentId());

                // The length is read before inserting, but the loop breaks right after the insert,
                // so it never runs past the grown list.
                int length = result.size();
                for (int j = 0; j < length; j++) {
                    // Ids match ignoring case. Because inserted replies are searched too, a reply
                    // to a reply lands under it. Each reply goes in at j + 1, so with top-level
                    // [A, B] and replies r1 and r2 to A, the result is [A, r2, r1, B].
                    if (!TextUtils.isEmpty(temp.getAnswerToCommentId()) && temp.getAnswerToCommentId().equalsIgnoreCase(result.get(j).getCommentId())) {
                        result.add(j + 1, temp);
                        break;
                    }

                }
            }
        }
        return result;
    }

    OnItemInternalClick replyItemClick = new OnItemInternalClick() {

        @Override
        public void onItemInternalClick(View v, View iv, int position) {
            FComment reviewsBean = (FComment) commentAdapter.getItem(position);
            // Replying needs the tapped comment's id. It is passed to the comment dialog as the
            // comment being answered.
            if (!TextUtils.isEmpty(reviewsBean.getCommentId())) {
                showCommentDialog(getNewsId(),fNews.getNewsTitle(), reviewsBean.getCommentId(), types);
            } else {
                toast("评论id为空");
            }
        }
    };

    private void refreshCommentShowing(List<FComment> data) {
        if (ListUtils.isListValued(data)) {
            List<FComment> tempData = dataHandle(data);
            commentLay.setVisibility(View.VISIBLE);

            // The adapter and list are set up on the first non-empty load; later loads only
            // replace the data. An empty or null list hides the comment section.
            if (commentAdapter == null) {
                commentAdapter = new NewCommentAdapter(this, tempData);
                comment_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                comment_list.setItemAnimator(new DefaultItemAnimator());
                comment_list.setAdapter(commentAdapter);
                commentAdapter.setItemInternalClick(replyItemClick);

                comment_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JLog.e("comment_list: w="+comment_list.getWidth()+" h="+comment_list.getHeight());
                    }
                },500L);

            } else commentAdapter.setData(tempData);
        } else {
            commentLay.setVisibility(View.GONE);

        }
    }

    private void refreshBottomCommentShowing(int number) {

        String noComment = getString(R.string.detail_comment_no);
        // Zero or less shows the no-comment text, 1 to 99 shows the number, and above 99 a fixed
        // text is shown. For example, 150 shows the fixed text and 42 shows 42.
        String showStr = number > 0 ? (number > 99 ? getString(R.string.detail_comment_counts) : getString(R.string.detail_comment_count, number)) : noComment;
        comment_number.setText(showStr);

    }

    private void refreshTopShowing(FNews data) {
        if (this.fNews == null || data != this.fNews) this.fNews = data;
        if (this.fNews != null) {
            // Every article that is displayed is written to the reading history, including each
            // pull-to-refresh.
            saveHistories(this.fNews);
            // Type 2 is audio. The play bar can only be sized once the audio header has a real
            // height, so a layout listener waits for that, copies the height, removes itself and
            // starts playback 500 ms later.
            if (this.fNews.getNewsType() == 2) {
                videoPlayer.setTimeListener(timeListener);
                audioLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (audioLay.getHeight() > 0) {
                            ViewGroup.LayoutParams lp = audioPlayLay.getLayoutParams();
                            lp.height = audioLay.getHeight();
                            audioPlayLay.setLayoutParams(lp);
                            audioLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stMedia(audioLay, audioPlayLay);
                                }
                            }, 500L);
                        }
                    }
                });
                audioLay.setVisibility(View.VISIBLE);
                isVideoType = false;
            } else {
                // Type 3 is video: a tracking VideoInfo is built, the player is set up, and
                // playback starts 100 ms later. Any other type shows the cover image in the
                // header.
                isVideoType = this.fNews.getNewsType() == 3;
                audioLay.setVisibility(View.GONE);
                if (isVideoType) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    VideoInfo newVideoInfo = new VideoInfo("");
                    newVideoInfo.Cdn = "cdn";
                    newVideoInfo.VideoOriginalName = fNews.getNewsTitle();
                    newVideoInfo.VideoName = fNews.getNewsTitle();
                    newVideoInfo.VideoUrl = "http://files.example/" + this.fNews.getNewsMediaUrl();

                    newVideoInfo.extendProperty1 = "四川观察APP_Android";
                    try {
                        newVideoInfo.extendProperty1 = "四川观察APP_Android_" + getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    newVideoInfo.extendProperty1 = NetUtils.GetNetName(this);

                    newVideoInfo.setVideoWebChannel("///");
                    initVideoPlayer(videoPlayer, newVideoInfo, false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stMedia(null, null);
                        }
                    }, 100L);
                    // The bottom spacer gets the player's 16:9 size, so setAppbarEnable(false) can
                    // show it and keep the content clear of the locked header.
                    ViewUtils.resetTo169Size(bottomSpace);
                } else {
                    topImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (topImg.getWidth() > 0) {
                                topImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                    topImg.setVisibility(View.VISIBLE);
                }

                // The cover image is loaded for every type except audio, so a video article also
                // fills topImg.
                GlideUtil.loadImgLarge169Def(this, this.fNews.getNewsImage(), topImg);

            }
            newes_title.setText(this.fNews.getNewsTitle());
            newes_title.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // A long press on the title opens a copy dialog whose button results come back
                    // through chooseCallBack; the dialog object is reused across presses.
                    if (copyTextFragment == null) copyTextFragment = new CopyTextFragment();
                    copyTextFragment.setDialogText("是否复制？");
                    copyTextFragment.setDialogBtnText("取消", "复制");
                    copyTextFragment.setCallBack(chooseCallBack);
                    copyTextFragment.show(getSupportFragmentManager(), "dia_net_mode_fragment");
                    return false;
                }
            });

            newes_time.setText(this.fNews.getPubTime());
            // The source line is shown only when the article has one.
            if (!TextUtils.isEmpty(this.fNews.getNewsSource())) {
                newes_source.setVisibility(View.VISIBLE);
                newes_source.setText(this.fNews.getNewsSource());
            }

        }
    }

    private void refreshEditorShow(String user) {
        // The editor row is hidden when the article has no author name.
        if (TextUtils.isEmpty(user)) {
            editorLay.setVisibility(View.GONE);
        } else {
            editorLay.setVisibility(View.VISIBLE);
            editor.setText(user);
        }
    }

    private CopyTextFragment copyTextFragment;
    BaseDialogFragment.ICallBack chooseCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {

            // 202 is the dialog's copy button and puts the trimmed title on the clipboard; 101 and
            // every other value do nothing.
            if (msg.what != 101) {
                if (msg.what == 202) {
                    if (newes_title.getText() != null) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText(newes_title.getText().toString().trim());
                    }
                }
            }
        }
    };

    @Override
    protected boolean isShouldMuteStart() {
        // Video articles start muted until the player has played once.
        return !videoListener.isPlayed() && isVideoType;
    }

    protected String tempMediaUrl;

    @Override
    protected int actionPlay(@NonNull BasePlayerView player, @NonNull String url, String title, String img, boolean hasSound) {
        JLog.e("ffsf   in  url=" + url + "  img=" + img);
        // The URL is recorded only when the base class reports a positive result for the start.
        int result = super.actionPlay(player, url, title, img, hasSound);
        if (result > 0) {
            tempMediaUrl = url;
        }
        return result;
    }

    /**
     * Plays the article's media in the shared player. Passing both views means audio, which leaves
     * out the cover image and switches the icon to on-air. Sound is on only when the network type
     * is 1.
     */
    private synchronized void stMedia(View audioLay, AbsoluteLayout videoLay) {
        int netType = NetModeUtil.GetNetype(this);

        boolean isAudio = audioLay != null && videoLay != null;
        actionPlay(videoPlayer, UrlUtils.linkUrls("http://files.example/", fNews.getNewsMediaUrl()), fNews.getNewsTitle(), isAudio ? null : fNews.getNewsImage(), netType == 1);
        if (isAudio) {
            ImageView playIcon = (ImageView) findViewById(R.id.news_detail_audio_play);
            playIcon.setImageResource(R.mipmap.icon_home_onair);
            isVoicePlay = true;
        }

        JLog.e("netType=" + netType);
    }

    private void setTitleDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topControllerImp != null) topControllerImp.setTitle(fNews.getNewsTitle());
            }
        }, 800L);

    }

    private void refreshVoteShowing(VoteInfo data) {
        voteInfo = data;
        // The vote section needs option data. Without it the section is hidden, and voteInfo is
        // still replaced, so doVote sees the new value.
        if (voteInfo != null && ListUtils.isListValued(voteInfo.getVoteOptionsList())) {
            opinion_ll.setVisibility(View.VISIBLE);
            voteTitle.setText(voteInfo.getVoteTitle());
            boolean hasVoted = voteInfo.isVoted();
            // The adapter is created once with the vote counts, type and voted state; later loads
            // only update the voted flag and the options.
            if (voteAdapter == null) {
                voteAdapter = new VoteAdapter(this, voteInfo.getVoteOptionsList());
                vote_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                vote_list.setItemAnimator(new DefaultItemAnimator());
                voteAdapter.setState(voteInfo.getVoteHeadCount(), voteInfo.getVoteType(), hasVoted);

                vote_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

                vote_list.setAdapter(voteAdapter);
            } else {
                voteAdapter.setHasVoted(hasVoted);
                voteAdapter.setData(voteInfo.getVoteOptionsList());

            }
            // The vote button is hidden once the user has voted.
            voteBtn.setVisibility(hasVoted ? View.GONE : View.VISIBLE);
        } else opinion_ll.setVisibility(View.GONE);
    }

    private void refreshRelateNews(List<NewsItem> data) {
        // The adapter is created on the first call even with null data, so later calls can just
        // replace its list. A tapped item is opened with the caller's original attributes.
        if (relateAdapter == null) {
            relateAdapter = new RelateAdapter(this, data);
            relateAdapter.setItemInternalClick(new OnItemInternalClick() {
                @Override
                public void onItemInternalClick(View v, View iv, int position) {
                    NewsItem news = (NewsItem) relateAdapter.getItem(position);
                    SkipUtil.skipWithNewsItem(CountyNewsDetailActivity.this, news, param);
                }
            });
            newes_list.setAdapter(relateAdapter);
        } else relateAdapter.setData(data);
        // The list and its title are shown together only when there is at least one related item.
        if (ListUtils.isListValued(data)) {
            newes_list.setVisibility(View.VISIBLE);
            relate_title.setVisibility(View.VISIBLE);
        } else {
            newes_list.setVisibility(View.GONE);
            relate_title.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the collection record's id when no article is loaded, and returns null when
     * neither exists.
     */
    private String getNewsId() {
        String newsId = null;
        if (fNews != null) newsId = fNews.getNewsId();
        else if (mFCollect != null) newsId = mFCollect.getId();
        return newsId;
    }

    private String baseConstUrl;

    private void analysisHtml(List<HtmlNodeItem> htItems) {
        if (contentLay != null) contentLay.removeAllViews();
        if (floatVideoUtils != null) floatVideoUtils.stopVideoView(false);
        LayoutInflater inflater = getLayoutInflater();
        for (HtmlNodeItem htItem : htItems) {
            View temp = null;
            switch (htItem.getType()) {
                case 2:
                    temp = inflater.inflate(R.layout.news_detail_image, null);
                    ImageView img = (ImageView) temp.findViewById(R.id.news_detail_content_img);
                    GifImageView img_gif = (GifImageView) temp.findViewById(R.id.img_gif);
                    String path = UrlUtils.linkUrls("http://files.example/", htItem.getSrc());
                    JLog.e("img src=" + path);

                    if (path.substring(path.lastIndexOf(".") + 1).toLowerCase().equals("gif")) {
                        GlideUtil.getGlid(this, path).asGif().into(img);
                    } else {
                        JLog.e("will glide img " + path);

                        Glide.with(this).load(path).centerCrop().into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                img.setImageDrawable(BitmapUtils.zoomDrawable(resource, 600, 600));

                            }
                        });
                    }
                    temp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    String htmlText = htItem.getText();

                    Log.w("htmlText", htmlText);
                    htmlText = htmlText.replaceAll("<p>", "");
                    htmlText = htmlText.replaceAll("</p>", "");
                    String noEmptyStr = htmlText.replace("\u3000", "");
                    if (TextUtils.isEmpty(htmlText) || TextUtils.isEmpty(noEmptyStr)) break;
                    temp = inflater.inflate(R.layout.news_detail_text, null);
                    CustomFontTextView et = (CustomFontTextView) temp;
                    et.setLineSpacing(4, 1.3f);
                    et.setText(getClickableHtml(htmlText));
                    et.setAutoLinkMask(Linkify.WEB_URLS);
                    int tSize = (Integer) SharedPreferencesUtil.getParam(this, "SETTING_FONT_SIZE", 1);
                    switch (tSize) {
                        case 0:
                            et.setTextSize(18f);
                            break;
                        case 1:
                            et.setTextSize(20f);
                            break;
                        case 2:
                            et.setTextSize(22f);
                            break;
                    }
                    switch (htItem.getType()) {
                        case 4:
                            et.setGravity(Gravity.LEFT);
                            break;
                        case 5:
                            et.setGravity(Gravity.CENTER);
                            break;
                        case 6:
                            et.setGravity(Gravity.RIGHT);
                            break;
                        default:
                            et.setGravity(Gravity.LEFT);
                            break;

                    }
                    et.setMovementMethod(LinkMovementMethod.getInstance());
                    break;


            }
            if (temp != null) contentLay.addView(temp);
        }
    }

    private CharSequence getClickableHtml(String htmlContent) {
        Spanned spannedHtml = Html.fromHtml(htmlContent);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);

        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = urlSpan.getURL();
                url.endsWith(".json");
                startActivity(null);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }


    /**
     * Also updates isCollected, which doCollect reads to decide whether the next tap removes or
     * adds the record.
     */
    private void setBtnCollectStyle(boolean isCollected) {
        this.isCollected = isCollected;
        mBtnCollect.setText(isCollected ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollected ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollected ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }

    private void saveHistories(FNews news) {
        FHistory history = new FHistory();
        history.setNewsId(news.getNewsId());
        history.setFocusNews(false);
        history.setNewsImage(news.getNewsImage());
        history.setNewsMediaLength(news.getNewsMediaLength());
        history.setNewsTitle(news.getNewsTitle());
        history.setNewsType(news.getNewsType());
        String newsUrl = news.getNewsUrl();
        // Like the collection record, the history entry falls back to the address this screen was
        // opened with when the article has no URL.
        history.setNewsUrl(TextUtils.isEmpty(newsUrl) ? baseUrl : newsUrl);
        history.setPubTime(news.getPubTime());
        history.setHistoryTime(System.currentTimeMillis());
        history.setLable(news.getLable());
        // Records the view time both as milliseconds and as a java.sql.Date for the history
        // record.
        history.setPubTimeTemp(new Date(System.currentTimeMillis()));
        history.setViews(news.getReadCount());
        DBUtils.getInstance().replaceAxync(history);
    }

    private String getTestVoteNewsId() {
        return "232";
    }
}
