/*
 * Searches accounts by keyword and lists them page by page, letting the user open an account's
 * detail page or follow and unfollow it. The keyword comes from the launching Intent or from
 * pressing Enter in the search box; either way autoRefresh leads to onRefresh, which resets to
 * page 0, while onLoadMore advances the page. getData sends the request under the mIsLoading
 * guard; its callback merges results into accountList, and onEnd calls onNetFinish to stop the
 * indicators and enable load-more only while pages remain. A follow change, or a change reported
 * by the detail page, sets RESULT_OK for the caller.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseAccountActivity;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.beans.AccountVo;
import com.tornerex.bzjzenyang.beans.UpEvent;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.AccountAdapter;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索号主
 */
public class AccountSearchActivity extends BaseAccountActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, AccountAdapter.OnAccountClickListener, AccountAdapter.OnAccountSubscribeClickListener {

    /**
     * Request code for the detail page; onActivityResult reloads only for results that carry this
     * code.
     */
    private static final int ACCOUNT_DETAIL_UPDATE = 1;

    @BindView(R.id.input_key)
    protected EditText searchKey;
    @BindView(R.id.refresh_layout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.account_search_empty)
    protected CustomFontTextView emptyView;

    private AccountAdapter adapter;
    /**
     * Replaced by a new list for page 0 and appended to for later pages; initData points the
     * adapter at whichever list is current.
     */
    private List<AccountBean> accountList = new ArrayList<>();
    private String keyWord;
    /**
     * Zero-based page sent as "index". It is rolled back by one when a later page fails.
     */
    private int mPageNo = 0;
    /**
     * Page count reported by the server. It keeps its last value when a response has no results.
     */
    private int mPageAll = 0;
    /**
     * Set before a request and cleared in onNetFinish, so refresh and load-more never overlap.
     */
    private boolean mIsLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("搜索号主");
        keyWord = getIntent().getStringExtra("input_key");
        searchKey.setText(keyWord);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response tells how many pages exist.
        mRefreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_account_search);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // A refresh that arrives mid-request is dropped, not queued.
        if (mIsLoading) {
            return;
        }
        mPageNo = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Load-more is completed at once to hide its indicator, because no request will end it.
        if (mIsLoading) {
            mRefreshLayout.loadMoreComplete();
            return;
        }
        mPageNo++;
        getData();
    }

    private void getData() {
        // With no keyword no request is sent, but onNetFinish still runs so the refresh indicator
        // stops.
        if (TextUtils.isEmpty(keyWord)) {
            onNetFinish();
            return;
        }
        // Guests still search, sending an empty token and userId.
        String token = "";
        String userId = "";
        if (UserManager.getInstance().getUser() != null) {
            token = UserManager.getInstance().getUser().getToken();
            userId = UserManager.getInstance().getUser().getUserId();
        }
        mIsLoading = true;
        // Captures the page at request time, so the response decides whether to reset the list
        // from the page it asked for, not from a later mPageNo.
        final int pageNo = mPageNo;
        Map<String, Object> map = new HashMap<>();
        map.put("siteNumber", "405");
        map.put("userId", userId);
        map.put("token", token);
        map.put("keyword", keyWord);
        map.put("index", mPageNo);
        map.put("capacity", 10);
        NetUtils.getNetAdapter().searchAccountList(getOwnerName(), map, new AbsNetCallBack<AccountVo>(AccountVo.class) {
            @Override
            public void onSuc(AccountVo accountVo) {
                if (pageNo == 0) {
                    // A new list rather than clear(); initData hands it to the existing adapter
                    // through setData.
                    accountList = new ArrayList<>();
                }
                // An empty or missing page leaves accountList and mPageAll untouched, but initData
                // still runs to update the empty view.
                if (accountVo != null && ListUtils.isListValued(accountVo.getResultList())) {
                    accountList.addAll(accountVo.getResultList());
                    mPageAll = accountVo.getPageAll();
                }
                initData();
            }

            @Override
            public void onError(Throwable throwable, String message) {
                // Undoes onLoadMore's increment so the next load-more retries the same page. Page
                // 0 is never decremented.
                if (mPageNo >= 1) {
                    mPageNo--;
                }
                toast("获取数据失败");
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    private void initData() {
        if (adapter == null) {
            adapter = new AccountAdapter(this, accountList, this, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(accountList);
        }
        emptyView.setVisibility(accountList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // Example: with mPageAll 3, after page 1 the check 1 + 1 < 3 keeps load-more on; after
        // page 2, 3 < 3 turns it off. Before any result mPageAll is 0, so load-more stays off.
        mRefreshLayout.setLoadMoreEnabled(mPageNo + 1 < mPageAll);
    }

    @Override
    public void OnAccountClick(AccountBean bean) {
        Intent mIntent = new Intent(this, AccountDetailActivity.class);
        mIntent.putExtra("account_id", bean.getFollowedId());
        // Started for a result, so a follow change made on the detail page can trigger a reload
        // here.
        startActivityForResult(mIntent, ACCOUNT_DETAIL_UPDATE);
    }

    @Override
    public void OnSubscribeClick(final AccountBean bean) {
        // Both callbacks pass through onAttentionChanged with the new status: 1 after following
        // and 0 after unfollowing.
        OnAttentionListener listener = new OnAttentionListener() {
            @Override
            public void OnAttention(boolean isSuc, long followedId) {
                onAttentionChanged(bean, isSuc, 1);
            }

            @Override
            public void OnUnAttention(boolean isSuc, long followedId) {
                onAttentionChanged(bean, isSuc, 0);
            }
        };
        // Status 1 counts as already followed, so each tap toggles the state.
        if (bean.getFollowedStatus() == 1) {
            toUnAttentionAccount(bean.getFollowedId(), listener);
        } else {
            toAttentionAccount(bean.getFollowedId(), listener);
        }
    }

    private void onAttentionChanged(AccountBean bean, boolean isSuc, int status) {
        if (!isSuc) {
            return;
        }
        // The bean is changed in place, and the adapter holds the same objects, so
        // notifyDataSetChanged shows the new state without a reload.
        bean.setFollowedStatus(status);
        adapter.notifyDataSetChanged();
        // Posts an UpEvent on the default EventBus and marks the result OK, so subscribers and the
        // caller can refresh.
        EventBus.getDefault().post(new UpEvent());
        setResult(RESULT_OK);
    }

    /*监听键盘按钮*/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the Enter key-down is handled and consumed; the key-up and all other keys get the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String key_word = searchKey.getText().toString().trim();
            // A blank query keeps the previous keyword and list.
            if (TextUtils.isEmpty(key_word)) {
                toast("请输入关键词");
            } else {
                keyWord = key_word;
                mRefreshLayout.autoRefresh();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A change reported by the detail page reloads from page 0 and is passed on to this
        // screen's own caller.
        if (resultCode == RESULT_OK && requestCode == ACCOUNT_DETAIL_UPDATE) {
            mRefreshLayout.autoRefresh();
            setResult(RESULT_OK);
        }
    }
}
