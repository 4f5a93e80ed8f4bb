/*
 * Row of a TV programme schedule. setData writes the start time and programme name and shows the
 * image only when there is one. The three-argument setData also colours the title red when the
 * adapter marks the row selected. Clicks go to the adapter through doInternalClick.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

/**
 * 电视直播节目单项, 选中项(正在播出)标红
 */
public class TvLivingHolder extends BaseRecylerHolder<FProgram> implements View.OnClickListener {

    protected ImageView img;
    protected TextView title;

    public TvLivingHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        img = (ImageView) itemView.findViewById(R.id.item_tv_living_img);
        title = (TextView) itemView.findViewById(R.id.item_tv_living_name);
    }

    @Override
    public void setData(FProgram data) {
        // The programme title wins; the programme name is used only when the title is null or
        // empty.
        String name = TextUtils.isEmpty(data.getProgrammeTitle()) ? data.getProgrammeName() : data.getProgrammeTitle();
        // For start "19:00" and name "News" the text is "19:00  News"; a missing start time drops
        // both the time and its two spaces.
        title.setText((TextUtils.isEmpty(data.getStartTime()) ? "" : data.getStartTime() + "  ") + (name == null ? "" : name));
        // The image is hidden when there is no URL, so no image request is made for it.
        if (TextUtils.isEmpty(data.getProgrammeImage())) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithLarge169Def(context, data.getProgrammeImage()).into(img);
        }
    }

    @Override
    public void setData(FProgram data, int position, boolean isSelected) {
        super.setData(data, position, isSelected);
        title.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.colorTxRedMain_ : R.color.colorBlack22));
    }

    @Override
    public void onClick(View v) {
        doInternalClick(v);
    }
}
