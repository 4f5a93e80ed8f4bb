/*
 * Shows a list of TV channels with pull-to-refresh and keeps one channel selected. It tells the
 * parent TvFragment to play that channel. setData may replace the list from outside, and initViews
 * builds the adapter and preselects the first row. A click stores currentChannel, asks the parent
 * to play it, moves the highlight and sends a tracking event. Each show change replays
 * currentChannel to the parent. The handler only clears its own message code and is emptied in
 * onDestroyView.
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
import com.tornerex.bzjzenyang.ui.adapter.TvListAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */
public class TvChannelFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener {
  /**
   * The message code the handler reacts to, by removing any further queued copies of it.
   */
  private final int WHAT_REFRESH_TIME = 919;
  /**
   * Starts as an empty list so the adapter can be built before setData is called.
   */
  private List<FChannel> fPrograms = new ArrayList<>();
  @BindView(R.id.can_content_view) protected RecyclerView living_list;
  @BindView(R.id.tv_living_refresh) protected CanRefreshLayout refreshLayout;
  /**
   * Set when a refresh starts and cleared only in onNetFinish, which also ends the refresh
   * animation.
   */
  private boolean mIsLoading = false;
  int oldPos = -1;

  private Handler handler;
  private FChannel currentChannel;
  private LinearLayoutManager manager;
  private TvFragment parentFragment;
  private TvListAdapter livingAdapter;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The handler is created without a Looper argument, so it uses the Looper of the thread
    // running onCreate.
    handler = new Handler() {
      @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (null != msg) {
          handMsg(msg);
        }
      }
    };
  }
  /**
   * Without a parent, clicks and show changes only update the selection and start no playback.
   */
  public void setParentFragment(TvFragment parentFragment) {
    this.parentFragment = parentFragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_radio, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    if (handler != null) {
      // Queued messages are dropped so none is handled after the view is gone.
      handler.removeMessages(WHAT_REFRESH_TIME);
    }
    super.onDestroyView();
  }
  @Override protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    refreshLayout.setOnRefreshListener(this);
    // Only pull-down refresh is enabled; load-more is disabled.
    refreshLayout.setLoadMoreEnabled(false);
    manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    living_list.setItemAnimator(new DefaultItemAnimator());
    living_list.addItemDecoration(new RBaseItemDecoration(2));
    living_list.setLayoutManager(manager);
    initData();
  }

  /**
   * Whenever the fragment is shown or hidden, the chosen channel is sent to the parent with false;
   * nothing is sent if no channel was clicked yet.
   */
  @Override protected boolean onFragmentShow(boolean show, boolean firstShow) {
    if (currentChannel != null && parentFragment != null) {
      parentFragment.setPlayMedia(currentChannel,false);
    }
    return super.onFragmentShow(show, firstShow);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * While mIsLoading is true, further refresh callbacks return at once.
   */
  @Override public void onRefresh() {
    if (mIsLoading) {
      return;
    }
    mIsLoading = true;
  }

  private void handMsg(Message msg) {
    if (msg.what == WHAT_REFRESH_TIME) {
      handler.removeMessages(WHAT_REFRESH_TIME);
    }
  }

  /**
   * The list reference is replaced. If the adapter exists it is refreshed now; otherwise initData
   * later builds it from this list.
   */
  public void setData(List<FChannel> fPrograms) {
    if (this.fPrograms != null) {
      this.fPrograms = fPrograms;
      if (livingAdapter != null) {
        JLog.e("getTvData=fPrograms+" + this.fPrograms.size());
        livingAdapter.setData(this.fPrograms);
        livingAdapter.notifyDataSetChanged();
      }
    }
  }

  private synchronized void onNetFinish() {
    mIsLoading = false;
    refreshLayout.refreshComplete();
  }

  private void makeToast(int resId) {

  }

  private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
    @Override public void onItemInternalClick(View parentView, View view, int position) {
      // A null item for the position makes the click a no-op.
      FChannel clickData = livingAdapter.getItem(position);
      if (clickData != null) {

        currentChannel = clickData;
        if (parentFragment != null) {
          parentFragment.setPlayMedia(currentChannel,false);
        }
        // The selected position is stored and the whole list is redrawn so the highlight moves to
        // the clicked row.
        livingAdapter.setSelectPos(position);
        livingAdapter.notifyDataSetChanged();
        // Four tag/label pairs go with a tracking event that carries the channel name and the
        // value 200.
        List<Pair<String, String>> tagAndLabels = new ArrayList<>();
        tagAndLabels.add(new Pair<>("页面", "首页"));
        tagAndLabels.add(new Pair<>("栏目", "频道"));
        tagAndLabels.add(new Pair<>("位置", "电视频道"));
        tagAndLabels.add(new Pair<>("行为类型", "点击"));
        AlnoniaWebDissector.getInstance()
            .trackEvent(TvChannelFragment.this, "",
                clickData.getChannelName(), "", 200, tagAndLabels);
      }
    }
  };

  /**
   * The first call creates the adapter with the click listener and attaches it; later calls only
   * swap in the current list.
   */
  private void initData() {
    {
      if (livingAdapter == null) {
        livingAdapter = new TvListAdapter(getActivity(), fPrograms).setItemInternalClick(livingOnItemClick);
        living_list.setAdapter(livingAdapter);
      } else {
        livingAdapter.setData(fPrograms);
        livingAdapter.notifyDataSetChanged();
      }
      //默认选中第一个
      initFirstItem();
    }
    return;
  }

  /**
   * Needs livingAdapter to exist. Row 0 is selected only when the list has a first item and
   * nothing is selected yet (selectPos below 0), so an earlier choice is kept.
   */
  public void initFirstItem() {
    FChannel firstpro = livingAdapter.getItem(0);
    if (firstpro != null) {
      if (livingAdapter.getSelectPos()<0) {
        livingAdapter.setSelectPos(0);
        livingAdapter.notifyDataSetChanged();
      }
    }
  }
}
