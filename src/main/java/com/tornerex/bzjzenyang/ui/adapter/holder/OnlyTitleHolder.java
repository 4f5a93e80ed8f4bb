/*
 * Holder that shows only a title taken from any IListShowData, drawn in bold by a StyleSpan over
 * the whole string.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

/**
 * 只有一个标题
 */

public class OnlyTitleHolder extends BaseAbsHolder<IListShowData> {

    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;

    public OnlyTitleHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData moduleBean) {
        String str = moduleBean.getDataTitle();
        // A null or empty title leaves whatever text the view already has.
        if (!TextUtils.isEmpty(str)) {
            Spannable span = new SpannableString(moduleBean.getDataTitle());
            // The span covers index 0 up to the length, and INCLUSIVE_INCLUSIVE also makes text
            // inserted at either edge bold.
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            title.setText(span);
        }
    }
}
