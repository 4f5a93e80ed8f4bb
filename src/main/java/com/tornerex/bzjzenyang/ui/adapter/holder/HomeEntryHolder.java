/*
 * Hosts a two-page ViewPager of focus-column pages and highlights one of two tab labels to match
 * the current page. setData ignores its argument and builds the same two columns with channel
 * types "0" and "1". It then installs a new adapter backed by the inherited fragment's child
 * fragment manager, so a fragment must be set before it runs. A page-change listener swaps the red
 * and gray backgrounds between the labels, and the entry-click callback is stored from the
 * constructor or setEntryClickListener.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.ui.adapter.HomeEntryPagerAdapter;

import java.util.ArrayList;

public class HomeEntryHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;
    @BindView(R.id.home_entry_text_1)
    protected TextView textView;
    @BindView(R.id.home_entry_text_2)
    protected TextView textView_2;

    private HomeListItem homeListItem;
    private HomeEntryPagerAdapter pagerAdapter;

    private OnEntryClickListener entryClickListener;

    public HomeEntryHolder(Context context, View itemView,OnEntryClickListener entryClickListener) {
        super(context, itemView);
        this.entryClickListener=entryClickListener;
    }

    @Override
    public void setData(HomeListItem data) {
        // The column of type 0 becomes page 0 and the column of type 1 becomes page 1, in list
        // order. The label colouring below follows this order.
        ArrayList<FocusColumn> focusColumnList=new ArrayList<>();
        FocusColumn localColumn=new FocusColumn();
        localColumn.setChannelType(String.valueOf(0));
        FocusColumn proColumn=new FocusColumn();
        proColumn.setChannelType(String.valueOf(1));
        focusColumnList.add(localColumn);
        focusColumnList.add(proColumn);

        // getChildFragmentManager makes the pages children of the hosting fragment; a null
        // fragment throws here.
        pagerAdapter=new HomeEntryPagerAdapter(fragment.getChildFragmentManager(),focusColumnList);
        home_content_vp.setAdapter(pagerAdapter);
        // A limit of 1 keeps the neighbouring page alive, so with two pages neither is destroyed
        // on a swipe.
        home_content_vp.setOffscreenPageLimit(1);
        home_content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(position==0){
                    textView.setBackground(context.getResources().getDrawable(R.drawable.home_entry_red_bg));
                    textView_2.setBackground(context.getResources().getDrawable(R.drawable.home_entry_gray_bg));
                }else {
                    textView.setBackground(context.getResources().getDrawable(R.drawable.home_entry_gray_bg));
                    textView_2.setBackground(context.getResources().getDrawable(R.drawable.home_entry_red_bg));
                }
            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    textView.setBackground(context.getResources().getDrawable(R.drawable.home_entry_red_bg));
                    textView_2.setBackground(context.getResources().getDrawable(R.drawable.home_entry_gray_bg));
                }else {
                    textView.setBackground(context.getResources().getDrawable(R.drawable.home_entry_gray_bg));
                    textView_2.setBackground(context.getResources().getDrawable(R.drawable.home_entry_red_bg));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    public void setEntryClickListener(OnEntryClickListener entryClickListener) {
        this.entryClickListener = entryClickListener;
    }

    /**
     * Callback that receives the index of a clicked entry.
     */
    public interface  OnEntryClickListener{
        void OnEntryClick(int position);
    }
}
