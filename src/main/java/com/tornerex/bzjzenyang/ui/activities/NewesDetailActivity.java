/*
 * Shows one news article. It loads the article's details from the "ex_url" intent extra, fills the
 * header, loads the body into a WebView and plays audio or video media through the inherited
 * player. When the details arrive, it starts requests for related news, votes, likes, collection
 * state and comments. A GroupOrderHelper counter is raised before several of these requests and
 * lowered as each ends, and the pull-to-refresh spinner is closed when lowering it reports true.
 * The app bar's scroll offset sets toolbar visibility and auto-rotation, and the player's
 * callbacks lock or unlock app-bar scrolling. Users can collect, share, like, vote, comment,
 * resize text and hear the body read by text-to-speech, and each action is tracked with the
 * key/value pairs passed in the intent's "TAG" extra.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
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
import com.tornerex.bzjzenyang.beans.AttitudesBean;
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FHistory;
import com.tornerex.bzjzenyang.beans.FNews;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.NewsClickBean;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.VoteInfo;
import com.tornerex.bzjzenyang.beans.VoteOption;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.tts.SpeakUtils;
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
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.ui.widget.CustomBehavior;
import com.tornerex.bzjzenyang.ui.widget.IPlayerTimeListener;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

/**
 * Registers itself both as the refresh listener, so a pull or autoRefresh reloads the article, and
 * as the app-bar offset listener, which drives the floating title bar and rotation lock.
 */
public class NewesDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
    public static final String EX_NEWS_ITEM = "ex_news_item";
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_COMMENT_NEW = 2;
    private static final int TYPE_RELATED = 3;
    private static final int TYPE_COMMENT_LIST = 4;

    @BindView(R.id.news_detail_web_container)
    protected ViewGroup webContainer;
    /**
     * Not bound by ButterKnife: resetWebView creates a fresh WebView inside webContainer each time
     * the text size changes or the orientation returns to portrait, so this reference is replaced
     * and may be null before the first load.
     */
    protected WebView webView;
    @BindView(R.id.news_detail_bottom_space)
    protected Space bottomSpace;
    @BindView(R.id.news_detail_top_base_lay)
    protected ViewGroup titleLay;
    @BindView(R.id.news_detail_top_ttlay)
    protected ViewGroup topttLay;
    @BindView(R.id.news_detail_top_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    protected CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.newes_detail_content)
    protected LinearLayout contentLay;
    @BindView(R.id.news_detail_top_audio_lay)
    protected ViewGroup audioLay;
    @BindView(R.id.news_detail_audio_player_lay)
    protected AbsoluteLayout audioPlayLay;
    @BindView(R.id.news_detail_audio_play)
    protected ImageView audioPlayImg;
    @BindView(R.id.news_detail_audio_time_played)
    protected CustomFontTextView audioTime;
    @BindView(R.id.news_detail_top_img)
    protected CustomEXImageView topImg;
    @BindView(R.id.news_detail_lay_editor)
    protected ViewGroup editorLay;
    @BindView(R.id.news_detail_editor)
    protected CustomFontTextView editor;
    @BindView(R.id.can_scroll_view)
    protected NestedScrollView scrollView;
    @BindView(R.id.comment_layout_doup)
    protected CustomFontTextView comment_doup;

    @BindView(R.id.app_bar)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.news_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.comment_layout_collection)
    protected TextView mBtnCollect;

    @BindView(R.id.newes_detail_time)
    protected CustomFontTextView newes_time;
    @BindView(R.id.newes_detail_title)
    protected CustomFontTextView newes_title;
    @BindView(R.id.newes_detail_source)
    protected CustomFontTextView newes_source;

    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_et;
    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView newes_clickCount;

    @BindView(R.id.newes_detail_relate_list)
    protected RecyclerView newes_list;
    @BindView(R.id.newes_detail_vote)
    protected CustomFontTextView voteBtn;
    @BindView(R.id.newes_detail_comment_list)
    protected RecyclerView comment_list;
    @BindView(R.id.news_detail_news_title)
    protected CustomFontTextView relate_title;
    @BindView(R.id.news_detail_vote_title)
    protected CustomFontTextView voteTitle;
    @BindView(R.id.news_detail_vote_list)
    protected RecyclerView vote_list;
    @BindView(R.id.newes_detail_opinion_ll)
    protected LinearLayout opinion_ll;
    @BindView(R.id.news_detail_video_container)
    protected AbsoluteLayout videoLay;
    @BindView(R.id.news_detail_player)
    protected BasePlayerView videoPlayer;
    @BindView(R.id.news_detail_comment_lay)
    protected ViewGroup commentLay;
    @BindView(R.id.news_voice_play)
    protected CustomFontTextView voicePlayText;
    @BindView(R.id.news_voice_play_layout)
    protected LinearLayout voicePlayLayout;
    @BindView(R.id.news_voice_play_icon)
    protected ImageView voicePlayIcon;
    @BindView(R.id.ll)
    protected ViewGroup commentShowedLay;
    /**
     * Re-read from voicePlayIcon's drawable before every start or stop, so the icon's drawable
     * must be an AnimationDrawable or the cast fails.
     */
    private AnimationDrawable voiceIconAnimation;
    private CopyTextFragment copyTextFragment;

    private VoteAdapter voteAdapter;
    private RelateAdapter relateAdapter;
    private NewCommentAdapter commentAdapter;
    private LinearLayoutManager manager;
    private AttitudesBean attitudes;
    /**
     * Mirrors what the collect button shows; it is written only by setBtnCollectStyle, and
     * doCollect reads it to decide between adding and removing the collection entry.
     */
    private boolean isCollected = false;
    /**
     * Built lazily once from the first loaded article by initCollectData; getNewsId also falls
     * back to its id when fNews is null.
     */
    private FCollect mFCollect;
    private FNews fNews;
    private String column;
    /**
     * -1 means the caller passed no "ex_column_type"; getLiveClickCount sends a "category"
     * parameter only when the value is zero or more.
     */
    private int columnType = -1;
    /**
     * Makes addInvitation(10, false) run only for the first article shown by this activity
     * instance, even though every refresh calls refreshTopShowing again.
     */
    private boolean isFirstReadNews = true;
    private FComment focusComment;
    /**
     * Set only in city mode. When non-empty, comment requests use the variant that takes this base
     * path plus "/", and the related-news and vote requests are skipped.
     */
    private String baseConstUrl;
    /**
     * Rebuilt on each topClick from pairsParent plus one action pair, then passed to the tracker.
     */
    ArrayList<Pair<String, String>> pairs;
    /**
     * Copied from the "TAG" intent map in onCreate; every tracked event starts from these pairs.
     */
    ArrayList<Pair<String, String>> pairsParent;
    private GSFPlayerScreenControllImp screenControllImp;
    private LivingTopControllerImp topControllerImp;

    private VoteInfo voteInfo;
    public static final String FONT_TAG = "dia_font_size_fragment";
    private FontSizeDiaFragment fontSizeDiaFragment;
    /**
     * Taken from the app bar's CoordinatorLayout params in initView; setAppbarEnable uses it to
     * make the app bar ignore touches while media plays.
     */
    private CustomBehavior customBehavior;
    private Handler handler;
    /**
     * Last offset reported by the app bar: 0 when fully expanded, negative while collapsed. A
     * non-zero value makes the playback callbacks expand the bar before playing.
     */
    private int offsetTemp;

    /**
     * Counts outstanding grouped requests; every addOne is paired with an onNetFinish in the
     * matching request's end callback.
     */
    private GroupOrderHelper groupOrderHelper;
    public static final int CODE_REQUEST_PERMISSION = 421;

    public final String testUrl = "sctv/jiaodian/1273.html";
    private boolean shouldVote;
    /**
     * These two flags make the start-of-play and end-of-play statistics calls in onCreate's status
     * listener run once per activity instance, however often the video restarts.
     */
    private boolean isStart = false;
    private boolean isComplement = false;
    /**
     * Passed unchanged as the comment type to the comment dialog and to CommentActivity.
     */
    private int types = 0; //评论类型
    /**
     * Reset to 6 by every refreshTopShowing, then passed to setTypeName and to the user-operation
     * logs for reading, liking and voice reading.
     */
    private int typeName = 6;
    /**
     * capacity is the page size for comment requests; onCommentGetListSuc raises it to the total
     * count so the whole list arrives in one response, while indexNumber stays 0.
     */
    private int capacity = 5;
    private int indexNumber = 0;
    private String tag;

    private boolean isVideoType;
    /**
     * Font preference in the values that getWebTextSize maps (20, 21, 23); read from "font_key"
     * with default 21 and replaced by the font dialog's msg.what.
     */
    private int fontSize;
    /**
     * Image list parsed from the body HTML; the JavaScript bridge looks up a tapped image's path
     * here to open the preview at the right index. It is null until parsing finishes.
     */
    private ArrayList<LocalMedia> imgs;
    /**
     * Total comment count from the last full comment load; a value of 0 makes the comment-count
     * button do nothing.
     */
    private int commentNumber;
    private boolean isCityState;
    /**
     * Domain prefix for city-mode articles, empty otherwise; getNewesDetail prepends it to the
     * content, image and share URLs of each loaded article.
     */
    private String news24Domain = "";
    /**
     * Extra height set alongside the web text size by getWebTextSize: 80, 60 or 40 for font sizes
     * 23, 21 and 20.
     */
    private int fontSpacing;
    /**
     * Installed on the player only for audio articles (type 2) so the shown play position tracks
     * playback; the total time is ignored.
     */
    private IPlayerTimeListener timeListener = new IPlayerTimeListener() {

        @Override
        public void setTotalTimeStr(CharSequence time) {

        }

        @Override
        public void setCurrentTimeStr(CharSequence time) {
            if (audioTime != null) {
                audioTime.setText(time);
            }
        }
    };

    /**
     * Orientation changes are enabled at prepare time only for video articles, news type 3.
     */
    @Override
    protected boolean canEnableOrientationWhenPrepare() {
        return fNews != null && fNews.getNewsType() == 3;
    }

    /**
     * On resume, rotation is re-enabled only for a video article whose player view is still
     * visible.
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
    protected void onChangedToLandscape(Configuration configuration) {
        super.onChangedToLandscape(configuration);
    }

    @Override
    protected void onChangedToPortrait(Configuration configuration) {
        super.onChangedToPortrait(configuration);
        // Coming back to portrait rebuilds the WebView with the current text size so the body is
        // laid out again at the new width. City articles use news24Domain as the host, others the
        // default media host.
        if (fNews != null) {
            if (isCityState) {
                resetWebView(UrlUtils.linkUrls(news24Domain, fNews.getNewsContentH5()), getWebTextSize());
            } else {
                resetWebView(UrlUtils.linkUrls("http://media.example/", fNews.getNewsContentH5()), getWebTextSize());
            }
        }
        // If the video is still full-screen playing and the app bar was left collapsed, it is
        // expanded so the player stays in view.
        if (videoPlayer.isFullPlaying() && offsetTemp != 0) {
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public void onNetPromptCallBacked(boolean isConnected) {
        // Restarts playback when the network comes back; nothing happens on disconnect.
        if (isConnected && videoPlayer != null) {
            videoPlayer.startPlayLogic();
        }

    }


    @Override
    protected void onUserExpired() {
        super.onUserExpired();
    }

    @Override
    public void onRefresh() {
        // Reloads the whole page from baseUrl; initView's autoRefresh call also lands here, so
        // this is how the first load starts.
        getNewesDetail(baseUrl);
    }

    /**
     * Requests the comment list again from index 0 with a new page size, so one response can hold
     * every comment.
     */
    private void requestAll(int capacity) {
        this.capacity = capacity;
        indexNumber = 0;
        getCommentNews(getNewsId(), 0, this.capacity, indexNumber);
    }

    @Override
    protected void onCommentGetListSuc(int totalNumber, List<FComment> data) {
        // Fetches everything in at most two rounds. With capacity 5 and 12 comments, 0 < 12 and 12
        // > 5, so requestAll(12) refetches with capacity 12; the second reply has 12 not above 12
        // and is shown. With 3 comments the first reply is shown directly.
        if (indexNumber < totalNumber && totalNumber > capacity) {
            requestAll(totalNumber);
        } else {
            commentNumber = totalNumber;
            refreshBottomCommentShowing(totalNumber);
            refreshCommentShowing(data);
        }
    }

    @Override
    protected boolean onCommentNetPrepare(int loginMode) {
        // Saves the mode for onLoginSuc. Mode 223 is also counted in groupOrderHelper, so the
        // refresh spinner waits for it, and onCommentNetFinish lowers the count for the same mode.
        this.loginMode = loginMode;
        if (loginMode == 223) {
            groupOrderHelper.addOne();
        }
        return super.onCommentNetPrepare(loginMode);
    }

    @Override
    protected void onCommentNetFinish(int loginMode, boolean isNetSuc) {
        if (loginMode == 223) {
            onNetFinish();
        }
        super.onCommentNetFinish(loginMode, isNetSuc);
    }

    @Override
    protected void onCommentSendSuc(int commentAllCount) {
        // After a comment is sent, the list is reloaded the same way as on the first load,
        // including the city-mode base path when baseConstUrl is set.
        super.onCommentSendSuc(commentAllCount);
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(getNewsId(), 0, capacity, indexNumber);
        } else {
            getCommentNews(getNewsId(), baseConstUrl + "/", 0, capacity, indexNumber);
        }
    }

    @Override
    protected void initVideoPlayer(@NonNull BasePlayerView videoPlayer, VideoInfo videoInfo, boolean autoPlay) {
        // autoPlay is forced to false whatever the caller passes, and touch gestures on the player
        // are turned off.
        super.initVideoPlayer(videoPlayer, videoInfo, false);
        videoPlayer.setIsTouchWiget(false);
        // While media plays, the app bar is expanded and locked and auto-rotation is on. Stop,
        // completion and error unlock it; a click on the start icon only logs.
        setSampleVideoListener(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                JLog.e("aasa   in prepare");
                if (offsetTemp != 0) {
                    appBarLayout.setExpanded(true, true);
                }
                setAppbarEnable(false);
                if (!isAutoRotation()) {
                    setAutoRotation(true);
                }

            }

            @Override
            public void onClickStop(String url, Object... objects) {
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
                if (offsetTemp != 0) {
                    appBarLayout.setExpanded(true, true);
                }
                if (!isAutoRotation()) {
                    setAutoRotation(true);
                }
                setAppbarEnable(false);
            }
        });
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        // loginMode records which action asked for the login: 221 or 222 hand the result to an
        // open comment dialog, and 54 retries the vote. It is reset to 0 so a later login does not
        // repeat the action.
        if (loginMode == 222 || loginMode == 221) {
            if (commentDiaFragment != null && commentDiaFragment.isResumed()) {
                commentDiaFragment.onLoginSuc();
            }
        } else if (loginMode == 54) {
            doVote();
        }
        loginMode = 0;
    }

    @Override
    protected void onCollectCheckResult(int resultIsCollected) {
        // Any positive result counts as collected; zero or negative shows the not-collected style.
        boolean isCollected = resultIsCollected > 0;
        setBtnCollectStyle(isCollected);
    }

    private void initView() {

        comment_doup.setVisibility(View.VISIBLE);
        // The app bar's layout behavior must be a CustomBehavior, or this cast throws.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        customBehavior = (CustomBehavior) layoutParams.getBehavior();
        refreshLayout.setAppbarUpAlwaysExpended(true);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newes_list.setItemAnimator(new DefaultItemAnimator());
        newes_list.addItemDecoration(new RBaseItemDecoration(2));
        newes_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        newes_list.setHasFixedSize(true);
        newes_list.setNestedScrollingEnabled(false);
        // Uses 21 when no font preference is saved, which getWebTextSize maps to LARGER.
        fontSize = SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt("font_key", 21);
        refreshLayout.setOnRefreshListener(this);

        // Sizes the app bar to a 16:9 box across the screen width; a 1080-pixel width gives 1080 *
        // 9 / 16 = 607.5, stored as 607.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth(); // 获取屏幕分辨率宽度
        float x = (float) width * 9 / 16;
        int height = wm.getDefaultDisplay().getHeight(); // 获取屏幕分辨率高度
        ViewGroup.LayoutParams layoutParams1 = appBarLayout.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = (int) x;
        appBarLayout.setLayoutParams(layoutParams1);
        toolbar.setTitle("");
        collapsingToolbar.setTitle("");
        collapsingToolbar.setTitleEnabled(false);
        appBarLayout.addOnOffsetChangedListener(this);
        // Starts the first load through onRefresh, so the spinner shows while the details are
        // fetched.
        refreshLayout.autoRefresh();


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the current page so its layout follows the new configuration;
        // onChangedToPortrait may also rebuild the view.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is shared with the floating video view, which scrolls by the opposite amount,
        // and with the refresh layout, so both follow the app bar.
        offsetTemp = offset;
        if (floatVideoUtils != null) {
            floatVideoUtils.scrollTo(0, -offset);
        }
        if (refreshLayout != null) {
            refreshLayout.setAppbarOffset(offsetTemp);
        }
        // Three cases: fully expanded (0), fully collapsed (magnitude equals the total scroll
        // range) and in between. Only the fully collapsed case shows the floating title bar and
        // dark toolbar and turns auto-rotation off.
        if (offset == 0) {
            //浮动tt
            topttLay.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.trans);
            toolbar.setVisibility(View.GONE);
        } else if (Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
            //浮动tt
            topttLay.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.color.colorBlackTrans20);
            toolbar.setVisibility(View.VISIBLE);
            if (isAutoRotation()) {
                setAutoRotation(false);
            }
        } else {
            //浮动tt
            topttLay.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.trans);
            toolbar.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player and sets the mute flag to its current value, which keeps the mute
        // state across the pause.
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
            videoPlayer.setMute(videoPlayer.isMute());
        }
        // Logs the player's and top image's sizes and window positions one second after resume; it
        // changes no state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoPlayer == null) {
                    return;
                }
                int[] intsV = new int[2];
                videoPlayer.getLocationInWindow(intsV);
                int[] intsT = new int[2];
                topImg.getLocationInWindow(intsT);
                JLog.e("ttst " + videoPlayer + "\n" + videoPlayer.getWidth() + "  " + videoPlayer.getHeight() + "   " + topImg.getWidth() + "  " + topImg.getHeight() + "   " + intsV[1] + "   " + intsT[1]);
            }
        }, 1000);


    }

    @Override
    protected void onPause() {
        // Only video articles pause their player here, so an audio article's playback is not
        // paused by this override.
        if (videoPlayer != null && isVideoType) {
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermission = checkPermission(false);
        if (hasPermission) {
            if (shouldVote) {
                doVote();
            }
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the current like state to the caller as "info_isDigg" when the like data has
        // loaded; otherwise no result is set.
        if (attitudes != null) {
            Intent intent = new Intent();
            intent.putExtra("info_isDigg", attitudes.isDigg());
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases text-to-speech if a reading was ever started.
        if (speakUtils != null) {
            speakUtils.stop();
            speakUtils.onDestroy();
        }
        // Sends the visit record with flag "1" on exit; getNewesDetail sends the same record with
        // flag "0" when the article loads. The phone number is sent only for a logged-in user.
        if (fNews != null) {
            if (UserManager.isLoginS()) {
                StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(),
                        fNews.getNewsId(), fNews.getNewsTitle(), "", "1");
            } else {
                StatisticsMainInit.newsInfoVisit("", fNews.getNewsId(), fNews.getNewsTitle(), "", "1");
            }
        }

        TimeObserve.removeObserS(getOwnerName());
    }

    /**
     * An empty URL leaves the current WebView untouched. The old view is detached from the "jsObj"
     * bridge and its clients before removal, and the new one is added with full width and wrapped
     * height.
     */
    private void resetWebView(String u, WebSettings.TextSize ts) {
        if (TextUtils.isEmpty(u)) {
            return;
        }
        JLog.e("qqa  url="+u+"\n   ts="+ts);
        if (webView != null) {
            JLog.e("qqa has old web  "+webView);
            webView.removeJavascriptInterface("jsObj");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webContainer.removeView(webView);
        }
        webView = new WebView(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, third-party cookies must be allowed per WebView; earlier versions
            // have no such setting.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        ViewGroup.LayoutParams layoutParams8 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webContainer.addView(webView, layoutParams8);
        // Settings, clients and the bridge are applied before loadUrl so the first page already
        // uses the chosen text size and can call jsObj.
        initWebView(webView, ts);
        webView.loadUrl(u);

    }

    /**
     * Maps the font preference to a WebView text size and sets fontSpacing to match: 23 gives
     * LARGEST and 80, 21 LARGER and 60, 20 NORMAL and 40. Any other value returns null and leaves
     * fontSpacing unchanged.
     */
    private WebSettings.TextSize getWebTextSize() {
        WebSettings.TextSize ts=null;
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
     * A new WebView is built when the font changed or none exists yet; otherwise the existing one
     * loads the URL.
     */
    private void setWebs(String url, boolean fontChanged) {

        JLog.e("qqa  url="+url+"  has change "+fontChanged);
        if (fontChanged || webView == null) {
            resetWebView(url, getWebTextSize());
        } else {

            webView.loadUrl(url);
        }
    }

    protected String tempMediaUrl;

    @Override
    protected int actionPlay(@NonNull BasePlayerView videoPlayer, @NonNull String mediaUrl, String title, String image, boolean autoPlay) {
        JLog.e("ffsf   in  url=" + mediaUrl + "  img=" + image);
        // The URL is kept only when the base class reports a positive result.
        int res = super.actionPlay(videoPlayer, mediaUrl, title, image, autoPlay);
        if (res > 0) {

            this.tempMediaUrl = mediaUrl;
        }
        return res;
    }

    /**
     * Reads the whole response into a string with a blocking network call, so it must run off the
     * main thread, as runnable does. Any connection or read failure surfaces as IOException.
     */
    public String getSourceFromURL(String url) throws IOException {
        URL m = new URL(url);
        InputStream is = m.openStream();
        StringBuilder sb = new StringBuilder();
        byte[] buff = new byte[1024];
        int len = -1;
        while ((len = is.read(buff)) != -1) {
            sb.append(new String(buff, 0, len, "UTF-8"));
        }
        is.close();
        return String.valueOf(sb);

    }

    /**
     * Returns s1 from the first s2 up to, but not including, the first s3. If either is missing,
     * or s3 comes before s2, substring throws.
     */
    private String getStringFromTo(String s1, String s2, String s3) {
        return s1.substring(s1.indexOf(s2), s1.indexOf(s3));
    }

    boolean isVoicePlay = false;

    @Override
    protected boolean isShouldMuteStart() {
        // Starts muted only for a video article whose player has not played yet.
        return !videoListener.isPlayed() && isVideoType;
    }

    @OnClick({R.id.news_detail_audio_play})
    public void audioPlayClick(View view) {
        // Toggles audio playback: the first tap plays the media URL on the default media host with
        // no cover image and swaps the icon; the next pauses. Nothing happens before the article
        // has loaded.
        if (fNews != null) {
            if (!isVoicePlay) {
                actionPlay(videoPlayer, UrlUtils.linkUrls("http://media.example/", (fNews.getNewsMediaUrl())), fNews.getNewsTitle(), null, true);
                isVoicePlay = true;
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(com.tornerex.bzjzenyang.R.mipmap.icon_home_onair);
                }
            } else {
                videoPlayer.onVideoPause();
                isVoicePlay = false;
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(com.tornerex.bzjzenyang.R.mipmap.icon_home_play);
                }
            }
        }
    }

    /**
     * Passing false locks the page while media plays: nested scrolling stops, the refresh layout
     * skips the app bar, the behavior ignores touches and the bottom spacer appears. Passing true
     * undoes each step.
     */
    private void setAppbarEnable(boolean enabled) {
        if (scrollView != null) {
            scrollView.setNestedScrollingEnabled(enabled);
        }
        if (refreshLayout != null) {
            refreshLayout.setSkipAppbar(!enabled);
        }
        if (customBehavior != null) {
            customBehavior.setSkipTouch(!enabled);
        }
        bottomSpace.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    private void setFontSize(int systemSize) {
        if (systemSize != fontSize) {
            webView.getSettings().setDefaultFontSize(systemSize);
            fontSize = systemSize;
        }
    }

    private Object getHtmlObject() {
        Object insertObj = new Object() {
            @JavascriptInterface
            public String HtmlcallJava2(String paramFromJs) {
                // Looks up the tapped image by its full URL: the page's path is joined to the
                // default media host and compared with each parsed image path. If imgs is still
                // null or empty, or no path matches, a data-error toast shows instead of the
                // preview.
                int p = -1;
                if (!TextUtils.isEmpty(paramFromJs) && ListUtils.isListValued(imgs)) {
                    paramFromJs = UrlUtils.linkUrls("http://media.example/", paramFromJs);
                    for (int i = 0; i < imgs.size(); i++) {
                        if (TextUtils.equals(paramFromJs, imgs.get(i).getPath())) {
                            p = i;
                            break;
                        }
                    }
                }
                if (p >= 0) {
                    Intent intent = new Intent(NewesDetailActivity.this, PictureExternalPreviewActivity.class);
                    intent.putExtra("previewSelectList", imgs);
                    intent.putExtra("position", p);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    toast(R.string.data_wrong);
                }

                return "java" + paramFromJs;
            }

            @JavascriptInterface
            public void getContenttttHeight(final int paramFromJs) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final int contentHeight = webView.getContentHeight();
                        JLog.e("eeae  h=" + paramFromJs + "  ch=" + contentHeight + "   " + webView.getHeight());
                        if (contentHeight > 0) {
                            int abs = Math.abs(paramFromJs + fontSpacing - contentHeight);
                        }
                    }
                });
            }
        };
        return insertObj;

    }

    private boolean isFirst = true;

    @SuppressLint("JavascriptInterface")
    private void initWebView(@NonNull WebView webView, WebSettings.TextSize ts) {
        WebSettings webSettings = webView.getSettings();
        JLog.e("font size=" + fontSize + "   " + webSettings.getDefaultFontSize() + "   " + webSettings.getDefaultFixedFontSize());
        // JavaScript must be on for the jsObj bridge. The default font is fixed at 20 and the
        // fixed-width font is scaled by the same ratio; with defaults 16 and 13 it becomes 20 * 13
        // / 16 = 16.25, stored as 16. The relative text size then comes from ts.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        int defaultFontSize = webSettings.getDefaultFontSize();
        int defaultFixedFontSize = webSettings.getDefaultFixedFontSize();
        int tempFontSize = 20;
        webSettings.setDefaultFontSize(tempFontSize);
        webSettings.setDefaultFixedFontSize((int) (tempFontSize * defaultFixedFontSize / (float) defaultFontSize));
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setTextSize(ts);
        // Every load skips the cache, so each reload fetches the body again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Tapped http and https links are handled by the app: a URL ending in ".json"
                // opens another detail screen, anything else opens the H5 screen. The method
                // returns true for every URL, so the WebView never navigates itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    JLog.e("eese s=" + url);
                    if (!TextUtils.isEmpty(url)) {
                        if (url.endsWith(".json")) {
                            toAnotherNewsDetail(url);
                        } else {
                            toH5(url);
                        }
                    }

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
        webView.addJavascriptInterface(getHtmlObject(), "jsObj");
    }

    /**
     * Opens a new instance of this screen with the link as its "ex_url", so it loads like any
     * other article.
     */
    private void toAnotherNewsDetail(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, NewesDetailActivity.class);
            intent.putExtra("ex_url", url);
            startActivity(intent);
        }
    }

    /**
     * Uses the current article's title for the H5 screen, so fNews must already be loaded.
     */
    private void toH5(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, H5NormalActivity.class);
            intent.putExtra("ex_title", fNews.getNewsTitle());
            intent.putExtra("ex_html", url);
            startActivity(intent);
        }
    }

    private void resetWebHeght(int height) {
        JLog.e("eeae  will reset web height=" + height);
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = height;
        webView.setLayoutParams(layoutParams);
        int ws = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        JLog.e("webView: w=" + ws + " h=" + hs);
        webView.measure(ws, hs);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JLog.e("eeae   af  wh=" + webView.getHeight());
            }
        }, 500);
    }

    @OnClick({R.id.news_detail_top_img, R.id.news_detail_top_img_btn})
    public void topttClick(View view) {
        // Expands the app bar first and starts playback 200 ms later so the player is in view.
        // fNews must be loaded by then.
        appBarLayout.setExpanded(true, true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionPlay(videoPlayer, UrlUtils.linkUrls("http://media.example/", (fNews.getNewsMediaUrl())), fNews.getNewsTitle(), fNews.getNewsImage(), true);
            }
        }, 200);


    }

    /**
     * After 200 ms, asks the page to report document.body.offsetHeight back through
     * jsObj.getContenttttHeight.
     */
    private void checkWebHeght() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JLog.e("eeae  ch=" + webView.getContentHeight());
                webView.loadUrl("javascript:jsObj.getContenttttHeight(document.body.offsetHeight)");
            }
        }, 200);

    }

    @OnClick({R.id.comment_layout_share, R.id.newes_detail_font_size, R.id.newes_detail_back, R.id.comment_layout_collection})
    public void topClick(View view) {
        // Each click starts a fresh event list from the caller's pairs; the chosen action is
        // appended below and sent with event code 200 only when an article is loaded.
        pairs = new ArrayList<>();
        if (pairsParent != null) {
            pairs.addAll(pairsParent);
        }
        switch (view.getId()) {

            case R.id.newes_detail_back:
                onBackPressed();
                break;
            case R.id.newes_detail_font_size:
                showFontDialog();
                pairs.add(new Pair<String, String>("行为类型", "设置字体大小"));
                if (fNews != null)
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
                break;
            case R.id.comment_layout_collection:
                // The action name is chosen before doCollect flips the state, so it records what
                // the tap did.
                if (isCollected) {
                    pairs.add(new Pair<String, String>("行为类型", "取消收藏"));
                } else {
                    pairs.add(new Pair<String, String>("行为类型", "收藏"));
                }
                doCollect();
                if (fNews != null)
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
                break;
            case R.id.comment_layout_share:
                // Share needs a loaded article: while the refresh is running a retry-later toast
                // shows, otherwise a data-error toast. A loaded article without a share URL gets
                // its own toast.
                if (fNews == null) {
                    if (refreshLayout.isRefreshing()) {
                        toast("数据加载中，请稍后重试");
                    } else {
                        toast(R.string.data_wrong);
                    }
                    return;
                }
                if (!TextUtils.isEmpty(fNews.getNewsShareUrl())) {
                    setNewsId(fNews.getNewsId());
                    showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {
                            pairs = new ArrayList<>();
                            if (pairsParent != null) {
                                pairs.addAll(pairsParent);
                            }
                            // The share sheet reports the chosen target as a pair, which is
                            // appended to a new list built from the caller's pairs.
                            pairs.add(pair);
                            AlnoniaWebDissector.getInstance().trackEvent(NewesDetailActivity.this, "", fNews.getNewsTitle(), "", 200, pairs);
                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
        }

    }

    @JavascriptInterface
    private void jsMethod(String value) {
        JLog.e("s");
    }

    /**
     * Returns false when no article is loaded. The collect entry is built only once from the first
     * article; its URL falls back to baseUrl when the article has none.
     */
    private boolean initCollectData() {
        if (fNews == null) {
            return false;
        }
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

    /**
     * Flips the collected state both in storage and on the button. Only adding a collection sends
     * a statistics record, with the phone number when logged in.
     */
    private void doCollect() {
        if (!initCollectData()) {
            toast(R.string.data_wrong);
            return;
        }
        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);
        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
            if (UserManager.isLoginS()) {
                StatisticsMainInit.newsInfoCollect(UserManager.getInstance().getUser().getPhoneNumber(),
                        fNews.getNewsId(), fNews.getNewsTitle(), "0");
            } else {
                StatisticsMainInit.newsInfoCollect("", fNews.getNewsId(), fNews.getNewsTitle(), "0");
            }
        }
    }

    protected HashMap<String, String> param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        // The article URL is required; the column type and city flag are optional and default to
        // -1 and false.
        baseUrl = getIntent().getStringExtra("ex_url");
        columnType = getIntent().getIntExtra("ex_column_type", -1);
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        // City mode reads the chosen city's base URL and news domain from Cache and hides the
        // comment area.
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
            commentShowedLay.setVisibility(View.GONE);
        } else {
            news24Domain = "";
        }
        // The optional "TAG" map becomes the list of pairs that every tracked event starts from.
        param = (HashMap<String, String>) getIntent().getSerializableExtra("TAG");
        if (param != null) {
            pairsParent = new ArrayList<>();
            for (Map.Entry<String, String> set : param.entrySet()) {
                pairsParent.add(new Pair<String, String>(set.getKey(), set.getValue()));
            }
        }
        // Without a URL the screen closes at once, before the handler, counter and views are set
        // up.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The counter and handler must exist before initView, because autoRefresh there starts
        // requests that use both.
        groupOrderHelper = new GroupOrderHelper();
        handler = new Handler();
        initView();
        // OnPlaying logs a user operation on every start, but sends the play-start statistics
        // (flag 0) only the first time. OnEnd sends the completion statistics (flag 1) once.
        videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
            @Override
            public void OnPlaying() {
                if (fNews != null) {
                    JLog.e("OnPlayerStatusListener", "----OnPlaying");
                    SkipUtil.skipToAddUserOperate(NewesDetailActivity.this, getOwnerName(), 3,
                            4, "新闻视频播放", fNews.getNewsId(),
                            Cache.getInstance().getCurrentChannelId());
                }
                if (!isStart) {
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(),
                                fNews.getNewsId(), fNews.getNewsTitle(), videoPlayer.getDurationSecond(), 0);
                    } else {
                        StatisticsMainInit.newsVideoPlay("", fNews.getNewsId(), fNews.getNewsTitle(), videoPlayer.getDurationSecond(), 0);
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
                        StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(),
                                fNews.getNewsId(), fNews.getNewsTitle(), videoPlayer.getDurationSecond(), 1);
                    } else {
                        StatisticsMainInit.newsVideoPlay("", fNews.getNewsId(), fNews.getNewsTitle(), videoPlayer.getDurationSecond(), 1);
                    }

                }
                isComplement = true;

            }
        });
    }

    @Override
    protected void initInject() {
        // Every @BindView field stays null until ButterKnife binds them here against this layout.
        setContentView(R.layout.activity_newes_detail);
        ButterKnife.bind(this);
    }

    /**
     * Fetches the article, then fills the header and body and starts the dependent requests.
     * Requests counted in groupOrderHelper close the spinner through onNetFinish.
     */
    private void getNewesDetail(String url) {
        NetUtils.getNetAdapter().getNewsInfo(getOwnerName(), url, new AbsNetCallBack<FNews>(FNews.class) {
            // Stays true when the article fails to load or comes back null, so onEnd closes the
            // spinner itself; after a successful load the counted requests close it instead.
            private boolean isCompile = true;

            @Override
            public void onSuc(FNews news) {
                if (news != null) {
                    // City-mode articles get news24Domain prefixed to their content, image and
                    // share URLs; outside city mode the prefix is empty and the values are
                    // unchanged.
                    news.setNewsContentH5(news24Domain + news.getNewsContentH5());
                    news.setNewsImage(news24Domain + news.getNewsImage());
                    news.setNewsShareUrl(news24Domain + news.getNewsShareUrl());
                    if (news.getNewsType() == 3) {
                        news.setNewsMediaUrl(news.getNewsMediaUrl());
                    }
                    refreshTopShowing(news);
                    refreshEditorShow(news.getAuthorName());
                    // The same content URL is used to parse image paths for the preview bridge, to
                    // load the WebView, and is kept in contentUrl for voice reading.
                    String contentH5Url = UrlUtils.linkUrls("http://media.example/", news.getNewsContentH5());
                    getContentH5Imags(contentH5Url);
                    setWebs(contentH5Url, false);
                    contentUrl = contentH5Url;
                    webView.setVisibility(View.VISIBLE);
                    getRelateNews(news.getKeyword(), news.getNewsId());
                    getAttitudes(news.getNewsId());
                    // checkCollect uses getNewsId, which now returns the id of the article just
                    // stored by refreshTopShowing.
                    checkCollect(getNewsId());
                    getVoteInfo();
                    if (TextUtils.isEmpty(baseConstUrl)) {
                        getCommentNews(getNewsId(), 0, capacity, indexNumber);
                    } else {
                        getCommentNews(getNewsId(), baseConstUrl + "/", 0, capacity, indexNumber);
                    }
                    isCompile = false;
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(),
                                news.getNewsId(), news.getNewsTitle(), "", "0");
                    } else {
                        StatisticsMainInit.newsInfoVisit("", news.getNewsId(), news.getNewsTitle(), "", "0");
                    }
                } else {
                    // A null article hides the related-news list and its title.
                    refreshRelateNews(null);
                }
            }

            @Override
            public void onError(Throwable exception, String errorMsg, int code) {
                super.onError(exception, errorMsg, code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (isCompile) {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * An empty id hides the related list. The request runs only outside city mode and is counted,
     * and its onEnd lowers the count on both success and error. An empty result hides only the
     * section title.
     */
    private void getRelateNews(String keyword, String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            refreshRelateNews(null);
            return;
        }
        if (TextUtils.isEmpty(baseConstUrl)) {
            groupOrderHelper.addOne();
            NetUtils.getNetAdapter().getRelateNews(getOwnerName(), keyword, newsId,
                    new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
                        @Override
                        public void onSuc(List<NewsItem> list) {
                            if (ListUtils.isListValued(list)) {
                                refreshRelateNews(list);
                            } else {
                                relate_title.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable exception, String errorMsg) {
                            super.onError(exception, errorMsg);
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

    /**
     * Uses the device id, or the Android id when that is empty. The user id and token are added
     * only when logged in. The request runs only outside city mode and is counted like the
     * related-news request.
     */
    private void getVoteInfo() {
        ParamsEditor param = new ParamsEditor();
        String deviceId = DeviceHelper.getInstance(this).getDeviceId();
        String id = TextUtils.isEmpty(deviceId) ? Settings.System.getString(getContentResolver(), "android_id") : deviceId;
        param.put("newsId", getNewsId());
        param.put("deviceId", id);
        String token = null;
        if (UserManager.isLoginS()) {
            param.put("userId", UserManager.getInstance().getUser().getUserId());
            token = UserManager.getInstance().getToken();
        }
        if (TextUtils.isEmpty(baseConstUrl)) {
            groupOrderHelper.addOne();
            NetUtils.getNetAdapter().getVoteInfo(getOwnerName(), param.getEncryptedParams(token),
                    new AbsNetCallBack<VoteInfo>(VoteInfo.class) {
                        @Override
                        public void onSuc(VoteInfo info) {
                            refreshVoteShowing(info);
                        }

                        @Override
                        public void onError(Throwable exception, String errorMsg, int code) {
                            super.onError(exception, errorMsg, code);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            onNetFinish();
                        }
                    });
        }
    }

    /**
     * Needs loaded vote data and at least one selected option. loginMode is set to 54 before any
     * login prompt so onLoginSuc can call doVote again. Anonymous votes skip the login check.
     */
    private void doVote() {
        if (voteAdapter != null && voteInfo != null) {
            if (!voteAdapter.hasSelector()) {
                toast(R.string.please_select_vote_option);
                return;
            }
            String selectIdsStr = voteAdapter.getSelectIdsStr();
            JLog.e("option id is " + selectIdsStr);
            if (TextUtils.isEmpty(selectIdsStr)) {
                toast(R.string.please_select_vote_option);
                return;
            }
            loginMode = 54;
            if (!UserManager.isLoginS() && !voteInfo.isAnonymous()) {
                toLogin();
                return;
            }
            String uniqueId = DeviceUtils.getUniqueId(this);
            String deviceId = TextUtils.isEmpty(uniqueId) ? Settings.System.getString(getContentResolver(), "android_id") : uniqueId;
            ParamsEditor param = new ParamsEditor();
            String ipAddress = DeviceHelper.getInstance(this).getIPAddress();
            JLog.e("ip is " + ipAddress);
            param.put("deviceId", deviceId);
            param.put("ip", ipAddress);
            param.put("newsId", getNewsId());
            if (UserManager.isLoginS()) {
                String userId = UserManager.getInstance().getUser().getUserId();
                param.put("userId", userId);
                JLog.e("userid is " + userId);
            }
            param.put("voteId", voteInfo.getVoteId());
            // Vote type 0 sends the selected ids as one string; any other type sends the adapter's
            // id array.
            if (voteInfo.getVoteType() == 0) {
                param.put("voteOptionId", selectIdsStr);
            } else {
                param.put("voteOptionId", voteAdapter.getSelectIdArray());
            }
            NetUtils.getNetAdapter().accountVOte(getOwnerName(), param.getEncryptedParams(UserManager.getInstance().getToken()),
                    new AbsListNetCallback<VoteOption>(ListTypeUtils.VoteOption()) {
                        @Override
                        public void onSuc(List<VoteOption> list) {
                            // Takes the new head count from the response wrapper, marks the
                            // adapter as voted and hides the vote button, so a second vote cannot
                            // be sent from this screen.
                            int voteCount = getPageResponse().getData().getVoteCount();
                            voteInfo.setVoteHeadCount(voteCount);
                            voteAdapter.setState(voteCount, voteInfo.getVoteType(), true);
                            voteAdapter.notifyDataSetChanged();
                            voteBtn.setVisibility(View.GONE);
                        }

                        @Override
                        public List<VoteOption> doInBackground(List<VoteOption> list) {
                            if (ListUtils.isListValued(list)) {
                                List<VoteOption> voteOptionsList = voteInfo.getVoteOptionsList();
                                for (int i = 0; i < list.size(); i++) {
                                    VoteOption result = list.get(i);
                                    for (int j = 0; j < voteOptionsList.size(); j++) {
                                        VoteOption option = voteOptionsList.get(j);
                                        if (TextUtils.equals(option.getVoteOptionId(), result.getVoteOptionId())) {
                                            option.setSelectedCount(result.getSelectedCount());
                                        }
                                    }
                                }
                            }
                            return super.doInBackground(list);
                        }

                        @Override
                        public void onError(Throwable exception, String errorMsg) {
                            super.onError(exception, errorMsg);
                            // Shows the server's message, or a generic failure text when it is
                            // empty.
                            toast(TextUtils.isEmpty(errorMsg) ? "投票失败" : errorMsg);
                        }
                    });
        } else {
            toast(R.string.data_wrong);
        }
    }

    private boolean checkPermission(boolean requestIfMissing) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (requestIfMissing) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, CODE_REQUEST_PERMISSION);
        }
        return false;
    }

    /**
     * Clears imgs first, so taps during loading show a data-error toast instead of using the
     * previous article's images. The parsed list is stored inside doInBackground, and the request
     * is counted in groupOrderHelper.
     */
    private void getContentH5Imags(String url) {
        groupOrderHelper.addOne();
        imgs = null;
        NetUtils.getNetAdapter().getStringContent(getOwnerName(), url, new AbsNetCallBack<String>(String.class) {
            @Override
            public void onSuc(String result) {
                JLog.e("h5 result is \n" + result);
            }

            @Override
            public String doInBackground(String result) {
                imgs = HtmlParseUtil.parseImages(result, "http://media.example/");
                return super.doInBackground(result);
            }

            @Override
            public void onError(Throwable exception, String errorMsg, int code) {
                super.onError(exception, errorMsg, code);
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
            public void onSuc(String result) {
                JLog.e("h5 result is \n" + result);
                String requestUrl = (String) obj;
                if (!TextUtils.isEmpty(result)) {
                    String baseDir = requestUrl.substring(0, requestUrl.lastIndexOf("/"));
                    new ResultAsyncTask<List<HtmlNodeItem>>(result, baseDir) {
                        @Override
                        protected List<HtmlNodeItem> doInBackground(Void... voids) {
                            List<HtmlNodeItem> items;
                            try {
                                items = HtmlParseUtil.parseHtml((String) obj, logTag);
                            } catch (Exception e) {
                                e.printStackTrace();
                                items = null;
                            }
                            return items;
                        }

                        @Override
                        protected void onPostExecute(List<HtmlNodeItem> items) {
                            super.onPostExecute(items);
                        }
                    }.ex();
                }
            }
        });
    }

    /**
     * Synchronized so that several end callbacks cannot lower the counter at the same time; the
     * spinner closes when removeOne returns true.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper.removeOne()) {
            refreshLayout.refreshComplete();
        }
    }

    private void initInfo(FNews fNews) {

        webView.loadUrl("file:///android_asset/testH.html");
        refreshBottomCommentShowing(fNews.getCommentCount());
    }

    /**
     * Keeps at most five top-level comments, those with an empty answerTo, in order, and places
     * each reply straight after the first kept comment whose id matches its target. For [A, B, r1
     * to A, r2 to A] the result is [A, r2, r1, B]. Replies to a comment that was not kept are
     * dropped.
     */
    private List<FComment> dataHandle(List<FComment> l) {
        List<FComment> fCommentList = new ArrayList<>();
        List<FComment> fCommentList2 = new ArrayList<>();
        if (l != null) {
            for (int i = 0; i < l.size(); i++) {
                FComment comment = l.get(i);
                if (TextUtils.isEmpty(comment.getAnswerTo())) {
                    if (fCommentList.size() < 5) {
                        fCommentList.add(comment);
                    }
                } else {
                    fCommentList2.add(comment);
                }

            }
            for (int i = 0; i < fCommentList2.size(); i++) {
                FComment comment = fCommentList2.get(i);
                JLog.e("NewsDetailActivity----", "answers" + "  id =" + comment.getAnswerToCommentId());
                for (int j = 0; j < fCommentList.size(); j++) {
                    // Matching ignores case and also checks replies already inserted, so a reply
                    // to a reply lands right after that reply.
                    if (!TextUtils.isEmpty(comment.getAnswerToCommentId()) && comment.getAnswerToCommentId().equalsIgnoreCase(fCommentList.get(j).getCommentId())) {
                        fCommentList.add(j + 1, comment);
                        break;
                    }

                }
            }
        }
        return fCommentList;
    }

    /**
     * An empty or null list hides the whole comment section. The adapter and its reply click are
     * set up once; later loads only swap its data.
     */
    private void refreshCommentShowing(List<FComment> fCommentList) {
        if (ListUtils.isListValued(fCommentList)) {
            List<FComment> fCommentList2 = dataHandle(fCommentList);
            commentLay.setVisibility(View.VISIBLE);
            if (commentAdapter == null) {
                commentAdapter = new NewCommentAdapter(this, fCommentList2);
                comment_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                comment_list.setItemAnimator(new DefaultItemAnimator());
                commentAdapter.setItemInternalClick(replyItemClick);
                comment_list.setAdapter(commentAdapter);
                comment_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JLog.e("comment_list: w=" + comment_list.getWidth() + " h=" + comment_list.getHeight());
                    }
                }, 500);
            } else {
                commentAdapter.setData(fCommentList2);
            }
        } else {
            commentLay.setVisibility(View.GONE);
        }

    }

    private void refreshBottomCommentShowing(int number) {
        String no = getString(R.string.detail_comment_no);
        // Zero shows the no-comments text, 1 to 99 show the number, and above 99 a fixed text is
        // shown; for example 150 shows the fixed text.
        String comment = number > 0 ? number > 99 ? getString(R.string.detail_comment_counts) : getString(R.string.detail_comment_count, number) : no;
        comment_number.setText(comment);
    }

    private void refreshTopShowing(FNews fNews) {
        // this.fNews always ends up as the passed object; the test only skips assigning the same
        // object again.
        if (this.fNews == null || fNews != this.fNews) {
            this.fNews = fNews;
        }
        if (this.fNews != null) {
            // Shows the login tip once for a logged-out user, guarded by a flag kept in Cache.
            if (!Cache.getInstance().isRemindLogin()&&!UserManager.getInstance().isLogin()) {
                Cache.getInstance().setRemindLogin(true);
                toast(R.string.login_tip);
            }
            if (isFirstReadNews) {
                addInvitation(10, false);
                isFirstReadNews = false;
            }
            typeName = 6;
            // Audio article (type 2): after layout, the audio player box gets the audio layout's
            // height, and playback is set up 500 ms later without a cover image or autoplay. The
            // layout listener removes itself, so this runs once.
            if (this.fNews.getNewsType() == 2) {
                audioPlayImg.setImageResource(com.tornerex.bzjzenyang.R.mipmap.icon_home_play);
                isVoicePlay = false;
                videoPlayer.setTimeListener(timeListener);
                audioLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (audioLay.getHeight() > 0) {
                            ViewGroup.LayoutParams layoutParams = audioPlayLay.getLayoutParams();
                            layoutParams.height = audioLay.getHeight();
                            audioPlayLay.setLayoutParams(layoutParams);
                            audioLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stMedia(audioLay, audioPlayLay);
                                }
                            }, 500);
                        }
                    }
                });
                audioLay.setVisibility(View.VISIBLE);
                isVideoType = false;
            } else {
                isVideoType = false;
                // Any type other than 3 is not treated as video: the audio layout is hidden and
                // the top image is set up and then hidden.
                if (this.fNews.getNewsType() == 3) {
                    isVideoType = true;
                }
                audioLay.setVisibility(View.GONE);
                if (isVideoType) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    // Describes the video for the player's tracking: title, a media URL on the
                    // default host and a channel value.
                    VideoInfo info = new VideoInfo("");
                    info.Cdn = "cdn";
                    info.VideoOriginalName = this.fNews.getNewsTitle();
                    info.VideoName = this.fNews.getNewsTitle();
                    info.VideoUrl = "http://media.example/" + this.fNews.getNewsMediaUrl();
                    info.extendProperty1 = "ExampleAPP_Android";
                    String packName = getPackageName();

                    try {
                        PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(packName, 0);
                        info.extendProperty1 = "ExampleAPP_Android_" + packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    info.extendProperty1 = NetUtils.GetNetName(this);
                    info.setVideoWebChannel("///");

                    initVideoPlayer(videoPlayer, info, false);
                    // Video setup runs 100 ms later through stMedia with the cover image, so the
                    // player has been initialised first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stMedia(null, null);
                        }
                    }, 100);
                    ViewUtils.resetToSize(bottomSpace, 16, 6.5f);
                } else {
                    topImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (topImg.getWidth() > 0) {
                                topImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                    topImg.setVisibility(View.GONE);
                }

                // The top image is loaded for every non-audio article, even when the view was
                // hidden just above.
                GlideUtil.loadImgLarge169Def(this, this.fNews.getNewsImage(), topImg);
            }
            newes_title.setText(this.fNews.getNewsTitle());
            // Long-pressing the title opens a copy confirmation that reuses one dialog instance;
            // returning false lets other long-click handling run.
            newes_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (copyTextFragment == null) {
                        copyTextFragment = new CopyTextFragment();
                    }
                    copyTextFragment.setDialogText("是否复制？");
                    copyTextFragment.setDialogBtnText("取消", "复制");
                    copyTextFragment.setCallBack(chooseCallBack);
                    copyTextFragment.show(getSupportFragmentManager(), "dia_net_mode_fragment");
                    return false;
                }
            });
            newes_time.setText(this.fNews.getPubTime());
            // Records the view first; the read count is fetched after that call ends, so the shown
            // count can include this visit.
            initViewClickData(this.fNews.getNewsId());
            if (!TextUtils.isEmpty(this.fNews.getNewsSource())) {
                newes_source.setVisibility(View.VISIBLE);
                newes_source.setText(this.fNews.getNewsSource());
            }

            setTypeName(typeName);
            SkipUtil.skipToAddUserOperate(this, getOwnerName(), 2, typeName, "新闻阅读",
                    this.fNews.getNewsId(), Cache.getInstance().getCurrentChannelId());
        }
    }


    /**
     * Posts a click for the article (type 0). onEnd fetches the count on both success and failure.
     */
    private void initViewClickData(final String newsId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("id", newsId);
        param.put("type", 0);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), param, new AbsNetCallBack<SingleResult>(SingleResult.class) {

            @Override
            public void onSuc(SingleResult result) {
                JLog.e("", "" + result.isSuccess());

            }

            @Override
            public void onEnd() {
                super.onEnd();
                getLiveClickCount(newsId);
            }

            @Override
            public void onError(Throwable exception, String errorMsg) {
                super.onError(exception, errorMsg);
            }
        });
    }

    /**
     * On success, shows the count only when it is above zero, stores it on the article and then
     * saves the reading history, so the history carries the fresh count.
     */
    private void getLiveClickCount(String newsId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("id", newsId);
        param.put("type", 0);
        if (columnType >= 0) {
            param.put("category", columnType);
        }
        NetUtils.getNetAdapter().getNewOrLivingClick(getOwnerName(), param, new AbsNetCallBack<NewsClickBean>(NewsClickBean.class) {
            @Override
            public void onSuc(NewsClickBean newsClickBean) {
                if (newsClickBean.getViews() > 0) {
                    newes_clickCount.setVisibility(View.VISIBLE);
                    newes_clickCount.setText(UIUtils.getReadingNumber(newsClickBean.getViews()));
                    fNews.setReadCount(newsClickBean.getViews());
                } else {
                    newes_clickCount.setVisibility(View.GONE);
                }
                saveHistories(fNews);
            }

            @Override
            public void onError(Throwable exception, String errorMsg) {
                super.onError(exception, errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    private void refreshEditorShow(String name) {
        if (TextUtils.isEmpty(name)) {
            editorLay.setVisibility(View.GONE);
        } else {
            editorLay.setVisibility(View.VISIBLE);
            editor.setText(name);
        }
    }

    /**
     * With both views passed (audio), playback is set up with no cover image and no autoplay. With
     * nulls (video), the article image is used and autoplay happens only when NetModeUtil reports
     * type 1.
     */
    private synchronized void stMedia(View v, AbsoluteLayout absoluteLayout) {
        int netType = NetModeUtil.GetNetype(this);
        boolean b = v != null && absoluteLayout != null;
        actionPlay(videoPlayer, UrlUtils.linkUrls("http://media.example/", (fNews.getNewsMediaUrl())), fNews.getNewsTitle(), b ? null : fNews.getNewsImage(), !b && netType == 1);
        JLog.e("netType=" + netType);
    }

    private void setTitleDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topControllerImp != null) {
                    topControllerImp.setTitle(fNews.getNewsTitle());
                }
            }
        }, 800);
    }

    /**
     * Stores the info even when null, which makes doVote refuse. A vote without options hides the
     * section. The adapter is built once; later loads update its voted flag and options, and the
     * vote button shows only until the user has voted.
     */
    private void refreshVoteShowing(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
        if (voteInfo != null && ListUtils.isListValued(voteInfo.getVoteOptionsList())) {
            opinion_ll.setVisibility(View.VISIBLE);
            voteTitle.setText(voteInfo.getVoteTitle());
            boolean hasVote = voteInfo.isVoted();
            if (voteAdapter == null) {
                voteAdapter = new VoteAdapter(this, voteInfo.getVoteOptionsList());
                vote_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                vote_list.setItemAnimator(new DefaultItemAnimator());
                voteAdapter.setState(voteInfo.getVoteHeadCount(), voteInfo.getVoteType(), hasVote);
                vote_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                vote_list.setAdapter(voteAdapter);
            } else {
                voteAdapter.setHasVoted(hasVote);
                voteAdapter.setData(voteInfo.getVoteOptionsList());
            }
            voteBtn.setVisibility(hasVote ? View.GONE : View.VISIBLE);
        } else {
            opinion_ll.setVisibility(View.GONE);
        }

    }

    /**
     * The adapter is created on the first call even for a null list, so later calls only replace
     * its data. Tapping an item opens it with the caller's param map.
     */
    private void refreshRelateNews(List<NewsItem> fNews) {
        if (relateAdapter == null) {
            relateAdapter = new RelateAdapter(this, fNews);
            relateAdapter.setItemInternalClick(new OnItemInternalClick() {
                @Override
                public void onItemInternalClick(View view, View item, int pos) {
                    SkipUtil.skipWithNewsItem(NewesDetailActivity.this, (NewsItem) relateAdapter.getItem(pos), param);
                }
            });
            newes_list.setAdapter(relateAdapter);
        } else {
            relateAdapter.setData(fNews);
        }
        if (ListUtils.isListValued(fNews)) {
            newes_list.setVisibility(View.VISIBLE);
            relate_title.setVisibility(View.VISIBLE);
        } else {
            newes_list.setVisibility(View.GONE);
            relate_title.setVisibility(View.GONE);
        }
    }

    /**
     * Prefers the loaded article's id, then the collect entry's id, and returns null when neither
     * exists.
     */
    private String getNewsId() {
        if (fNews != null) {
            return fNews.getNewsId();
        }
        if (mFCollect != null) {
            return mFCollect.getId();
        }
        return null;
    }

    private void analysisHtml(List<HtmlNodeItem> newsContentBeans) {
        if (contentLay != null) {
            contentLay.removeAllViews();
        }
        if (floatVideoUtils != null) {
            floatVideoUtils.stopVideoView(false);
        }
        LayoutInflater layoutInflater = getLayoutInflater();

        for (
                HtmlNodeItem newsContentBean : newsContentBeans)

        {
            View itemView = null;
            switch (newsContentBean.getType()) {
                case 2:
                    itemView = layoutInflater.inflate(R.layout.news_detail_image, null);
                    ImageView img = (ImageView) itemView.findViewById(R.id.news_detail_content_img);
                    GifImageView gif = (GifImageView) itemView.findViewById(R.id.img_gif);
                    String imgSrc = UrlUtils.linkUrls("http://media.example/", newsContentBean.getSrc());
                    JLog.e("img src=" + imgSrc);
                    if (imgSrc.substring(imgSrc.lastIndexOf(".") + 1).toLowerCase().equals("gif")) {
                        GlideUtil.getGlid(this, imgSrc).asGif().into(img);
                    } else {
                        JLog.e("will glide img " + imgSrc);
                        Glide.with(this).load(imgSrc).centerCrop()
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        img.setImageDrawable(BitmapUtils.zoomDrawable(resource, 600, 600));
                                    }
                                });
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    String htmlText = newsContentBean.getText();
                    Log.w("htmlText", htmlText);
                    htmlText = htmlText.replaceAll("<p>", "");
                    htmlText = htmlText.replaceAll("</p>", "");
                    // without ideographic spaces, to skip paragraphs that hold nothing else
                    String strippedText = htmlText.replace("\u3000", "");
                    if (TextUtils.isEmpty(htmlText) || TextUtils.isEmpty(strippedText)) {
                        break;
                    }
                    itemView = layoutInflater.inflate(R.layout.news_detail_text, null);

                    CustomFontTextView customTextView = (CustomFontTextView) itemView;
                    customTextView.setLineSpacing(4, 1.3f);
                    customTextView.setText(getClickableHtml(htmlText));
                    customTextView.setAutoLinkMask(Linkify.WEB_URLS);

                    switch ((Integer) SharedPreferencesUtil.getParam(this, "SETTING_FONT_SIZE", 1)) {
                        case 0:
                            customTextView.setTextSize(18);
                            break;
                        case 1:
                            customTextView.setTextSize(20);
                            break;
                        case 2:
                            customTextView.setTextSize(22);
                            break;
                        default:
                            break;
                    }

                    switch (newsContentBean.getType()) {
                        case 4:
                            customTextView.setGravity(Gravity.LEFT);
                            break;
                        case 5:
                            customTextView.setGravity(Gravity.CENTER);
                            break;
                        case 6:
                            customTextView.setGravity(Gravity.RIGHT);
                            break;
                        default:
                            customTextView.setGravity(Gravity.LEFT);
                            break;
                    }
                    customTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                default:
                    break;
            }
            if (itemView != null)

            {
                contentLay.addView(itemView);
            }

        }

    }

    private CharSequence getClickableHtml(String html) {

        //利用Html.fromHtml方法将HTML中的<a>标签解析出来，并显示
        Spanned spannedHtml = Html.fromHtml(html);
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
                urlSpan.getURL().endsWith(".json");
                startActivity(null);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * The only writer of isCollected; it also sets the button's text, colour and background to
     * match.
     */
    private void setBtnCollectStyle(boolean isCollectedTemp) {
        isCollected = isCollectedTemp;
        mBtnCollect.setText(isCollectedTemp ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollectedTemp ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollectedTemp ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }

    //字体大小回调
    private BaseDialogFragment.ICallBack fontCallback = new BaseDialogFragment.ICallBack() {
        // If the voice settings changed, reading stops and the voice button goes back to idle.
        // msg.what carries the chosen font size; an unchanged size does nothing more, and a new
        // one rebuilds the WebView and then asks the page for its height.
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
            if (speakUtils != null) {//判断语音配置是否改变
                if (speakUtils.refreshVoiceSet()) {
                    speakUtils.stop();
                    isSpeakPlaying = 0;
                    voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
                    voiceIconAnimation.stop();
                    voiceIconAnimation.selectDrawable(0);
                    voicePlayText.setText("听新闻");
                    voicePlayText.setTextColor(getResources().getColor(R.color.colorGray58));
                }
            }

            if (webView == null) {
                return;
            }
            int what = msg.what;
            if (what == fontSize) {
                return;
            }
            fontSize = what;
            if (fNews != null) {
                setWebs(UrlUtils.linkUrls("http://media.example/", fNews.getNewsContentH5()), true);
            }
            checkWebHeght();
        }
    };

    /**
     * executePendingTransactions makes the dialog show at once instead of on the next frame.
     */
    private synchronized void showFontDialog() {
        fontSizeDiaFragment = new FontSizeDiaFragment();
        fontSizeDiaFragment.setCallBack(fontCallback);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fontSizeDiaFragment.show(fragmentManager, FONT_TAG);
        fragmentManager.executePendingTransactions();
    }

    /**
     * Saves the article to the reading history with the current time; the URL falls back to
     * baseUrl as in the collect entry.
     */
    private void saveHistories(FNews news) {
        FHistory fHistory = new FHistory();
        fHistory.setNewsId(news.getNewsId());
        fHistory.setFocusNews(false);
        fHistory.setNewsImage(news.getNewsImage());
        fHistory.setNewsMediaLength(news.getNewsMediaLength());
        fHistory.setNewsTitle(news.getNewsTitle());
        fHistory.setNewsType(news.getNewsType());
        String newsUrl = news.getNewsUrl();
        fHistory.setNewsUrl(TextUtils.isEmpty(newsUrl) ? baseUrl : newsUrl);
        fHistory.setPubTime(news.getPubTime());
        fHistory.setHistoryTime(System.currentTimeMillis());
        fHistory.setLable(news.getLable());
        fHistory.setPubTimeTemp(new Date(System.currentTimeMillis()));
        fHistory.setViews(news.getReadCount());
        DBUtils.getInstance().replaceAxync(fHistory);

    }

    /**
     * Used as the request code when opening CommentActivity; any result for it reloads the comment
     * list, whatever the result code.
     */
    public static int REQUEST_COMMENT_CODE = 505;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT_CODE) {
            if (TextUtils.isEmpty(baseConstUrl)) {
                getCommentNews(getNewsId(), 0, capacity, indexNumber);
            } else {
                getCommentNews(getNewsId(), baseConstUrl + "/", 0, capacity, indexNumber);
            }
        }

    }

    @OnClick({R.id.newes_detail_vote, R.id.comment_layout_write_comment, R.id.comment_layout_number, R.id.comment_layout_doup})
    public void newesClick(View view) {
        // A local list so these events do not overwrite the pairs field that topClick uses.
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        if (pairsParent != null) {
            pairs.addAll(pairsParent);
        }
        switch (view.getId()) {
            case R.id.newes_detail_vote:
                doVote();
                pairs.add(new Pair<String, String>("行为类型", "投票"));
                break;
            case R.id.comment_layout_write_comment:
                // Commenting needs an article id; while refreshing a loading toast shows,
                // otherwise a data-error toast. City mode opens the dialog variant that takes the
                // extra true flag.
                if (TextUtils.isEmpty(getNewsId())) {
                    if (refreshLayout.isRefreshing()) {
                        toast("正在加载数据");
                    } else {
                        toast(R.string.data_wrong);
                    }
                    return;
                }
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(getNewsId(), fNews.getNewsTitle(), null, types);
                } else {
                    showCommentDialog(getNewsId(), fNews.getNewsTitle(), true, null, types);
                }
                pairs.add(new Pair<String, String>("行为类型", "评论"));
                break;
            case R.id.comment_layout_number:
                // With no comments the tap does nothing, though the event is still tracked below
                // with no action pair.
                if (commentNumber != 0) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    String id = getNewsId();
                    if (!TextUtils.isEmpty(id)) {
                        intent.putExtra("ex_id", id);
                        if (isCityState) {
                            intent.putExtra("IS_CITY_STATE", true);
                        }
                        intent.putExtra("news_title", fNews.getNewsTitle());
                        intent.putExtra("ex_type_news", 0);
                        intent.putExtra("ex_comment_type", types);
                        startActivityForResult(intent, REQUEST_COMMENT_CODE);
                        pairs.add(new Pair<String, String>("行为类型", "评论"));
                    } else {
                        if (refreshLayout.isRefreshing()) {
                            toast("正在加载数据");
                        } else {
                            toast(R.string.data_wrong);
                        }
                        return;
                    }
                }
                break;
            case R.id.comment_layout_doup:
                newsDoUp();
                break;
        }
        if (fNews != null)
            AlnoniaWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
    }

    /**
     * Logged-out users are sent to login. The like is flipped only after the server reports
     * success; the count moves by one, and the statistics flag is 1 for like and 2 for unlike. A
     * new like also calls addInvitation(9, false).
     */
    private void newsDoUp() {
        final String id = getNewsId();
        if (UserManager.isLoginS()) {
            comment_doup.setDrawableEnlarge();
            ParamsEditor param = new ParamsEditor();
            param.put("dynamicId", id);
            param.put("fType", 3);
            param.put("userId", UserManager.getInstance().getUser().getUserId());
            NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), param.getEncryptedParams(UserManager.getInstance().getToken()),
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult result) {
                            if (result.isSuccess()) {
                                SkipUtil.skipToAddUserOperate(NewesDetailActivity.this, getOwnerName(), 13,
                                        typeName, "新闻详情点赞/取消点赞", id,
                                        Cache.getInstance().getCurrentChannelId());
                                if (attitudes != null) {
                                    if (attitudes.isDigg()) {
                                        attitudes.setDigg(!attitudes.isDigg());
                                        attitudes.setAttitudesCount(attitudes.getAttitudesCount() - 1);
                                        if (UserManager.isLoginS()) {
                                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), fNews.getNewsId(), fNews.getNewsTitle(), 2);
                                        } else {
                                            StatisticsMainInit.thumbsUpLog("", fNews.getNewsId(), fNews.getNewsTitle(), 2);
                                        }
                                    } else {
                                        attitudes.setDigg(!attitudes.isDigg());
                                        attitudes.setAttitudesCount(attitudes.getAttitudesCount() + 1);
                                        if (UserManager.isLoginS()) {
                                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), fNews.getNewsId(), fNews.getNewsTitle(), 1);
                                        } else {
                                            StatisticsMainInit.thumbsUpLog("", fNews.getNewsId(), fNews.getNewsTitle(), 1);
                                        }
                                    }
                                    if (attitudes.isDigg()) {
                                        Drawable drawable_up_on = NewesDetailActivity.this.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                        drawable_up_on.setBounds(0, 0, drawable_up_on.getMinimumWidth(), drawable_up_on.getMinimumHeight());
                                        comment_doup.setDrawables(drawable_up_on, null, null, null);
                                        comment_doup.setTextColor(NewesDetailActivity.this.getResources().getColor(R.color.colorTxRedMain_));
                                    } else {
                                        Drawable drawable_up_off = NewesDetailActivity.this.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                        drawable_up_off.setBounds(0, 0, drawable_up_off.getMinimumWidth(), drawable_up_off.getMinimumHeight());
                                        comment_doup.setDrawables(drawable_up_off, null, null, null);
                                        comment_doup.setTextColor(NewesDetailActivity.this.getResources().getColor(R.color.colorOpinionSelectNo));
                                    }

                                    comment_doup.setText(attitudes.getAttitudesCount() + "");
                                    if (attitudes.isDigg()) {
                                        addInvitation(9, false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable exception, String errorMsg, int code) {
                            super.onError(exception, errorMsg, code);
                        }
                    });
        } else {
            toLogin();
        }
    }

    /**
     * Loads the like state and count for the article; a missing user or user id is sent as an
     * empty string.
     */
    private void getAttitudes(String newsId) {
        ParamsEditor param = new ParamsEditor();
        param.put("dynamicId", newsId);
        param.put("fType", 3);
        FUsers user = UserManager.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", "");
        } else {
            param.put("userId", user.getUserId());
        }

        NetUtils.getNetAdapter().getAttitudes(getOwnerName(), param.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<AttitudesBean>(AttitudesBean.class) {
                    @Override
                    public void onSuc(AttitudesBean attitudes) {
                        // Keeps the result so newsDoUp can flip it and onBackPressed can return
                        // it, then draws the pressed or normal icon and colour with the count.
                        if (attitudes != null) {
                            NewesDetailActivity.this.attitudes = attitudes;
                            if (attitudes.isDigg()) {
                                Drawable drawable_up_on = NewesDetailActivity.this.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                drawable_up_on.setBounds(0, 0, drawable_up_on.getMinimumWidth(), drawable_up_on.getMinimumHeight());
                                comment_doup.setDrawables(drawable_up_on, null, null, null);
                                comment_doup.setTextColor(NewesDetailActivity.this.getResources().getColor(R.color.colorTxRedMain_));
                            } else {
                                Drawable drawable_up_off = NewesDetailActivity.this.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                drawable_up_off.setBounds(0, 0, drawable_up_off.getMinimumWidth(), drawable_up_off.getMinimumHeight());
                                comment_doup.setDrawables(drawable_up_off, null, null, null);
                                comment_doup.setTextColor(NewesDetailActivity.this.getResources().getColor(R.color.colorOpinionSelectNo));
                            }
                            comment_doup.setText(attitudes.getAttitudesCount() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable exception, String errorMsg, int code) {
                        super.onError(exception, errorMsg, code);
                    }
                });
    }

    @OnClick({R.id.news_voice_play})
    protected void OnClick(View view) {
        // isSpeakPlaying is a three-state switch: 0 idle starts a fresh reading on a worker
        // thread, 1 speaking pauses, 2 paused resumes. Starting needs contentUrl, which is set
        // once the article loads.
        if (isSpeakPlaying == 0) {
            if (!TextUtils.isEmpty(contentUrl)) {
                new Thread(runnable).start();
                if (fNews != null) {
                    SkipUtil.skipToAddUserOperate(this, getOwnerName(), 7,
                            typeName, "新闻语音读稿", fNews.getNewsId(),
                            Cache.getInstance().getCurrentChannelId());
                }
            }
        } else if (isSpeakPlaying == 1) {
            speakUtils.pauseSpeak();
            isSpeakPlaying = 2;
            voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
            voiceIconAnimation.stop();
            voiceIconAnimation.selectDrawable(0);
            voicePlayText.setText("继续播放");
            voicePlayText.setTextColor(getResources().getColor(R.color.colorTxRedMain));
        } else if (isSpeakPlaying == 2) {
            speakUtils.speakResume();
            isSpeakPlaying = 1;
            voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
            voiceIconAnimation.start();
            voicePlayText.setText("正在播放");
            voicePlayText.setTextColor(getResources().getColor(R.color.colorTxRedMain));
        }

    }


    /**
     * Runs on a worker thread: fetches the body HTML, keeps the part from "<body" to "</body>",
     * adds "。" after each closing paragraph tag, removes all whitespace, strips tags and turns
     * "&nbsp;" into commas. For "<p>Hi there</p>" this yields "Hithere。". The text is sent to
     * readHandler for the main thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String html = null;
            try {
                html = getSourceFromURL(UrlUtils.linkUrls("http://media.example/", fNews.getNewsContentH5()));
                String res = getStringFromTo(html, "<body", "</body>").replace("</p>", "</p>。");
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(res);
                String after = m.replaceAll("");
                String regEx = "<[^>]*>";
                Pattern p_html = Pattern.compile(regEx);
                Matcher m_html = p_html.matcher(after);
                String content = m_html.replaceAll("");
                String newContent = content.replace("&nbsp;", ",");
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("value", newContent);
                message.setData(bundle);
                readHandler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    private int height = -1;
    private SpeakUtils speakUtils;
    private int isSpeakPlaying = 0;
    /**
     * Created with the main thread's looper when the activity is built, so handleMessage runs on
     * the main thread and may touch views. A new SpeakUtils is made for each reading.
     */
    Handler readHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String content = bundle.getString("value");
            speakUtils = new SpeakUtils(NewesDetailActivity.this, new SpeakUtils.OnSpeakComplementListener() {
                @Override
                public void OnComplement() {
                    isSpeakPlaying = 0;
                    voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
                    voiceIconAnimation.stop();
                    voiceIconAnimation.selectDrawable(0);
                    voicePlayText.setText("听新闻");
                    voicePlayText.setTextColor(getResources().getColor(R.color.colorGray58));
                }
            });
            if (!TextUtils.isEmpty(content)) {

                List<String> strings = new ArrayList<>();
                if (fNews != null && !TextUtils.isEmpty(fNews.getNewsTitle())) {
                    strings.add(fNews.getNewsTitle() + "。");
                }
                int len = content.length();
                // long text is spoken in chunks of 3500 characters
                if (len > 3500) {
                    // For 8000 characters: 8000 / 3500 = 2 with remainder 1000, so 3 chunks (0 to
                    // 3500, 3500 to 7000, 7000 to 8000) follow the title.
                    int size = len / 3500;
                    if (len % 3500 > 0) {
                        size++;
                    }
                    for (int i = 0; i < size; i++) {
                        String s;
                        if (i == size - 1) {
                            s = content.substring(3500 * i, len);
                        } else {
                            s = content.substring(3500 * i, 3500 * (i + 1));
                        }
                        strings.add(s);
                    }
                } else {
                    // Short text joins the list only when a title was added; with no title the
                    // list stays empty and the text is spoken directly below.
                    if (strings.size() > 0) {
                        strings.add(content);
                    }
                }
                if (strings.size() > 0) {
                    speakUtils.setSpeakList(strings);
                    speakUtils.speakList();
                    isSpeakPlaying = 1;
                } else {
                    speakUtils.speak(content);
                    isSpeakPlaying = 1;
                }
                voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
                voiceIconAnimation.start();
                voicePlayText.setText("正在播放");
                voicePlayText.setTextColor(getResources().getColor(R.color.colorTxRedMain));
            } else {
                // An empty result after stripping shows a failure toast and leaves the voice
                // button idle.
                Toast.makeText(NewesDetailActivity.this, "获取新闻内容失败", Toast.LENGTH_LONG).show();
            }
        }
    };
    String[] heightScripts = new String[]{"document.body.clientHeight", "document.body.offsetHeight", "document.body.scrollHeight",
            "document.body.scrollTop", "window.screen.availHeight"};
    private String contentUrl = "";

    private void logWebSome() {
        if (webView != null) {
            for (int i = 0; i < heightScripts.length; i++) {
                String s = heightScripts[i];
                webView.loadUrl("javascript:jsObj.getContenttttHeight(" + s + ")");
            }
        }
    }

    BaseDialogFragment.ICallBack chooseCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
            // Code 202 copies the trimmed title to the clipboard; 101 does nothing.
            if (msg.what == 101) {

            } else if (msg.what == 202) {
                if (newes_title.getText() == null) return;
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setText(newes_title.getText().toString().trim());

            }
        }
    };
    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View sender, View itemView, int pos) {
            // Tapping a comment opens the comment dialog as a reply to that comment's id; a
            // comment without an id shows a toast instead.
            FComment comment = commentAdapter.getItem(pos);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                showCommentDialog(getNewsId(), fNews.getNewsTitle(), comment.getCommentId(), types);
            } else {
                toast("评论id为空");
            }
        }
    };

    private String getTestVoteNewsId() {
        return "232";
    }

}
