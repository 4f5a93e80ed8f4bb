/*
 * Turns a HomeListItem's news list into a grid of pictures inside the row. setData shows the
 * RecyclerView only when the news list passes ListUtils.isListValued, and then initView builds one
 * image entry per news item that is non-null and has an image. The grid's span count is the size
 * of the full news list, including entries skipped for having no image. A single HomePicAdapter is
 * created on the first bind and given new data on later binds.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.HomePicAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConvenientHolder extends BaseAbsHolder<HomeListItem> {
    @BindView(R.id.rv)
    protected RecyclerView pic_list;
    /**
     * News list of the current item, replaced on every setData.
     */
    private List<NewsItem> contentImage;
    /**
     * Created on first use and reused, so rebinding a recycled row swaps its data instead of
     * building a new adapter.
     */
    private HomePicAdapter picAdapter;
    private HomeListItem homeListItem;
    public ConvenientHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
        contentImage=data.getNewsItemList();
        if (ListUtils.isListValued(contentImage)) {
            initView(contentImage);
            pic_list.setVisibility(View.VISIBLE);
        } else {
            pic_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    private   void initView(List<NewsItem> datas) {
        ArrayList<ImageUr> imageList= new ArrayList<>();
        for (NewsItem data:datas){
            // Each image entry copies the data title, image URL, news URL and news type from its
            // item; entries without an image URL are left out.
            if (data!=null&&!TextUtils.isEmpty(data.getNewsImage())){
                ImageUr imageUr=new ImageUr();
                imageUr.setName(data.getDataTitle());
                imageUr.setImageUrl(data.getNewsImage());
                imageUr.setNewsUrl(data.getNewsUrl());
                imageUr.setType(data.getNewsType()); // 辅助类型
                imageList.add(imageUr);
            }
        }
        context.getResources().getDimensionPixelOffset(R.dimen.item_list_margin_bottom);
        GridLayoutManager gridLayoutManager;
        // For example, a list of 3 items gives 3 spans, so each picture takes one column of a
        // single row.
        if (ListUtils.isListValued(datas)){
            gridLayoutManager=new GridLayoutManager(context,datas.size());
        }else {
            gridLayoutManager=new GridLayoutManager(context,4);
        }
        // A new layout manager and item animator are set on every bind, not only the first.
        pic_list.setLayoutManager(gridLayoutManager);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        if(picAdapter==null){
            picAdapter = new HomePicAdapter(context, imageList);
        }else{
            picAdapter.setData(imageList);
        }
        pic_list.setAdapter(picAdapter);
    }
}
