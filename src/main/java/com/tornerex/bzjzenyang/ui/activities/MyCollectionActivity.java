/*
 * Shows the stored FCollect records as a paged list with pull-to-refresh, a clear button, and an
 * empty-state view. initView counts every record into size, shows the clear button only when that
 * count is non-zero, and asks the refresh layout to refresh. onRefresh and onLoadMore both call
 * getCollectionList, which reads one page of limit_number rows sorted on collectionTime off the
 * calling thread and passes them to initInfo. currentNum, the offset of the last page that
 * arrived, decides whether a page replaces the adapter's rows or is appended. Together with size,
 * it also decides whether load-more stays enabled. Tapping a row converts the record back with
 * CollectionUtils.recoveryData and opens it through SkipUtil.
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
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.ui.adapter.MyCollectionAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.CollectionUtils;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView mBtnClear;

    @BindView(R.id.collection_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.my_collection_no)
    protected LinearLayout no_collection;

    private MyCollectionAdapter mAdapter;

    /**
     * This is the total record count, read in initView. It bounds paging in onLoadMore and in the
     * load-more check after each page.
     */
    private int size;

    /**
     * This is the page length, and also the step from one page offset to the next.
     */
    private int limit_number = 20;

    /**
     * This is the row offset of the most recently delivered page; 0 means the first page.
     */
    private int currentNum;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_collection);
        // Binding here fills the @BindView fields that initView reads.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();

    }

    private void initView() {
        mBtnClear.setText(getString(R.string.setting_clear));
        mBtnClear.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled. getCollectionList turns it on once a page shows more rows
        // remain.
        refreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        int color = ContextCompat.getColor(this, R.color.colorItemListDivider);
        // 0.5f + 0.5f gives a 1 dp divider, converted to pixels for this screen.
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 0.5f + 0.5f), color));
        // If the count query throws, size stays 0 and the clear button keeps its layout
        // visibility.
        try {
            size = DBUtils.getInstance().findAll(FCollect.class).size();
            if (size == 0) {
                mBtnClear.setVisibility(View.GONE);
            } else {
                mBtnClear.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLayout.autoRefresh();
    }

    private void initInfo(List<FCollect> list) {
        // The first page either creates the adapter lazily or replaces its rows. Either way, data
        // from a previous refresh is dropped.
        if (currentNum == 0) {
            if (mAdapter == null) {
                mAdapter = new MyCollectionAdapter(this, list).setItemInternalClick(itemClick);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(list);
            }
        } else {
            // For later pages, the row that was last before the append is redrawn. For example,
            // with 20 rows showing, appending 20 more notifies position 19.
            int size = mAdapter.getItemCount();
            mAdapter.addDatas(list);
            if (size > 0) {
                mAdapter.notifyItemChanged(size - 1);
            }
        }
    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {

        @Override
        public void onItemInternalClick(View obj, View view, int position) {
            // position indexes the adapter's current rows, which include every page loaded so far.
            FCollect fCollect = mAdapter.getItem(position);
            SkipUtil.skipWithNewsItem(MyCollectionActivity.this, CollectionUtils.recoveryData(fCollect), new HashMap<>());
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_edit:
                clearData();
                break;
        }
    }

    /**
     * Stored records are deleted first, so the refresh that follows finds none and switches to the
     * empty-state view.
     */
    private void clearData() {
        CollectionUtils.getInstance().clearCollectionList();
        if (mAdapter != null) {
            mAdapter.clean();
        }
        if(mBtnClear != null) {
            mBtnClear.setVisibility(View.GONE);
        }
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // While a refresh is running, a load-more request is ended at once, so both never query
        // together.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // Example: with currentNum 20 and size 45, 40 <= 45, so the page at offset 40 is
            // requested.
            if (currentNum + limit_number <= size) {
                getCollectionList(currentNum + limit_number);
            }
        }
    }

    @Override
    public void onRefresh() {
        currentNum = 0;
        getCollectionList(currentNum);
    }


    private void getCollectionList(final int number) {
        // The three nulls leave the query unfiltered. number is the offset, limit_number the row
        // count, and true is passed with the collectionTime sort.
        DBUtils.getInstance().findPageListByColumnAsycn(FCollect.class, null, null, null, "collectionTime", number, limit_number, true, new DBUtils.DBListAsyncCallBack<FCollect>() {
            @Override
            public void findListInDB(List<FCollect> list) {
                // currentNum advances only when the page actually arrives, not when it is
                // requested.
                currentNum = number;
                if (ListUtils.isListValued(list)) {
                    no_collection.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Example: with size 45, after offset 0 the check is 20 < 45 (enabled); after
                    // offset 40 it is 60 < 45 (disabled).
                    refreshLayout.setLoadMoreEnabled(currentNum + limit_number < size);
                    initInfo(list);
                } else {
                    // An empty later page leaves the existing list shown. Only an empty first page
                    // switches to the empty-state view.
                    if (currentNum == 0) {
                        no_collection.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onEnd(String errorMsg) {
                // onEnd stops whichever indicator is spinning, whether the query succeeded or
                // reported an error.
                super.onEnd(errorMsg);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.loadMoreComplete();
                }
            }
        });
    }
}
