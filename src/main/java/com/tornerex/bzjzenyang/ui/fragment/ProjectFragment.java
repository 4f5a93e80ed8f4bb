/*
 * Shows a paged, single-column list of news items from channelUrl, with pull-to-refresh and
 * load-more. onRefresh resets the page counter to zero and fetches; onLoadMore fetches the next
 * page. Each non-empty page either replaces the adapter data (page zero) or is appended to it, and
 * then mPageNo advances. After each request, onNetFinish stops both indicators and keeps load-more
 * enabled only while mPageNo is below the page total from the first response. Tapping an item
 * sends a tracking event and opens the item with the same labels.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.CommonFrgAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


  @BindView(R.id.common_frg_refreshlayout)
  protected CanRefreshLayout mRefreshLayout;

  @BindView(R.id.can_content_view)
  protected
  RecyclerView mRecyclerView;

  /**
   * Index of the next page to request. It starts at zero and grows by one after each non-empty
   * page.
   */
  private int mPageNo = 0;

  /**
   * Stops onRefresh from starting a second refresh while one is running. onNetFinish clears it.
   */
  private boolean mIsLoading = false;
  private CommonFrgAdapter mAdapter;

  /**
   * Total page count, read once from the first non-empty response and kept afterwards. While it is
   * zero, load-more ends up disabled.
   */
  private int mPageAll = 0;

  //************生命周期方法 start**************//

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_special, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setOnLoadMoreListener(this);

    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    // A grid with a single column lays the items out as a vertical list.
    mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    RBaseItemDecoration item = new RBaseItemDecoration(0);
    mRecyclerView.addItemDecoration(item);

    mRefreshLayout.autoRefresh();
  }

  @Override
  protected boolean onFragmentShow(boolean isShow, boolean isFirstShow) {
    // Each time the tab is shown, it refreshes again from page zero.
    if (isShow)
      mRefreshLayout.autoRefresh();
    return super.onFragmentShow(isShow, isFirstShow);
  }

  //************生命周期方法 end**************//

  @Override
  public void onLoadMore() {
    getData();
  }

  @Override
  public void onRefresh() {
    if (mIsLoading)
      return;
    mPageNo = 0;
    mIsLoading = true;
    getData();
  }

  private void getData() {
    // The callback is given null instead of a list type, and the page data is read through
    // getPageResponse.
    NetUtils.getNetAdapter().getNewsPage(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<NewsItem>(null) {
      @Override
      public void onSuc(List<NewsItem> data) {
        // An empty page goes to onError, which does nothing here, so the page counter is not
        // advanced.
        if (!ListUtils.isListValued(data)) {
          onError(null, null);
          return;
        }
        // Example: if the first response reports 5 pages, loading continues while mPageNo is 0 to
        // 4 and stops once the fifth page makes it 5.
        if (mPageAll == 0) {
          mPageAll = getPageResponse().getData().getPageAll();
        }

        initData(data, getPageResponse().getData().getTemplate());
      }

      @Override
      public void onError(Throwable throwable, String err_decs) {

      }

      @Override
      public void onEnd() {
        onNetFinish();
      }
    });
  }

  private void initData(List<NewsItem> data, int template) {
    if (mAdapter == null) {
      // The adapter is built with the first page's template. Later pages reuse the adapter, so
      // their template values are not applied.
      mAdapter = new CommonFrgAdapter(getActivity(), data, template)
              .setItemInternalClick(itemClick);
      mRecyclerView.setAdapter(mAdapter);
    }
    mAdapter.setAct(isAct);
    if (mPageNo == 0) {
      mAdapter.setData(data);
    } else {
      mAdapter.addDatas(data);
    }

    // A refresh that loads page zero sets this to 1, so the next load-more requests page 1.
    mPageNo++;
  }

  OnItemInternalClick itemClick = new OnItemInternalClick() {
    @Override
    public void onItemInternalClick(View single, View view, int pos) {
      ArrayList<Pair<String, String>> list = new ArrayList<>();
      list.add(new Pair<>("页面","首页"));
      // The second pair carries this fragment's tag value.
      list.add(new Pair<>("栏目", tag));
      list.add(new Pair<>("行为类型","点击"));
      AlnoniaWebDissector.getInstance().trackEvent(ProjectFragment.this, "", ((NewsItem) mAdapter.getItem(pos)).getNewsTitle(), "", 200, list);

      // The same labels are copied into a map and passed to SkipUtil along with the tapped item.
      HashMap<String, String> map = new HashMap<>();
      for (Pair<String, String> p : list) {
        map.put(p.first, p.second);
      }

      SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) mAdapter.getItem(pos),map);
    }
  };

  private synchronized void onNetFinish() {
    mIsLoading = false;
    mRefreshLayout.refreshComplete();
    mRefreshLayout.loadMoreComplete();
    // Example: with mPageAll at 3, load-more is disabled once the third page raises mPageNo to 3.
    mRefreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
  }
}
