/*
 * Connects GovStuffHolder's ten view fields to views in its card layout and later clears them. The
 * constructor looks up each id under source and casts it to the field's declared type. The lookups
 * run in a different order from the field declarations, which makes no difference because each one
 * is independent. unbind drops the stored target and nulls every field, so the holder must not
 * touch its views afterwards.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class GovStuffHolder_ViewBinding implements Unbinder {
    private GovStuffHolder target;

    @UiThread
    public GovStuffHolder_ViewBinding(GovStuffHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source, and the quoted description
        // names the field in the error. Every one of the ten ids is therefore required to be
        // present in the card layout.
        target.img = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img, "field 'img'", CustomEXImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_title, "field 'title'", CustomFontTextView.class);
        target.img_2 = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img_2, "field 'img_2'", CustomEXImageView.class);
        target.title_2 = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_title_2, "field 'title_2'", CustomFontTextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_icon, "field 'icon'", CustomEXImageView.class);
        target.item_city_state_channel_name = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_name, "field 'item_city_state_channel_name'", CustomFontTextView.class);
        target.li_one = Utils.findRequiredViewAsType(source, R.id.li_one, "field 'li_one'", LinearLayout.class);
        target.li_two = Utils.findRequiredViewAsType(source, R.id.li_two, "field 'li_two'", LinearLayout.class);
        target.li_all = Utils.findRequiredViewAsType(source, R.id.li_all, "field 'li_all'", LinearLayout.class);
        target.item_city_state_channel_status = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_status, "field 'item_city_state_channel_status'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovStuffHolder target = this.target;
        // The target is cleared before the fields, and a second unbind finds it null and throws.
        // @CallSuper requires any overriding subclass to call this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.title = null;
        target.img_2 = null;
        target.title_2 = null;
        target.icon = null;
        target.item_city_state_channel_name = null;
        target.li_one = null;
        target.li_two = null;
        target.li_all = null;
        target.item_city_state_channel_status = null;
    }
}
