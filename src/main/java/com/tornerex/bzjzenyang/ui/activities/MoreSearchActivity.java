/*
 * Loads and pages search results for one category (topics, live streams or anchors, chosen by
 * type) for a keyword handed over in the launching Intent. onCreate checks both extras, initView
 * wires the refresh layout and list and starts a refresh, and onRefresh or onLoadMore sets index
 * before calling searchForPage. Each response reaches setSeaechData, which picks the list matching
 * type and either replaces the adapter data when index is 0 or appends to it. The Enter key and a
 * voice result from SpeakActivity can each replace the keyword and search again.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.SearchResult;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.MoreSearchResultAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.KeyBoardUtils;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单独的一个类型搜索
 */
public class MoreSearchActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener{


    /**
     * Bound in initInject; shows the current keyword, and the Enter handler reads it back into
     * keyword.
     */
    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;

    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;

    /**
     * Both stay null until initView or the first page-0 result; the adapter is created once and
     * reused after that.
     */
    private LinearLayoutManager searchResultManager;
    private MoreSearchResultAdapter searchResultAdapter;

    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;

    //搜索关键字
    private String keyword;

    //分页，当前页
    private int index =0;
    //分页，每页条数
    private int count = 10;

    /**
     * 0：无效，直接关闭
     2：专题
     3：直播
     4：主播
     */
    private int type = 0;

    /**
     * The activity closes itself when "ex_data" is empty or "ex_type" is absent or 0, because
     * getIntExtra defaults to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        keyword = getIntent().getStringExtra("ex_data");
        if(TextUtils.isEmpty(keyword)){
            // finish() does not end this method, so the return is needed to keep initView from
            // running on a closing activity.
            finish();
            return;
        }
        type = getIntent().getIntExtra("ex_type",0);
        if(type==0){
            finish();
            return;
        }
        initView();
    }

    /**
     * Listeners are registered before autoRefresh at the end, so the refresh started there is
     * handled by onRefresh.
     */
    private void initView() {
        search_ct.setText(keyword);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        searchResultManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        search_result_list.setLayoutManager(searchResultManager);
        search_result_list.addItemDecoration(new RBaseItemDecoration(0));
        search_result_list.setItemAnimator(new DefaultItemAnimator());

        //输入监听，光标重置
        search_ct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int lengthBefore, int lengthAfter) {
                // Moves the cursor to the end after every change, including text put in by setText
                // from the intent or the voice result. Empty text is skipped.
                if(charSequence.length()>0){
                    search_ct.setSelection(charSequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        refreshLayout.autoRefresh();
    }

    /**
     * setContentView has to come before bind, because the binding looks the views up from the
     * window's decor view.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_special_more_search);
        ButterKnife.bind(this);
    }


    /**
     * Request code 0 here is the one onActivityResult checks for.
     */
    @OnClick({R.id.search_speak_ll, R.id.search_speak_iv,R.id.search_cancel,R.id.tv_type_menu})
    public void speakClick(View view){
        switch (view.getId()){
            case R.id.search_speak_ll:
            case R.id.search_speak_iv:
                startActivityForResult(new Intent(this, SpeakActivity.class),0);
                break;
            case R.id.search_cancel:
                finish();
                break;
        }
    }

    /**
     * While a refresh is running, the load-more request is closed at once and index is left alone,
     * so a next-page request cannot overlap a page-0 request. Otherwise index moves forward, for
     * example from 0 to 1, and the next page is requested.
     */
    @Override
    public void onLoadMore() {
        if(refreshLayout.isRefreshing()){
            refreshLayout.loadMoreComplete();
        }else{
            index++;
            searchForPage(keyword);
        }
    }

    /**
     * Resetting index to 0 makes setSeaechData replace the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        index = 0;
        searchForPage(keyword);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty "search_key" from the voice screen replaces keyword. It is stored
        // before onRefresh because searchForPage is passed keyword.
        if(requestCode==0 && data!=null){
            String key = data.getStringExtra("search_key");
            if(!TextUtils.isEmpty(key)){
                search_ct.setText(key);
                keyword = key;
                onRefresh();//刷新
            }
        }
    }

    //关键字搜索
    private void searchForPage(String key_words){
        // The keyboard is closed before every request, whether it was started by refresh,
        // load-more or Enter.
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String,Object> params = new ArrayMap<>();
        params.put("keyword",key_words);
        params.put("siteNumber","405");
        params.put("index",index);
        // option carries type, so the server returns results for the chosen category; count is the
        // page size of 10.
        params.put("option",type);
        params.put("count",count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(), params, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult searchResult) {
                // A null result shows the no-result view and hides the list. A non-null result
                // shows the list even if the chosen category list is empty.
                if(searchResult!=null){
                    JLog.e("=====search=="+searchResult.toString());
                    no_result.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    setSeaechData(searchResult);
                }else{
                    no_result.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, String des) {
                super.onError(ex, des);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // onNetFinish stops whichever refresh or load-more indicator started this request.
                onNetFinish();
            }
        });


    }

    /**
     * Both states are checked because refresh and load-more requests share this one callback.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
    }

    /**
     * Only the list that matches type is used. Load-more stays on only when that list has at least
     * 10 items, the page size: 7 topics turn it off, 10 leave it on. If the list is null or empty,
     * nothing is added and the load-more setting is not changed.
     */
    private void setSeaechData(SearchResult searchResult) {
        List<TopicItem> topicItemList = searchResult.getSpecialList();//专题
        List<LiveItem> liveItemList = searchResult.getLiveList();//直播
        List<AFileItem> aFileItemList = searchResult.getAnchorList();//主播
        List<IListShowData> showDatas = new ArrayList<>();
        if (type == 2) {//专题
            if (ListUtils.isListValued(topicItemList)) {
                if(topicItemList.size()>=10){
                    refreshLayout.setLoadMoreEnabled(true);
                }else{
                    refreshLayout.setLoadMoreEnabled(false);
                }
                showDatas.addAll(topicItemList);
            }
        } else if (type == 3) {//直播
            if (ListUtils.isListValued(liveItemList)) {
                if(liveItemList.size()>=10){
                    refreshLayout.setLoadMoreEnabled(true);
                }else{
                    refreshLayout.setLoadMoreEnabled(false);
                }
                showDatas.addAll(liveItemList);
            }
        }else if(type == 4){//主播
            if(ListUtils.isListValued(aFileItemList)){
                if(aFileItemList.size()>=10){
                    refreshLayout.setLoadMoreEnabled(true);
                }else{
                    refreshLayout.setLoadMoreEnabled(false);
                }
                showDatas.addAll(aFileItemList);
            }
        }

        // Page 0 replaces the data. A later page is appended to it.
        if(index==0){
            if(searchResultAdapter == null){
                searchResultAdapter = new MoreSearchResultAdapter(this,showDatas);
                search_result_list.setAdapter(searchResultAdapter);
            }else{
                searchResultAdapter.setData(showDatas);
            }

        }else{
            // The size is read before appending. With 10 items and 10 more added, position 9, the
            // old last item, is refreshed. The guard skips an empty list, where itemCount-1 would
            // be -1.
            int itemCount = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(showDatas);
            if(itemCount>0){
                searchResultAdapter.notifyItemChanged(itemCount-1);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down part of Enter is handled, so one press searches once. keyword is
        // overwritten before the empty check.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = search_ct.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                toast("搜索关键词不能为空");
                // For an empty keyword the event is not passed to super, and no search starts.
                return false;
            }
            // The new keyword is searched through the refresh layout, starting again from page 0.
            refreshLayout.autoRefresh();
        }
        return super.dispatchKeyEvent(event);
    }
}
