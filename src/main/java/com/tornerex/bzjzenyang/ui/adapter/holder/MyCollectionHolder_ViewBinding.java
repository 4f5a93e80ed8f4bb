/*
 * Links the eight annotated view fields of MyCollectionHolder to views found by id in the row, and
 * clears them on unbind. Each lookup throws, naming the field, when an id is missing or its view
 * has the wrong type.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class MyCollectionHolder_ViewBinding implements Unbinder {
    private MyCollectionHolder target;

    @UiThread
    public MyCollectionHolder_ViewBinding(MyCollectionHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'tvTitle'", CustomFontTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'tvTime'", CustomFontTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_tv_type, "field 'tvType'", CustomFontTextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.item_iv_img, "field 'ivImg'", CustomEXImageView.class);
        target.news_type = Utils.findRequiredViewAsType(source, R.id.item_news_type, "field 'news_type'", ImageView.class);
        target.play_length = Utils.findRequiredViewAsType(source, R.id.item_video_play_length, "field 'play_length'", CustomFontTextView.class);
        target.item_iv_img_layout = Utils.findRequiredViewAsType(source, R.id.item_iv_img_layout, "field 'item_iv_img_layout'", RelativeLayout.class);
        target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionHolder target = this.target;
        // Nulling target first makes a second unbind throw rather than clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the holder's references to the row views.
        target.tvTitle = null;
        target.tvTime = null;
        target.tvType = null;
        target.ivImg = null;
        target.news_type = null;
        target.play_length = null;
        target.item_iv_img_layout = null;
        target.clickcount = null;
    }
}
