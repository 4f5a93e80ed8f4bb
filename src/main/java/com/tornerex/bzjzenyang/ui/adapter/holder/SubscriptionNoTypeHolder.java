/*
 * A plain RecyclerView holder that looks up a subscription type's title and row layout once with
 * findViewById.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SubscriptionNoTypeHolder extends RecyclerView.ViewHolder {
    public CustomFontTextView title;
    public LinearLayout item_layout ;

    /**
     * An id that is not found in itemView leaves its field null.
     */
    public SubscriptionNoTypeHolder(View itemView) {
        super(itemView);
        item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        title = (CustomFontTextView) itemView.findViewById(R.id.subscription_no_type);
    }
}
