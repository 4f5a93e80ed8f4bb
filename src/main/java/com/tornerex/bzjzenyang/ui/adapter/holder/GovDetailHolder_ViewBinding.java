/*
 * Connects GovDetailHolder's view fields to the views of a row layout and later clears them. The
 * constructor looks up each id under source and casts it to the field's type. unbind nulls the
 * fields and the stored target, so unbind can succeed only once.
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

public class GovDetailHolder_ViewBinding implements Unbinder {
    private GovDetailHolder target;

    @UiThread
    public GovDetailHolder_ViewBinding(GovDetailHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source, and the quoted
        // description names the field in the error. A layout without any one of these six ids
        // therefore fails here instead of at first use.
        target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", CustomFontTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomFontTextView.class);
        target.item_city_state_news_img = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img, "field 'item_city_state_news_img'", CustomEXImageView.class);
        target.tv_reader = Utils.findRequiredViewAsType(source, R.id.tv_reader, "field 'tv_reader'", CustomFontTextView.class);
        target.news_tag = Utils.findRequiredViewAsType(source, R.id.news_tag, "field 'news_tag'", ImageView.class);
        target.re_pic = Utils.findRequiredViewAsType(source, R.id.re_pic, "field 're_pic'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovDetailHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_name = null;
        target.tv_time = null;
        target.item_city_state_news_img = null;
        target.tv_reader = null;
        target.news_tag = null;
        target.re_pic = null;
    }
}
