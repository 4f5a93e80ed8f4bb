/*
 * Connects HistoriesHolder's nine view fields to views in its row layout and later clears them.
 * The constructor looks up each id under source and casts it to the field's declared type,
 * including the two public time-header views. unbind drops the stored target and nulls each field,
 * after which the holder's views must not be used.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class HistoriesHolder_ViewBinding implements Unbinder {
    private HistoriesHolder target;

    @UiThread
    public HistoriesHolder_ViewBinding(HistoriesHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from source, and the quoted
        // description names the field in the error. The row layout therefore has to contain all
        // nine ids, including item_histories_ll_time_title and item_histories_time_title, which
        // setData never uses. A wrong view type fails the cast here too, not later in setData.
        target.title = Utils.findRequiredViewAsType(source, R.id.item_histories_title, "field 'title'", CustomFontTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_histories_time, "field 'time'", CustomFontTextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.item_histories_type, "field 'type'", CustomFontTextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_histories_img, "field 'img'", CustomEXImageView.class);
        target.llTimeTitle = Utils.findRequiredViewAsType(source, R.id.item_histories_ll_time_title, "field 'llTimeTitle'", LinearLayout.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.item_histories_time_title, "field 'tvTimeTitle'", CustomFontTextView.class);
        target.news_type = Utils.findRequiredViewAsType(source, R.id.item_news_type, "field 'news_type'", ImageView.class);
        target.item_histories_img_layout = Utils.findRequiredViewAsType(source, R.id.item_histories_img_layout, "field 'item_histories_img_layout'", RelativeLayout.class);
        target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoriesHolder target = this.target;
        // A second unbind finds target already null and throws instead of repeating the clearing.
        // The local copy lets the fields be nulled after this.target is reset. @CallSuper requires
        // any overriding subclass to call this method so the fields still get cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.time = null;
        target.type = null;
        target.img = null;
        target.llTimeTitle = null;
        target.tvTimeTitle = null;
        target.news_type = null;
        target.item_histories_img_layout = null;
        target.clickcount = null;
    }
}
