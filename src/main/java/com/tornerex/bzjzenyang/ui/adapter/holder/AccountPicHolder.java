/*
 * Grid cell holder that loads an ImageBean's image into a CustomEXImageView bound by ButterKnife.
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
import com.tornerex.bzjzenyang.beans.ImageBean;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class AccountPicHolder extends BaseRecylerHolder<ImageBean> {


    @BindView(R.id.item_pic_pic)
    public CustomEXImageView img;


    public AccountPicHolder(Context context, View itemView) {
        super(context, itemView);
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void setData(ImageBean data) {

        // Loads only when the image string is non-empty. Otherwise the view is left as it is, with
        // no placeholder set here.
        if(!TextUtils.isEmpty(data.getImage())){
            GlideUtil.loadImgWith11Def(context,data.getImage(),img);
        }
    }
}
