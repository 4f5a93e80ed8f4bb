/*
 * Shows one image in a recycler list: initInject binds the image view through ButterKnife, and
 * setData loads the item's URL into it with a Glide helper that uses a default image.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class PicHolder extends BaseRecylerHolder<ImageUr> {

    public PicHolder(Context context, View v) {
        super(context, v);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.item_pic_pic)
    public CustomEXImageView img;

    @Override
    public void setData(ImageUr data) {
        // A null or empty URL skips the load, so a recycled view keeps whatever image it showed
        // before.
        if(!TextUtils.isEmpty(data.getImageUrl()))
        GlideUtil.loadImgWith11Def(context,data.getImageUrl(),img);
    }


}
