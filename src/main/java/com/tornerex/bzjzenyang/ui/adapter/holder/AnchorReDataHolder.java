/*
 * Displays one programme row and opens it when tapped. setData fills the labels, a combined
 * episode-count and play-count line, an update line and a cover image from an FProgramme. It also
 * stores the content URL and the linked news item in fields. The whole-row click handler and the
 * update-label handler read those fields later, so they act on the last programme bound.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgramme;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.activities.ReviewActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.HashMap;

/**
 * 往期节目
 */
public class AnchorReDataHolder extends BaseAnchorHolder<FProgramme> implements View.OnClickListener {

    /**
     * Content URL of the last bound programme; onClick opens it only when it ends in ".json".
     */
    protected String programUrl;

    @BindView(R.id.item_anchor_recommen_data_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_recommen_data_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_anchor_recommen_data_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_recommen_data_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_recommen_data_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_recommen_data_update)
    protected CustomFontTextView update;
    private String showStr;

    private NewsItem newsItem;

    public AnchorReDataHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgramme fProgramme) {
        if (!TextUtils.isEmpty(fProgramme.getProgramType())) {
            lable.setText(fProgramme.getProgramType());
        } else {
            lable.setText("");
        }
        if (!TextUtils.isEmpty(fProgramme.getProgramTitle())) {
            title.setText(fProgramme.getProgramTitle());
        } else {
            title.setText("");
        }

        // Builds the count line in three steps, so the later, more specific case wins. Example: pt
        // "12", pa "300" gives "总12期|播放300次"; pt "12", pa "0" gives "总12期"; pt null, pa "5" gives
        // "播放5次"; both empty or "0" gives an empty line.
        String pt = fProgramme.getProgramTotal();
        String pa = fProgramme.getPlayAmount();
        showStr = "";

        if (!TextUtils.isEmpty(pt) && !TextUtils.equals("0",pt)) {
            showStr = "总" + pt +"期";
        }

        if(!TextUtils.isEmpty(pa) && !TextUtils.equals("0",pa)){
            showStr ="播放"+pa+"次";
        }

        if(!TextUtils.isEmpty(pt) && !TextUtils.equals("0",pt) && !TextUtils.isEmpty(pa) && !TextUtils.equals("0",pa)){
            showStr = "总" + pt +"期|播放"+pa+"次";
        }

        playTime.setText(showStr);
        // With no intro, the label still shows a fixed prefix instead of staying blank.
        if (!TextUtils.isEmpty(fProgramme.getProgramIntro())) {
            intro.setText(fProgramme.getProgramIntro());
        }else {
            intro.setText("简介:");
        }

        if (!TextUtils.isEmpty(fProgramme.getUpdateInfo())) {
            update.setText("更新至:" + fProgramme.getUpdateInfo() +"期");
        } else {
            update.setText("");
        }

        // Without an image URL, the default placeholder resource is set, so the image view does
        // not keep an earlier cover.
        if (!TextUtils.isEmpty(fProgramme.getProgramImage())) {
            GlideUtil.getGlideWithSmall169Def(context, fProgramme.getProgramImage()).into(img);
        }else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }

        programUrl = fProgramme.getContentUrl();
        newsItem = fProgramme.getProgramme();
    }

    /**
     * Only URLs ending in ".json" are passed to ReviewActivity under the "ex_id" extra. Anything
     * else, null included, shows a short error toast and starts nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ReviewActivity.class);
        if (!TextUtils.isEmpty(programUrl) && programUrl.endsWith(".json")) {
            intent.putExtra("ex_id", programUrl);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the news item stored by the last setData to SkipUtil, together with a new empty map.
     */
    @OnClick(R.id.item_anchor_recommen_data_update)
    public void latestOnClick(View view){
        SkipUtil.skipWithNewsItem(context,newsItem,new HashMap<>());
    }

}
