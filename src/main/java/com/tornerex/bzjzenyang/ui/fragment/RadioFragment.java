/*
 * Shows a vertical list of radio channels inside a pull-to-refresh layout and passes the chosen
 * channel to a parent TvFragment for playback. The host supplies channels through setData and the
 * parent through setParentFragment. initViews wires up the list, then initData either builds the
 * adapter around the stored list or hands that list to the existing adapter. A tap on an item
 * makes it the current channel, sends it to the parent, marks it selected and logs a click event.
 * Each time the fragment is shown again, the current channel is sent to the parent once more.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FChannel;
import com.tornerex.bzjzenyang.ui.adapter.RadioLivingAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RadioFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_living_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView living_list;
    private RadioLivingAdapter livingAdapter;
    private LinearLayoutManager manager;
    private Handler handler;
    /**
     * Message code that handMsg recognizes and onDestroyView purges from the handler queue.
     */
    private final int WHAT_REFRESH_TIME = 919;
    private FChannel currentChannel;
    private TvFragment parentFragment;
    /**
     * Guards onRefresh against overlapping refreshes: set when a refresh starts and cleared only
     * in onNetFinish.
     */
    private boolean mIsLoading = false;
    private List<FChannel> fPrograms = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread for fragments; every non-null message goes to handMsg.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    handMsg(msg);
                }
            }
        };
    }

    public void setParentFragment(TvFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dropping pending messages here keeps handMsg from running after the views are gone.
        if (handler != null) {
            handler.removeMessages(WHAT_REFRESH_TIME);
        }
        super.onDestroyView();
    }

    @Override
    protected void initViews(View view, @Nullable android.os.Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the bottom load-more gesture is switched off.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        living_list.setItemAnimator(new DefaultItemAnimator());
        living_list.addItemDecoration(new RBaseItemDecoration(2));
        living_list.setLayoutManager(manager);
        // Runs after the layout manager is set, so the adapter attaches to a fully configured
        // list.
        initData();
    }


    @Override
    protected boolean onFragmentShow(boolean isActivityCreated, boolean isVisibleToUser) {
        // currentChannel stays null until the user taps an item, and parentFragment until
        // setParentFragment is called, so nothing is replayed before both exist.
        if (currentChannel != null && parentFragment != null) {
            parentFragment.setPlayMedia(currentChannel, true);
        }
        return super.onFragmentShow(isActivityCreated, isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        // A second pull during a refresh returns at once; the flag is reset only by onNetFinish.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
    }

    /**
     * 处理信息
     **/
    private void handMsg(Message msg) {
        if (msg.what == WHAT_REFRESH_TIME) {
            handler.removeMessages(WHAT_REFRESH_TIME);
        }
    }

    /**
     * Only stores the list; the adapter receives it the next time initData runs.
     */
    public void setData(List<FChannel> fPrograms) {
        if (this.fPrograms != null) {
            this.fPrograms.clear();
        }
        this.fPrograms = fPrograms;
    }

    /**
     * 请求结束
     **/
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
    }

    int oldPos = -1;
    private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View childView, int position) {
            final FChannel item = livingAdapter.getItem(position);
            currentChannel = item;
            //选择视频
            if (parentFragment != null) {
                parentFragment.setPlayMedia(item, true);
            }
            // notifyDataSetChanged redraws every row, so the new selection position shows in the
            // list.
            livingAdapter.setSelectPos(position);
            livingAdapter.notifyDataSetChanged();
            // The event attributes are fixed label pairs (page: home, column: channel, position:
            // radio station, action type: click); only the channel name changes from one tap to
            // the next.
            ArrayList<Pair<String, String>> list = new ArrayList<>();
            list.add(new Pair("页面", "首页"));
            list.add(new Pair("栏目", "频道"));
            list.add(new Pair("位置", "广播电台"));
            list.add(new Pair("行为类型", "点击"));
            AlnoniaWebDissector.getInstance().trackEvent(RadioFragment.this, "", item.getChannelName(), "", 200, list);
        }
    };

    private void initData() {
        // The first call builds the adapter with the click listener and attaches it; later calls
        // pass the current fPrograms to the existing adapter and redraw.
        if (livingAdapter == null) {
            livingAdapter = new RadioLivingAdapter(getActivity(), fPrograms).setItemInternalClick(livingOnItemClick);
            living_list.setAdapter(livingAdapter);
        } else {
            JLog.e("getTvData=fPrograms+" + fPrograms.size());
            livingAdapter.setData(fPrograms);
            livingAdapter.notifyDataSetChanged();
        }

    }

    private void makeToast(int sessionlose_tip) {
    }

}
