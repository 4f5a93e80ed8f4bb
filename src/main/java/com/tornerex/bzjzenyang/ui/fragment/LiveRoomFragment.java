/*
 * Shows a live room's feed of dynamic items in a pull-to-refresh RecyclerView and loads the feed
 * by baseLiveId. A refresh comes from the automatic one on view creation, from setLiveInfo or from
 * the pull gesture, and calls getData. getData picks one of two list requests based on isCityShow,
 * sorts the result in the background with dyComparator, and hands it to initData for display. The
 * flags mIsLoading and isNetting are released together in onNetFinish; they ignore a new refresh
 * and skip a second request while one is in flight. Loading state, scroll deltas and image taps
 * are reported to the host's OnNetCallback, and items pushed singly through addData go to the top.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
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
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.FLiveDy;
import com.tornerex.bzjzenyang.beans.LiveInfo;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.LiveRoomAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 直播间的直播动态
 */
public class LiveRoomFragment extends LivingChildFragment<FLiveDy> implements
        OnItemInternalClick, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    /**
     * Both views are filled by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.live_room_list_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;

    private String listUrl;


    private LiveRoomAdapter mAdapter;

    /**
     * True from onRefresh until onNetFinish; a refresh that arrives in between returns at once.
     */
    private boolean mIsLoading = false;

    private int mPageNo = 0;

    private int mPageAll = 0;

    private List<FLiveDy> liveDynamics;

    private LiveInfo liveInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setBaseUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public boolean canLoadMore() {
        return false;
    }

    /**
     * Stores the info and, if the view already exists, refetches the feed. A null info, or a call
     * before onViewCreated, only stores the value. The method always returns true.
     */
    public boolean setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        if (liveInfo != null && hasCreated) {
            onRefresh();
        }
        return true;
    }

    /**
     * Hiding the fragment tells the host that play-mode loading has ended, with no more to load;
     * showing it again reports a play-mode prepare.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (netCallback != null) {
            if (hidden) {
                netCallback.onNetEnd(this, MODE_PLAY, false);
            } else {
                netCallback.onNetPrepare(this, MODE_PLAY);
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The scroll listener added here forwards every scroll delta to the host, and
        // onDestroyView removes it.
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
        mRecyclerView.addOnScrollListener(scrollListener);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Load more stays off, so only pull-to-refresh reaches getData; this matches canLoadMore
        // returning false.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
        // initData treats a null list as a request to fetch, so while liveDynamics is null this
        // starts getData. If another getData is already running, the isNetting guard turns this
        // call into a no-op.
        initData(liveDynamics);
    }


    /**
     * Orders items by DateUtils.getDataDate: newest first while isLiving is true, oldest first
     * otherwise. A null item compares equal to anything. isLiving is read when the sort runs, so a
     * later setLiving only affects the next fetch.
     */
    private Comparator<FLiveDy> dyComparator = new Comparator<FLiveDy>() {
        @Override
        public int compare(FLiveDy o1, FLiveDy o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }
            if (isLiving) {
                return DateUtils.getDataDate(o2).compareTo(DateUtils.getDataDate(o1));
            } else {
                return DateUtils.getDataDate(o1).compareTo(DateUtils.getDataDate(o2));
            }
        }
    };
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (netCallback != null) {
                netCallback.onRecylerScroll(dx, dy);
            }
        }
    };

    /**
     * The listener is removed before the base class clears hasCreated, so the host stops receiving
     * scroll deltas from a list that is being torn down.
     */
    @Override
    public void onDestroyView() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDestroyView();
    }

    @Override
    public boolean canScrollUp(MotionEvent event) {
        // Direction -1 asks whether the list can still scroll toward its start; canScrollDown asks
        // the same with 1 toward its end. Both return false while mRecyclerView is unbound.
        if (mRecyclerView != null) {
            return ViewCompat.canScrollVertically(mRecyclerView, -1);
        }
        return false;
    }

    /**
     * Selects the request in getData: when true, the chosen city's base URL plus "/liveroom" is
     * passed along with the room id.
     */
    private boolean isCityShow = false;

    public void setCityShow(boolean isCityShow) {
        this.isCityShow = isCityShow;
    }

    @Override
    public boolean canScrollDown(MotionEvent event) {
        if (mRecyclerView == null) {
            return false;
        } else {
            return ViewCompat.canScrollVertically(mRecyclerView, 1);
        }
    }

    private boolean isNetting;

    /**
     * This method is synchronized with onNetFinish, so the flag check and the flag reset cannot
     * interleave. The host is told a normal-mode load is starting before any check runs.
     */
    public synchronized void getData() {
        if (netCallback != null) {
            netCallback.onNetPrepare(this, MODE_NORMAL);
        }
        // With no view or an empty room id there is nothing to request. The method still goes
        // through onNetFinish so the spinner and the host are reset.
        if (!hasCreated || TextUtils.isEmpty(baseLiveId)) {
            onNetFinish();
            return;
        }
        // A call made during a running request returns without calling onNetFinish; the running
        // request's onEnd resets the state instead.
        if (isNetting) {
            return;
        }
        isNetting = true;
        if (isCityShow) {
            NetUtils.getNetAdapter().getLiveDynamicList(getOwnerName(), Cache.getInstance().getChoosedCityStUrl() + "/liveroom", baseLiveId, new AbsListNetCallback<FLiveDy>(ListTypeUtils.LiveDynamic()) {
                @Override
                public void onSuc(List<FLiveDy> datas) {
                    JLog.e("getLiveDynamicList success" + LiveRoomFragment.this);
                    initData(datas);
                }

                @Override
                public List<FLiveDy> doInBackground(List<FLiveDy> datas) {
                    JLog.e("getLiveDynamicList doInBackground" + LiveRoomFragment.this);
                    if (ListUtils.isListValued(datas)) {
                        Collections.sort(datas, dyComparator);
                    } else if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    return super.doInBackground(datas);
                }

                @Override
                public void onError(Throwable exception, String message) {
                    // On failure a no-data toast is shown and the current list is left unchanged.
                    JLog.e("aasa  will toast no data  " + LiveRoomFragment.this);
                    toast(com.tornerex.bzjzenyang.R.string.loading_no_data);
                }

                @Override
                public void onEnd() {
                    onNetFinish();
                }
            });

        } else {
            // This branch uses the same callbacks as the city branch, minus the logging, and
            // passes no city URL.
            NetUtils.getNetAdapter().getLiveDynamicList(getOwnerName(), baseLiveId, new AbsListNetCallback<FLiveDy>(ListTypeUtils.LiveDynamic()) {
                @Override
                public void onSuc(List<FLiveDy> datas) {
                    initData(datas);
                }

                @Override
                public List<FLiveDy> doInBackground(List<FLiveDy> datas) {
                    if (ListUtils.isListValued(datas)) {
                        Collections.sort(datas, dyComparator);
                    } else if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    return super.doInBackground(datas);
                }

                @Override
                public void onError(Throwable exception, String message) {
                    JLog.e("aasa  will toast no data  " + LiveRoomFragment.this);
                    toast(com.tornerex.bzjzenyang.R.string.loading_no_data);
                }

                @Override
                public void onEnd() {
                    onNetFinish();
                }
            });
        }
    }


    /**
     * A null list triggers a fetch instead of a display. The first non-null list creates the
     * adapter and attaches it; later lists replace the data and redraw every row.
     */
    private void initData(List<FLiveDy> datas) {
        if (datas == null) {
            getData();
            return;
        }
        if (mAdapter == null) {
            mAdapter = new LiveRoomAdapter(getContext(), null);
            mAdapter.setItemInternalClick(this);
            mAdapter.setDatas(datas);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(datas);
            mAdapter.notifyDataSetChanged();
        }
        // The list jumps back to the top after each load, so the first sorted item, the newest
        // while living, is shown first.
        if (mAdapter.getItemCount() > 0) {
            JLog.e("ggag will scroll to ");
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        if (mIsLoading) {
            return;
        }
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    private synchronized void onNetFinish() {
        // Both guards are cleared and the spinner is stopped. Because canLoadMore is false, the
        // host always hears that there are no more pages.
        mIsLoading = false;
        isNetting = false;
        refreshLayout.refreshComplete();
        if (netCallback != null) {
            netCallback.onNetEnd(this, MODE_NORMAL, canLoadMore());
        }
    }

    @Override
    public void addData(FLiveDy item, int pos) {
        if (hasCreated && mAdapter != null) {
            boolean canScroll = false;
            // The list auto-scrolls only if item 0 was fully visible before the insert, so a user
            // reading older items is not pulled back to the top.
            if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                canScroll = true;
            }
            mAdapter.addData(item, 0);
            int count = mAdapter.getItemCount();
            if (count > 0) {
                if (canScroll) {
                    JLog.e("ggag  will scroll to    pppp");
                    mRecyclerView.smoothScrollToPosition(0);
                }
                // After the insert, the previous top item sits at position 1. It is rebound so its
                // row is redrawn in its new place.
                if (count > 1) {
                    mAdapter.notifyItemChanged(1);
                }
            }
        }
    }

    @Override
    public void onItemInternalClick(View view, View clickView, int position) {
        // Only taps on the single image view are forwarded, as MODE_PLAY along with the tapped
        // item; other internal clicks do nothing.
        if (clickView.getId() == R.id.iv_item_live_room_single && netCallback != null) {
            netCallback.doOther(this, MODE_PLAY, mAdapter.getItem(position), clickView);
        }
    }

    @Override
    public void setLiving(boolean living) {
        boolean wasLiving = this.isLiving;
        super.setLiving(living);
    }


}
