/*
 * Shows a paged image-gallery list. initViews starts an automatic refresh, onRefresh goes back to
 * page 0 and fetches, and onLoadMore fetches the page at mPageNo. Each non-empty response replaces
 * the adapter data on page 0 or appends it otherwise, then moves mPageNo on; onEnd clears the
 * loading flag and keeps load-more on while mPageNo is below mPageAll. Tapping an item opens
 * GalleryActivity with that item's url and position.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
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
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.GalleryBean;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.activities.GalleryActivity;
import com.tornerex.bzjzenyang.ui.adapter.GalleryAdapter;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.List;

/**
 * 图集
 */
public class GalleryFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.common_refresh)
    protected CanRefreshLayout refreshLayout;
    private GalleryAdapter adapter;
    /**
     * Page to request next; initData increments it after each non-empty page.
     */
    private int mPageNo = 0;
    /**
     * Total number of pages, read from the first response that arrives while it is still 0.
     */
    private int mPageAll = 0;
    /**
     * Stops onRefresh from starting a second refresh before onNetFinish clears this flag.
     */
    private boolean mIsLoading = false;
    OnItemInternalClick newsItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
           // The bound item is read from the row view's tag.
           GalleryBean newsItem = (GalleryBean) itemView.getTag(R.id.adapter_item_data_key);
            Intent galleryIntent = new Intent(getActivity(), GalleryActivity.class);
            galleryIntent.putExtra("url", newsItem.getNewsUrl());
            galleryIntent.putExtra("position",position);
            getActivity().startActivity(galleryIntent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(true);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        getChannelList();
    }

    @Override
    public void onRefresh() {
        if (mIsLoading) { return; }
        mPageNo = 0;mIsLoading=true;
        getChannelList();
    }
    /**
     * 获取子组 最小 栏目Model
     */
    public void getChannelList() {
        if (TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
            return;
        }
        NetUtils.getNetAdapter().getGalleryArray(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<GalleryBean>(ListTypeUtils.FocusColums()) {
            @Override
            public void onSuc(List<GalleryBean> data) {
                // An empty page goes to the error handler, which only stops the refresh indicator.
                if(!ListUtils.isListValued(data)){
                    onError(null, null);
                    return;
                }
                if (mPageAll == 0) {
                    mPageAll = getPageResponse().getData().getPageAll();
                }

                initData(data);
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                refreshLayout.refreshComplete();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }


    private synchronized void onNetFinish() {

        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // For example, with mPageAll 3, after pages 0, 1 and 2 mPageNo is 3 and load-more turns
        // off.
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll );
    }

    private void initData(List<GalleryBean> datas) {

        if (adapter == null) {
            adapter = new GalleryAdapter(getContext(), datas);
            adapter.setItemInternalClick(newsItemClick);
            recyclerView.setAdapter(adapter);
        }

        // Page 0 replaces the list, as on a refresh; later pages are appended.
        if (mPageNo == 0){ adapter.setData(datas);}
        else adapter.addDatas(datas);
        mPageNo++;
    }

}
