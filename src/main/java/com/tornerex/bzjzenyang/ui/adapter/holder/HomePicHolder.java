/*
 * Shows one ImageUr entry in a recycler row as an image with a name label. initInject binds both
 * views onto the item view, and setData fills them from the entry.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class HomePicHolder extends BaseRecylerHolder<ImageUr> {
    @BindView(R.id.convenient_img)
    public ImageView img;
    @BindView(R.id.convenient_name)
    public CustomFontTextView text;

    public HomePicHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ImageUr t) {
        // When the URL is null or empty no load starts, and the ImageView is left showing whatever
        // it had before. The name is still set either way.
        if (!TextUtils.isEmpty(t.getImageUrl())) {
            GlideUtil.loadImgWith11Def(context, t.getImageUrl(), img);
        }
        text.setText(t.getName());
    }
}
