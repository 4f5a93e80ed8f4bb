/*
 * Variant of RebllionCommitHolder for LocalMedia items that redeclares the same three bound views
 * and leaves all display to the parent setData.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class RebllionCommitFootHolder extends RebllionCommitHolder {
    @BindView(R.id.item_pic_pic)
    public ImageView img;
    @BindView(R.id.item_pic_del_iv)
    public ImageView del_iv;
    @BindView(R.id.item_pic_duration_cv)
    public CustomFontTextView duration_cv;


    public RebllionCommitFootHolder(Context context, View v) {
        super(context, v);
    }


    /**
     * Adds nothing to the parent, which fills the thumbnail and duration label only when the path
     * is non-empty.
     */
    @Override
    public void setData(LocalMedia data) {
        super.setData(data);
    }

}
