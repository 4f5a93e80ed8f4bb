/*
 * Binds one NewsItem into a hot-video cell: its title, cover image, a type badge and a formatted
 * media length. A tap anywhere on the cell is forwarded to the inherited internal-click listener
 * along with the adapter position.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.utils.TimeUtils;

public class HomeHotVideoContentHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.item_home_hot_video_con_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_home_hot_video_con_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_home_hot_video_con_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_home_hot_video_con_type)
    protected ImageView type_iv;
    private CustomEXImageView.InternalRatio ratio;
    private boolean isOnly;

    public HomeHotVideoContentHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the click target, so onClick reports itemView as both the item view and
        // the clicked view.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored. getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1) when the row has just been removed.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    @Override
    public void setData(NewsItem data) {
        title.setText(!TextUtils.isEmpty(data.getNewsTitle()) ? data.getNewsTitle() : "");
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.getGlideWithLarge169Def(context, data.getNewsImage()).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }

        // Type 2 shows the voice badge and type 3 the play badge. Every other type hides the
        // badge, so a recycled row does not keep a stale one.
        if (data.getNewsType() == 2) {
            type_iv.setImageResource(R.mipmap.icon_home_voice);
            type_iv.setVisibility(View.VISIBLE);
        } else if (data.getNewsType() == 3) {
            type_iv.setImageResource(R.mipmap.icon_home_play);
            type_iv.setVisibility(View.VISIBLE);
        } else {
            type_iv.setVisibility(View.GONE);
        }


        // The length string is formatted by TimeUtils.formatTimeToHM; an empty one hides the time
        // label.
        if (!TextUtils.isEmpty(data.getNewsMediaLength())) {
            time.setVisibility(View.VISIBLE);
            time.setText(TimeUtils.formatTimeToHM(data.getNewsMediaLength()));
        } else {
            time.setVisibility(View.GONE);
        }

    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public HomeHotVideoContentHolder setOnly(boolean only) {
        this.isOnly = only;
        return this;
    }
}
