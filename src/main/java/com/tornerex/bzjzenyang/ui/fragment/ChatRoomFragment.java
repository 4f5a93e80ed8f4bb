/*
 * Shows a live event's comment list in a pull-to-refresh RecyclerView, loaded either from a chosen
 * city's server or from the default endpoint. In city mode, icon paths are prefixed with the
 * city's domain. onResume and onRefresh reset the page counter and call getData, whose result is
 * sorted by date and passed to initData to replace or extend the adapter's list. Both requests end
 * in onNetFinish, which clears the loading flag and tells the inherited netCallback whether more
 * pages remain. addDatas appends pushed items directly, and refreshShowing rebinds the visible
 * rows when the fragment is shown again.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.ChatItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.ChatRoomAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>描述：评论列表</p>
 */
public class ChatRoomFragment extends LivingChildFragment<ChatItem> implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {
    public static final int MODE_COMMENT = 551;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.chat_list_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * Created in onViewCreated; refreshShowing reads the visible positions from it.
     */
    private LinearLayoutManager mLLManager;
    private ChatRoomAdapter mAdapter;
    private boolean mIsLoading = false;
    /**
     * Total page count, taken from the first successful response and not changed again while
     * non-zero.
     */
    private int mPageAll;
    /**
     * Pages loaded since the last refresh; 0 makes initData replace the list instead of appending.
     */
    private int mPageNo = 0;
    /**
     * Set when onResume wants a reload before the view exists; onViewCreated consumes it.
     */
    private boolean shouldCallFresh;
    private boolean isFirtShowing = false;
    /**
     * elapsedRealtime of the last data load or shown-refresh, used to throttle refreshShowing.
     */
    private long adapterRefreshTime;
    private String news24Domain = "";
    private boolean isCityShow = false;//判断显示的是24小时还是首页数据

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_chat_room, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setCityShow must be called before the view is created, because the icon domain is
        // computed only here.
        if (isCityShow) {
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
        } else {
            news24Domain = "";
        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLLManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);
        RBaseItemDecoration rBaseItemDecoration = new RBaseItemDecoration(1);
        mRecyclerView.addItemDecoration(rBaseItemDecoration);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more gestures are disabled, so in this layout only pull-to-refresh triggers
        // getData.
        refreshLayout.setLoadMoreEnabled(false);
        if (shouldCallFresh) {
            shouldCallFresh = false;
            onRefresh();
        }
    }


    /**
     * Orders items by the date DateUtils reads from each one: newest first while the inherited
     * isLiving flag is set, oldest first otherwise. A null on either side compares as equal.
     */
    private Comparator<ChatItem> dyComparator = new Comparator<ChatItem>() {
        @Override
        public int compare(ChatItem lhs, ChatItem rhs) {
            if (lhs != null && rhs != null) {
                if (isLiving) {
                    return DateUtils.getDataDate(rhs).compareTo(DateUtils.getDataDate(lhs));
                } else {
                    return DateUtils.getDataDate(lhs).compareTo(DateUtils.getDataDate(rhs));
                }
            } else {
                return 0;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 加载数据
        if (!TextUtils.isEmpty(baseLiveId)) {
            if (hasCreated) {
                onRefresh();
            } else {
                shouldCallFresh = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshShowing();
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent downMotionEvent) {
        JLog.e("sdad  in up");
        return ViewCompat.canScrollVertically(mRecyclerView, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent downMotionEvent) {
        JLog.e("sdad  in down");
        return ViewCompat.canScrollVertically(mRecyclerView, 1);
    }

    public void getData() {
        if (netCallback != null) {
            netCallback.onNetPrepare(this, 0);
        }
        // City mode requests the chosen city's base URL plus "/getChatCommentList" and passes the
        // live id.
        if (isCityShow) {

// 24消息
            NetUtils.getNetAdapter().getLiveChatList(getOwnerName(), Cache.getInstance().getChoosedCityStUrl() + "/getChatCommentList", baseLiveId,
                    new AbsListNetCallback<ChatItem>(ListTypeUtils.ChatItem()) {
                        @Override
                        public void onSuc(List<ChatItem> o) {
                            if (ListUtils.isListValued(o)) {
                                for (int i = 0; i < o.size(); i++) {
                                    // Each icon path is prefixed with the domain computed in
                                    // onViewCreated.
                                    o.get(i).setUserIcon(news24Domain + o.get(i).getUserIcon());
                                }
                                if (mPageAll == 0) {
                                    mPageAll = getPageResponse().getData().getPageAll();
                                }
                                initData(o);
                            } else {
                                // A null or empty list is routed to onError, so initData is not
                                // called and the current items stay.
                                onError(null, null);
                            }
                        }


                        @Override
                        public void onError(Throwable throwable, String msg) {
                            super.onError(throwable, msg);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            onNetFinish();
                        }
                    });
        } else {
            //首页
            NetUtils.getNetAdapter().getLiveChatList(getOwnerName(), baseLiveId,
                    new AbsListNetCallback<ChatItem>(ListTypeUtils.ChatItem()) {
                        @Override
                        public void onSuc(List<ChatItem> o) {
                            if (ListUtils.isListValued(o)) {
                                if (mPageAll == 0) {
                                    mPageAll = getPageResponse().getData().getPageAll();
                                }
                                initData(o);
                            } else {
                                onError(null, null);
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            onNetFinish();
                        }
                    });
        }
    }


    private void initData(List<ChatItem> dataList) {
        // Sorted in place, before the adapter sees the list.
        Collections.sort(dataList, dyComparator);
        if (mAdapter == null) {
            mAdapter = new ChatRoomAdapter(getContext(), dataList);
            mRecyclerView.setAdapter(mAdapter);
        }
        // After a refresh mPageNo is 0, so the first result replaces the list; later pages append.
        if (mPageNo == 0) {
            mAdapter.setDatas(dataList);
        } else {
            mAdapter.addDatas(dataList);
        }
        mAdapter.setLiving(isLiving);
        mAdapter.getItemCount();
        mPageNo++;
        adapterRefreshTime = SystemClock.elapsedRealtime();

    }

    private synchronized void refreshShowing() {
        if (mAdapter != null) {
            long curTime = SystemClock.elapsedRealtime();
            // A call within 1000 ms of the last load or shown-refresh only updates the timestamp.
            // For example, data loaded at 4500 ms and shown at 5000 ms gives 500, so there is no
            // redraw, and the next call must come after 6000 ms.
            if (curTime - adapterRefreshTime > 1000) {
                int firstVisibleItemPosition = mLLManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = mLLManager.findLastVisibleItemPosition();
                // Only rows now on screen are rebound, counting last minus first plus one;
                // positions 2 to 6 rebind 5 rows.
                mAdapter.notifyItemRangeChanged(
                        firstVisibleItemPosition
                        , lastVisibleItemPosition - firstVisibleItemPosition + 1
                );
            }
            adapterRefreshTime = curTime;
        }
    }

    @Override
    public void addDatas(List<ChatItem> datas, int type) {
        // Pushed items are appended only once the view exists and the list has entries; while no
        // adapter exists they are dropped.
        if (hasCreated && ListUtils.isListValued(datas)) {
            if (mLLManager != null) {
                mLLManager.findFirstCompletelyVisibleItemPosition();
            }
            if (mAdapter != null) {
                mAdapter.addDatas(datas);
                mAdapter.getItemCount();
            }
        }
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        // While a request is in flight, the refresh animation is simply stopped so that no
        // overlapping request starts.
        if (!mIsLoading && !isFirtShowing) {
            // Resetting to 0 makes initData replace the list with the next result rather than
            // append to it.
            mPageNo = 0;
            mIsLoading = true;
            getData();
        } else {
            refreshLayout.refreshComplete();
        }
    }

    private synchronized void onNetFinish() {
        // Called from onEnd of both request callbacks, so the loading flag is cleared whether or
        // not data arrived.
        mIsLoading = false;
        // 完成刷新
        refreshLayout.refreshComplete();
        if (netCallback != null) {
            netCallback.onNetEnd(this, 0, canLoadMore());
        }
    }


    public boolean canLoadMore() {
        // For example, with mPageAll 3 this returns true after the first load (mPageNo 1); after
        // the third load, 3 < 3 is false.
        return mPageNo < mPageAll;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A pending isFirtShowing load runs on the first visible hint, and the flag is then
            // cleared so it runs at most once.
            if (isFirtShowing && !mIsLoading) {
                getData();
            }
            isFirtShowing = false;
        }
    }

    public void setCityShow(boolean cityShow) {
        // Read by onViewCreated for the icon domain and by getData for choosing the endpoint.
        isCityShow = cityShow;
    }
}
