/*
 * A RecyclerView holder for a short-video row. It resolves the layout, title, image, digg text and
 * top divider once with findViewById and exposes them as public fields for the adapter to fill.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.RoundCornerImageView;

public class ShortVideoHolder extends RecyclerView.ViewHolder {

    public LinearLayout videoLayout;
    public CustomFontTextView title;
    public RoundCornerImageView img;
    public CustomFontTextView digg;
    public View topDivider;

    /**
     * findViewById returns null for an id that is not in itemView, which leaves that field null. A
     * view of a different type makes the cast throw ClassCastException.
     */
    public ShortVideoHolder(View itemView) {
        super(itemView);
        videoLayout = (LinearLayout) itemView.findViewById(R.id.video_layout);
        title = (CustomFontTextView) itemView.findViewById(R.id.short_video_title);
        img = (RoundCornerImageView) itemView.findViewById(R.id.iv_short_img);
        digg = (CustomFontTextView) itemView.findViewById(R.id.short_video_digg);
        topDivider = itemView.findViewById(R.id.top_divider);
    }
}
