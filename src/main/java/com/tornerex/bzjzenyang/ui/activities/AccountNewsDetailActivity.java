/*
 * Shows the detail page for an account news item passed in the launching Intent. It first fetches
 * the full news record, then fills the header, the like count, an optional video player and a
 * WebView that loads the article's H5 content. The same H5 URL is also downloaded and parsed in
 * the background into an image list, so a JavaScript bridge can open a tapped image in a
 * full-screen preview at its position in that list. Comment totals are fetched separately and
 * fetched again after posting, or after returning from the comment list. Follow, like and comment
 * actions set RESULT_OK so the caller can refresh.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnonia.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.HtmlParseUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseAccountActivity;
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FNews;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.UpEvent;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Video player setup, comment fetching and dialogs, follow/unfollow, sharing, toasts and login
 * redirects are inherited helpers; this class only overrides their callbacks and wires the views
 * to them.
 */
public class AccountNewsDetailActivity extends BaseAccountActivity {

    /**
     * Intent extra key. getDetailData loads nothing unless this extra holds an AccountNewsItem.
     */
    public static final String NEWS_BEAN = "news_bean";


    /**
     * Full news record from the server. It stays null until getNewsInfo succeeds, and the share
     * and H5-link paths dereference it.
     */
    private FNews fNews;
    /**
     * Item handed in by the caller. Its follow and like fields are changed in place after
     * successful requests, so later clicks read the updated state.
     */
    private AccountNewsItem newsItem;

    @BindView(R.id.account_layout)
    protected RelativeLayout account_layout;
    @BindView(R.id.account_avatar)
    protected ImageView accountAvatar;
    @BindView(R.id.account_name)
    protected CustomFontTextView accountName;
    @BindView(R.id.account_time)
    protected CustomFontTextView accountTime;
    @BindView(R.id.account_subscribe)
    protected ImageView accountSubscribe;
    @BindView(R.id.account_news_title)
    protected CustomFontTextView accountNewsTitle;
    @BindView(R.id.account_news_content)
    protected WebView webView;
    @BindView(R.id.news_detail_player)
    protected BasePlayerView videoPlayer;
    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView commentNumber;
    @BindView(R.id.comment_layout_doup)
    protected CustomFontTextView commentDoup;
    @BindView(R.id.comment_layout_share)
    protected CustomFontTextView shareBtn;
    /**
     * Chooses the WebView text size in getWebTextSize. Only 20, 21 and 23 map to a size, and
     * onCreate sets 21.
     */
    private int fontSize;
    /**
     * Set together with the text size in steps of 20 (40, 60 or 80) and read by the page-height
     * bridge callback.
     */
    private int fontSpacing;

    /**
     * Images parsed from the H5 content on a background thread. Until parsing finishes it is null,
     * and an image tap then only shows the data_wrong toast.
     */
    private ArrayList<LocalMedia> imgs;
    private ArrayList<Pair<String, String>> pairs;
    /**
     * Created on the main thread in onCreate. It delays the start of video playback and moves
     * JavaScript bridge calls, which WebView runs on its own thread, back onto the UI thread.
     */
    private Handler handler;
    private String newsUrl;
    /**
     * Request code for CommentActivity. A RESULT_OK return with this code triggers a new comment
     * fetch.
     */
    public static int REQUEST_COMMENT_CODE = 505;
    /**
     * Page size sent to getCommentNews. It starts at 5, grows to the full total in
     * onCommentGetListSuc and never shrinks.
     */
    private int capacity = 5;
    /**
     * Page index for comment requests. This class never changes it, so every request starts at 0.
     */
    private int indexNumber = 0;
    /**
     * Last comment total shown in the bottom bar. A non-zero value also allows opening the comment
     * list.
     */
    private int commentCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so it must stay first.
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // Playback starts muted.
        videoPlayer.setMute(true);//设置静音

        //获取字号大小  默认为中
        fontSize = 21;
        // Everything else loads asynchronously from the Intent extra.
        getDetailData();
    }

    @Override
    protected void initInject() {
        // Layout and ButterKnife binding happen here; every @BindView field is null until bind
        // runs.
        setContentView(R.layout.activity_account_news_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the player's current mute state on return to the foreground.
        videoPlayer.setMute(videoPlayer.isMute());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onDestroy nulls the player, hence the check.
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    /**
     * Also re-run from onActivityResult for request code 303. The news record and the comments are
     * requested in parallel, independently; only a successful, non-null record reaches
     * initDetailData. Failures fall through to the base callback and leave the page empty.
     */
    private void getDetailData() {
        Serializable serializable = getIntent().getSerializableExtra(NEWS_BEAN);
        if (serializable instanceof AccountNewsItem) {
            newsItem = (AccountNewsItem) serializable;
            newsUrl = newsItem.getNewsDetailUrl();
            NetUtils.getNetAdapter().getNewsInfo(getOwnerName(),newsUrl, new AbsNetCallBack<FNews>(FNews.class) {

                @Override
                public void onSuc(FNews fNew) {
                    if (fNew != null) {
                        fNews = fNew;
                        initDetailData();

                    }
                }

                @Override
                public void onError(Throwable t, String strMsg, int errCode) {
                    super.onError(t, strMsg, errCode);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }
            });

            // First comment request: offset 0 and a page size of capacity (5). The reply arrives
            // in onCommentGetListSuc.
            getCommentNews(newsItem.getNewsDetailId() + "", 0, capacity, indexNumber);
        }
    }

    private void initDetailData() {
        if (fNews != null) {
            // The share button is only made visible when the record carries a share URL.
            if (!TextUtils.isEmpty(fNews.getShareURL())) {
                shareBtn.setVisibility(View.VISIBLE);
            }
            // Detail type 3 is handled as a video item: the player is shown and configured.
            if (newsItem.getNewsDetailType() == 3) {
                videoPlayer.setVisibility(View.VISIBLE);
                VideoInfo videoInfo = new VideoInfo("");
                videoInfo.Cdn = "cdn";
                videoInfo.VideoOriginalName = fNews.getNewsTitle();
                videoInfo.VideoName = fNews.getNewsTitle();
                // Relative media paths are joined onto the file host with UrlUtils.linkUrls, the
                // same way as every other URL in this class.
                videoInfo.VideoUrl = UrlUtils.linkUrls("http://file.example/", fNews.getNewsMediaUrl());
                videoInfo.extendProperty1 = "DemoTVAPP_Android";
                try {
                    videoInfo.extendProperty1 = "DemoTVAPP_Android" + "_" + getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                videoInfo.extendProperty1 = NetUtils.GetNetName(this);
                videoInfo.setVideoWebChannel("///");
                initVideoPlayer(videoPlayer, videoInfo, false);
                // Playback starts 100 ms after configuration, using the item's video URL, title
                // and small image. The last argument is true only when NetModeUtil reports network
                // type 1.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int type = NetModeUtil.GetNetype(AccountNewsDetailActivity.this);
                        actionPlay(videoPlayer, UrlUtils.linkUrls("http://file.example/", newsItem.getNewsDetailVideo()),
                                newsItem.getNewsDetailTitle(), newsItem.getNewsDetailSmallImage(), type == 1);
                    }
                }, 100);

            }
            // Avatar is drawn as a circle and skips the disk cache, so each visit reloads it.
            GlideUtil.getCircleGlid(this, newsItem.getFollowedSmallImage(), true).
                    diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideCircleTransform(this)).
                    into(accountAvatar);
            accountName.setText(newsItem.getFollowedName());
            // Followed status 1 means following; toAttentionClick uses the same convention to
            // choose unfollow or follow.
            if (newsItem.getFollowedStatus() == 1) {
                accountSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.btn_follow));
            } else {
                accountSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.btn_nofollow));
            }
            account_layout.setVisibility(View.VISIBLE);
            accountNewsTitle.setText(newsItem.getNewsDetailTitle());
            accountNewsTitle.getPaint().setFakeBoldText(true);
            String date = DateUtils.formatDate(DateUtils.getDataDate(newsItem), "");
            accountTime.setText(date);
            if (newsItem != null) {
                // The like state chooses the pressed or normal icon and colour. newsDoUp repeats
                // the same two branches after a toggle.
                if (newsItem.isNewsDetailAttitudesStatus()) {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    commentDoup.setDrawables(drawable1, null, null, null);
                    commentDoup.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    commentDoup.setDrawables(drawable1, null, null, null);
                    commentDoup.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                }
                commentDoup.setText(newsItem.getNewsDetailAttitudesCount() + "");


            }
            // The H5 URL is used twice: downloaded as a string to collect image URLs, and loaded
            // in the WebView for display.
            String contentH5Url = UrlUtils.linkUrls("http://file.example/", fNews.getNewsContentH5());
            NetUtils.getNetAdapter().getStringContent(getOwnerName(), contentH5Url, new AbsNetCallBack<String>(String.class) {
                @Override
                public void onSuc(String result) {
                }

                @Override
                public String doInBackground(String result) {
                    // Parsing runs in doInBackground, so imgs is filled off the main thread; onSuc
                    // does nothing with the text.
                    imgs = HtmlParseUtil.parseImages(result, "http://file.example/");
                    return super.doInBackground(result);
                }
            });
            // Passing true forces resetWebView, so the settings, link handling and JavaScript
            // bridge are installed before the first load.
            setWebs(contentH5Url, true);
        }
    }


    /**
     * Third-party cookies are enabled only on API 21 and above, where CookieManager offers the
     * per-WebView setter. Settings are applied before loadUrl so the first page already uses them.
     */
    private void resetWebView(String url, WebSettings.TextSize textSize) {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        initWebView(webView, textSize);
        webView.loadUrl(url);
    }

    /**
     * Maps fontSize to a WebView text size and sets fontSpacing as a side effect. For example, 21
     * gives LARGER and a spacing of 60. Any other value returns null and leaves fontSpacing as it
     * was.
     */
    private WebSettings.TextSize getWebTextSize() {
        WebSettings.TextSize textSize = null;
        if (fontSize == 23) {
            textSize = WebSettings.TextSize.LARGEST;
            fontSpacing = 20 * 4;
        } else if (fontSize == 21) {
            textSize = WebSettings.TextSize.LARGER;
            fontSpacing = 20 * 3;
        } else if (fontSize == 20) {
            textSize = WebSettings.TextSize.NORMAL;
            fontSpacing = 20 * 2;
        }
        return textSize;
    }


    /**
     * A full reset when the flag is set or no WebView exists; otherwise only the URL is loaded
     * with the existing settings.
     */
    private void setWebs(String url, boolean hasFontColorChanged) {
        JLog.e("qqa  url=" + url + "  has change " + hasFontColorChanged);
        if (hasFontColorChanged || webView == null) {
            resetWebView(url, getWebTextSize());
        } else {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(final @NonNull WebView webView, WebSettings.TextSize textSize) {
        WebSettings webSettings = webView.getSettings();
        JLog.e("font size=" + fontSize + "   " + webSettings.getDefaultFontSize() + "   " + webSettings.getDefaultFixedFontSize());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        // This local variable shadows the field and holds the WebView's own default font size, not
        // the chosen one.
        int fontSize = webSettings.getDefaultFontSize();
        int fixedFontSize = webSettings.getDefaultFixedFontSize();
        int defFontSize = 20;
        webSettings.setDefaultFontSize(defFontSize);
        // The fixed-width font is scaled by the same ratio as the default font. With defaults of
        // 16 and 13, the integer product 13*20=260 divided by 16f gives 16.25, which truncates to
        // 16.
        webSettings.setDefaultFixedFontSize((int) (fixedFontSize * defFontSize / (float) (fontSize)));
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setTextSize(textSize);
        // No cache, so each load fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                if (!s.startsWith("http://") && !s.startsWith("https://")) {
                    return true;
                }
                JLog.e("eese s=" + s);
                if (!TextUtils.isEmpty(s)) {
                    if (s.endsWith(".json")) {//另一个新闻详情
                        toAnotherNewsDetail(s);
                    } else {
                        //普通超链接
                        toH5(s);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        // Page scripts reach getHtmlObject's methods through the global name "jsObj".
        webView.addJavascriptInterface(getHtmlObject(), "jsObj");

    }

    private Object getHtmlObject() {
        Object insertObj = new Object() {
            @JavascriptInterface
            public String HtmlcallJava2(String imgUrl) {
                int index = -1;
                if (!TextUtils.isEmpty(imgUrl) && ListUtils.isListValued(imgs)) {
                    imgUrl = UrlUtils.linkUrls("http://file.example/", imgUrl);
                    for (int i = 0; i < imgs.size(); i++) {
                        if (TextUtils.equals(imgUrl, imgs.get(i).getPath())) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index < 0) {
                    toast(R.string.data_wrong);
                } else {
                    Intent intent = new Intent(AccountNewsDetailActivity.this, PictureExternalPreviewActivity.class);
                    // Hands the whole parsed list to the preview screen; "position" selects the
                    // tapped image within it.
                    intent.putExtra("previewSelectList", imgs);
                    intent.putExtra("position", index);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                // The returned string goes back to the calling script as the resolved URL with a
                // "java" prefix.
                return "java" + imgUrl;
            }

            @JavascriptInterface
            public void getContenttttHeight(final int h) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int d = webView.getContentHeight();

                        JLog.e("eeae  h=" + h + "  ch=" + d + "   " + webView.getHeight());
                        if (d > 0) {
                            int w = Math.abs(h + fontSpacing - d);
                        }
                    }
                });
            }
        };
        return insertObj;
    }

    /**
     * The ".json" link is passed whole to NewesDetailActivity under "ex_url".
     */
    private void toAnotherNewsDetail(String s) {
        if (!TextUtils.isEmpty(s)) {
            Intent intent = new Intent(this, NewesDetailActivity.class);
            intent.putExtra("ex_url", s);
            startActivity(intent);
        }
    }

    /**
     * fNews is set before any page loads, because setWebs is only reached from initDetailData
     * after the record arrives, so the title lookup here has a record to read.
     */
    private void toH5(String s) {
        if (!TextUtils.isEmpty(s)) {
            Intent intent = new Intent(this, H5NormalActivity.class);
            intent.putExtra("ex_title", fNews.getNewsTitle());
            intent.putExtra("ex_html", s);
            startActivity(intent);
        }
    }


    /**
     * Zero or a negative count shows the no-comment text. A count from 1 to 99 is formatted in,
     * for example "42". Anything over 99 uses a fixed string.
     */
    private void refreshBottomCommentShowing(int commentCount) {
        String text = getString(R.string.detail_comment_no);
        if (commentCount > 0) {
            if (commentCount > 99) {
                text = getString(R.string.detail_comment_counts);
            } else {
                text = getString(R.string.detail_comment_count, commentCount);
            }
        }
        commentNumber.setText(text);
    }

    /**
     * One handler for all bottom-bar and header clicks, dispatched by view id.
     */
    @OnClick({R.id.title_top_back, R.id.comment_layout_share,
            R.id.comment_layout_number,
            R.id.account_subscribe,
            R.id.comment_layout_write_comment,
            R.id.comment_layout_doup})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_back:
                finish();
                break;
            case R.id.comment_layout_write_comment:
                // Opens the inherited comment dialog for this item and marks the result OK at
                // once, before anything is posted.
                showCommentDialog(newsItem.getNewsDetailId() + "", newsItem.getDataTitle(), null, 0);
                setResult(Activity.RESULT_OK);
                break;
            case R.id.comment_layout_doup:
                newsDoUp();
                break;
            case R.id.comment_layout_number:

                // The comment list opens only when the item's own count or the fetched total is
                // non-zero. Its result comes back under REQUEST_COMMENT_CODE.
                if (newsItem.getNewsDetailCommentCount() != 0 || commentCount != 0) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("ex_id", newsItem.getNewsDetailId() + "");
                    intent.putExtra("ex_type_news", 0);
                    intent.putExtra("ex_comment_type", 0);
                    startActivityForResult(intent, REQUEST_COMMENT_CODE);
                    setResult(Activity.RESULT_OK);
                }
                break;
            case R.id.comment_layout_share:
                if (!TextUtils.isEmpty(fNews.getShareURL())) {
                    // The news id is stored on the base activity before the share sheet opens; the
                    // sheet's click callback does nothing here.
                    setNewsId(fNews.getNewsId());
                    showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {

                        }
                    });

                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
            case R.id.account_subscribe:
                if (newsItem != null) {
                    // Following requires a logged-in user; otherwise the login screen opens and no
                    // result is set.
                    if (UserManager.getInstance().getUser() != null) {
                        setResult(Activity.RESULT_OK);
                        toAttentionClick(newsItem.getFollowedStatus());
                    } else {
                        toLogin();
                    }
                }
                break;
        }
    }



    /**
     * 关注or取消
     *
     * @param followedStatus
     */
    private void toAttentionClick(int followedStatus) {
        if (followedStatus == 1) {
            toUnAttentionAccount(newsItem.getFollowedId() + "", new OnAttentionListener() {
                @Override
                public void OnAttention(boolean isAttention, long id) {

                }

                @Override
                public void OnUnAttention(boolean isDele, long id) {
                    EventBus.getDefault().post(new UpEvent());
                    newsItem.setFollowedStatus(0);
                    accountSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.btn_nofollow));
                }
            });
        } else {
            toAttentionAccount(newsItem.getFollowedId() + "", new OnAttentionListener() {
                @Override
                public void OnAttention(boolean isAttention, long id) {
                    EventBus.getDefault().post(new UpEvent());
                    newsItem.setFollowedStatus(1);
                    accountSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.btn_follow));

                }

                @Override
                public void OnUnAttention(boolean isDele, long id) {

                }
            });
        }
    }

    /**
     * Requires login; otherwise the login screen opens. The enlarge effect runs before the
     * request. The request sends the news id as dynamicId, fType 3 and the user id, encrypted with
     * the user's token. The like state and count change only after a successful reply.
     */
    private void newsDoUp() {
        String newsId = String.valueOf(newsItem.getNewsDetailId());
        if (UserManager.isLoginS()) {
            commentDoup.setDrawableEnlarge();
            ParamsEditor paramsEditor = new ParamsEditor();

            paramsEditor.put("dynamicId", newsId);
            paramsEditor.put("fType", 3);
            paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
            NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()),
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult singleResult) {
                            if (singleResult.isSuccess()) {
                                if (newsItem != null) {
                                    if (newsItem.isNewsDetailAttitudesStatus()) {
                                        // Toggling from liked lowers the count by one: liked with
                                        // 10 becomes unliked with 9. The else branch does the
                                        // reverse.
                                        newsItem.setNewsDetailAttitudesStatus(!newsItem.isNewsDetailAttitudesStatus());
                                        newsItem.setNewsDetailAttitudesCount(newsItem.getNewsDetailAttitudesCount() - 1);
                                    } else {
                                        newsItem.setNewsDetailAttitudesStatus(!newsItem.isNewsDetailAttitudesStatus());
                                        newsItem.setNewsDetailAttitudesCount(newsItem.getNewsDetailAttitudesCount() + 1);
                                    }
                                    if (newsItem.isNewsDetailAttitudesStatus()) {
                                        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                        commentDoup.setDrawables(drawable1, null, null, null);
                                        commentDoup.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                    } else {
                                        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                        commentDoup.setDrawables(drawable1, null, null, null);
                                        commentDoup.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                    }
                                    commentDoup.setText(newsItem.getNewsDetailAttitudesCount() + "");
                                    // addInvitation is called only when the new state is liked,
                                    // never on an unlike.
                                    if (newsItem.isNewsDetailAttitudesStatus()) {
                                        addInvitation(9, false);
                                    }
                                }
                                setResult(Activity.RESULT_OK);
                            }
                        }

                        @Override
                        public void onError(Throwable t, String strMsg, int errCode) {
                            super.onError(t, strMsg, errCode);
                        }
                    });
        } else {
            toLogin();
        }

    }

    @Override
    protected void initVideoPlayer(@NonNull final BasePlayerView videoPlayer, VideoInfo videoInfo, boolean isRotation) {
        super.initVideoPlayer(videoPlayer, videoInfo, false);
        videoPlayer.setIsTouchWiget(false);
        setSampleVideoListener(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                JLog.e("aasa   in prepare");
                if (!isAutoRotation()) {
                    setAutoRotation(true);
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                JLog.e("aasa   in click stop");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                JLog.e("aasa   in auto complete");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                JLog.e("aasa   in error");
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
                if (!isAutoRotation()) {
                    setAutoRotation(true);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (webView != null) {
            webView.reload();
        }
        videoPlayer.setFocusable(true);
        videoPlayer.setFocusableInTouchMode(true);
        videoPlayer.requestFocus();
    }

    @Override
    public void onNetPromptCallBacked(boolean isPlay) {
        if (isPlay) {
            if (videoPlayer != null)
                videoPlayer.startPlayLogic();
        }
    }


    @Override
    protected void onCommentGetListSuc(int count, List<FComment> data) {
        if (indexNumber >= count || count <= capacity) {
            commentCount = count;
            //更新底部评论
            refreshBottomCommentShowing(commentCount);
        } else {
            capacity = count;
            getCommentNews(newsItem.getNewsDetailId() + "", 0, capacity, indexNumber);
        }
    }

    @Override
    protected void onCommentSendSuc(int count) {
        super.onCommentSendSuc(count);
        getCommentNews(newsItem.getNewsDetailId() + "", 0, capacity, indexNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 303) {
                getDetailData();
            } else if (requestCode == REQUEST_COMMENT_CODE) {
                getCommentNews(newsItem.getNewsDetailId() + "", 0, capacity, indexNumber);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is paused and its reference dropped, so the later null checks in onPause and
        // onNetPromptCallBacked skip it.
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            videoPlayer = null;
        }
    }
}
