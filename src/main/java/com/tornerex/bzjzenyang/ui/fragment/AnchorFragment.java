/*
 * Builds the anchor home page as one scrolling list of three sections: timeline dynamics first,
 * then recommended programmes paired two per row, then one author-file block that holds two author
 * lists. A refresh runs the requests as a chain: getTimeLineList, then getAnchorPageList, then
 * both author-list requests at once. Each step appends to the shared allDatas list, so the chain
 * order sets the section order. The adapter is created in the first successful SCTV author
 * response, and later responses push allDatas into it again. Item clicks reuse the same request
 * methods with a larger offset or page number to load more.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.application.SiChuanFocusApplication;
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
import com.tornerex.bzjzenyang.ui.activities.AnchorCircleActivity;
import com.tornerex.bzjzenyang.ui.activities.AnchorDyListActivity;
import com.tornerex.bzjzenyang.ui.activities.CommentDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the refresh layout's scroll probe: canScrollUp and canScrollDown tell
 * CanRefreshLayout whether the list itself can still scroll before it starts a pull gesture.
 */
public class AnchorFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    /**
     * Request code used by toLogin when it starts the login screen for a result.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    public static final String SCTV_AUTHOR_KEY = "SCTV_AUTHOR_KEY";
    public static final String OTHER_AUTHOR_KEY = "OTHER_AUTHOR_KEY";
    @BindView(R.id.anchor_video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.anchor_list)
    protected RecyclerView anchor_list;
    @BindView(R.id.fragment_anchor_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    private LinearLayoutManager manger;
    /**
     * Page step for both paging styles: the timeline treats a 10-item reply as a sign that more
     * may exist, and the author-file "more" clicks advance their offsets by this amount.
     */
    private static final int pageSize = 10;
    /**
     * Version read from DatasVersionManager entry 831 when header data arrives; onFragmentShow
     * compares against it to decide whether a hidden-state refresh is needed.
     */
    private int dataVersion;//栏目数据版本
    /**
     * Extra height supplied through setOtherHeight and handed to initFloat when the floating
     * player is set up.
     */
    private int otherHeight;

    /**
     * Floating section header over the list; the scroll listener installed in getSCTVAnchorList
     * rewrites its text and moves it with translationY.
     */
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor, container, false);
        // Binds the @BindView fields, so no view field may be used before onCreateView has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Paging is driven by the "more" buttons inside list rows (see itemClick), so the layout's
        // own load-more stays off and onLoadMore is left empty.
        refreshLayout.setLoadMoreEnabled(false);
        manger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        anchor_list.setItemAnimator(new DefaultItemAnimator());
        anchor_list.setLayoutManager(manger);
        // Registers this fragment as the IScrollView of the content layout, which makes
        // canScrollUp and canScrollDown control when pull-to-refresh can start.
        detail.setiScrollView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 121 the returned Intent names the list row in "ex_pos_item" and a
        // playback position in "ex_pos". The row must be an ADynamicsItem, because the cast is
        // unchecked.
        if (requestCode == 121 && (data != null && adapter != null)) {
            int position = data.getIntExtra("ex_pos_item", -1);
            if (position >= 0) {
                ADynamicsItem item = (ADynamicsItem) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // RESULT_OK resets the stored position to 0. Any other result keeps a positive
                // "ex_pos", so that row can pass it on the next skipToVideoPlay; a missing or zero
                // value leaves the old position unchanged.
                if (resultCode == getActivity().RESULT_OK) {
                    item.setPlayedPos(0);
                } else {
                    int pos = data.getIntExtra("ex_pos", -1);
                    if (pos > 0) {
                        item.setPlayedPos(pos);
                    }
                }
            }
        }
    }

    @Override
    protected void onFragmentUnShowed(boolean isVisibleToUser) {
        super.onFragmentUnShowed(isVisibleToUser);
        // Pauses the floating player when the fragment leaves the screen so playback does not go
        // on out of sight.
        if (floatVideoUtils != null) {
            floatVideoUtils.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the player's scroll listener before the list view is torn down; playVideo adds
        // it only when initFloat reports a fresh setup.
        if (floatVideoUtils != null) {
            anchor_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        super.onDestroyView();
    }

    @Override
    public boolean hasShowPlayer() {
        // Counts as showing a player only once the floating player exists and reports itself
        // initialised.
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    @Override
    public boolean onBackPressed() {
        // When the player consumes the back press (for example by leaving full screen), the
        // fragment also returns to portrait and stops the press from going further.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * 在fragment显示时
     *
     * @return 始终返回 true
     */
    @Override
    protected boolean onFragmentShow(boolean isVisibleToUser, boolean isFirst) {
        super.onFragmentShow(isVisibleToUser, isFirst);
        if (isVisibleToUser) {//显示时
            // Each time the page becomes visible it reloads everything through onRefresh.
            refreshLayout.autoRefresh();
        } else {
            ((SiChuanFocusApplication) getActivity().getApplication()).getDatasVersionManager();
            // While hidden, it reloads only when the global data version for entry 831 differs
            // from the value saved in setAnchorData.
            if (DatasVersionManager.isVersionDiff(831, dataVersion)) {
                refreshLayout.autoRefresh();
            }
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // allDatas must be emptied before the chain starts, because the timeline prepends to it
        // and the later steps append to it; leftover rows would be duplicated.
        if (allDatas == null) {
            allDatas = new ArrayList<>();
        } else {
            allDatas.clear();
        }
        // All three cursors go back to the first page: index is a timeline page number, while the
        // two author indices are item offsets.
        index = 0;
        authorIndex = 0;
        otherAuthorIndex = 0;
        // Starts the chain; getAnchorPageList and the author requests follow only from a
        // successful first timeline page.
        getTimeLineList();
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    //请求主播页面，获取主播信息
    private void getAnchorPageList() {
        // With no channel URL the chain stops here; the spinner is closed at once because
        // onNetFinish would not be reached.
        if (TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + this.getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
            return;
        }
        // Loads the header data (AnchorList) for this column's URL. doInBackground reshapes the
        // programme list before onSuc runs.
        NetUtils.getNetAdapter().getAnchorList(getOwnerName(), channelUrl, new AbsNetCallBack<AnchorList>(AnchorList.class) {
            @Override
            public AnchorList doInBackground(AnchorList data) {
                // The recommendation rows are built only while recommendItemList is still null, so
                // later refreshes reuse the rows from the first response.
                if (data != null && ListUtils.isListValued(data.getAnchorNode()) && recommendItemList == null) {
                    recommendItemList = new ArrayList<>();
                    List<FProgramme> programme = data.getAnchorNode();
                    AnchorRecommendItem item = null;
                    int index = 0;
                    for (int i = 0; i < programme.size(); i++) {
                        // Pairs programmes two per row: an even step opens a new row after saving
                        // the previous one, an odd step fills its second slot. For 5 programmes
                        // this gives (p0,p1), (p2,p3), (p4,null); only the first row is marked
                        // stick.
                        if (index == 0) {//取两项
                            if (item != null) {
                                recommendItemList.add(item);
                            }
                            item = new AnchorRecommendItem(programme.get(i), null);
                            item.setViewType(0);
                            index++;
                            if (i == 0) {
                                item.setStick(true);
                            }
                        } else {
                            item.setProgramme2(programme.get(i));
                            index = 0;
                        }
                        // Only the row still open when the loop reaches the last programme gets
                        // last=true; any earlier row was already marked false when it was open.
                        if (i == programme.size() - 1 && item != null) {
                            item.setLast(true);
                        } else {
                            item.setLast(false);
                        }
                    }
                    // Saves the final row, which the loop only opens and never adds.
                    if (item != null) {
                        recommendItemList.add(item);
                    }
                }
                return super.doInBackground(data);
            }

            @Override
            public void onSuc(AnchorList data) {
                if (data != null) {
                    JLog.e("====anchor==" + data.toString());
                    // Keeps the AnchorList so circleOnClick can later read its loop entry URL.
                    item = data;
                    setAnchorData(data, recommendItemList);
                    // The author lists are requested only during a first-page load. index is the
                    // timeline page counter, so a later "more" does not reload them.
                    if (index == 0) {
                        getSCTVAnchorList();
                        getOtherAnchorList();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, String ex) {
                super.onError(throwable, ex);
                // The spinner is closed here as well as in onEnd through onNetFinish;
                // refreshComplete is then called only while still refreshing.
                refreshLayout.refreshComplete();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // onEnd ends the refresh state whatever the outcome; the author requests that
                // follow do not close the spinner on success.
                onNetFinish();
            }
        });
    }

    //非四川作者
    private void getOtherAnchorList() {
        // Requests one page of non-SCTV author files (requestType 1): 10 items starting at item
        // offset otherAuthorIndex.
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", 10);
        params.put("index", otherAuthorIndex);//起始偏移，首页从0开始
        params.put("requestType", 1);
        params.put("siteNumber", "405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), params, new AbsListNetCallback<AFileItem>(AFileItem.class) {
            @Override
            public void onSuc(List<AFileItem> datas) {
                // Turns the "more" button back on; itemClick turned it off to block repeat clicks
                // while a page is loading.
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
                if (otherAuthors == null) {
                    otherAuthors = new ArrayList<>();
                }
                // An empty reply leaves the list as it was. A valued reply at offset 0 replaces
                // the list, and any later offset appends to it.
                if (ListUtils.isListValued(datas)) {
                    if (otherAuthorIndex == 0) {
                        otherAuthors.clear();
                    }
                    otherAuthors.addAll(datas);
                }
                if (authorFileItem == null) {
                    authorFileItem = new AuthorFileItem();
                    authorFileItem.setViewType(6);
                }
                authorFileItem.setOtherFileItem(otherAuthors);
                // A full page of 10 suggests more may exist. Once 20 or more are held, the block
                // shows a jump button instead.
                if (datas.size() >= 10) {//有更多数据
                    authorFileItem.setOtherMore(true);
                } else {
                    authorFileItem.setOtherMore(false);
                }
                if (otherAuthors.size() >= 20) {//显示跳转按钮
                    authorFileItem.setOhterJump(true);
                } else {
                    authorFileItem.setOhterJump(false);
                }
                // Both author requests share one AuthorFileItem, and this check adds it to
                // allDatas once, no matter which reply arrives first.
                if (!allDatas.contains(authorFileItem)) {
                    allDatas.add(authorFileItem);
                }
                // Only pushes data if the SCTV reply has already created the adapter; otherwise
                // that later creation picks up allDatas, which now holds the block.
                if (adapter != null) {
                    adapter.setData(allDatas);
                }
            }

            @Override
            public List<AFileItem> doInBackground(List<AFileItem> data) {
                if (data != null) {
                    for (AFileItem item : data) {
                        item.setViewType(6);
                    }
                }
                return super.doInBackground(data);
            }

            @Override
            public void onError(Throwable throwable, String err) {
                super.onError(throwable, err);
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
                // Unlike the SCTV error path, this one also ends the pull-to-refresh spinner.
                refreshLayout.refreshComplete();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
            }
        });
    }

    //四川作者
    private void getSCTVAnchorList() {
        // Same request as getOtherAnchorList but with requestType 0 and offset authorIndex; it
        // also creates the adapter the first time it succeeds.
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", 10);
        params.put("index", authorIndex);//起始偏移，首页从0开始
        params.put("requestType", 0);
        params.put("siteNumber", "405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), params, new AbsListNetCallback<AFileItem>(AFileItem.class) {
            @Override
            public void onSuc(List<AFileItem> datas) {
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
                if (sctvAuthors == null) {
                    sctvAuthors = new ArrayList<>();
                }
                if (ListUtils.isListValued(datas)) {
                    if (authorIndex == 0) {
                        sctvAuthors.clear();
                    }
                    sctvAuthors.addAll(datas);
                }
                if (authorFileItem == null) {
                    authorFileItem = new AuthorFileItem();
                    authorFileItem.setViewType(6);
                }
                authorFileItem.setSctvFileItem(sctvAuthors);
                if (datas.size() >= 10) {
                    authorFileItem.setSctvMore(true);
                } else {
                    authorFileItem.setSctvMore(false);
                }
                if (sctvAuthors.size() >= 20) {
                    authorFileItem.setSctvJump(true);
                } else {
                    authorFileItem.setSctvJump(false);
                }
                if (!allDatas.contains(authorFileItem)) {
                    allDatas.add(authorFileItem);
                }
                // The adapter is created once, from the first successful SCTV reply. It is built
                // over allDatas and given the click handlers plus analytics label pairs (page,
                // column, action type).
                if (adapter == null) {
                    adapter = new AnchorHomePageAdapter(getContext(), allDatas).setItemInternalClick(circleOnClick);
                    adapter.setPlayClick(playClick);
                    adapter.setFragment(AnchorFragment.this);
                    List<Pair> pairs = new ArrayList<>();
                    pairs.add(new Pair("页面", "首页"));
                    pairs.add(new Pair("栏目", "主播"));
                    pairs.add(new Pair("行为类型", "点击"));
                    adapter.setPairs((ArrayList) pairs);
                    anchor_list.setAdapter(adapter);
                    // Drives the sticky header: it keeps the header title set to the section under
                    // the top of the list and slides the header as the next section reaches it.
                    anchor_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // The row 5 px below the top at the header's horizontal centre
                            // supplies the section name through its content description. The icon
                            // is shown only for the "主播动态" section.
                            View itemView = recyclerView.findChildViewUnder(headView.getMeasuredWidth() / 2, 5);
                            if (itemView != null && itemView.getContentDescription() != null) {
                                tvHeadText.setText(String.valueOf(itemView.getContentDescription()));
                                if (tvHeadText.getText().equals("主播动态")) {
                                    ivHeadView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Looks at the row just under the header's bottom edge; rows tag
                            // themselves with an Integer, and only 2 and 3 are acted on.
                            View view = recyclerView.findChildViewUnder(headView.getMeasuredWidth() / 2, headView.getMeasuredHeight() + 1);
                            if (view != null && view.getTag() != null) {
                                int tag = (int) view.getTag();
                                // For tag 2 with its top still below 0, the header shifts by top
                                // minus header height. With a 100 px header and a row top of 60 it
                                // moves up 40 px, as if pushed by the next section.
                                int dealtY = view.getTop() - headView.getMeasuredHeight();
                                if (tag == 2) {
                                    if (view.getTop() > 0) {
                                        headView.setTranslationY(dealtY);
                                    } else {
                                        ivHeadView.setVisibility(View.GONE);
                                        headView.setTranslationY(0);
                                    }
                                } else if (tag == 3) {
                                    headView.setTranslationY(0);
                                }
                            }
                        }
                    });
                } else {
                    // Reattaches the adapter if the list lost it, then gives it the rebuilt
                    // allDatas.
                    if (anchor_list.getAdapter() != adapter) {
                        anchor_list.setAdapter(adapter);
                    }
                    adapter.setData(allDatas);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable throwable, String ex) {
                super.onError(throwable, ex);
                // Unlike the non-SCTV path, this error leaves the spinner to onNetFinish in
                // getAnchorPageList's onEnd.
                if (vMoreAnchorFile != null) {
                    vMoreAnchorFile.setEnabled(true);
                }
            }

            @Override
            public List<AFileItem> doInBackground(List<AFileItem> data) {
                if (data != null) {
                    for (AFileItem item : data) {
                        item.setViewType(6);
                    }
                }
                return super.doInBackground(data);
            }
        });
    }

    //结束刷新状态
    private synchronized void onNetFinish() {
        // Completes the refresh only while it is still running, so several callbacks can call this
        // in any order.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    //头部数据布局信息
    private AnchorList item;

    /**
     * Saves the current version of entry 831 for the check in onFragmentShow, and appends the
     * recommendation rows after the timeline rows already in allDatas.
     */
    public void setAnchorData(AnchorList data, List<AnchorRecommendItem> recommendList) {
        ((SiChuanFocusApplication) getActivity().getApplication()).getDatasVersionManager();
        dataVersion = DatasVersionManager.getVersion(831);
        if (ListUtils.isListValued(recommendList)) {
            allDatas.addAll(recommendList);
        }

    }

    /**
     * Last author-file "more" button pressed; each author callback turns it back on.
     */
    private View vMoreAnchorFile;
    /**
     * Item offsets for the two author lists. Each "more" adds pageSize, so the second page starts
     * at offset 10.
     */
    private int authorIndex = 0;
    private int otherAuthorIndex = 0;

    //点击item播放主播相关视频
    private void playVideo(View header, String videoUrl) {
        NetModeUtil.GetNetype(getContext());
        // initFloat returns true only when it sets the player up anew, so the list scroll listener
        // is added just once per setup.
        if (initFloat(header, videoContainer, otherHeight)) {
            anchor_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        // Plays videoUrl with contentVideoUrl, the media link built by the last play click in
        // itemClick.
        floatVideoUtils.play(header, contentVideoUrl, videoUrl, true);
    }

    //更多动态，主播动态评论、主播动态播放点击
    OnItemInternalClick playClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view1, View clickView, int position) {
            itemClick(view1, clickView, position);

        }
    };

    private void itemClick(final View header, final View clickView, int position) {
        // Sends each click on a row's inner views to its action by the clicked view's id. The
        // position is cast to ADynamicsItem or AuthorFileItem without checks, so each id must come
        // from a row of that type.
        switch (clickView.getId()) {
            case R.id.item_anchor_home_dynamics_video_play:
                ADynamicsItem itemClick = (ADynamicsItem) adapter.getItem(position);
                // Builds the full media URL from the row's contentVideo and opens the player with
                // its saved position. onActivityResult later stores the returned position on this
                // row.
                contentVideoUrl = UrlUtils.linkUrls("http://media-files.example/", itemClick.getContentVideo());
                SkipUtil.skipToVideoPlay(AnchorFragment.this, contentVideoUrl, itemClick.getPlayedPos(), position);
                break;
            case R.id.rb_auchor_file_other://非四川主播作者
                // The tab buttons reload their author list from offset 0, which makes the callback
                // replace that list instead of appending to it.
                otherAuthorIndex = 0;
                getOtherAnchorList();
                break;
            case R.id.rb_auchor_file_sctv://四川主播作者
                authorIndex = 0;
                getSCTVAnchorList();
                break;
            case R.id.tv_anchor_comment://评论按钮
                ADynamicsItem comItem = (ADynamicsItem) adapter.getItem(position);
                Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                intent.putExtra("ex_data", comItem);
                intent.putExtra("ex_comment_type", 3);
                startActivity(intent);
                break;
            case R.id.tv_anchor_dynamics_home_page_more://主播动态 更多
                // Keeps the button so the timeline callbacks can turn it back on, and disables it
                // to block double requests.
                vMoreTimelist = clickView;
                clickView.setEnabled(false);
                ADynamicsItem itemMore = (ADynamicsItem) adapter.getItem(position);
                // Once 30 dynamics are loaded, the last row carries the jump flag and "more" opens
                // the full dynamics list instead of paging further.
                if (itemMore.isJump()) {//查看更多时间线
                    startActivity(new Intent(getContext(), AnchorDyListActivity.class));
                } else {
                    // index is a page number here, not an offset; getTimeLineList takes the
                    // index>0 branch and splices the new page into allDatas.
                    index++;
                    getTimeLineList();
                }
                break;
            case R.id.tv_anchor_file_more://查看主播档案更多
                vMoreAnchorFile = clickView;
                clickView.setEnabled(false);
                AuthorFileItem fileItem = (AuthorFileItem) adapter.getItem(position);
                // The button's tag must hold a Boolean: true pages the SCTV list, false pages the
                // other list.
                if ((boolean) clickView.getTag()) {//四川主播档案
                    authorIndex += pageSize;
                    getSCTVAnchorList();
                } else {//非四川主播档案
                    otherAuthorIndex += pageSize;
                    getOtherAnchorList();
                }
                break;
            case R.id.tv_anchor_up://点赞
                // Liking requires a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                doUp((ADynamicsItem) adapter.getItem(position), position);
                break;
        }
    }

    /**
     * Opens the anchor circle page; it passes the AnchorList loop entry as "ex_html" only when it
     * is non-empty. It relies on item having been set by getAnchorPageList.
     */
    OnItemInternalClick circleOnClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view1, View clickView, int position) {
            Intent intent = new Intent(getContext(), AnchorCircleActivity.class);
            if (!TextUtils.isEmpty(item.getAnchorLoopEntry())) {
                intent.putExtra("ex_html", item.getAnchorLoopEntry());
            }
            startActivity(intent);
        }
    };

    /**
     * Returns this so the height can be set while the fragment is being created, before any player
     * setup reads it.
     */
    public AnchorFragment setOtherHeight(int otherHeight) {
        this.otherHeight = otherHeight;
        return this;
    }

    /**
     * Row holder whose like icon was last enlarged; doUp finds it through the layout manager.
     */
    private AnchorHomeDynamicsHolder lastHolder = null;

    private void doUp(final ADynamicsItem item, final int position) {
        // The enlarge animation runs only if the row is on screen and is a dynamics holder; the
        // request is sent either way.
        View xu = anchor_list.getLayoutManager().findViewByPosition(position);
        if (xu != null && anchor_list.getChildViewHolder(xu) instanceof AnchorHomeDynamicsHolder) {
            lastHolder = (AnchorHomeDynamicsHolder) anchor_list.getChildViewHolder(xu);
            if (lastHolder != null) {
                lastHolder.getTvUp().setDrawableEnlarge();
            }
        }
        ParamsEditor editorUp = new ParamsEditor();
        editorUp.put("dynamicId", item.getDynamicId());
        editorUp.put("fType", 1);
        editorUp.put("userId", UserManager.getInstance().getUser().getUserId());
        // Sends the like as parameters encrypted with the user token. A logged-in user is
        // required, since getUser() is read without a null check.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editorUp.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult data) {
                if (data.isSuccess()) {
                    SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(), 13, 2, "主播圈点赞", item.getDynamicId(), Cache.getInstance().getCurrentChannelId());
                    // Matches rows by dynamicId and toggles the like. A liked row with 12 likes
                    // becomes unliked with 11; an unliked row becomes liked with one more. The
                    // count is computed from the old status before the status is flipped.
                    for (ADynamicsItem dyItem : dyDatas) {
                        if (dyItem.getDynamicId().equals(item.getDynamicId())) {
                            dyItem.setAttitudesCount(item.getAttitudesStatus() ? item.getAttitudesCount() - 1 : item.getAttitudesCount() + 1);
                            dyItem.setAttitudesStatus(!item.getAttitudesStatus());
                            adapter.notifyDataSetChanged();
                            // A row that is now liked, but not one that was just unliked, calls
                            // addInvitation(9).
                            if (dyItem.getAttitudesStatus()) {
                                addInvitation(9);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, String ex, int code) {
                super.onError(throwable, ex, code);
            }
        });
    }

    @Override
    public boolean canScrollUp(MotionEvent mCurrentMotion) {
        // A direction of -1 asks whether the list can still scroll toward its top; while it can,
        // the pull gesture belongs to the list rather than to refresh.
        return ViewCompat.canScrollVertically(anchor_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent mCurrentMotion) {
        return ViewCompat.canScrollVertically(anchor_list, 1);
    }

    private MotionEvent mCurrentMotion;//以下处理刷新的滑动

    /**
     * Created lazily by getSCTVAnchorList; every method that reads it checks for null first,
     * except click handlers, which only run once rows exist.
     */
    private AnchorHomePageAdapter adapter;
    private static final int ANCHOR_SCTV_TYPE = 0, ANCHOR_OTHER__TYPE = 1;

    /**
     * Rows in display order: dynamics, recommendation rows, then the single author-file block. It
     * is rebuilt on each refresh.
     */
    private List<IListShowData> allDatas;//所有数据
    /**
     * Current timeline rows; a "more" page removes them from allDatas, extends them, and reinserts
     * them at the front.
     */
    private List<ADynamicsItem> dyDatas;
    /**
     * Timeline page number: 0 means a full reload that also starts the rest of the chain.
     */
    private int index = 0;
    /**
     * When dyDatas reaches this many rows, the last one becomes a jump link instead of a "more"
     * button.
     */
    private static final int totalCount = 30;

    /**
     * One list row shared by both author lists; each callback fills its half and its more/jump
     * flags.
     */
    private AuthorFileItem authorFileItem;
    private List<AFileItem> sctvAuthors;
    private List<AFileItem> otherAuthors;
    private static final int totalAuchorFileCount = 20;

    /**
     * Built only once (see getAnchorPageList); null means not yet built.
     */
    private List<AnchorRecommendItem> recommendItemList;

    @Override
    protected void toLogin() {
        // Starts login for a result under CODE_REQUEST_LOGIN.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), CODE_REQUEST_LOGIN);
    }

    /**
     * Last timeline "more" button pressed; each timeline callback turns it back on.
     */
    private View vMoreTimelist;

    private void getTimeLineList() {
        HashMap<String, Object> params = new HashMap<>();
        // An empty anchorId is sent, so the whole site timeline is requested, 10 per page.
        params.put("anchorId", "");//主播id
        params.put("capacity", 10);//一页数据量
        params.put("index", index);//第N页，首页从0开始
        params.put("requestType", 0);
        params.put("siteNumber", "405");

        // The user id is sent when there is one, and an empty string when the user is logged out.
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }

        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), params, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            @Override
            public void onSuc(List<ADynamicsItem> datas) {
                if (vMoreTimelist != null) {
                    vMoreTimelist.setEnabled(true);
                }
                if (dyDatas == null) {
                    dyDatas = new ArrayList<>();
                }
                // On page 0 the first dynamic becomes the sticky section start, and a full page of
                // 10 marks its last row as "more".
                if (index == 0) {
                    dyDatas.clear();
                    if (ListUtils.isListValued(datas)) {
                        ADynamicsItem dyItemFirst = datas.get(0);
                        dyItemFirst.setDynamics(true);
                        dyItemFirst.setSticky(true);
                        if (datas.size() >= pageSize) {//有更多动态
                            datas.get(datas.size() - 1).setMore(true);
                        }
                        // Both inserts go at position 0, so the dynamics sit at the top of
                        // allDatas ahead of rows added later in the chain.
                        dyDatas.addAll(0, datas);
                        allDatas.addAll(0, dyDatas);
                    }
                } else {
                    // Removes the old dynamics from allDatas so the extended list can be
                    // reinserted in one piece at the front.
                    if (allDatas != null && allDatas.containsAll(dyDatas)) {
                        allDatas.removeAll(dyDatas);
                    }
                    // Only the newest last row may carry the "more" flag; the previous last row
                    // loses it. This assumes dyDatas already holds the first page.
                    dyDatas.get(dyDatas.size() - 1).setMore(false);//移除更多标记
                    if (datas.size() >= pageSize) {//有更多动态
                        datas.get(datas.size() - 1).setMore(true);
                    }
                    dyDatas.addAll(datas);
                    // After pages of 10, 10 and 10 the size reaches 30 and the last row becomes a
                    // jump link, which sends itemClick to AnchorDyListActivity.
                    if (dyDatas.size() >= totalCount) {//最多动态
                        dyDatas.get(dyDatas.size() - 1).setJump(true);
                    }
                    // Unlike page 0, a later page is pushed to the adapter here, because no later
                    // step of the chain runs to do it.
                    allDatas.addAll(0, dyDatas);
                    if (adapter != null) {
                        adapter.setData(allDatas);
                    }
                }
                // Only a first page goes on to load the header data, which then starts the author
                // requests.
                if (index == 0) {
                    getAnchorPageList();
                }
            }

            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem> data) {
                // Marks every dynamic with view type 5 on the worker thread before onSuc sees it.
                if (data != null) {
                    for (ADynamicsItem item : data) {
                        item.setViewType(5);
                    }
                }
                return super.doInBackground(data);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (vMoreTimelist != null) {
                    vMoreTimelist.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable throwable, String ex) {
                super.onError(throwable, ex);
                if (vMoreTimelist != null) {
                    vMoreTimelist.setEnabled(true);
                }
                // A failed timeline ends the refresh, and the chain stops here because
                // getAnchorPageList is never reached.
                refreshLayout.refreshComplete();
            }
        });
    }
}
