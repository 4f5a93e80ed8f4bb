/*
 * Shows a paged list of one account's news items in a pull-to-refresh RecyclerView and handles
 * taps on them. initViews reads the news type and account id from the arguments. Refresh resets
 * paging and load more advances it, and both lead into getData, whose callback appends each page
 * to dataList; onNetFinish then resets the loading state and initData hands the list to the
 * adapter. An item tap opens a detail screen whose OK result starts a fresh refresh. A like tap
 * sends a request and, on success, flips the item's like state and the button's look in place.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.beans.AccountNewsVo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.AccountKnockOutDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.AccountNewsDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.AttentionAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AttentionMoreImgNewsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AttentionNewsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailNewsFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, AttentionAdapter.OnAttentionNewsClickListener {

    @BindView(R.id.refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    private AttentionAdapter mAdapter;

    /**
     * Argument keys read in initViews; when NEWS_TYPE is absent, the type sent with each list
     * request defaults to 1.
     */
    public static final String NEWS_TYPE = "news_type";
    public static final String ACCOUNT_ID = "account_id";
    private int type = 1;
    /**
     * While this is empty or null, getData sends no request and only ends the refresh state.
     */
    private String accountId = "";//号主id

    /**
     * Zero-based page index sent as index: refresh sets it to 0, load more raises it, and a failed
     * request steps it back.
     */
    private int mPageNo = 0;
    /**
     * Only onRefresh checks this flag, so a second refresh is ignored while one is in flight;
     * onNetFinish clears it.
     */
    private boolean mIsLoading = false;
    /**
     * Total page count from the last non-empty response; onNetFinish compares it with mPageNo to
     * decide whether load more stays on.
     */
    private int mPageAll = 0;
    /**
     * Holds every page loaded since the last refresh and is the list passed to the adapter;
     * onRefresh clears it before fetching page 0.
     */
    private List<IListShowData> dataList = new ArrayList<>(); //数据显示数组
    /**
     * Set to the holder of the tapped row in doUp, and reset to null at the start of each doUp.
     */
    private BaseAbsHolder diggHolder = null;

    /**
     * Request code for both detail screens; an OK result carrying it triggers a refresh in
     * onActivityResult.
     */
    protected static final int CODE_REQUEST_DETAIL = 112;//点击item

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_news_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registers this fragment for both refresh and load-more callbacks; without arguments, type
     * stays 1 and accountId stays empty.
     */
    @Override
    protected void initViews(View fragmentView, @Nullable Bundle instance) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(NEWS_TYPE, 1);
            accountId = bundle.getString(ACCOUNT_ID);
        }
    }

    @Override
    protected boolean onFragmentShow(boolean isSelect, boolean isFirst) {
        // A refresh starts on every show as the selected page, not only the first, so coming back
        // to it reloads from page 0 through the onRefresh listener.
        if (isSelect) {
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isSelect, isFirst);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before fetching; if the request fails, onError steps it back so the
        // next load more asks for the same page again.
        mPageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh arriving while one is loading is ignored; otherwise the list is emptied and
        // rebuilt starting at page 0.
        if (mIsLoading) return;
        dataList.clear();
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    public void setRefreshLayoutRefreshEnable(boolean isRefreshEnable) {
        mRefreshLayout.setRefreshEnabled(isRefreshEnable);
    }

    private void getData() {
        if (!TextUtils.isEmpty(accountId)) {
            // Without a logged-in user, token and userId go out as empty strings.
            String token = "";
            String userId = "";
            if (UserManager.getInstance().getUser() != null) {
                token = UserManager.getInstance().getUser().getToken();
                userId = UserManager.getInstance().getUser().getUserId();
            }
            Map map = new HashMap<>();
            map.put("siteNumber", "405");
            map.put("userId", userId);//登录用户的ID
            map.put("token", token);
            map.put("index", mPageNo + "");
            // Page size is fixed at ten items, with index naming which page to fetch.
            map.put("capacity", "10");
            map.put("followedId", accountId);//号主id
            map.put("type", type);
            NetUtils.getNetAdapter().getAccountNewsList(getOwnerName(), map, new AbsNetCallBack<AccountNewsVo>(AccountNewsVo.class) {
                @Override
                public void onSuc(AccountNewsVo response) {
                    // A missing or empty result leaves both dataList and mPageAll unchanged, so
                    // the earlier page count still decides load more.
                    if (response != null && ListUtils.isListValued(response.getResultList())) {
                        dataList.addAll(response.getResultList());
                        mPageAll = response.getPageAll();
                    }
                }

                @Override
                public void onError(Throwable throwable, String message) {
                    // Only pages past the first are rolled back: a failed request for page 1
                    // returns mPageNo to 0, while a failed refresh stays at 0.
                    if (mPageNo >= 1) {
                        mPageNo--;
                    }
                }

                @Override
                public void onEnd() {
                    // The loading state is reset before the adapter gets dataList, and onEnd has
                    // no branch for success or failure, so both steps run either way.
                    onNetFinish();
                    initData();
                }
            });
        } else {
            // With no account id nothing is fetched, but the refresh and load-more spinners are
            // still stopped.
            onNetFinish();
        }

    }


    private void initData() {
        // The adapter is created once, on the first finished request; after that the same dataList
        // is handed to it through setData.
        if (mAdapter == null) {
            mAdapter = new AttentionAdapter(getActivity(), dataList, null, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(dataList);
        }

    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // Load more stays on only while a later page exists: with mPageAll 3, page 1 gives 2 < 3
        // and stays on, page 2 gives 3 < 3 and turns it off.
        mRefreshLayout.setLoadMoreEnabled(mPageNo + 1 < mPageAll);
    }

    @Override
    public void OnItemClick(AccountNewsItem accountNewsItem, int type) {
        // This type is the parameter, not the field: 1 opens the news detail, 2 opens the
        // knock-out detail, and any other value does nothing.
        if (type == 1) {
            Intent intent = new Intent(getContext(), AccountNewsDetailActivity.class);
            intent.putExtra("news_bean", accountNewsItem);
            startActivityForResult(intent, CODE_REQUEST_DETAIL);
        } else if (type == 2) {
            Intent intent = new Intent(getContext(), AccountKnockOutDetailActivity.class);
            intent.putExtra("news_bean", accountNewsItem);
            startActivityForResult(intent, CODE_REQUEST_DETAIL);
        }

    }

    @Override
    public void OnItemAttentionClick(AccountNewsItem accountNewsItem, int position) {

    }

    @Override
    public void OnItemDiggClick(AccountNewsItem accountNewsItem, int position) {
        // Liking needs a logged-in user; otherwise toLogin is called and no request is sent.
        if (UserManager.getInstance().getUser() != null) {
            doUp(accountNewsItem, position);
        } else {
            toLogin();
        }
    }

    @Override
    public void OnItemCommentClick(AccountNewsItem accountNewsItem, int position) {

    }

    @Override
    public void OnItemAccountClick(AccountNewsItem accountNewsItem) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_REQUEST_DETAIL) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Sends a like request for one item and, on success, toggles its like state both on the item
     * and on the visible row; callers must ensure a user is logged in.
     */
    private void doUp(AccountNewsItem accountNewsItem, int position) {
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", accountNewsItem.getNewsDetailId());
        editor.put("fType", 3);
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        diggHolder = null;
        // The row is looked up by position; if it is off screen no holder is found, so the request
        // is still sent but no button is updated.
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            if (mRecyclerView.getChildViewHolder(view) instanceof AttentionNewsHolder) {
                diggHolder = (AttentionNewsHolder) mRecyclerView.getChildViewHolder(view);
                if (diggHolder != null) {
                    ((AttentionNewsHolder) diggHolder).getAttentionNewsDigg().setDrawableEnlarge();
                }
            } else if (mRecyclerView.getChildViewHolder(view) instanceof AttentionMoreImgNewsHolder) {
                diggHolder = (AttentionMoreImgNewsHolder) mRecyclerView.getChildViewHolder(view);
                if (diggHolder != null) {
                    ((AttentionMoreImgNewsHolder) diggHolder).getAttentionNewsDigg().setDrawableEnlarge();
                }
            }
        }
        // A final local copy lets the callback update the row tapped here even if a later tap
        // replaces diggHolder.
        final BaseAbsHolder clickedHolder = diggHolder;
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onError(Throwable throwable, String message, int isShowErrorMessage) {
                super.onError(throwable, message, isShowErrorMessage);
            }

            @Override
            public void onError(Throwable throwable, String message) {
                super.onError(throwable, message);
            }

            @Override
            public void onSuc(SingleResult response) {

                // The toggle waits for the server to confirm, and it flips whatever state the item
                // holds at that moment.
                if (response.isSuccess()) {
                    if (clickedHolder != null) {
                        CustomFontTextView AttentionNewsDigg = null;
                        if (clickedHolder instanceof AttentionNewsHolder) {
                            AttentionNewsDigg = ((AttentionNewsHolder) clickedHolder).getAttentionNewsDigg();
                        } else if (clickedHolder instanceof AttentionMoreImgNewsHolder) {
                            AttentionNewsDigg = ((AttentionMoreImgNewsHolder) clickedHolder).getAttentionNewsDigg();
                        }
                        //点赞
                        if (AttentionNewsDigg != null && mAdapter.getItem(position) instanceof AccountNewsItem) {
                            AccountNewsItem item = ((AccountNewsItem) mAdapter.getItem(position));
                            if (item.isNewsDetailAttitudesStatus()) {
                                item.setNewsDetailAttitudesStatus(false);
                                // For example, a liked item with 5 likes becomes unliked with 4.
                                item.setNewsDetailAttitudesCount(item.getNewsDetailAttitudesCount() - 1);
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                AttentionNewsDigg.setDrawables(drawable, null, null, null);
                                AttentionNewsDigg.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            } else {
                                item.setNewsDetailAttitudesStatus(true);
                                item.setNewsDetailAttitudesCount(item.getNewsDetailAttitudesCount() + 1);
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                AttentionNewsDigg.setDrawables(drawable, null, null, null);
                                AttentionNewsDigg.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                // addInvitation runs only when a like is added, never when one is
                                // removed.
                                addInvitation(9);
                            }
                            // At 0 the fixed text label is shown instead of a number; removing the
                            // only like turns 1 into 0 and shows the label.
                            if (item.getNewsDetailAttitudesCount() > 0) {
                                AttentionNewsDigg.setText(String.valueOf(item.getNewsDetailAttitudesCount()));
                            } else {
                                AttentionNewsDigg.setText("点赞");
                            }
                        }

                    }
                }
            }
        });
    }
}
