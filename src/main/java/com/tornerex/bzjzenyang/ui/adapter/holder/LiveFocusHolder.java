/*
 * Holds one list row of live broadcasts: a video view, a play icon, a status label, a title and a
 * container of item views. setData only decides, from the number of lives on the NewsItem, whether
 * the container is shown and how many of the three item slots are visible. The container is hidden
 * for one live, two slots are shown for two, and all three for three; any other count leaves
 * visibility as it was.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.LiveFocusItem;
import com.tornerex.bzjzenyang.beans.NewsItem;

public class LiveFocusHolder extends BaseAbsHolder<NewsItem> {

    @BindView(R.id.video_view)
    protected IjkVideoView videoView;

    @BindView(R.id.iv_play)
    protected ImageView ivPlayer;

    @BindView(R.id.tv_live_status)
    protected TextView tvStatus;

    @BindView(R.id.tv_live_loop_title)
    protected TextView tvTitle;

    @BindView(R.id.ll_live_container)
    protected LinearLayout llContainer;

    protected LinearLayout llList;

    protected ImageView ivPic;

    //item
    private View vItem1,vItem2,vItem3;

    public LiveFocusHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(final NewsItem newsItem) {
        // A null item returns early and leaves the previous row's visibility in place.
        if (newsItem == null) {
            return;
        }
        // getLives() must not be null here, since size() is called on it directly.
        if (newsItem.getLives().size() == 1) {
            llContainer.setVisibility(View.GONE);
        } else if (newsItem.getLives().size() == 2) {
            llContainer.setVisibility(View.VISIBLE);

            vItem1.setVisibility(View.VISIBLE);

            vItem2.setVisibility(View.VISIBLE);

            // INVISIBLE, unlike GONE, keeps the third slot's space in the layout while hiding it.
            vItem3.setVisibility(View.INVISIBLE);

        } else if (newsItem.getLives().size() == 3) {
            llContainer.setVisibility(View.VISIBLE);

            vItem1.setVisibility(View.VISIBLE);

            vItem2.setVisibility(View.VISIBLE);

            vItem3.setVisibility(View.VISIBLE);
        }
    }

    private void setViewDate(View v,LiveFocusItem item) {
    }
}
