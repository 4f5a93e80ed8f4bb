/*
 * Shows replay programmes page by page across a list of dates, and plays one row's video inline. A
 * pull to refresh first fetches the date list from the url passed in the intent, sorts it and
 * hands it to getHelper. When that request ends, getPrograms asks getHelper for the first
 * PAGE_SIZE programmes, and each later load-more asks for another page. Programmes are wrapped as
 * LookBackBean rows in dataList, which the adapter displays. playingHolder tracks the row whose
 * video was last started, so refresh, pause, destroy and clicks on other rows can stop or pause
 * it.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.LookBackBean;
import com.tornerex.bzjzenyang.beans.LookBackDateBean;
import com.tornerex.bzjzenyang.beans.LookBackNewsDate;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.LookBackNewsAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.LookBackNewsHolder;
import com.tornerex.bzjzenyang.ui.util.LookBackNewsDateComparator;
import com.tornerex.bzjzenyang.ui.utils.MutilDateLookBackGetHelper;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页 -- 回看: 按日期分页的节目回看列表(ex_url 为回看日期表)
 */

public class LookBackNewsActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        LookBackNewsHolder.OnColumnClickListener, LookBackNewsHolder.OnColumnItemClickListener {

    /**
     * Number of programmes requested from getHelper for each page, on refresh and on load-more
     * alike.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.look_back_news_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.look_back_news_no)
    protected LinearLayout no_data;

    /**
     * Address of the date list, read from the ex_url extra and used only by onRefresh.
     */
    private String url;
    private MutilDateLookBackGetHelper getHelper;
    private LookBackNewsAdapter adapter;
    /**
     * Rows shown in the list. A refresh replaces this list with a new one, and load-more appends
     * to the current one.
     */
    private List<LookBackBean> dataList = new ArrayList<>();
    /**
     * Holder of the row whose video was last started, or null. A click on another row pauses this
     * one first.
     */
    private LookBackNewsHolder playingHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("回看");
        url = getIntent().getStringExtra("ex_url");
        getHelper = new MutilDateLookBackGetHelper(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LookBackNewsAdapter(this, null, this, this);
        adapter.setActivity(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish learns from getHelper that more data remains.
        refreshLayout.setLoadMoreEnabled(false);
        // Triggers onRefresh, which loads the first data.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_look_back_news);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Release the current video first, since the rows are about to be replaced.
        stopPlay();
        NetUtils.getNetAdapter().getLookBackNewsDateObj(getOwnerName(), url, new AbsNetCallBack<LookBackDateBean>(LookBackDateBean.class) {
            @Override
            public void onSuc(LookBackDateBean dateBean) {
                List<LookBackNewsDate> dates = dateBean.getProgrammeArray();
                if (ListUtils.isListValued(dates)) {
                    try {
                        // A comparator failure is only logged, and the dates are kept in the order
                        // they were received.
                        Collections.sort(dates, new LookBackNewsDateComparator());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                getHelper.setDates(dates);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // This runs when the date request ends. If there is no date to load, the screen
                // finishes at once with whatever dataList holds, so the indicator stops and the
                // empty view reflects it.
                if (getHelper.hasValuedDate()) {
                    getPrograms(true);
                } else {
                    onNetFinish();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        getPrograms(false);
    }

    private void getPrograms(final boolean isRefresh) {
        // isRefresh is passed on to getHelper and also decides below whether dataList is replaced
        // or extended.
        getHelper.getNewsList(PAGE_SIZE, isRefresh, new AbsListNetCallback<FProgram>(ListTypeUtils.FProgram()) {
            @Override
            public void onSuc(List<FProgram> programs) {
                if (isRefresh) {
                    // A fresh list drops the rows from before the refresh. Load-more keeps the
                    // current list and appends to it.
                    dataList = new ArrayList<>();
                }
                if (programs != null) {
                    for (FProgram program : programs) {
                        LookBackBean bean = new LookBackBean();
                        bean.setProgrammeId(program.getProgrammeId());
                        bean.setProgrammeName(program.getProgrammeName());
                        // The programme's publish time serves as the row date.
                        bean.setProgrammeDate(program.getPubTime());
                        bean.setProgram(program);
                        dataList.add(bean);
                    }
                }
                // After a refresh, the same dataList object is handed over for each following
                // page, so appended rows reach the adapter too.
                adapter.setData(dataList);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Both paging paths end here, whether or not programmes arrived.
                onNetFinish();
            }
        });
    }

    /**
     * Ends both the refresh and load-more indicators, since either request can lead here. It then
     * enables load-more only while getHelper reports that not everything has been fetched, and
     * shows the empty view when dataList has no rows.
     */
    private void onNetFinish() {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(!getHelper.hasGetAll());
        no_data.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onColumnClick(LookBackBean columnInfo) {
        // indexOf matches by LookBackBean equality. A result of -1, meaning the row is not in the
        // list, makes the click do nothing, and so does a row without a programme.
        int position = dataList.indexOf(columnInfo);
        if (position >= 0 && columnInfo.getProgram() != null) {
            OnItemClick(columnInfo.getProgram(), position);
        }
    }

    @Override
    public void OnItemClick(FProgram programInfo, int position) {
        // This returns null for a row that is not laid out, such as one scrolled off screen, and
        // then nothing plays.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (!(holder instanceof LookBackNewsHolder)) {
            return;
        }
        // The previous row is paused only when a different row is chosen. Clicking the playing row
        // calls playVideo on it again.
        if (playingHolder != null && playingHolder != holder) {
            playingHolder.pauseVideo();
        }
        playingHolder = (LookBackNewsHolder) holder;
        // Starts the clicked row with the adapter's current mute setting.
        playingHolder.playVideo(adapter.isMute());
    }

    @Override
    public void OnItemInit(BasePlayerView playerView, int position) {
    }

    /**
     * Releases the tracked row's video and forgets that row, so a later click starts over.
     */
    private void stopPlay() {
        if (playingHolder != null) {
            playingHolder.releaseVideo();
            playingHolder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This only pauses. playingHolder is kept, so the same row stays tracked.
        if (playingHolder != null) {
            playingHolder.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Release the video before the base class tears down the activity.
        stopPlay();
        super.onDestroy();
    }
}
