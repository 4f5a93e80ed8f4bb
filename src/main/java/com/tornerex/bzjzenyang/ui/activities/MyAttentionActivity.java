/*
 * Lists the accounts the current user follows on a pull-to-refresh layout, and opens an account's
 * detail screen when an item is tapped. A refresh resets the page number and calls getData.
 * getData sends the user id, token and fixed parameters, then passes the result list to initData,
 * which creates or replaces the adapter. mIsLoading lets only one request run at a time.
 * onNetFinish stops both spinners and sets load-more from mPageNo and mPageAll. Returning with
 * RESULT_OK from the detail screen or the more-accounts screen starts a new refresh.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseAccountActivity;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.MyAttentionAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.MyAttentionHolder;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Is its own refresh, load-more and item-click listener.
 */
public class MyAttentionActivity extends BaseAccountActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, MyAttentionHolder.OnAttentionItemClickListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.to_attention_more)
    protected LinearLayout to_attention_more;
    private MyAttentionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("我的关注");
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.autoRefresh();
    }

    /**
     * One-based page number: a refresh sets it to 1 and each load-more adds one.
     */
    private int mPageNo = 1;
    /**
     * True from the moment a request is sent until its onEnd runs.
     */
    private boolean mIsLoading = false;
    /**
     * Compared with mPageNo in onNetFinish to decide whether load-more is offered.
     */
    private int mPageAll = 0;

    @Override
    public void onLoadMore() {
        mPageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh during a running request is ignored, so the page number stays unchanged.
        if (mIsLoading) {
            return;
        }
        mPageNo = 1;
        getData();
    }

    private void getData() {
        // A second call during a running request only ends the spinners.
        if (mIsLoading) {
            onNetFinish();
            return;
        }
        // Without a logged-in user no request is sent and the spinners stop.
        if (UserManager.getInstance().getUser() == null) {
            onNetFinish();
            return;
        }
        String token = "";
        String userid = "";
        if (UserManager.getInstance().getUser() != null) {
            token = UserManager.getInstance().getUser().getToken();
            userid = UserManager.getInstance().getUser().getUserId();
        }
        // Set before sending so that gestures arriving before onEnd are turned away.
        mIsLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("siteNumber", "405");
        params.put("nodeId", "2069");
        params.put("userId", userid);
        params.put("token", token);
        params.put("type", 1);//1:我的关注
        NetUtils.getNetAdapter().getAttentionAccountList(getOwnerName(), params,
                new AbsListNetCallback<AccountBean>(null) {
                    @Override
                    public void onSuc(List<AccountBean> list) {
                        initData(list);
                    }

                    @Override
                    public void onError(Throwable th, String msg) {
                        // Shows the server's message; onEnd still runs after the error.
                        toast(msg);
                    }


                    @Override
                    public void onEnd() {
                        onNetFinish();
                        mIsLoading = false;
                    }
                });
    }

    /**
     * The first result creates the adapter with this activity as its click listener. Each later
     * result replaces the whole list rather than appending to it.
     */
    private void initData(List<AccountBean> datas) {
        if (adapter == null) {
            adapter = new MyAttentionAdapter(this, datas, this);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setData(datas);
        }
    }

    /**
     * Load-more is enabled only while mPageNo is below mPageAll; for example, page 1 of 3 enables
     * it.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        mRefreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    @Override
    public void OnAttentionItemClick(AccountBean item) {
        Intent in = new Intent(this, AccountDetailActivity.class);
        // The followed account's id is passed to the detail screen as account_id.
        in.putExtra("account_id", item.getFollowedId());
        startActivityForResult(in, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail screen and the more-accounts screen use request code 1, so an OK from
        // either one refreshes the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mRefreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.title_top_back, R.id.to_attention_more})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_back:
                onBackPressed();
                break;
            case R.id.to_attention_more:
                Intent in = new Intent(this, MoreAccountActivity.class);
                // The more-accounts screen is opened for a result, so following accounts there can
                // refresh this list on return.
                startActivityForResult(in, 1);
                break;
        }
    }
}
