/*
 * Builds a scrolling anchor home page from several network requests that run in a fixed chain. A
 * refresh starts in onResume, unless a return from the video player asks to skip it. Each refresh
 * clears the shared allDatas list and fetches the first timeline page. Only after that succeeds is
 * the channel info fetched, and its success starts the two anchor-file requests. Results land in
 * allDatas in the order: timeline block, paired recommendations, one shared file row. The adapter
 * is created on the first success of the requestType 0 file request, and clicks inside rows are
 * routed through itemClick to paging, playback, likes and comments.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.DatasVersionManager;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.application.SiChuanFocusApplication;
import com.tornerex.bzjzenyang.base.BaseCanPlayActivity;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.beans.AnchorList;
import com.tornerex.bzjzenyang.beans.AnchorRecommendItem;
import com.tornerex.bzjzenyang.beans.AuthorFileItem;
import com.tornerex.bzjzenyang.beans.FProgramme;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The refresh layout calls back into this activity for pull-to-refresh, and the content layout
 * asks it whether the list can still scroll.
 */
public class AnchorActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener ,CanRefreshLayout.OnLoadMoreListener,CanRefreshLayout.IScrollView {

    /**
     * Timeline size at which the last timeline item gets the jump flag instead of loading another
     * page; with pageSize 10 this is reached after three full pages.
     */
    private static final int totalCount = 30;
    private int dataVersion;
    /**
     * Number of loaded files in one file list at which its jump flag is set; two full pages of 10
     * reach it.
     */
    private static final int totalAuchorFileCount = 20;
    /**
     * Page size sent with every list request, and the threshold for the more flag: a page with
     * fewer than 10 items means no more button is shown for it.
     */
    private static final int pageSize = 10;
    /**
     * Intent extra holding the URL passed to getAnchorList; if it is empty, the channel-info step
     * stops the refresh with a toast.
     */
    public static final String CHANNEL_URL = "channel_url";
    public static final String OTHER_AUTHOR_KEY = "OTHER_AUTHOR_KEY";
    public static final String SCTV_AUTHOR_KEY = "SCTV_AUTHOR_KEY";
    private MotionEvent mCurrentMotion;
    private String channelUrl;
    @BindView(R.id.fragment_anchor_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.anchor_list)
    protected RecyclerView anchor_list;
    @BindView(R.id.anchor_video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;
    /**
     * Timeline page number: reset to 0 on refresh and increased by one per more click. Only index
     * 0 continues the request chain to channel info and files.
     */
    private int index = 0;
    /**
     * Offsets for the two file lists. Unlike index, these grow by pageSize per more click, so the
     * second page is requested with 10.
     */
    private int authorIndex = 0;
    private int otherAuthorIndex = 0;
    /**
     * Rows shown by the adapter, cleared on each refresh and filled in by every request callback.
     */
    private List<IListShowData> allDatas;
    private LinearLayoutManager manger;
    private AnchorHomePageAdapter adapter;
    private int otherHeight;
    private AnchorHomeDynamicsHolder lastHolder;
    private int count=0;
    private AnchorList item;
    private Handler handler;
    /**
     * Timeline items loaded so far, kept separately so that a later page can pull the old block
     * out of allDatas and reinsert the grown block at its head.
     */
    private List<ADynamicsItem> dyDatas;
    private List<AFileItem> otherAuthors;
    private List<AFileItem> sctvAuthors;
    /**
     * More button of the timeline: disabled while its page loads and re-enabled by the timeline
     * callbacks.
     */
    private View vMoreTimelist;

    /**
     * Recommendation rows built from the channel's programmes. They are built only while this is
     * null, so later refreshes reuse the same rows.
     */
    private List<AnchorRecommendItem> recommendItemList;
    /**
     * Single row holding both file lists. Both file callbacks write into it and add it to allDatas
     * only if it is not already there.
     */
    private AuthorFileItem authorFileItem;
    /**
     * More button of the file row, disabled while its page request is running.
     */
    private View vMoreAnchorFile;
    /**
     * Set after a result from the video player, so that the next onResume keeps the list and the
     * stored play position instead of refreshing.
     */
    private boolean skipNextRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        handler = new Handler();
        // initViews uses the views that ButterKnife binds in initInject, so it must run after that
        // binding.
        initViews();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor);
        ButterKnife.bind(this);
    }

    protected void initViews() {
        Intent intent=getIntent();
        channelUrl=intent.getStringExtra(CHANNEL_URL);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Only pull-to-refresh is used. Paging is done by the more buttons inside the list, which
        // is why onLoadMore is empty.
        refreshLayout.setLoadMoreEnabled(false);
        manger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        anchor_list.setItemAnimator(new DefaultItemAnimator());
        anchor_list.setLayoutManager(manger);
        // The content layout asks canScrollUp and canScrollDown whether a gesture should scroll
        // the list or pull the refresh header.
        detail.setiScrollView(this);
    }

    /*自己传入所需要判断的View条件*/
    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // A negative direction checks toward the top. False means the list is at its top, so a
        // pull can start a refresh.
        return ViewCompat.canScrollVertically(anchor_list, -1);
    }

    /*自己传入所需要判断的View条件*/
    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(anchor_list, 1);
    }

    /*
    *
    * ==================业务数据处理====================
    * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 121:
                // The player result is handled only while the adapter exists. ex_pos_item is the
                // list position the item was started from, with -1 meaning the extra is absent.
                if (data != null && adapter != null) {
                    int pos = data.getIntExtra("ex_pos_item", -1);
                    if (pos >= 0) {
                        ADynamicsItem item = (ADynamicsItem) adapter.getItem(pos);
                        if (null == item) {
                            return;
                        }
                        // Stops the following onResume from auto-refreshing, which would rebuild
                        // the list and drop the position stored below.
                        skipNextRefresh = true;
                        // 说明播放结束了
                        if (resultCode == RESULT_OK) {
                            // RESULT_OK means playback reached its end, so the next play starts
                            // from 0. Otherwise a position above zero is kept for resuming, for
                            // example ex_pos 15000 is stored as is.
                            item.setPlayedPos(0);
                        } else {
                            int curPos = data.getIntExtra("ex_pos", -1);
                            if (curPos > 0) {
                                item.setPlayedPos(curPos);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed here, so only the one resume right after a player result is
        // skipped.
        if (skipNextRefresh) {
            skipNextRefresh = false;
        } else {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // floatVideoUtils is inherited; its list scroll listener is detached before the base
        // teardown runs.
        if (null != floatVideoUtils) {
            anchor_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        super.onDestroy();
    }

    public boolean hasShowPlayer() {
        return null != floatVideoUtils && floatVideoUtils.isHasInited();
    }

    @Override
    public void onBackPressed() {
        // When the floating video consumes the back press, it is returned to portrait and the
        // activity stays open.
        if (null != floatVideoUtils && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Resets the rows and all three paging positions so every request starts again at its
        // first page; the chain then continues from getTimeLineList.
        if(allDatas==null) {
            allDatas = new ArrayList<>();
        }else{
            allDatas.clear();
        }
        index = 0;
        authorIndex=0;
        otherAuthorIndex=0;
        getTimeLineList();
    }

    @Override
    public void onLoadMore() {

    }

    private void getTimeLineList() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("anchorId", "");// 主播id  查询主播的里面的原创的没用
        params.put("capacity", pageSize);
        params.put("index", index);
        params.put("requestType", 0);
        params.put("siteNumber", "405");
        final com.tornerex.bzjzenyang.beans.FUsers user = UserManager.getInstance().getUser();
        // A logged-out user, or one without an id, is sent with an empty userId.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }
        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), params, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            @Override
            public void onSuc(List<ADynamicsItem> list) {
                if(vMoreTimelist!=null){
                    vMoreTimelist.setEnabled(true);
                }
                if(dyDatas==null){
                    dyDatas=new ArrayList<>();
                }
                // First page: the first item is flagged as sticky dynamics, and a full page marks
                // its last item with the more button. The block is then placed at the head of
                // allDatas. An empty first page adds nothing, but the chain still continues below.
                if( index==0){
                    dyDatas.clear();
                    if(ListUtils.isListValued(list)) {
                        ADynamicsItem hotdyItem = list.get(0);
                        hotdyItem.setDynamics(true);
                        hotdyItem.setSticky(true);
                        if(list.size() >= pageSize) {
                            list.get(list.size() - 1).setMore(true);
                        }
                        dyDatas.addAll(0, list);
                        allDatas.addAll(0,dyDatas);
                    }
                }else{
                    // Later pages: the previous block is taken out of allDatas, its old last item
                    // loses the more button, and the grown block is put back at the head. Example:
                    // three pages of 10 give 30 items, so item 30 gets both more and jump, and its
                    // next click opens AnchorDyListActivity.
                    if(allDatas!=null) {
                        if(allDatas.containsAll(dyDatas)) {
                            allDatas.removeAll(dyDatas);
                        }
                    }
                    ADynamicsItem last = dyDatas.get(dyDatas.size() - 1);
                    last.setMore(false);
                    if(list.size() >= pageSize) {
                        list.get(list.size() - 1).setMore(true);
                    }
                    dyDatas.addAll(list);
                    if (dyDatas.size() >= totalCount) {
                        dyDatas.get(dyDatas.size() - 1).setJump(true);
                    }
                    allDatas.addAll(0,dyDatas);
                    if(adapter!=null) {
                        adapter.setData(allDatas);
                    }
                }
                // Only the first page continues to the channel info; later pages just push the
                // updated rows to the adapter.
                if(index == 0) {
                    getAnchorPageList();
                }
            }

            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem> list) {
                // Runs before onSuc; view type 5 marks these items as timeline rows for the
                // adapter.
                if(list!=null) {
                    for (ADynamicsItem item : list) {
                        item.setViewType(5
                        );
                    }
                }
                return super.doInBackground(list);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if(vMoreTimelist!=null){
                    vMoreTimelist.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
                if(vMoreTimelist!=null){
                    vMoreTimelist.setEnabled(true);
                }
                // A failed timeline request ends the refresh here, since the rest of the chain is
                // never started.
                refreshLayout.refreshComplete();
            }
        });

    }

    /**
     * 获取频道主信息
     */
    private void  getAnchorPageList() {
        // Without a channel URL the chain stops at this point and the refresh indicator is closed.
        if(TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
            return;
        }
        NetUtils.getNetAdapter().getAnchorList(getOwnerName(), channelUrl, new AbsNetCallBack<AnchorList>(AnchorList.class) {


            @Override
            public void onSuc(AnchorList item) {
                if(item!=null) {
                    JLog.e("====anchor==" + item.toString());
                    AnchorActivity.this.item=item;
                    setAnchorData(item,recommendItemList);
                    // The file requests start only during a refresh chain, while index is still 0.
                    if(index==0) {
                        getSCTVAnchorList();
                        getOtherAnchorList();
                    }
                }
            }

            @Override
            public AnchorList doInBackground(AnchorList chanelHost) {
                if(chanelHost!=null) {
                    List<FProgramme> fProgrammes=chanelHost.getAnchorNode();
                    if(ListUtils.isListValued(fProgrammes)){
                        // Built only on the first successful channel load; later refreshes skip
                        // this block and reuse the existing rows.
                        if(recommendItemList==null) {
                            recommendItemList = new ArrayList<>();
                            // 每两个节目合成一条推荐
                            int tag = 0;
                            AnchorRecommendItem recommendItem = null;
                            // Example with five programmes p0 to p4: the rows are (p0,p1), (p2,p3)
                            // and (p4,null). The first row is sticky. Only the final row keeps the
                            // last flag, because each row is set to false until the last programme
                            // has been placed.
                            for (int i = 0; i < fProgrammes.size(); i++) {
                                if (tag == 0) {
                                    if (recommendItem != null) {
                                        recommendItemList.add(recommendItem);
                                    }
                                    recommendItem = new AnchorRecommendItem(fProgrammes.get(i), null);
                                    recommendItem.setViewType(0);
                                    tag++;
                                    if(i==0){
                                        recommendItem.setStick(true);
                                    }
                                } else {
                                    recommendItem.setProgramme2(fProgrammes.get(i));
                                    tag = 0;
                                }
                                if(i==fProgrammes.size()-1) {
                                    if (recommendItem != null) {
                                        recommendItem.setLast(true);
                                    }
                                }else{
                                    recommendItem.setLast(false);
                                }
                            }
                            if (recommendItem != null) {
                                recommendItemList.add(recommendItem);
                            }
                        }
                    }
                }
                return super.doInBackground(chanelHost);
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
                refreshLayout.refreshComplete();
            }

            // Closes the refresh indicator when this request ends, whether or not the file
            // requests it started have answered yet.
            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });

    }

    /**
     *  请求类型 int	0:原创 1: 转播
     * count 每页条数 Int 10
     * index 用于分页,默认为0
     * siteNumber
     *
     * */
    private void getOtherAnchorList() {
        // Uses the same page size and offset paging as getSCTVAnchorList, but asks for requestType
        // 1.
        HashMap<String,Object > params=new HashMap<>();
        params.put("count",pageSize);
        params.put("index",otherAuthorIndex);
        params.put("requestType",1);
        params.put("siteNumber","405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), params, new AbsListNetCallback<AFileItem>(AFileItem.class) {
            @Override
            public void onSuc(List<AFileItem> list) {
                if(vMoreAnchorFile!=null){
                    vMoreAnchorFile.setEnabled(true);
                }
                if(otherAuthors==null){
                    otherAuthors=new ArrayList<>();
                }
                // An empty page leaves the stored list unchanged. A non-empty page replaces the
                // list at offset 0 and is appended at later offsets.
                if(ListUtils.isListValued(list)){
                    if(otherAuthorIndex==0){
                        otherAuthors.clear();
                    }
                    otherAuthors.addAll(list);
                }
                if(authorFileItem==null){
                    authorFileItem=new AuthorFileItem();
                    authorFileItem.setViewType(6);
                }
                authorFileItem.setOtherFileItem(otherAuthors);
                // A full page of 10 shows the more button. Reaching 20 stored files, for example
                // after the second full page, sets the jump flag.
                if(list.size()>=pageSize){
                    authorFileItem.setOtherMore(true);
                }else{
                    authorFileItem.setOtherMore(false);
                }
                if(otherAuthors.size()>=totalAuchorFileCount){
                    authorFileItem.setOhterJump(true);
                }else{
                    authorFileItem.setOhterJump(false);
                }
                // Both file callbacks share this row, so it is added once whichever callback
                // answers first. On a refresh it is re-added, because allDatas was cleared while
                // the row object was kept.
                if(!allDatas.contains(authorFileItem)){
                    allDatas.add(authorFileItem);
                }
                if(adapter!=null) {
                    adapter.setData(allDatas);
                }
            }

            @Override
            public List<AFileItem> doInBackground(List<AFileItem> list) {
                if(list!=null) {
                    for(AFileItem afile : list){
                        afile.setViewType(6);
                    }
                }
                return super.doInBackground(list);
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
                if(vMoreAnchorFile!=null){
                    vMoreAnchorFile.setEnabled(true);
                }
                // A failed requestType 1 page also ends the refresh indicator.
                refreshLayout.refreshComplete();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if(vMoreAnchorFile!=null){
                    vMoreAnchorFile.setEnabled(true);
                }
            }
        });

    }

    /**
     *  请求类型 int	0:原创 1: 转播
     * count 每页条数 Int 10
     * index 用于分页,默认为0
     * siteNumber
     *
     * */
    private void getSCTVAnchorList() {
        HashMap<String,Object > params=new HashMap<>();
        params.put("count",pageSize);
        params.put("index",authorIndex);
        params.put("requestType",0);
        params.put("siteNumber", "405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), params, new AbsListNetCallback<AFileItem>(AFileItem.class) {
            @Override
            public void onSuc(List<AFileItem> list) {
                if(vMoreAnchorFile!=null){
                    vMoreAnchorFile.setEnabled(true);
                }
                if(sctvAuthors==null){
                    sctvAuthors=new ArrayList<>();
                }
                if(ListUtils.isListValued(list)){
                    if(authorIndex==0){
                        sctvAuthors.clear();
                    }
                    sctvAuthors.addAll(list);
                }
                if(authorFileItem==null){
                    authorFileItem=new AuthorFileItem();
                    authorFileItem.setViewType(6);
                }
                authorFileItem.setSctvFileItem(sctvAuthors);

                if(list.size()>=pageSize){
                    authorFileItem.setSctvMore(true);
                }else{
                    authorFileItem.setSctvMore(false);
                }
                if(sctvAuthors.size()>=totalAuchorFileCount){
                    authorFileItem.setSctvJump(true);
                }else{
                    authorFileItem.setSctvJump(false);
                }
                if(!allDatas.contains(authorFileItem)){
                    allDatas.add(authorFileItem);
                }
                // The first success creates the adapter with the click handlers and the analytics
                // pairs, attaches it, and installs the header-tracking scroll listener; later
                // calls only push the rows. This path runs only after the channel info has set
                // item, so circleOnClick can read it.
                if(adapter==null) {
                    adapter = new AnchorHomePageAdapter(AnchorActivity.this, allDatas).setItemInternalClick(circleOnClick);
                    adapter.setPlayClick(playClick);
                    adapter.setActivity(AnchorActivity.this);
                    List<Pair<String, String>> pairs=new ArrayList<>();
                    pairs.add(new Pair<>("页面","首页"));
                    pairs.add(new Pair<>("栏目","主播"));
                    pairs.add(new Pair<>("行为类型","点击"));
                    adapter.setPairs((ArrayList) pairs);
                    anchor_list.setAdapter(adapter);
                    anchor_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // 根据列表顶部的条目更新悬浮标题
                            View child = recyclerView.findChildViewUnder(headView.getMeasuredWidth() / 2, 5);
                            if (child != null && child.getContentDescription() != null) {
                                tvHeadText.setText(String.valueOf(child.getContentDescription()));
                                if (tvHeadText.getText().equals("主播动态")) {
                                    ivHeadView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Second probe, just below the header: the row there carries its view
                            // type as its tag, and a row without a tag leaves the header
                            // unchanged.
                            child = recyclerView.findChildViewUnder(headView.getMeasuredWidth() / 2, headView.getMeasuredHeight() + 1);
                            if (child == null || child.getTag() == null) {
                                return;
                            }
                            int viewType = (int) child.getTag();
                            int dealtalTop = child.getTop() - headView.getMeasuredHeight();
                            // A type 2 row under the header pushes it up by their overlap: with a
                            // header height of 100 and a row top of 40, the translation is -60.
                            // Once the row top is at or above 0, the header snaps back and its
                            // icon is hidden. A type 3 row resets the header.
                            if (viewType == 2) {
                                if (child.getTop() > 0) {
                                    headView.setTranslationY(dealtalTop);
                                } else {
                                    ivHeadView.setVisibility(View.GONE);
                                    headView.setTranslationY(0);
                                }
                            } else if (viewType == 3) {
                                headView.setTranslationY(0);
                            }
                        }
                    });
                }else{
                    adapter.setData(allDatas);
                }
            }

            @Override
            public List<AFileItem> doInBackground(List<AFileItem> list) {
                if(list!=null) {
                    for(AFileItem afile : list){
                        afile.setViewType(6);
                    }
                }
                return super.doInBackground(list);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if(vMoreAnchorFile!=null){
                    vMoreAnchorFile.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
                if(vMoreAnchorFile!=null){
                    vMoreAnchorFile.setEnabled(true);
                }
            }
        });

    }

    /**
     * Closes the indicator only while it is still refreshing, so extra calls have no effect.
     */
    private synchronized void onNetFinish(){
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }


    public void setAnchorData(AnchorList datas, List<AnchorRecommendItem> recommendItemList) {
        SiChuanFocusApplication application = (SiChuanFocusApplication) getApplication();
        DatasVersionManager manager = application.getDatasVersionManager();
        // Stores the data version read for the fixed key 831. The recommendation rows are then
        // appended after the timeline block already in allDatas.
        dataVersion = DatasVersionManager.getVersion(831);
        if(ListUtils.isListValued(recommendItemList)) {
            allDatas.addAll(recommendItemList);
        }
    }

    /**
     * Handles clicks on views inside list rows, dispatching on the clicked view's id; postion is
     * the row's adapter position.
     */
    private void itemClick(View view1,View view,int postion){
        switch (view.getId()){
            case R.id.item_anchor_home_dynamics_video_play: {
                //播放视频
                ADynamicsItem item = (ADynamicsItem) adapter.getItem(postion);
                // The video path is joined to a base URL, and the stored play position and row
                // position are passed so the player can resume and report back.
                contentVideoUrl = UrlUtils.linkUrls("http://media.example/", item.getContentVideo());
                SkipUtil.skipToVideoPlayWithCover(AnchorActivity.this, contentVideoUrl, item.getPlayedPos(), postion,item.getVideoImage().getImageUrl());
                break;
            }
            case R.id.tv_anchor_dynamics_home_page_more:{
                // The button is kept so the timeline callbacks can re-enable it. A jump-flagged
                // item opens the full list instead of loading another page.
                vMoreTimelist=view;
                view.setEnabled(false);
                ADynamicsItem item=(ADynamicsItem) adapter.getItem(postion);
                if(item.isJump()){
                    Intent intent=new Intent(AnchorActivity.this,AnchorDyListActivity.class);
                    startActivity(intent);
                }else{
                    index++;
                    getTimeLineList();
                }
                break;
            }
            case R.id.rb_auchor_file_other:{
                // Switching the file tab restarts that list at offset 0, which replaces its stored
                // items.
                otherAuthorIndex=0;
                getOtherAnchorList();
                break;
            }
            case R.id.rb_auchor_file_sctv:{
                authorIndex=0;
                getSCTVAnchorList();
                break;
            }
            case R.id.tv_anchor_file_more:{
                vMoreAnchorFile=view;
                view.setEnabled(false);
                AuthorFileItem item=(AuthorFileItem) adapter.getItem(postion);
                // The button's tag is a Boolean: true pages the requestType 0 list, false the
                // requestType 1 list.
                boolean isSctv=(boolean)view.getTag();
                if(isSctv){
                    authorIndex+=pageSize;
                    getSCTVAnchorList();
                }else{
                    otherAuthorIndex+=pageSize;
                    getOtherAnchorList();
                }
                break;
            }
            case R.id.tv_anchor_up:// 点赞
            {
                // Liking requires login; otherwise LoginActivity is started with
                // CODE_REQUEST_LOGIN.
                if(!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                doUp((ADynamicsItem) adapter.getItem(postion), postion);
                break;
            }
            case R.id.tv_anchor_comment: {
                //评论详情
                ADynamicsItem data = (ADynamicsItem) adapter.getItem(postion);
                Intent intent = new Intent(AnchorActivity.this, CommentDetailActivity.class);
                intent.putExtra("ex_data", data);
                intent.putExtra("ex_comment_type", 3);
                startActivity(intent);
                break;

            }
        }
    }

    /**
     * Enlarges the like icon of the visible row at once, then sends the encrypted request. On
     * success, the like state is toggled on the matching timeline items.
     */
    private void doUp(final ADynamicsItem data,int pos) {
        View itemView = anchor_list.getLayoutManager().findViewByPosition(pos);
        if (itemView != null) {
            RecyclerView.ViewHolder holder = anchor_list.getChildViewHolder(itemView);
            if (holder instanceof AnchorHomeDynamicsHolder) {
                lastHolder = (AnchorHomeDynamicsHolder) holder;
                if (null != lastHolder) {
                    lastHolder.getTvUp().setDrawableEnlarge();
                }
            }
        }
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", data.getDynamicId());
        editor.put("fType", 1);
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult item) {
                if (item.isSuccess()) {
                    SkipUtil.skipToAddUserOperate(AnchorActivity.this, AnchorActivity.this.getOwnerName(), 13, 2, "主播圈点赞", data.getDynamicId(), Cache.getInstance().getCurrentChannelId());
                    for (ADynamicsItem item1 : dyDatas) {
                        if (item1.getDynamicId().equals(data.getDynamicId())) {
                            // The new count comes from data's state before the toggle: not liked
                            // with 7 likes becomes liked with 8, and liked with 8 becomes not
                            // liked with 7. A new like also calls addInvitation(9,false).
                            item1.setAttitudesCount(data.getAttitudesStatus() ? data.getAttitudesCount() - 1 : data.getAttitudesCount() + 1);
                            item1.setAttitudesStatus(!data.getAttitudesStatus());
                            adapter.notifyDataSetChanged();
                            if(item1.getAttitudesStatus()){
                                addInvitation(9,false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the circle page and passes the channel's loop entry as ex_html when it is not empty.
     */
    OnItemInternalClick circleOnClick=new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view1,View view, int postion) {
            Intent intent=new Intent(AnchorActivity.this, AnchorCircleActivity.class);
            if(!TextUtils.isEmpty(item.getAnchorLoopEntry())) {
                intent.putExtra("ex_html", item.getAnchorLoopEntry());
            }
            startActivity(intent);
        }
    };
    private static final int ANCHOR_SCTV_TYPE = 0;
    private static final int ANCHOR_OTHER__TYPE = ANCHOR_SCTV_TYPE + 1;
    /**
     * Forwards every inner row click to itemClick with the same arguments.
     */
    OnItemInternalClick playClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view1,View view, int position) {
            itemClick(view1,view, position);
        }
    };

    protected static final int CODE_REQUEST_LOGIN = 303;

    /**
     * Starts login for a result with CODE_REQUEST_LOGIN; this class's onActivityResult branches
     * only on 121 and hands every result to the base first.
     */
    @Override
    protected void toLogin() {
        startActivityForResult(new Intent(AnchorActivity.this, LoginActivity.class), CODE_REQUEST_LOGIN);
    }
}
