/*
 * Shows an anchor profile row: after ButterKnife binds the three text views, setData copies the
 * item's anchor name, current work and intro into them.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AFileItem;

/**
 * 主持人信息
 */
public class AnchorIntroHolder extends BaseAnchorHolder<AFileItem> {

    @BindView(R.id.item_anchor_intro_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_intro_column)
    protected CustomFontTextView column;
    @BindView(R.id.item_anchor_intro_intro)
    protected CustomFontTextView intro;

    public AnchorIntroHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * TextUtils.isEmpty is true for both null and empty strings, so either case writes an empty
     * string. Every field is written on each call, so no text from an earlier bound item remains.
     */
    @Override
    public void setData(AFileItem aFileItem) {
        if(!TextUtils.isEmpty(aFileItem.getAnchorName())){
            name.setText(aFileItem.getAnchorName());
        }else {
            name.setText("");
        }
        if(!TextUtils.isEmpty(aFileItem.getCurrentWork())){
            column.setText(aFileItem.getCurrentWork());
        }else {
            column.setText("");

        }
        if(!TextUtils.isEmpty(aFileItem.getAnchorIntro())){
            intro.setText(aFileItem.getAnchorIntro());
        }else {
            intro.setText("");
        }
    }
}
