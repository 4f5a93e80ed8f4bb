/*
 * Fills the header row of a topic detail list from an FTopic, showing its top title and loading
 * its top image through GlideUtil. The image load is skipped when the address is empty.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FTopic;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class TopicDetailTopHolder extends BaseAbsHolder<FTopic> {
    @BindView(R.id.item_top_detail_top_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_top_detail_top_title)
    protected CustomFontTextView title;

    public TopicDetailTopHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FTopic bean) {
        // A missing title clears the text, so a reused row shows nothing rather than an older
        // title.
        if(!TextUtils.isEmpty(bean.getTopTitle())){
            title.setText(bean.getTopTitle());
        }else{
            title.setText("");
        }
        // Without an image address the view is left unchanged.
        if(!TextUtils.isEmpty(bean.getTopImage())){
            GlideUtil.getGlideWithLarge169Def(context, bean.getTopImage()).into(img);
        }
    }
}
