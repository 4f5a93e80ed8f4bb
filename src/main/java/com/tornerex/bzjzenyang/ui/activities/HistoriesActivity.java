/*
 * Shows the browsing history kept in the local database as a paged list, twenty rows per page
 * ordered by historyTime, with pull-to-refresh, load-more and a clear button. initView counts all
 * stored FHistory rows into size, which decides whether the clear button shows and bounds paging,
 * then starts a refresh that leads to onRefresh. getHistoryList queries one page asynchronously;
 * its callback stores the offset in currentNum and passes the rows to getHistories, which replaces
 * the adapter data on the first page and appends on later ones. Tapping a row rebuilds it as a
 * NewsItem and opens it through SkipUtil.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FHistory;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.HistoriesAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 历史记录列表Activity
 */
public class HistoriesActivity extends BaseActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

  @BindView(R.id.title_top_edit)
  protected CustomFontTextView mBtnClear;
  @BindView(R.id.can_content_view)
  protected RecyclerView mRecyclerView;
  @BindView(R.id.histories_refresh)
  protected CanRefreshLayout refreshLayout;
  @BindView(R.id.my_history_no)
  protected LinearLayout no_history;
  private List<FHistory> list = null;
  private HistoriesAdapter mAdapter;
  /**
   * Total history rows, counted in initView; it bounds paging in onLoadMore and the load-more
   * switch in the query callback.
   */
  private int size;
  /**
   * Page size; currentNum below is the offset of the page last requested or delivered.
   */
  private int limit_number = 20;
  private int currentNum;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new TitleUtils(this);
    initView();
  }

  @Override
  protected void initInject() {
    setContentView(R.layout.activity_histories);
    ButterKnife.bind(this);
  }

  private void initView() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    // Load-more starts off; the query callback enables it once a page shows more rows remain.
    refreshLayout.setLoadMoreEnabled(false);

    mBtnClear.setText(getString(R.string.setting_clear));
    mBtnClear.setOnClickListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.colorItemListDivider)));

    try {
      // If counting throws, the trace is printed, size stays 0 and the button keeps its layout
      // visibility.
      size = DBUtils.getInstance().findAll(FHistory.class).size();
      if (size == 0) {
        mBtnClear.setVisibility(View.GONE);
      } else {
        mBtnClear.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }


    // Starts a refresh on the layout whose refresh listener, set above, is onRefresh.
    refreshLayout.autoRefresh();


  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.title_top_edit) {
      clearData();
    }
  }

  private OnItemInternalClick historiesItemClick = new OnItemInternalClick() {
    @Override
    public void onItemInternalClick(View rootView, View v, int position) {
      FHistory f;
      // Both branches read the FHistory stored on the row's root view, so a tap on a child view
      // and on the row itself act the same.
      if (v == null) {
        f = (FHistory) rootView.getTag(R.id.adapter_item_data_key);
      } else {
        f = (FHistory) rootView.getTag(R.id.adapter_item_data_key);
      }
      // A missing tag shows a toast instead of navigating.
      if (f != null) {
        NewsItem item = new NewsItem();
        item.setNewsId(f.getNewsId());
        item.setFocusNews(f.isFocusNews());
        item.setNewsImage(f.getNewsImage());
        item.setNewsMediaLength(f.getNewsMediaLength());
        item.setNewsTitle(f.getNewsTitle());
        item.setNewsType(f.getNewsType());
        item.setNewsUrl(f.getNewsUrl());
        item.setPubTime(f.getPubTime());
        item.setSkipType(f.getSkipType());
        item.setLable(f.getLable());
        // The history row is copied field by field into a NewsItem and passed with an empty
        // extra-parameter map.
        SkipUtil.skipWithNewsItem(HistoriesActivity.this, item, new HashMap<String, String>());
      } else {
        toast("数据错误");
      }
    }
  };

  private void getHistories(List<FHistory> list) {
    // A null or empty page leaves the adapter as it is; the empty-state view is handled in the
    // query callback.
    if (!ListUtils.isListValued(list)) {
      return;
    }
    // Offset 0 means a refresh: the adapter is created the first time and has its data replaced
    // afterwards.
    if (currentNum == 0) {
      if (mAdapter == null) {
        mAdapter = new HistoriesAdapter(this, list).setItemInternalClick(historiesItemClick);
        mRecyclerView.setAdapter(mAdapter);
      } else {
        mAdapter.setData(list);
      }
    } else {
      // Later pages are appended and the former last item is notified as changed, e.g. with 20
      // rows shown, position 19 is refreshed.
      int item = mAdapter.getItemCount();
      mAdapter.addDatas(list);
      if (item > 0) {
        mAdapter.notifyItemChanged(item - 1);
      }
    }
  }

  private void clearData() {
    try {
      // A failed delete is ignored; the list is still emptied and reloaded.
      DBUtils.getInstance().deleteAll(FHistory.class);
    } catch (Exception e) {
    }
    if (mAdapter != null) {
      mAdapter.clean();
    }
    mBtnClear.setVisibility(View.GONE);

    // Reloading from offset 0 shows the no-history view once the query returns no rows.
    onRefresh();
  }


  @Override
  public void onLoadMore() {
    // During a refresh, a load-more request is ended at once rather than run alongside it.
    if (refreshLayout.isRefreshing()) {
      refreshLayout.loadMoreComplete();
    } else {
      // Advances one page, e.g. 0 to 20; the query runs only while the new offset is at most size.
      currentNum += limit_number;
      if (currentNum <= size) {
        getHistoryList(currentNum);
      }
    }
  }

  @Override
  public void onRefresh() {
    currentNum = 0;
    getHistoryList(currentNum);
  }

  private void getHistoryList(final int number) {
    DBUtils.getInstance().findPageListByColumnAsycn(FHistory.class, null, null, null, "historyTime", number, limit_number, true, new DBUtils.DBListAsyncCallBack<FHistory>() {
      @Override
      public void findListInDB(List<FHistory> list) {
        // currentNum is reset from the request, so it matches the page actually delivered.
        currentNum = number;
        if (ListUtils.isListValued(list)) {
          no_history.setVisibility(View.GONE);
          refreshLayout.setVisibility(View.VISIBLE);
          // Another page exists only if offset plus page size is below size: with size 45, offset
          // 20 gives 40 and keeps load-more on, offset 40 gives 60 and turns it off.
          refreshLayout.setLoadMoreEnabled(currentNum + limit_number < size);
          getHistories(list);
        } else if (currentNum == 0) {
          no_history.setVisibility(View.VISIBLE);
          refreshLayout.setVisibility(View.GONE);
        }
      }

      @Override
      public void onEnd(String errorMsg) {
        super.onEnd(errorMsg);
        // Both indicators are closed here, so whichever of refresh or load-more started this query
        // is ended.
        if (refreshLayout.isRefreshing()) {
          refreshLayout.refreshComplete();
        }

        if (refreshLayout.isLoading()) refreshLayout.loadMoreComplete();
      }
    });


  }

}
