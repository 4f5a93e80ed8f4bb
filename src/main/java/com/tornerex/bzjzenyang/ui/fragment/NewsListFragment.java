/*
 * Shows one channel's news as a refreshable, pageable list. When the fragment becomes visible it
 * refreshes: getNews24Date fetches the channel's date array, passes it to a
 * MutilDateNewsGetHelper, and then getNews24Page(true) asks the helper for the first page of 20.
 * Later load-more gestures call getNews24Page(false) to append. setData turns each page into a
 * create, replace or append on the adapter. The helper's paging state is shared by refresh and
 * load-more, and load-more is switched on only while the helper says more remains.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsDate;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.NewsListAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.MutilDateNewsGetHelper;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.ResultAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻的列表页面
 */
public class NewsListFragment extends ColumnBaseFragment
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.news_list_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    /**
     * Created lazily from the first non-empty page in setData (or by doTestDataGet), so it stays
     * null until data arrives and every use checks for that.
     */
    private NewsListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        // Binding here fills refreshLayout and recyclerView, which every later method uses without
        // a null check.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View parentView, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more stays off until a page request ends and the helper reports that not all pages
        // have been fetched.
        refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    protected boolean onFragmentShow(boolean vis, boolean parVis) {
        // Refreshes each time the fragment becomes visible, not only the first time.
        if (vis) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(vis, parVis);
    }

    @Override
    public void onRefresh() {
        getNews24Date();
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives during a refresh is ended at once without a request, so only
        // the reset page request touches the helper's paging state.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            getNews24Page(false);
        }
    }

    /**
     * 从网络获取24小时的日期
     *
     * @return 是否进行请求
     */
    private boolean getNews24Date() {
        if (TextUtils.isEmpty(channelUrl)) {
            JLog.e("int " + getClass().getSimpleName() + " 24h url wrong ::" + channelUrl);
            return false;
        }
        NetUtils.getNetAdapter().getNewsDateArray(getOwnerName(), channelUrl, new AbsListNetCallback<NewsDate>(ListTypeUtils.NewsItem()) {

            // Stays true unless a page request was started from onSuc; in that case the page
            // callback's onEnd completes the refresh instead, so the indicator is not stopped
            // before the first page lands.
            boolean refreshOnEnd = true;

            @Override
            public void onSuc(List<NewsDate> newsDates) {
                if (ListUtils.isListValued(newsDates)) {
                    // The stored date baseline is rebuilt when it was never set (-1) or when it no
                    // longer falls on today.
                    if (DateUtils.getCurrentOnlyDateMil() == -1L
                            || !android.text.format.DateUtils.isToday(DateUtils.getCurrentOnlyDateMil())) {
                        DateUtils.initOnlyDate();
                    }
                    init24Helper().setDates(newsDates);
                    refreshOnEnd = !getNews24Page(true);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (refreshOnEnd) {
                    refreshLayout.refreshComplete();
                }
            }
        });
        return true;
    }

    /**
     * Asks the helper for 20 items; reset restarts from the first date and replaces the list,
     * while false appends. It returns false with no request when the helper holds no usable date,
     * clearing the list first on a reset.
     */
    private boolean getNews24Page(final boolean reset) {
        if (!init24Helper().hasValuedDate()) {
            if (reset && adapter != null) {
                adapter.clean();
            }
            return false;
        }
        // The helper is known to be non-null here because init24Helper ran in the check above.
        hour24GetHelper.getNewsList(20, reset, new AbsListNetCallback<IListShowData>(IListShowData.class) {
            @Override
            public void onSuc(List<IListShowData> iListShowDatas) {
                setData(iListShowDatas, reset);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Ends whichever indicator started this request: refresh for a reset, load-more
                // otherwise.
                if (reset) {
                    refreshLayout.refreshComplete();
                } else {
                    refreshLayout.loadMoreComplete();
                }
                boolean hasGetAll = hour24GetHelper.hasGetAll();
                refreshLayout.setLoadMoreEnabled(!hasGetAll);
            }
        });
        return true;
    }

    /**
     * 设置adapter
     *
     * @param datas 添加到adapter中的数据
     * @param reset 是否是重置重新加载adapter中的数据
     */
    private void setData(List<IListShowData> datas, boolean reset) {
        // Empty data with reset clears a shown list; empty data without reset leaves the list as
        // it is.
        if (ListUtils.isListValued(datas)) {
            if (adapter == null) {
                // The first non-empty page builds the adapter whatever reset is, with page and
                // column pairs for tracking.
                adapter = new NewsListAdapter(getContext(), datas);
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "时讯"));
                adapter.setFragment(this);
                adapter.setPairs(pairs);
                recyclerView.setAdapter(adapter);
            } else {
                // Puts the adapter back if the RecyclerView holds a different adapter or none.
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
                if (reset) {
                    adapter.setData(datas);
                } else {
                    // For example, with 20 rows shown, lastPos is 19; after the new rows are
                    // appended, row 19 is rebound. An empty list gives lastPos -1, so nothing is
                    // notified.
                    int itemCount = adapter.getItemCount();
                    int lastPos = itemCount - 1;
                    adapter.addDatas(datas);
                    if (itemCount > 0) {
                        adapter.notifyItemChanged(lastPos);
                    }
                }
            }
        } else if (reset && adapter != null) {
            //设置列表刷新并且已经有了数据显示了
            adapter.clean();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the listeners stops the layout from calling this fragment after its view is
        // gone.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.setOnLoadMoreListener(null);
        }
        super.onDestroyView();
    }


    /**
     * Holds the dates and the paging position shared by refresh and load-more; built on first use
     * by init24Helper.
     */
    private MutilDateNewsGetHelper hour24GetHelper;

    private MutilDateNewsGetHelper init24Helper() {
        if (hour24GetHelper == null) {
            hour24GetHelper = new MutilDateNewsGetHelper(this);
            hour24GetHelper.setShouldSetTitleAfter(true);
        }
        return hour24GetHelper;
    }

    /**
     * Builds a fixed sample list: a title row with view type 7 and six items, then a title row
     * with view type 6 and six more items.
     */
    private List<IListShowData> getTestData() {
        List<IListShowData> list = new ArrayList<>();
        Titles titles = new Titles();
        titles.setTitle("06月12日");
        titles.setDateString("06月12日");
        titles.setViewType(7);
        list.add(titles);
        for (int i = 0; i < 6; i++) {
            list.add(NewsItem.createTestInstance(i, 5));
        }
        titles = new Titles();
        titles.setTitle("06月11日");
        titles.setDateString("06月11日");
        titles.setViewType(6);
        list.add(titles);
        for (int i = 0; i < 6; i++) {
            list.add(NewsItem.createTestInstance(i == 0 ? -2 : i, 5));
        }
        return list;
    }

    private void doTestDataGet() {
        new ResultAsyncTask<List<IListShowData>>() {
            @Override
            protected List<IListShowData> doInBackground(Void... params) {
                try {
                    // Sleeps between 100 and 8100 ms: Math.random() lies in [0,1), so the value is
                    // 100 plus up to 8000.
                    Thread.sleep((long) (Math.random() * 8000.0 + 100.0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return getTestData();
            }

            @Override
            protected void onPostExecute(List<IListShowData> iListShowDatas) {
                // Runs on the main thread, then creates or replaces the adapter with the sample
                // list and ends the refresh.
                if (adapter == null) {
                    adapter = new NewsListAdapter(getContext(), iListShowDatas);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(iListShowDatas);
                }
                refreshLayout.refreshComplete();
            }
        }.ex();
    }
}
