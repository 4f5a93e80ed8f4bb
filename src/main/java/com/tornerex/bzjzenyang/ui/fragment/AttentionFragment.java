/*
 * Shows a feed that always starts with a fixed entry row. It then loads the signed-in user's
 * followed-account news page by page, or falls back to recommended accounts when the user is
 * signed out or nothing followed comes back. Each refresh resets the shared dataList and page
 * counter, and each request path ends in onNetFinish and initData. The same fragment handles row
 * clicks: detail pages, follow or unfollow, and likes with an in-place icon and count update. An
 * UpEvent only marks the feed for a later reload.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseAccountActivity;
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.beans.AccountNewsVo;
import com.tornerex.bzjzenyang.beans.AccountNodeBean;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.beans.UpEvent;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.AccountKnockOutDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.AccountNewsDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.MoreAccountActivity;
import com.tornerex.bzjzenyang.ui.activities.MyAttentionActivity;
import com.tornerex.bzjzenyang.ui.adapter.AttentionAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AttentionEntryHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AttentionMoreImgNewsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AttentionNewsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, AttentionAdapter.OnAttentionNewsClickListener, AttentionEntryHolder.OnAttentionEntryClickListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    /**
     * Request codes checked in onActivityResult. Both lead to the same auto refresh when the
     * result is RESULT_OK.
     */
    protected static final int CODE_REQUEST_LOGIN = 111;
    protected static final int CODE_REQUEST_DETAIL = 112;
    /**
     * Created by the first initData call. Later calls only hand dataList to it.
     */
    private AttentionAdapter mAdapter;
    /**
     * True while the feed shows followed-account news. It picks the request made by onLoadMore and
     * decides whether onNetFinish leaves load-more enabled.
     */
    private boolean isGetAttention = false;
    /**
     * Zero-based page index sent as the index parameter. It is reset to 0 on every refresh and
     * fallback, raised by onLoadMore and lowered after a failed followed-feed request.
     */
    private int mPageNo = 0;
    /**
     * Blocks a second refresh while one is running. It is set by onRefresh and cleared only in
     * onNetFinish.
     */
    private boolean mIsLoading = false;
    /**
     * Total page count reported by the last successful followed-feed response.
     */
    private int mPageAll = 0;
    /**
     * Fixed first row of every list, with view type 0. It is re-added after each clear.
     */
    private HomeListItem entry = new HomeListItem();
    /**
     * Rows shown by the adapter. Every request callback appends to this list.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    /**
     * Holder whose like icon was animated by the last doUp call. The like response updates that
     * holder's text view.
     */
    private BaseAbsHolder diggHolder = null;
    /**
     * Set by an UpEvent and consumed by the next onResume or the next hide of the fragment. Each
     * of these triggers one auto refresh.
     */
    private boolean refresh = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup savedInstance, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attention,savedInstance,false);
        ButterKnife.bind(this,v);
        // The check avoids registering twice when the view is created again for the same fragment
        // instance. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return  v;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Load-more starts off. Only onNetFinish turns it on, and only for the followed feed.
        mRefreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(refresh){
            mRefreshLayout.autoRefresh();
            refresh = false;
        }
    }

    @Override
    public void onLoadMore() {
        // The page counter is raised before the request. A failed followed-feed request lowers it
        // again.
        mPageNo ++;
        if(isGetAttention){
            getAttentionNewsData();
        }else{
            getRecommendNewsData();
        }
    }

    @Override
    public void onRefresh() {
        if (mIsLoading) {
            return;
        }
        // Resets the list to the entry row alone and starts again from page 0. The followed feed
        // is always tried first, and getAttentionNewsData falls back to recommendations when that
        // feed is empty.
        dataList.clear();
        entry.setViewType(0);
        dataList.add(entry);
        mPageNo = 0;
        mIsLoading = true;
        getAttentionNewsData();
    }

    @Override
    protected boolean onFragmentShow(boolean show, boolean lazy) {
        // Each time the fragment becomes visible it reloads the feed and fetches the node id
        // again.
        if(show){
            mRefreshLayout.autoRefresh();
            getNodeInfo();
        }
        // A pending refresh from an UpEvent is also consumed when the fragment is hidden.
        if(refresh){
            if(!show){
                mRefreshLayout.autoRefresh();
                refresh = false;
            }
        }
        return super.onFragmentShow(show, lazy);
    }

    private void getAttentionNewsData(){
        // Without a signed-in user the followed feed is skipped, and the else branch loads the
        // recommendation list from page 0.
        if(UserManager.getInstance().getUser() != null){

            String token = UserManager.getInstance().getUser().getToken();
            String userId = UserManager.getInstance().getUser().getUserId();
            Map<String, Object> map = new HashMap<>();
            map.put("siteNumber", "405");
            map.put("userId", userId);
            map.put("token", token);
            // Index and capacity are sent as strings, and capacity 10 is the page size.
            map.put("index",""+mPageNo);
            map.put("capacity",10+"");
            NetUtils.getNetAdapter().getAttentionNewsList(getOwnerName(), map, new AbsNetCallBack<AccountNewsVo>(AccountNewsVo.class) {


                @Override
                public void onSuc(AccountNewsVo accountNewsVo) {
                    // An empty or missing result adds nothing, so onEnd sees only the entry row
                    // and falls back.
                    if(accountNewsVo != null  && ListUtils.isListValued(accountNewsVo.getResultList())){
                        mPageAll = accountNewsVo.getPageAll();
                        isGetAttention = true;
                        Titles titles = new Titles();
                        // A view type 4 header row comes before each appended page of followed
                        // news.
                        titles.setViewType(4);
                        dataList.add(titles);
                        dataList.addAll(accountNewsVo.getResultList());
                    }
                }

                @Override
                public void onError(Throwable throwable, String errorInfo) {
                    // Undoes the increment from onLoadMore so the same page is requested next
                    // time. At page 0 the counter stays at 0.
                    if (mPageNo >= 1) {
                        mPageNo--;
                    }
                }

                @Override
                public void onEnd() {
                    // More than one row means something beyond the entry row was added. Example:
                    // after a refresh with an empty result the list holds only the entry, so its
                    // size is 1 and the recommendation request runs instead. On later pages the
                    // earlier rows keep the size above 1.
                    if(ListUtils.isListValued(dataList) && dataList.size() > 1){
                        isGetAttention = true;
                        onNetFinish();
                        initData();
                    }else{
                        isGetAttention = false;
                        dataList.clear();
                        entry.setViewType(0);
                        dataList.add(entry);
                        mPageNo = 0;
                        getRecommendNewsData();
                    }
                }
            });
        }else{
            isGetAttention = false;
            dataList.clear();
            entry.setViewType(0);
            dataList.add(entry);
            mPageNo = 0;
            getRecommendNewsData();
        }
    }

    private void getRecommendNewsData(){
        // Signed-out users send empty token and userId strings, and the request still runs.
        String token = "";
        String userId = "";
        if(UserManager.getInstance().getUser() != null){
            token = UserManager.getInstance().getUser().getToken();
            userId = UserManager.getInstance().getUser().getUserId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("siteNumber", "405");
        map.put("userId", userId);
        map.put("token", token);
        map.put("index",""+mPageNo);
        map.put("capacity",10+"");
        // type is sent as the integer 2, unlike the string values for index and capacity.
        map.put("type",2);
        NetUtils.getNetAdapter().getRecommendAttentionNewsList(getOwnerName(), map, new AbsListNetCallback<AccountNewsItem>(null) {
            @Override
            public void onError(Throwable throwable, String errorInfo) {

            }

            @Override
            public void onSuc(List<AccountNewsItem> list) {
                if(ListUtils.isListValued(list)){
                    // Recommended rows are flagged so that they show their follow button.
                    for(int i= 0;i<list.size();i++){
                        list.get(i).setShowAttention(true);
                    }
                    Titles titles = new Titles();
                    // A view type 3 header row with a title text comes before the recommended
                    // rows.
                    titles.setViewType(3);
                    titles.setTitle("大家都在关注");
                    dataList.add(titles);
                    dataList.addAll(list);
                }
            }

            @Override
            public void onEnd() {
                // Runs after success or failure, so the spinner always stops and the adapter
                // always receives the list. With isGetAttention false, onNetFinish turns load-more
                // off.
                onNetFinish();
                initData();
            }
        });
    }

    private void getNodeInfo(){
        // Looks for the followed node whose flag equals anchor_node, ignoring case. The first
        // match's id is stored as a string in the shared Cache. When there is no match or the
        // request fails, the cache is left unchanged.
        NetUtils.getNetAdapter().getFollowedNodeListList(getOwnerName(), channelUrl, new AbsListNetCallback<AccountNodeBean>(null) {
            @Override
            public void onError(Throwable throwable, String errorInfo) {

            }

            @Override
            public void onSuc(List<AccountNodeBean> list) {
                if(ListUtils.isListValued(list)){
                    for(int i = 0;i<list.size();i++){
                        if(list.get(i).getFollowedNodeFlag() !=null && list.get(i).getFollowedNodeFlag().equalsIgnoreCase("anchor_node")){
                            Cache.getInstance().setAccountNodeId(list.get(i).getFollowedNodeId()+"");
                            return;
                        }
                    }
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }


    private void initData(){
        // The first call builds the adapter with this fragment as both the news-click and the
        // entry-click listener, and turns on author display.
        if (mAdapter == null) {
            mAdapter = new AttentionAdapter(getActivity(), dataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setShowAuthor(true);

        } else {
            mAdapter.setData(dataList);
        }
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();

        if(isGetAttention){
            // Load-more stays on while pages remain. Example: with mPageAll 3 and mPageNo 1, 2 < 3
            // is true, so it stays on; at mPageNo 2, 3 < 3 is false, so it turns off.
            mRefreshLayout.setLoadMoreEnabled(mPageNo + 1 < mPageAll);
        }else{
            mRefreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void OnItemAccountClick(AccountNewsItem accountNewsItem) {

    }

    @Override
    public void OnItemCommentClick(AccountNewsItem accountNewsItem,int position) {
    }

    @Override
    public void OnItemClick(AccountNewsItem accountNewsItem, int i) {
        // The second argument picks the detail screen. 1 opens the news detail, 2 opens the
        // knock-out detail, and any other value does nothing. Both screens get the item under
        // news_bean and use CODE_REQUEST_DETAIL.
        if(i == 1){
            Intent intent = new Intent(getActivity(), AccountNewsDetailActivity.class);
            intent.putExtra("news_bean", accountNewsItem);
            getActivity().startActivityForResult(intent,CODE_REQUEST_DETAIL);

        }else if(i == 2){
            Intent intent = new Intent(getActivity(), AccountKnockOutDetailActivity.class);
            intent.putExtra("news_bean", accountNewsItem);
            getActivity().startActivityForResult(intent,CODE_REQUEST_DETAIL);
        }

    }

    @Override
    public void OnItemDiggClick(AccountNewsItem accountNewsItem, int position) {
        // Liking needs a user object. Without one, the login flow starts.
        if(UserManager.getInstance().getUser() != null){
            doUp(accountNewsItem,position);
        }else{
            toLogin();
        }
    }

    @Override
    public void OnItemAttentionClick(AccountNewsItem accountNewsItem, int position) {
        // Following checks login through isLogin rather than through the user object.
        if(UserManager.getInstance().isLogin()){
            toAttentionClick(accountNewsItem);
        }else{
            toLogin();
        }
    }
    @Override
    public void OnEntryClick(int position) {
        // Entry position 1 opens the followed-accounts list and needs a user. Position 2 opens the
        // more-accounts list without a login check.
        if(position == 1){
            if (UserManager.getInstance().getUser() != null) {
                startActivity(new Intent(getContext(), MyAttentionActivity.class));
            } else {
                toLogin();
            }
        }else if(position == 2){
            startActivity(new Intent(getContext(), MoreAccountActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results trigger a reload. Cancelled results and other request codes are
        // ignored.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode){
                case CODE_REQUEST_LOGIN:
                    mRefreshLayout.autoRefresh();
                    break;
                case CODE_REQUEST_DETAIL:
                    mRefreshLayout.autoRefresh();
                    break;
            }
        }
    }

    private void toAttentionClick(AccountNewsItem accountNewsItem){
        // Status 1 is treated as followed, so the click unfollows. Any other value follows.
        if(accountNewsItem.getFollowedStatus() == 1){
            toUnAttentionAccount(accountNewsItem.getFollowedId()+"", new BaseAccountActivity.OnAttentionListener() {
                @Override
                public void OnAttention(boolean success, long time) {
                }

                @Override
                public void OnUnAttention(boolean success, long time) {
                    // On success, the first row with the same news detail id is marked unfollowed
                    // (status 0) and the list is handed back to the adapter. Other rows from the
                    // same account keep their status.
                    for(int i= 0 ;i<dataList.size();i++){
                        if(dataList.get(i) instanceof AccountNewsItem){
                            if(((AccountNewsItem) dataList.get(i)).getNewsDetailId() == accountNewsItem.getNewsDetailId()){
                                ((AccountNewsItem) dataList.get(i)).setFollowedStatus(0);
                                mAdapter.setData(dataList);
                                break;
                            }
                        }
                    }
                }
            });
        }else{
            toAttentionAccount(accountNewsItem.getFollowedId()+"", new BaseAccountActivity.OnAttentionListener() {
                @Override
                public void OnAttention(boolean success, long time) {
                    // On success, the first row with the same news detail id is marked followed
                    // (status 1) and the list is handed back to the adapter.
                    for(int i= 0 ;i<dataList.size();i++){
                        if(dataList.get(i) instanceof AccountNewsItem){
                            if(((AccountNewsItem) dataList.get(i)).getNewsDetailId() == accountNewsItem.getNewsDetailId()){
                                ((AccountNewsItem) dataList.get(i)).setFollowedStatus(1);
                                mAdapter.setData(dataList);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void OnUnAttention(boolean success, long time) {
                }
            });
        }
    }
    public void toAttentionAccount(String followedId,BaseAccountActivity.OnAttentionListener listener) {
        // Without a user nothing is sent, and the listener is never called.
        if(UserManager.getInstance().getUser() != null){
            String token = UserManager.getInstance().getUser().getToken();
            String userId = UserManager.getInstance().getUser().getUserId();
            Map<String, Object> map = new HashMap<>();
            map.put("siteNumber", "405");
            map.put("token", token);
            map.put("userId", userId);
            map.put("followedId", followedId);
            NetUtils.getNetAdapter().addAttentionAccount(getOwnerName(), map, new AbsNetCallBack<String>(String.class) {
                @Override
                public void onSuc(String singleResult) {
                    // The listener gets OnAttention(true, 0) only on success. A failure shows a
                    // toast and leaves the rows as they were.
                    if (listener != null) {
                        toast("关注成功");
                        listener.OnAttention(true, 0);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable throwable, String errorInfo) {
                    if (listener != null) {
                        toast("关注失败");
                    }
                }
            });
        }
    }
    public void toUnAttentionAccount(String followedId,BaseAccountActivity.OnAttentionListener listener) {
        if(UserManager.getInstance().getUser() != null){
            String token = UserManager.getInstance().getUser().getToken();
            String userId = UserManager.getInstance().getUser().getUserId();
            Map<String, Object> map = new HashMap<>();
            map.put("siteNumber", "405");
            map.put("token", token);
            map.put("userId", userId);
            map.put("followedId", followedId);
            NetUtils.getNetAdapter().deleteAttentionAccount(getOwnerName(), map, new AbsNetCallBack<String>(String.class) {
                @Override
                public void onSuc(String singleResult) {
                    // The listener gets OnUnAttention(true, 0) only on success. A failure only
                    // shows a toast.
                    if (listener != null) {
                        toast("取消关注成功");
                        listener.OnUnAttention(true, 0);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable throwable, String errorInfo) {
                    if (listener != null) {
                        toast("取消关注失败");
                    }
                }
            });
        }
    }

    /**
     * 点赞
     */
    private void doUp(final AccountNewsItem info, final int position) {
        // The like request carries the post's news detail id as dynamicId, fType 3 and the user
        // id, and the parameters are encrypted with the user's token.
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId",info.getNewsDetailId());
        paramsEditor.put("fType", 3);
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());

        // The row is looked up among the views on screen so its like icon can animate at once. The
        // holder is kept in diggHolder so the response can update it.
        View childView = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (null != childView) {
            if(mRecyclerView.getChildViewHolder(childView) instanceof AttentionNewsHolder){
                diggHolder = (AttentionNewsHolder) mRecyclerView.getChildViewHolder(childView);
                if(diggHolder != null){
                    ((AttentionNewsHolder)diggHolder).getAttentionNewsDigg().setDrawableEnlarge();
                }
            }else if(mRecyclerView.getChildViewHolder(childView) instanceof AttentionMoreImgNewsHolder){
                diggHolder = (AttentionMoreImgNewsHolder) mRecyclerView.getChildViewHolder(childView);
                if(diggHolder != null){
                    ((AttentionMoreImgNewsHolder)diggHolder).getAttentionNewsDigg().setDrawableEnlarge();
                }
            }

        }
        NetUtils.getNetAdapter().doUpForDynamics(this.getOwnerName(),
                paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onError(Throwable throwable, String errorInfo, int code) {
                        super.onError(throwable, errorInfo, code);

                    }

                    @Override
                    public void onError(Throwable throwable, String errorInfo) {
                        super.onError(throwable, errorInfo);

                    }

                    @Override
                    public void onSuc(SingleResult singleResult) {
                        // The response toggles the item. A liked item is unliked, with the count
                        // reduced by one and the normal icon and color. Otherwise the item is
                        // liked, with the count raised by one and the pressed icon and red color,
                        // and only this branch calls addInvitation(9).
                        if (singleResult.isSuccess() && diggHolder != null) {
                            CustomFontTextView diggText = null;
                            if(diggHolder instanceof AttentionNewsHolder){
                                diggText = ((AttentionNewsHolder)diggHolder).getAttentionNewsDigg();
                            }else if(diggHolder instanceof AttentionMoreImgNewsHolder){
                                diggText = ((AttentionMoreImgNewsHolder)diggHolder).getAttentionNewsDigg();
                            }
                            if(diggText != null && mAdapter.getItem(position) instanceof AccountNewsItem){
                                AccountNewsItem accountNewsItem = (AccountNewsItem) mAdapter.getItem(position);
                                if(accountNewsItem.isNewsDetailAttitudesStatus()){
                                    accountNewsItem.setNewsDetailAttitudesStatus(false);
                                    accountNewsItem.setNewsDetailAttitudesCount(accountNewsItem.getNewsDetailAttitudesCount() - 1);
                                    Drawable drawableLeftNores = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                    // Bounds are set to the drawable's own minimum size so that it
                                    // shows at its natural size beside the text.
                                    drawableLeftNores.setBounds(0,0,drawableLeftNores.getMinimumWidth(),drawableLeftNores.getMinimumHeight());
                                    diggText.setDrawables(drawableLeftNores,null,null,null);
                                    diggText.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));

                                }else {
                                    accountNewsItem.setNewsDetailAttitudesStatus(true);
                                    accountNewsItem.setNewsDetailAttitudesCount(accountNewsItem.getNewsDetailAttitudesCount() + 1);
                                    Drawable drawableLeftNores = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                    drawableLeftNores.setBounds(0,0,drawableLeftNores.getMinimumWidth(),drawableLeftNores.getMinimumHeight());
                                    diggText.setDrawables(drawableLeftNores,null,null,null);

                                    diggText.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                    addInvitation(9);
                                }
                                // A count of zero or less shows the fixed like label instead of a
                                // number. Example: unliking at count 1 gives 0, so the label
                                // replaces the number.
                                long count = accountNewsItem.getNewsDetailAttitudesCount();
                                if(count > 0 ){
                                    diggText.setText(String.valueOf(count));
                                }else{
                                    diggText.setText("点赞");
                                }
                            }
                        }

                    }
                });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(UpEvent event){
        // Only marks the feed as stale. The reload waits for onResume or for a hide in
        // onFragmentShow.
        JLog.i("Log","handlerDoup");
        refresh = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
