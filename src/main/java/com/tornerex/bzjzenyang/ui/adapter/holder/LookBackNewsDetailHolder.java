/*
 * Holds the views of one look-back news row for a RecyclerView adapter. The constructor finds the
 * image, media icon, title, date and playing label in itemView once and exposes them as public
 * fields, so the adapter can set them directly on each bind without searching again.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgram;

public class LookBackNewsDetailHolder extends RecyclerView.ViewHolder {
    public CustomEXImageView newsImage;
    public CustomFontTextView newsTitle;
    public ImageView playIcon;
    public CustomFontTextView newsDate;
    public CustomFontTextView isPlaying;

    private FProgram fProgram;
    private int position;
    private LookBackNewsHolder.OnColumnClickListener listener;
    private LookBackNewsHolder.OnColumnItemClickListener itemClicklistener;


    public LookBackNewsDetailHolder(View itemView) {
        super(itemView);
        listener = listener;
        itemClicklistener = itemClicklistener;
        // Each lookup casts to the field's type, so the layout must use a matching widget for each
        // ID or the constructor throws ClassCastException.
        newsImage = (CustomEXImageView) itemView.findViewById(R.id.item_news_image);
        playIcon = (ImageView) itemView.findViewById(R.id.item_news_media);
        newsTitle = (CustomFontTextView) itemView.findViewById(R.id.item_news_title);
        newsDate = (CustomFontTextView) itemView.findViewById(R.id.item_news_date);
        isPlaying = (CustomFontTextView) itemView.findViewById(R.id.item_news_playing);
    }
}
