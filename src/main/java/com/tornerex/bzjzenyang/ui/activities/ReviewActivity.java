/*
 * Shows a programme header and a pageable list of related items, fetched for the id passed in the
 * intent extra "ex_id". initView wires the pull-to-refresh layout and starts the first load.
 * onRefresh and onLoadMore each call getRecommList with a zero-based page number. On success, the
 * callback stores pageAll and the page number, then renders the data through setRecomData. When
 * the request ends, onNetFinish stops the spinners and enables load-more only if another page
 * exists. currentPage and pageAll are the state shared between the network callback and the
 * refresh handlers.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.ARecomdList;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.CityStaHomepageAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.List;

public class ReviewActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    private LinearLayoutManager manager;
    private CityStaHomepageAdapter adapter;
    /**
     * Value of the "ex_id" extra. If it is empty, every fetch shows a toast instead of making a
     * request.
     */
    private String reviewUrl;
    @BindView(R.id.item_anchor_column_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_column_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_column_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_column_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_column_update)
    protected CustomFontTextView update;
    @BindView(R.id.review_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout review_ll;
    /**
     * currentPage is the last page loaded successfully, counted from zero, and pageAll is the page
     * count from the server. With pageAll 3, pages 0 to 2 can load, and load-more stays on while
     * currentPage + 1 < 3.
     */
    private int currentPage = 0, pageAll = 0;
    @BindView(R.id.review_list)
    protected RecyclerView review_list;
    @BindView(R.id.review_divider)
    protected View divider;
    @BindView(R.id.column_ll)
    protected LinearLayout column_ll;
    private NewsItem newsItem;
    private String showStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled. onNetFinish turns it on only after a response reports further
        // pages.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        review_list.setItemAnimator(new DefaultItemAnimator());
        review_list.addItemDecoration(new RBaseItemDecoration(2));
        review_list.setLayoutManager(manager);
        // Read before autoRefresh below, because the fetch that follows needs the id.
        reviewUrl = getIntent().getStringExtra("ex_id");
        // Registers this activity as the IScrollView whose canScrollUp and canScrollDown report
        // review_list's scroll state.
        review_ll.setiScrollView(this);
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.item_anchor_column_ll)
    public void playClick(View v) {
        Intent intent = new Intent(this, NewesDetailActivity.class);
        if (newsItem != null) {
            intent.putExtra("ex_url", newsItem.getNewsUrl());
            startActivity(intent);
        } else {
            toast("数据错误");
        }
    }

    @Override
    public void onLoadMore() {
        // While a page-0 refresh is running, load-more is ended at once, so the two requests never
        // run together.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // Example: after page 1 loads with pageAll 2, 1 + 1 < 2 is false, so no request is
            // made.
            if (currentPage + 1 < pageAll) {
                getRecommList(currentPage + 1);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes setRecomData replace the list instead of appending to it. onSuc
        // sets the field again once the response arrives.
        currentPage = 0;
        getRecommList(currentPage);
    }

    /**
     * Called from every request's onEnd. Each spinner is stopped only if it is active. Load-more
     * is then recomputed: after page 0 with pageAll 1, 0 + 1 < 1 is false, so it is disabled.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        refreshLayout.setLoadMoreEnabled((currentPage + 1) < pageAll);
    }

    /**
     * The parameter shadows the field. The field changes only in onSuc, so a failed request leaves
     * the previous page number in place.
     */
    private void getRecommList(final int currentPage) {
        if (!TextUtils.isEmpty(reviewUrl)) {
            NetUtils.getNetAdapter().getRecommList(getOwnerName(), reviewUrl, currentPage, new AbsNetCallBack<ARecomdList>(ARecomdList.class, currentPage) {
                @Override
                public void onSuc(ARecomdList aRecomdList) {
                    if (aRecomdList != null) {
                        pageAll = aRecomdList.getPageAll();
                        // Stores the page that actually arrived, so the next load-more asks for
                        // the page after it.
                        ReviewActivity.this.currentPage = currentPage;
                        setRecomData(aRecomdList);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // Runs after the base onEnd so the spinners and the load-more state are
                    // updated once the request is over.
                    onNetFinish();
                }
            });
        } else {
            toast("数据错误");
        }
    }

    /**
     * The header is filled only when programme info is present. The list is then replaced or
     * extended depending on currentPage.
     */
    public void setRecomData(ARecomdList aRecomdList) {
        if (aRecomdList.getProgrammeInfo() != null) {
            column_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(aRecomdList.getProgrammeInfo().getProgramImage())) {
                GlideUtil.getGlideWith34DefNormal(this, aRecomdList.getProgrammeInfo().getProgramImage()).into(img);
            } else {
                img.setImageResource(R.mipmap.icon_def_3_4);
            }
            String showTitle = aRecomdList.getProgrammeInfo().getProgramTitle();
            String videoTotalStr = aRecomdList.getProgrammeInfo().getProgramType();
            String proTotal = aRecomdList.getProgrammeInfo().getProgramTotal();
            String palyAllCount = aRecomdList.getProgrammeInfo().getPlayAmount();
            String desc = aRecomdList.getProgrammeInfo().getProgramIntro();
            String lastTime = aRecomdList.getProgrammeInfo().getUpdateInfo();
            newsItem = aRecomdList.getProgrammeInfo().getProgramme();
            if (!TextUtils.isEmpty(showTitle)) {
                title.setText(showTitle);
            } else {
                title.setText("");
            }

            // showStr is built in three steps. A nonzero total gives "总N期". A nonzero play count
            // replaces that with "播放M次". When both are nonzero, the result is "总N期|播放M次". Example:
            // proTotal "12" and palyAllCount "0" give "总12期". When neither is set, showStr keeps
            // the value it held before.
            if (!TextUtils.isEmpty(proTotal) && !TextUtils.equals("0", proTotal)) {
                showStr = "总" + proTotal + "期";
            }
            if (!TextUtils.isEmpty(palyAllCount) && !TextUtils.equals("0", palyAllCount)) {
                showStr = "播放" + palyAllCount + "次";
            }
            if (!TextUtils.isEmpty(proTotal) && !TextUtils.equals("0", proTotal)) {
                if (!TextUtils.isEmpty(palyAllCount) && !TextUtils.equals("0", palyAllCount)) {
                    showStr = "总" + proTotal + "期" + "|" + "播放" + palyAllCount + "次";
                }
            }
            playTime.setText(showStr);

            if (!TextUtils.isEmpty(desc)) {
                this.intro.setText(desc);
            } else {
                this.intro.setText("");
            }
            if (!TextUtils.isEmpty(lastTime)) {
                update.setText("更新至:" + lastTime);
            } else {
                update.setText("");
            }
        }
        // A null or empty list leaves both the adapter and the divider untouched.
        List<NewsItem> items = aRecomdList.getList();
        if (ListUtils.isListValued(items)) {
            divider.setVisibility(View.VISIBLE);
            // The first data ever received creates the adapter. Page 0 replaces the adapter's
            // data, and later pages are appended to it.
            if (currentPage == 0 || adapter == null) {
                if (adapter == null) {
                    adapter = new CityStaHomepageAdapter(this, items);
                    review_list.setAdapter(adapter);
                } else {
                    adapter.setData(items);
                }
            } else {
                adapter.addDatas(items);
            }
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent e) {
        // Direction -1 asks whether the list can still scroll toward its top.
        return ViewCompat.canScrollVertically(review_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent e) {
        // Direction 1 asks whether the list can still scroll toward its bottom.
        return ViewCompat.canScrollVertically(review_list, 1);
    }
}
