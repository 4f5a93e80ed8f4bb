/*
 * Binds the image, title, time and type views of a topic search-result row into a
 * SearchMoreResultTopicHolder and releases them in unbind. Lookups throw if an id is missing or
 * the view has another class, and unbind throws IllegalStateException if it is called twice. Click
 * handling stays with the holder, so no listener is attached or removed here.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SearchMoreResultTopicHolder_ViewBinding implements Unbinder {

    private SearchMoreResultTopicHolder target;

    @UiThread
    public SearchMoreResultTopicHolder_ViewBinding(SearchMoreResultTopicHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_img, "field 'img'", CustomEXImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_title, "field 'title'", CustomFontTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_time, "field 'time'", CustomFontTextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_type, "field 'type'", CustomFontTextView.class);
    }

    /**
     * Subclasses that override unbind must call this version so these four fields are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchMoreResultTopicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.title = null;
        target.time = null;
        target.type = null;
    }
}
