/*
 * Shows a topic page: it loads a topic's news from the URL passed in the intent and fills either a
 * tabbed pager of sub-topics or a single list. The single list holds a header, news rows with view
 * counts, and the latest comments. Data flows from onCreate to getNewsList. From there it goes
 * through getNewestCommentList and onCommentGetListSuc, which may widen the request through
 * requestAll, into setData and requestNewsClickCount, which builds the adapter rows. Fields such
 * as specialId, topTitle, topImage, newsItems, capacity and indexNumber carry state between these
 * steps. The collect, share and comment buttons all need specialId or topic to have been filled by
 * those loads.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseCanPlayActivity;
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FTopic;
import com.tornerex.bzjzenyang.beans.NewsClickCountBean;
import com.tornerex.bzjzenyang.beans.NewsIdBean;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.NewsListClickRequestBean;
import com.tornerex.bzjzenyang.beans.NewsListClickVo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.beans.TopicSubBean;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.TopicDeatilAdapter;
import com.tornerex.bzjzenyang.ui.adapter.TopicNewDetailAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicDetailVideoHolder;
import com.tornerex.bzjzenyang.ui.utils.CollectionUtils;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also acts as the refresh layout's scroll probe (IScrollView), so pull-to-refresh starts only
 * when the news list cannot scroll further up.
 */
public class TopicDetailActivity extends BaseCanPlayActivity
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        TopicDetailVideoHolder.OnNewsItemClickListener, OnTabSelectListener,
        CanRefreshLayout.IScrollView {
    //评论页面标识
    public static int REQUEST_COMMENT_TOPIC_CODE = 404;
    /**
     * Created on the first requestNewsClickCount completion and reused afterwards through setData,
     * so a refresh replaces its rows instead of building a new adapter.
     */
    private TopicDeatilAdapter adapter;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.topic_detail_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.topic_newes_list)
    protected RecyclerView topic_list;
    @BindView(R.id.item_top_detail_top_img)
    protected CustomEXImageView topImag;
    @BindView(R.id.item_top_detail_top_title)
    protected CustomFontTextView topicTitle;
    @BindView(R.id.comment_layout_collection)
    protected CustomFontTextView mBtnCollect;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;
    @BindView(R.id.topic_content_vp)
    protected ViewPager topicContentViewPager;
    private TopicNewDetailAdapter newAdapter;
    @BindView(R.id.topic_tablay)
    protected SlidingTabLayout subTopicTab;
    /**
     * Holds the same list object returned by the news request, with any sub-topic items added at
     * the front; requestNewsClickCount matches view counts against it by position.
     */
    private List<NewsItem> newsItems;
    private ArrayList<NewsItem> subSpecialList;
    private List<TopicSubBean> subTopicList = new ArrayList<>();
    /**
     * Built only when requestNewsClickCount completes; until then it stays null, and the share and
     * collect actions refuse to run.
     */
    private FTopic topic;
    /**
     * Built once from the first topic by initCollectData and kept for later toggles, so a later
     * reload of topic does not change what is stored.
     */
    private FCollect mFCollect;
    /**
     * Written only through setBtnCollectStyle, so the toggle in doCollect always follows what the
     * button currently shows.
     */
    private boolean isCollected = false;
    private String topImage = "";
    private String topTitle = "";
    private String specialId;
    @BindView(R.id.sub_layout)
    protected RelativeLayout subLayout;
    /**
     * Page size for comment requests; it starts at 5 and is raised to the full comment count by
     * requestAll, and it keeps that larger value for later requests.
     */
    private int capacity = 5;
    /**
     * Offset for comment requests; it is reset to 0 whenever requestAll widens the page.
     */
    private int indexNumber = 0;
    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_ct;
    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;
    private int commentNumber;
    private String sharedUrl;
    /**
     * Prefix for the top image and share URLs; empty outside city mode, so those paths are used as
     * the server returns them.
     */
    private String news24Domain = "";
    /**
     * Set only in city mode; a non-empty value switches comment requests and dialogs to their
     * overloads that carry this base URL.
     */
    private String baseConstUrl;
    private boolean isCityState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // The city-mode fields are set before the baseUrl check, so an empty URL still finishes
        // the activity with the toast even in city mode.
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        baseUrl = getIntent().getStringExtra("ex_url");
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
            // In city mode the title-bar share button is hidden.
            share.setVisibility(View.GONE);
        } else {
            news24Domain = "";
        }
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Only one page is ever loaded, so load-more stays off and onLoadMore is left empty.
        refreshLayout.setLoadMoreEnabled(false);
        LinearLayoutManager layout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        topic_list.setItemAnimator(new DefaultItemAnimator());
        topic_list.setLayoutManager(layout);
        // Registers this activity's canScrollUp and canScrollDown answers with the content layout.
        detail.setiScrollView(this);
        getNewsList();
    }

    @Override
    protected void initInject() {
        // The views bound here are read in onCreate, so this binding must have run before onCreate
        // touches share or refreshLayout.
        setContentView(R.layout.activity_new_topic_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCollectCheckResult(int count) {
        // A positive count means the topic is already collected, and the button is drawn in its
        // collected style.
        setBtnCollectStyle(count > 0);
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // A direction of -1 asks whether the list can still move toward its top, meaning it is not
        // already scrolled to the first row.
        return ViewCompat.canScrollVertically(topic_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(topic_list, 1);
    }

    @OnClick( {R.id.comment_layout_collection, R.id.comment_layout_share, R.id.title_top_layout_back
            , R.id.title_top_layout_edit})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.comment_layout_collection:
                doCollect();
                break;
            case R.id.comment_layout_share:
                // The bottom-bar share does nothing when topic or its share URL is missing, while
                // the title-bar share below shows a toast in that case.
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())) {
                    setNewsId(topic.getSpecialId());
                    showShareFragment(topic, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {

                        }
                    });
                }
                break;
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())) {
                    setNewsId(topic.getSpecialId());
                    showShareFragment(topic, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {

                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.comment_layout_number)
    public void commentClick(View view) {
        // A zero comment count makes the count button inert, so the comment list only opens once
        // at least one comment is known.
        if (commentNumber != 0) {
            Intent intent = new Intent(this, CommentActivity.class);
            if (TextUtils.isEmpty(specialId)) {
                toast(R.string.data_wrong);
                return;
            }
            // The comment list is opened for a result; onActivityResult reloads the page when it
            // returns, with any result code.
            intent.putExtra("ex_id", specialId);
            if (isCityState) {
                intent.putExtra("IS_CITY_STATE", true);
            }
            intent.putExtra("ex_type_news", 1);
            intent.putExtra("ex_comment_type", 1);
            startActivityForResult(intent, REQUEST_COMMENT_TOPIC_CODE);
        }
    }

    @OnClick(R.id.comment_layout_write_comment)
    public void writeComment(View view) {
        if (TextUtils.isEmpty(specialId)) {
            toast(R.string.data_wrong);
            return;
        }
        // An empty baseConstUrl selects the plain dialog; in city mode the overload with the extra
        // flag is used. The final 1 matches the comment type sent to the comment list.
        if (TextUtils.isEmpty(baseConstUrl)) {
            showCommentDialog(specialId, topTitle, null, 1);
        } else {
            showCommentDialog(specialId, topTitle, true, null, 1);
        }
    }

    @Override
    public void OnItemClick(NewsItem newsItem) {

    }

    @Override
    public void onRefresh() {
        getNewsList();
    }

    @Override
    public void onLoadMore() {
    }

    private void getNewsList() {
        // A refresh reruns this whole request, so every field derived from the response is
        // overwritten rather than merged.
        JLog.e("=====url=-==" + baseUrl);
        NetUtils.getNetAdapter()
                .getNewsArray(getOwnerName(), baseUrl,
                        new AbsListNetCallback<NewsItem>(NewsItem.class) {
                            @Override
                            public void onSuc(List<NewsItem> data) {
                                // This is computed before the sub-topics are added to data, so it
                                // tells whether the main topic had news items of its own.
                                boolean listValued = ListUtils.isListValued(data);
                                newsItems = data;
                                // Outside city mode news24Domain is empty, so topImage and
                                // sharedUrl are exactly the values the server sent.
                                topImage = news24Domain + getPageResponse().getData().getTopImage();
                                topTitle = getPageResponse().getData().getTopTitle();
                                specialId = getPageResponse().getData().getSpecialId();
                                sharedUrl = news24Domain + getPageResponse().getData().getSharedUrl();
                                subSpecialList = getPageResponse().getData().getSubSpecialList();
                                if (ListUtils.isListValued(subSpecialList)) {
                                    for (NewsItem item : subSpecialList) {
                                        // Flags each sub-topic so the list rows later get view
                                        // type 4 instead of 1.
                                        item.setSubTopic(true);
                                    }
                                    // newsItems is the same list as data, so this addAll also puts
                                    // the sub-topics in front of the main topic's items.
                                    newsItems.addAll(0, subSpecialList);
                                    // rebuilt on every load so refreshes don't duplicate tabs
                                    subTopicList.clear();
                                    if (listValued) {
                                        // The main topic becomes the first tab only when it has
                                        // items of its own. For example, 3 main items and 2
                                        // sub-topics give 3 tabs, but no main items and 2
                                        // sub-topics give 2 tabs.
                                        subTopicList.add(new TopicSubBean(specialId, topTitle,
                                                baseUrl));
                                    }

                                    if (ListUtils.isListValued(subSpecialList)) {
                                        initSubSpecial(subSpecialList);
                                    }
                                    initViewData();
                                    initViewPager();
                                    subLayout.setVisibility(View.VISIBLE);
                                    // With sub-topics the pager layout replaces the single list,
                                    // so setData is not called from this branch.
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    subLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    if (ListUtils.isListValued(data)) {
                                        // Without sub-topics the single list is built, and only
                                        // when the main topic returned items; the comments are
                                        // added later by onCommentGetListSuc.
                                        setData(null);
                                    }
                                }
                                checkCollect(specialId);
                                if (UserManager.isLoginS()) {
                                    // The visit is logged with state "0" here and with "1" in
                                    // onDestroy. Empty strings stand in for a missing login, id or
                                    // title.
                                    StatisticsMainInit.newsInfoVisit(UserManager.getInstance()
                                                    .getUser().getPhoneNumber(),
                                            TextUtils.isEmpty(specialId) ? "" : specialId,
                                            TextUtils.isEmpty(topTitle) ? "" : topTitle, "", "0");
                                } else {
                                    StatisticsMainInit.newsInfoVisit("",
                                            TextUtils.isEmpty(specialId) ? "" : specialId,
                                            TextUtils.isEmpty(topTitle) ? "" : topTitle, "", "0");
                                }
                                getNewestCommentList(specialId);
                            }

                            @Override
                            public void onError(Throwable t, String error) {
                                // The comments are still requested on failure. On a first load
                                // specialId is still null, and getNewestCommentList then does
                                // nothing.
                                getNewestCommentList(specialId);
                            }

                            @Override
                            public void onEnd() {
                                // Stops the pull-to-refresh spinner only if a pull started this
                                // load; the first load from onCreate runs without one.
                                if (refreshLayout.isRefreshing()) {
                                    refreshLayout.refreshComplete();
                                }
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (UserManager.isLoginS()) {
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(),
                    TextUtils.isEmpty(specialId) ? "" : specialId,
                    TextUtils.isEmpty(topTitle) ? "" : topTitle, "", "1");
        } else {
            StatisticsMainInit.newsInfoVisit("", TextUtils.isEmpty(specialId) ? "" : specialId,
                    TextUtils.isEmpty(topTitle) ? "" : topTitle, "", "1");
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int position) {

    }

    private void initSubSpecial(ArrayList<NewsItem> subSpecialList) {
        if (ListUtils.isListValued(subSpecialList)) {
            for (int i = 0; i < subSpecialList.size(); i++) {
                NewsItem item = subSpecialList.get(i);
                // Adds one tab per sub-topic after the optional main-topic tab, using each item's
                // id, title and URL.
                subTopicList.add(new TopicSubBean(item.getNewsId(), item.getNewsTitle(), item.getNewsUrl()));
            }
        }
    }

    private void initViewPager() {
        // Past 3 tabs the tabs stop sharing the width equally. For example, 4 sub-topics plus the
        // main tab make 5 tabs, which take their own widths.
        if (subTopicList.size() > 3) {
            subTopicTab.setTabSpaceEqual(false);
        }
        // The pager adapter and tab binding are created once; later loads only hand it the rebuilt
        // subTopicList.
        if (newAdapter == null) {
            newAdapter = new TopicNewDetailAdapter(getSupportFragmentManager(), subTopicList);
            topicContentViewPager.setAdapter(newAdapter);
            // Keeps one page on each side of the current tab alive.
            topicContentViewPager.setOffscreenPageLimit(1);
            subTopicTab.setViewPager(topicContentViewPager);
        } else {
            newAdapter.setSubTopicList(subTopicList);
        }
        subTopicTab.setOnTabSelectListener(this);
    }

    private void initViewData() {
        if (!TextUtils.isEmpty(topTitle)) {
            topicTitle.setText(topTitle);
        } else {
            topicTitle.setText("");
        }
        if (!TextUtils.isEmpty(topImage)) {
            GlideUtil.getGlideWithMid169DefNoFit(this, topImage)
                    .into(topImag);
        }
    }

    private void getNewestCommentList(String newesId) {
        //加载最新评论列表
        if (!TextUtils.isEmpty(newesId)) {
            // An empty newesId skips the request entirely, so no comment state changes.
            if (TextUtils.isEmpty(baseConstUrl)) {
                getCommentNews(newesId, 1, capacity, indexNumber);
            } else {
                getCommentNews(newesId, baseConstUrl + "/", 1, capacity,
                        indexNumber);
            }
        }
    }

    /**
     * Keeps up to 5 top-level comments (those with an empty answerTo) in their order. It then
     * places each reply directly after the kept comment whose id it answers. Replies whose parent
     * was not kept are dropped. Each reply is inserted at j+1, so two replies to comment A
     * arriving as r1, r2 end up as A, r2, r1. Because inserted replies are also searched, a reply
     * to an earlier kept reply lands right after that reply. A null list yields an empty result.
     */
    private List<FComment> dataHandle(List<FComment> commentList) {
        List<FComment> result = new ArrayList<>();
        List<FComment> subList = new ArrayList<>();
        if (commentList != null) {
            for (int i = 0; i < commentList.size(); i++) {
                FComment item = commentList.get(i);
                if (TextUtils.isEmpty(item.getAnswerTo())) {
                    if (result.size() < 5) {
                        result.add(item);
                    }
                } else {
                    subList.add(item);
                }
            }
            for (int i = 0; i < subList.size(); i++) {
                FComment item = subList.get(i);
                for (int j = 0; j < result.size(); j++) {
                    if (!TextUtils.isEmpty(item.getAnswerToCommentId()) && item.getAnswerToCommentId().equalsIgnoreCase(result.get(j)
                            .getCommentId())) {
                        result.add(j + 1, item);
                        break;
                    }
                }
            }
        }
        return result;
    }

    private void requestNewsClickCount(final Context context,
            final List<FComment> commentList) {
        // Nothing is built or shown when newsItems is empty, so the list is left as it was.
        if (ListUtils.isListValued(this.newsItems)) {
            final List<NewsIdBean> newsIdBeanList = new ArrayList<>();
            for (int i = 0; i < this.newsItems.size(); i++) {
                // The list is typed as NewsItem, so only a null entry fails this test. That entry
                // is sent as id "1" with type "10", which keeps one request entry per list
                // position.
                if (this.newsItems.get(i) instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) this.newsItems.get(i);
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId(newsItem.getUrlNewsId());
                    String typeNews;
                    // Types 1, 2 and 3 are counted as type "0" by their URL news id, and type 5 as
                    // "1" by the same id. Type 6 is "0" but uses newsId, and any other type is
                    // "10" by newsId.
                    switch (newsItem.getNewsType()) {
                        case 1:
                        case 3:
                        case 2:
                            typeNews = "0";
                            break;
                        case 5:
                            typeNews = "1";
                            break;
                        case 6:
                            typeNews = "0";
                            newsIdBean.setId(newsItem.getNewsId());
                            break;
                        default:
                            typeNews = "10";
                            newsIdBean.setId(newsItem.getNewsId());
                            break;
                    }
                    newsIdBean.setType(typeNews);
                    newsIdBeanList.add(newsIdBean);
                } else {
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId("1");
                    newsIdBean.setType("10");
                    newsIdBeanList.add(newsIdBean);
                }
            }
            if (ListUtils.isListValued(newsIdBeanList)) {
                NewsListClickRequestBean newsListClickRequestBean =
                        new NewsListClickRequestBean();
                newsListClickRequestBean.setNewsIds(newsIdBeanList);
                String resultVal = new Gson().toJson(newsListClickRequestBean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; " +
                        "charset=utf-8"), resultVal);
                NetUtils.getNetAdapter()
                        .getViewsList(getOwnerName(), requestBody,
                                new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                                    @Override
                                    public void onSuc(NewsListClickVo data) {
                                        if (data != null && ListUtils.isListValued(data.getResult())) {
                                            List<NewsClickCountBean> resultList = data.getResult();
                                            // The result is read by position against newsItems. A
                                            // count is applied only when the id at that position
                                            // matches the item's id: newsId for type 6, urlNewsId
                                            // otherwise.
                                            for (int i = 0; i < resultList.size(); i++) {
                                                if (TopicDetailActivity.this.newsItems.get(i) instanceof NewsItem) {
                                                    NewsItem newsItem = (NewsItem) TopicDetailActivity.this.newsItems.get(i);
                                                    if (newsItem.getNewsType() == 6) {
                                                        if (resultList.get(i).getId().equalsIgnoreCase(newsItem.getNewsId()))
                                                            TopicDetailActivity.this.newsItems.get(i).setReadCount(resultList.get(i).getViews());
                                                    } else {
                                                        if (resultList.get(i).getId().equalsIgnoreCase(newsItem.getUrlNewsId()))
                                                            TopicDetailActivity.this.newsItems.get(i).setReadCount(resultList.get(i).getViews());
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t, String error) {
                                        super.onError(t, error);
                                    }

                                    @Override
                                    public void onEnd() {
                                        super.onEnd();
                                        // Assembles every row here: the topic header (view type
                                        // 0), then the news rows, then the comment title (2) and
                                        // the comments (3).
                                        List<FComment> latestCommentList = dataHandle(commentList);
                                        List data = new ArrayList<>();
                                        // topic is replaced on each completion, so the share
                                        // actions see the latest title, image and share URL.
                                        topic = new FTopic();
                                        // The header row is added only when there is an image or a
                                        // title; topic is still non-null without them, just
                                        // without those fields set.
                                        if (!TextUtils.isEmpty(topImage) || !TextUtils.isEmpty(topTitle)) {
                                            // The stored top image path is joined to the file host
                                            // to form the absolute image URL.
                                            String topImgUrl = UrlUtils.linkUrls("http://files.example/", TopicDetailActivity
                                                    .this.topImage);
                                            topic.setSpecialId(TopicDetailActivity.this.specialId);
                                            topic.setTopImage(topImgUrl);
                                            topic.setTopTitle(TopicDetailActivity.this.topTitle);
                                            topic.setSharedUrl(TopicDetailActivity.this.sharedUrl);
                                            topic.setViewType(0);
                                            data.add(topic);
                                        }
                                        if (ListUtils.isListValued(newsItems)) {
                                            for (int i =
                                                    0; i < newsItems.size(); i++) {
                                                NewsItem item = newsItems.get(i);
                                                if (item.isSubTopic()) {
                                                    item.setViewType(4);
                                                } else {
                                                    item.setViewType(1);
                                                }
                                                // Only the final news row is flagged as last; every
                                                // other row is explicitly cleared, because the same
                                                // items can go through here again on a refresh.
                                                if (i == newsItems.size() - 1) {
                                                    item.setLastItem(true);
                                                } else {
                                                    item.setLastItem(false);
                                                }
                                            }
                                            data.addAll(newsItems);
                                        }
                                        if (ListUtils.isListValued(latestCommentList)) {
                                            Titles titlesBean = new Titles();
                                            titlesBean.setViewType(2);
                                            titlesBean.setDateString(getString(R.string
                                                    .newes_latest_comment));
                                            data.add(titlesBean);
                                            for (FComment comment : latestCommentList) {
                                                comment.setViewType(3);
                                            }
                                            data.addAll(latestCommentList);
                                        }
                                        if (adapter == null) {
                                            adapter = new TopicDeatilAdapter(context, data,
                                                    TopicDetailActivity.this);
                                            // Comment rows report taps through replyItemClick,
                                            // which opens a reply dialog.
                                            adapter.setItemInternalClick(replyItemClick);
                                            topic_list.setAdapter(adapter);
                                        } else {
                                            adapter.setData(data);
                                        }
                                    }
                                });
            }
        }
    }

    private void setData(List<FComment> commentList) {
        // commentList may be null, as when called from getNewsList; dataHandle then returns an
        // empty list and no comment section is added.
        requestNewsClickCount(this, commentList);
    }

    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View childView, View parentView, int position) {
            // The tapped row is read as an FComment, and its commentId becomes the reply target of
            // the dialog.
            FComment comment = (FComment) TopicDetailActivity.this.adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(specialId, topTitle, comment.getCommentId(), 1);
                } else {
                    showCommentDialog(specialId, topTitle, true, comment.getCommentId(), 1);
                }
            } else {
                toast("评论id为空");
            }
        }
    };

    /**
     * Returns false while topic is still null, which makes doCollect show a data error instead of
     * collecting.
     */
    private boolean initCollectData() {
        if (topic == null) {
            return false;
        }
        if (mFCollect == null) {
            mFCollect = new FCollect();
            mFCollect.setId(topic.getSpecialId());
            mFCollect.setUrl(baseUrl);
            mFCollect.setTitle(topic.getTopTitle());
            mFCollect.setImg(topic.getTopImage());
            mFCollect.setTime(topic.getPubTime());
            // Records the saved entry as data type 4.
            mFCollect.setDataType(4);
            mFCollect.setNewsMediaLength(topic.getNewsMediaLength());
            mFCollect.setLable(topic.getLable());
            mFCollect.setSharedUrl(topic.getSharedUrl());
            mFCollect.setViews(topic.getReadCount());
        }
        return true;
    }

    /**
     * Posts the id and type as a click record to addNewOrLivingClick and logs whether the server
     * reported success.
     */
    private void initViewClickData(String liveID, int type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", liveID);
        params.put("type", type);
        NetUtils.getNetAdapter()
                .addNewOrLivingClick(getOwnerName(), params,
                        new AbsNetCallBack<SingleResult>(SingleResult.class) {
                            @Override
                            public void onSuc(SingleResult data) {
                                JLog.e("initViewClickData", "GreatestFragment liveID = " +
                                        liveID + data.isSuccess());
                            }

                            @Override
                            public void onEnd() {
                                super.onEnd();
                            }

                            @Override
                            public void onError(Throwable t, String error) {
                                super.onError(t, error);
                            }
                        });
    }

    private void setBtnCollectStyle(boolean isCollected) {
        this.isCollected = isCollected;
        // Text, color and background all switch together on the one flag, which is also stored for
        // doCollect.
        mBtnCollect.setText(isCollected ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollected ? R.color.white : R
                .color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollected ? R.drawable.bg_red_ra : R.drawable
                .bg_look_back);
    }

    private void doCollect() {
        if (!initCollectData()) {
            toast(R.string.data_wrong);
            return;
        }
        // Removing uses only the stored id, while adding stores the whole FCollect built by
        // initCollectData.
        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);
        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
            // The collect event is logged only when adding, with an empty phone number for a
            // guest.
            if (UserManager.isLoginS()) {
                StatisticsMainInit.newsInfoCollect(UserManager.getInstance().getUser()
                        .getPhoneNumber(), mFCollect.getId(), mFCollect.getDataTitle(), "1");
            } else {
                StatisticsMainInit.newsInfoCollect("", mFCollect.getId(), mFCollect.getDataTitle()
                        , "1");
            }
        }
    }

    @Override
    protected void onCommentGetListSuc(int commentCounts, List<FComment> data) {
        super.onCommentGetListSuc(commentCounts, data);
        // When the total exceeds the current page, the request is repeated for all comments. For
        // example, with 12 comments and capacity 5, 0 < 12 and 12 > 5, so requestAll(12) runs. On
        // the next result 12 > 12 fails, and the list is shown.
        if (indexNumber < commentCounts && commentCounts > capacity) {
            requestAll(commentCounts);
        } else {
            // Stored so commentClick knows whether the full comment list is worth opening.
            commentNumber = commentCounts;
            refreshBottomCommentShowing(commentCounts);
            setData(data);
        }
    }

    private void requestAll(int counts) {
        // From here on the page size stays at the full count, so later requests also ask for every
        // comment.
        capacity = counts;
        indexNumber = 0;
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(specialId, 1, capacity, indexNumber);
        } else {
            getCommentNews(specialId, baseConstUrl + "/", 1, capacity,
                    indexNumber);
        }
    }

    @Override
    protected void onCommentSendSuc(int counts) {
        super.onCommentSendSuc(counts);
        if (TextUtils.isEmpty(baseConstUrl)) {
            // Re-requests with the current page size, so a count widened by requestAll stays
            // widened after sending a comment.
            getCommentNews(specialId, 1, capacity, indexNumber);
        } else {
            getCommentNews(specialId, baseConstUrl + "/", 1, capacity,
                    indexNumber);
        }
    }

    private void refreshBottomCommentShowing(int count) {
        String commentCount = getString(R.string.detail_comment_no);
        // Zero shows the no-comment text, 1 to 99 show the formatted number, and above 99 a fixed
        // text is shown. For example, 150 shows the fixed text rather than the number.
        if (count > 0) {
            if (count > 99) {
                commentCount = getString(R.string.detail_comment_counts);
            } else {
                commentCount = getString(R.string.detail_comment_count, count);
            }
        }
        comment_number.setText(commentCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the comment list, whatever its result code, reloads the topic and with
        // it the comments.
        if (requestCode == REQUEST_COMMENT_TOPIC_CODE) {
            onRefresh();
        }
    }
}
