/*
 * Shows an image row on top of BaseRebllionHolder. setData first passes the data to the base
 * class. Only for ImageInfo data does it then show the image: it loads the URL into iv_prize
 * center-cropped and makes the view visible, or hides the view when the URL is empty. Data of any
 * other type leaves iv_prize as it was.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ImageInfo;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class ImgHolder extends BaseRebllionHolder {

    @BindView(R.id.iv_prize)
    protected ImageView iv_prize;

    /**
     * The constructor's context is kept here and used as the Glide context in setData.
     */
    Context context;

    public ImgHolder(Context context, View view) {
        super(context, view);

        this.context = context;
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData data, boolean isFirst) {
        super.setData(data, isFirst);


        // instanceof is false for null, so null data skips this whole block, and info is never
        // null inside it.
        if (data instanceof ImageInfo) {
            ImageInfo info = (ImageInfo)data;
            if (info != null && !TextUtils.isEmpty(info.getImageUrl())) {
                // The image view is made visible on this path and hidden on the other, so a
                // recycled row always matches its current URL.
                GlideUtil.getGlideWithLarge169Def(context, info.getImageUrl()).centerCrop().into(iv_prize);
                iv_prize.setVisibility(View.VISIBLE);
            } else {
                iv_prize.setVisibility(View.GONE);
            }
        }
    }
}
