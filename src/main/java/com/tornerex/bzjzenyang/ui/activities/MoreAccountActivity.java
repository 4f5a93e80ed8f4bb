/*
 * Shows account categories (tags) in a left list and the accounts of the selected tag in a
 * refreshable right list. A refresh clears the tags, requests them again with the user's token and
 * id, selects the first tag and shows its followed children. Tapping a tag switches which children
 * are shown. A subscribe tap follows or unfollows an account through the base class, then posts an
 * UpEvent and flips that account's status in place. Detail and search screens share one request
 * code, so an OK result from either triggers a refresh and passes RESULT_OK on to this activity's
 * caller.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseAccountActivity;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.beans.AccountTagBean;
import com.tornerex.bzjzenyang.beans.UpEvent;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.AccountAdapter;
import com.tornerex.bzjzenyang.ui.adapter.AccountTypeAdapter;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MoreAccountActivity extends BaseAccountActivity implements CanRefreshLayout.OnRefreshListener,
        AccountTypeAdapter.OnTypeClickListener, AccountAdapter.OnAccountSubscribeClickListener, AccountAdapter.OnAccountClickListener {

    /**
     * This request code is shared by the detail screen and the search screen, so onActivityResult
     * treats an OK result from either of them the same way.
     */
    private static final int ACCOUNT_DETAIL_UPDATE = 1;

    @BindView(R.id.left_list)
    protected RecyclerView leftListRecyclerView;

    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    protected CanRefreshLayout mRefreshLayout;

    @BindView(R.id.input_key)
    protected EditText searchKey;




    private AccountAdapter adapter;

    /**
     * Set in getData and cleared when the request ends, so a refresh arriving during an active
     * fetch is ignored.
     */
    private boolean mIsLoading = false;

    private AccountTypeAdapter typeAdapter;

    private List<AccountTagBean> tagList = new ArrayList<AccountTagBean>();

    private  List<AccountBean> accountList = new ArrayList<AccountBean>();

    private List<String> authorList = new ArrayList<String>();

    /**
     * Index of the selected tag in tagList. The follow and unfollow callbacks read it again, so
     * they act on whichever tag is selected when they fire.
     */
    private  int currentTagIndex=0 ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle("关注更多");
        initView();
    }

    @Override
    protected void initInject() {
        // Binding must finish before initView runs in onCreate, because initView dereferences
        // every bound view.
        setContentView(R.layout.activity_more_account);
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
        leftListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        leftListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is disabled, so each refresh reloads the whole tag list.
        mRefreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first load is started through the refresh layout rather than a direct getData call.
        mRefreshLayout.autoRefresh();
        searchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key_word = searchKey.getText().toString().trim();
                if (TextUtils.isEmpty(key_word)) {
                    return;
                }

            }
        });


    }




    @Override
    public void onRefresh() {
        // Skipping while a fetch is in flight prevents two responses from both appending to
        // tagList.
        if (mIsLoading) {
            return;
        }

        // accountList may alias a tag's children list, so it is replaced rather than cleared
        accountList = new ArrayList<AccountBean>();
        // tagList is cleared because onSuc appends with addAll. Without this, each refresh would
        // duplicate every tag.
        tagList.clear();
        // The reset index matches initTypeData, which always selects the first tag of the new
        // list.
        currentTagIndex=0;
        getData();

    }

    private void getData() {
        // A signed-out user still triggers the request, with an empty token and an empty userId.
        String token = "";
        String userId = "";
        if (UserManager.getInstance().getUser() != null) {
            token = UserManager.getInstance().getUser().getToken();
            userId = UserManager.getInstance().getUser().getUserId();
        }

        String accountNodeId = Cache.getInstance().getAccountNodeId();
        mIsLoading = true;
        Map<String, Object> cMap = new HashMap<>();
        cMap.put("siteNumber", "405");
        cMap.put("nodeId", accountNodeId);
        cMap.put("userId", userId);
        cMap.put("token", token);
        cMap.put("type", 3);
        // onEnd clears the loading flag and stops the refresh animation after both success and
        // failure.
        NetUtils.getNetAdapter().getAccountTagList(getOwnerName(), cMap, new AbsListNetCallback<AccountTagBean>(null) {
            @Override
            public void onError(Throwable throwable, String code) {
                toast("获取数据失败");
            }

            @Override
            public void onSuc(List<AccountTagBean> list) {
                // A null or empty response leaves both lists as they were.
                if (ListUtils.isListValued(list)) {
                    tagList.addAll(list);
                    initTypeData();
                }

            }

            @Override
            public void onEnd() {
                onNetFinish();
                mIsLoading = false;
            }
        });
    }


    private void initTypeData() {
        if (ListUtils.isListValued(tagList)) {

            tagList.get(0).setSelected(true);
            // adapter is created in initData right after this point, so a null adapter marks the
            // first successful load and both adapters are created on that load.
            if (adapter == null) {
                typeAdapter = new AccountTypeAdapter(this, this);
                leftListRecyclerView.setAdapter(typeAdapter);
                typeAdapter.setData(tagList);
            } else {
                typeAdapter.setData(tagList);
            }
            // The right list starts on the first tag, which matches currentTagIndex being 0.
            initData(tagList.get(0).getFollowedChildren());
        }
    }


    private void initData(List<AccountBean> data) {
        // On the first call this activity is passed as both the subscribe listener and the click
        // listener. Later calls only swap the data.
        if (adapter == null) {
            adapter = new AccountAdapter(this, data, this,this);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setData(data);
        }
    }

    /**
     * Both refresh and load-more are marked complete, so neither indicator stays spinning
     * whichever one started the load.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
    }

    @Override
    public void OnTypeClick(int index) {

        // Exactly one tag ends up selected. For example, with three tags and index 2, the flags
        // become false, false, true.
        for (int i = 0; i < tagList.size(); i++) {
            if (i == index)
                tagList.get(i).setSelected(true);
            else tagList.get(i).setSelected(false);
        }
        typeAdapter.setData(tagList);
        currentTagIndex=index;
        accountList = new ArrayList<AccountBean>();
        // This assumes adapter already exists, which holds because tag clicks can only come after
        // the first successful load. index must lie within tagList.
        adapter.setData( (tagList.get(currentTagIndex).getFollowedChildren()));

    }

    @Override
    public void OnAccountClick(AccountBean bean) {
        Intent mIntent=new Intent(this, AccountDetailActivity.class);
        mIntent.putExtra("account_id",bean.getFollowedId());
        startActivityForResult(mIntent,ACCOUNT_DETAIL_UPDATE);
    }

    @Override
    public void OnSubscribeClick(AccountBean bean) {
        // The follow request is sent only if the tapped account is found in the current tag's
        // children, compared by id without regard to case. RESULT_OK is set either way, telling
        // the caller that something may have changed.
        accountList = tagList.get(currentTagIndex).getFollowedChildren();
            for (int i = 0; i < accountList.size(); i++) {
                AccountBean accBean = accountList.get(i);
                if (bean.getFollowedId().equalsIgnoreCase(accBean.getFollowedId())) {
                    toAttentionClick(bean);
                    break;
                }
            }
        setResult(RESULT_OK);
    }

    /*监听键盘按钮*/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter sends, on key-down, the trimmed keyword to the search screen, so "  news " becomes
        // "news". An empty keyword shows a prompt instead. In every case the event is still passed
        // to super.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    String key_word = searchKey.getText().toString().trim();
                    if (TextUtils.isEmpty(key_word)) {
                        toast("请输入关键词");
                        return super.dispatchKeyEvent(event);
                    }

                    Intent mIntent = new Intent(this, AccountSearchActivity.class);
                    mIntent.putExtra("input_key", key_word);
                    startActivityForResult(mIntent, ACCOUNT_DETAIL_UPDATE);
                }
                break;
            default:
                return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and other request codes, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACCOUNT_DETAIL_UPDATE:
                    mRefreshLayout.autoRefresh();
                    setResult(RESULT_OK);
                    break;
            }

        }
    }


    private void toAttentionClick(AccountBean bean) {
        // Each branch updates the list only from its own callback. The matching account's status
        // is set to the new value (0 after unfollow, 1 after follow), and the adapter is
        // refreshed.
        if (bean.getFollowedStatus() == 1) {
            // already followed: unfollow
            toUnAttentionAccount(bean.getFollowedId(), new OnAttentionListener() {
                @Override
                public void OnAttention(boolean isSuc, long followedId) {

                }

                @Override
                public void OnUnAttention(boolean isSuc, long followedId) {
                    EventBus.getDefault().post(new UpEvent());

                    // The list is fetched again from the currently selected tag. If the user
                    // switched tags before this callback fired, the id may not be in that list,
                    // and then nothing is changed.
                    accountList = tagList.get(currentTagIndex).getFollowedChildren();
                    for (int i = 0; i < accountList.size(); i++) {
                        AccountBean accBean = accountList.get(i);
                        if (bean.getFollowedId().equalsIgnoreCase(accBean.getFollowedId())) {
                            accountList.get(i).setFollowedStatus(0);
                            adapter.setData(accountList);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
            });

        } else {
            // not followed yet: follow
            toAttentionAccount(bean.getFollowedId(), new OnAttentionListener() {
                @Override
                public void OnAttention(boolean isSuc, long followedId) {
                    EventBus.getDefault().post(new UpEvent());

                    accountList = tagList.get(currentTagIndex).getFollowedChildren();
                    for (int i = 0; i < accountList.size(); i++) {
                        AccountBean accBean = accountList.get(i);
                        if (bean.getFollowedId().equalsIgnoreCase(accBean.getFollowedId())) {
                            accountList.get(i).setFollowedStatus(1);
                            adapter.setData(accountList);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }

                @Override
                public void OnUnAttention(boolean isSuc, long followedId) {

                }
            });
        }
    }



    @OnClick({R.id.title_top_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_back:
                onBackPressed();
                break;

        }

    }


}
