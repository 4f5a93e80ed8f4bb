/*
 * Shows a Titles entry as one line of text: setData writes its date string into the title view
 * that initInject binds.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.Titles;

public class Hour24TitleHolder extends BaseAbsHolder<Titles> {

    @BindView(R.id.item_title_24_title)
    protected CustomFontTextView title;

    public Hour24TitleHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Titles title) {
        // The parameter named title shadows the field, so the field is reached through this.
        this.title.setText(title.getDateString());
    }
}
