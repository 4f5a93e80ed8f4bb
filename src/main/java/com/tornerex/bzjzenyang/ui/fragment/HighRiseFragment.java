/*
 * Shows one column as a list made of a header image followed by one row per person, each with its
 * news titles and a closing "more" row. A pull-to-refresh, or the automatic refresh on first show,
 * calls getChannels, and initData turns its reply into IListShowData rows held in the list field.
 * initData then sends one getSpecialList request per person row, and each reply adds type entries
 * to the row at its stored index. userSize counts the requests still open, and the finished list
 * goes to the adapter only when the last one ends.
 */
package com.tornerex.bzjzenyang.ui.fragment;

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
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HighRiseBean;
import com.tornerex.bzjzenyang.beans.HighRiseCharacterBean;
import com.tornerex.bzjzenyang.beans.HighRiseImage;
import com.tornerex.bzjzenyang.beans.HighRiseNewsInfo;
import com.tornerex.bzjzenyang.beans.HighRiseTypeBean;
import com.tornerex.bzjzenyang.beans.HighRiseUser;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.HighRiseAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class HighRiseFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    @BindView(R.id.fm_high_rise_refresh)
    protected CanRefreshLayout refreshLayout;


    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;


    private HighRiseAdapter adapter;
    /**
     * Rows built by initData: index 0 is the image and each later index is a person row in server
     * order; getSpecialList callbacks find their row by this index.
     */
    private List<IListShowData> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_rise, container,false);
        // Fills refreshLayout and recyclerView from the inflated view; both fields stay null until
        // this call.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initViews(View view,@Nullable Bundle savedInstanceState) {

        refreshLayout.setOnLoadMoreListener(this);
        // Load-more is turned off because the whole column comes from one request, so only
        // pull-to-refresh is active.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty and is filled later through setDataList.
        adapter = new HighRiseAdapter(getContext(),this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onFragmentUnShowed(boolean isFirstUnShow) {
        super.onFragmentUnShowed(isFirstUnShow);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean isFirstCreate) {
        // Only the first display starts a refresh; later displays keep the rows that are already
        // loaded.
        if (isFirstShow) {//页面显示之后 自动加载数据
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirstShow, isFirstCreate);
    }


    @Override
    public void onLoadMore() {
        // Ends load-more at once so the footer never stays open.
        refreshLayout.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        getChannels();
    }

    private void getChannels(){
        // A null reply leaves the current rows unchanged.
        NetUtils.getNetAdapter().getHighRiseList(getOwnerName(), channelUrl, new AbsNetCallBack<HighRiseBean>(HighRiseBean.class) {
            @Override
            public void onSuc(HighRiseBean r) {
                if (r != null) {
                    initData(r);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Closes the refresh header once the channel request has ended.
                refreshLayout.refreshComplete();
            }
        });
    }


    /**
     * 初始化数据
     *
     * @param bean
     * {@link HighRiseImage} viewType=1图片
     * {@link HighRiseCharacterBean} viewType=2新闻
     */
    private void initData(HighRiseBean bean) {
        // Each refresh builds a new list from scratch instead of changing the old one.
        list = new ArrayList<>();
        HighRiseImage image = new HighRiseImage();
        image.setViewType(1);
        image.setImageUrl(bean.getImage());
        list.add(image);
        // When there are users, the adapter is filled later by the last getSpecialList callback;
        // with no users, the image row alone is shown right away.
        if (bean.getUserList() != null && !bean.getUserList().isEmpty()) {
            // Equals the number of getSpecialList calls made below, one per person row.
            userSize = bean.getUserList().size();
            for (int i = 0; i < bean.getUserList().size(); i++) {
                HighRiseUser user = bean.getUserList().get(i);
                HighRiseCharacterBean character = new HighRiseCharacterBean();
                character.setViewType(2);
                character.setIcon(user.getPicture());
                character.setId(user.getUserId());
                character.setName(user.getUserName());
                character.setPost(user.getPosition());
                character.setIntroJson(user.getPersonInfo());
                character.setTempSpecialJson(user.getSpecialInfo());
                //设置新闻标题List
                List<NewsItem> newsList = user.getNewsList();
                // For a user with 3 news items, the nested list holds 3 rows of viewType 1 plus a
                // viewType 2 "more" row that carries the user's more-news URL, 4 in all; a null
                // news list leaves the person row without news.
                if (newsList != null) {
                    // This local list hides the field, which is reached below as this.list.
                    List<HighRiseNewsInfo> list = new ArrayList<>();
                    for (int j = 0; j < newsList.size(); j++) {
                        list.add(new HighRiseNewsInfo(1, "", newsList.get(j)));
                    }
                    HighRiseNewsInfo more = new HighRiseNewsInfo(2, "查看更多", null);
                    more.setMoreUrl(user.getMoreNewsUrl());
                    list.add(more);
                    character.setNewsList(list);
                }
                this.list.add(character);
            }
        }else{
            adapter.setDataList(list);
        }
        // Each person row's index goes with its request; with two users the rows sit at 1 and 2,
        // because index 0 is the image.
        for (int i = 0; i <this.list.size(); i++) {
            if(this.list.get(i) instanceof HighRiseCharacterBean){
                getSpecialList(((HighRiseCharacterBean) this.list.get(i)).getTempSpecialJson(),i);
            }
        }
    }

    /**
     * Number of getSpecialList requests not yet ended; when onEnd brings it to 0, the list is
     * published.
     */
    private int userSize = 0;
    /**
     * 根据SpecialID获取TypeList
     * @param sendID
     */
    private void getSpecialList(String sendID,final int index){
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), sendID, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> list) {
                // The sub-special entries come from the raw page response, not from the list
                // argument.
                ArrayList<NewsItem> typeTempList = getPageResponse().getData().getSubSpecialList();
                if(ListUtils.isListValued(typeTempList)){
                    List<HighRiseTypeBean> typeList = new ArrayList<>();
                    for (NewsItem bean :typeTempList){
                        HighRiseTypeBean typeBean = new HighRiseTypeBean();
                        // Maps newsId to the type, the title to the type name, and the URL to the
                        // type URL.
                        typeBean.setType(bean.getNewsId());
                        typeBean.setTypeName(bean.getNewsTitle());
                        typeBean.setTypeUrl(bean.getNewsUrl());
                        typeList.add(typeBean);
                    }
                    // The row at index is checked before the cast, and the type list is set only
                    // when it has entries.
                    if(HighRiseFragment.this.list.get(index) instanceof HighRiseCharacterBean){
                        if(typeList.size() > 0){
                            ((HighRiseCharacterBean)HighRiseFragment.this.list.get(index)).setNewsTypeList(typeList);
                        }
                    }
                }
            }

            @Override
            public void onEnd() {
                // The count goes down in onEnd rather than in onSuc, so the adapter is updated
                // once every request has ended.
                userSize--;
                if(userSize == 0) {
                    adapter.setDataList(HighRiseFragment.this.list);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {

            }
        });
    }


    OnItemInternalClick onItemSubscribeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View child, int position) {

        }
    };

}
