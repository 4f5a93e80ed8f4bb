/*
 * Binds one recommendation row that shows up to two programme cards, plus an optional section
 * header and a bottom line. setData fills card 1 always and card 2 only when a second programme
 * exists. Each card fill stores that card's content URL and news item in fields. Tapping a card
 * reads the stored URL and opens ReviewActivity when it ends in ".json". Tapping a card's update
 * text reads the stored news item, navigates through SkipUtil and reports a tracking event.
 * Because both click handlers read those fields, setData must have run for the current item before
 * either one fires.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AnchorRecommendItem;
import com.tornerex.bzjzenyang.beans.FProgramme;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.activities.ReviewActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The holder is the click listener for both cards, while the two update texts are routed to
 * latestOnClick through the view binding instead.
 */
public class AnchorRecommendHolder extends BaseAnchorHolder<AnchorRecommendItem> implements View.OnClickListener {

    @BindView(R.id.item_anchor_recommend_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_recommend_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_anchor_recommend_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_recommend_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_recommend_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_recommend_update)
    protected CustomFontTextView update;

    @BindView(R.id.item_anchor_recommend_c1)
    protected CardView card1;
    @BindView(R.id.item_anchor_recommend_c2)
    protected CardView card2;

    @BindView(R.id.item_anchor_recommend_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_anchor_recommend_lable2)
    protected CustomFontTextView lable2;
    @BindView(R.id.item_anchor_recommend_title2)
    protected CustomFontTextView title2;
    @BindView(R.id.item_anchor_recommend_playTime2)
    protected CustomFontTextView playTime2;
    @BindView(R.id.item_anchor_recommend_intro2)
    protected CustomFontTextView intro2;
    @BindView(R.id.item_anchor_recommend_update2)
    protected CustomFontTextView update2;

    @BindView(R.id.layout_title)
    protected View headView;

    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;
    @BindView(R.id.v_bottom_line)
    protected View vBottomLine;


    /**
     * Content URLs of the two cards, set by setCard1Data and setCard2Data and read by onClick.
     */
    protected String programUrl;
    protected String programUrl2;

    /**
     * News items of the two cards, read by latestOnClick to pick the navigation target and the
     * event name.
     */
    private NewsItem newsItem;
    private NewsItem newsItem2;


    public AnchorRecommendHolder(Context context, View itemView) {
        super(context, itemView);
        // Both cards share this one listener, and onClick tells them apart by view id.
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AnchorRecommendItem item) {
        // getProgramme1 must be non-null, since setCard1Data reads it without a check. When
        // getProgramme2 is null, card 2 is hidden and programUrl2 and newsItem2 keep whatever
        // values an earlier bind left.
        FProgramme programme = item.getProgramme1();
        setCard1Data(programme);
        FProgramme programme2 = item.getProgramme2();
        if (programme2 != null) {
            card2.setVisibility(View.VISIBLE);
            setCard2Data(programme2);
        } else {
            card2.setVisibility(View.GONE);
        }

        // A stuck item shows the header with the fixed "主播推荐" text and no icon, and tags the row
        // view 2. Other items hide the header and tag the row 3. Both branches set the tag, so a
        // recycled view never keeps the previous item's value.
        if (item.isStick()) {
            itemView.setTag(2);
            headView.setVisibility(View.VISIBLE);
            ivHeadView.setVisibility(View.GONE);
            tvHeadText.setText("主播推荐");
        } else {
            itemView.setTag(3);
            headView.setVisibility(View.GONE);
        }

        itemView.setContentDescription("主播推荐");

        // The bottom line appears only under the item flagged last, and the else branch resets it
        // for recycled views.
        if (item.isLast()) {
            vBottomLine.setVisibility(View.VISIBLE);
        } else {
            vBottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any id other than card 2 falls back to card 1's URL.
        int id = v.getId();
        String url = programUrl;
        if (id == R.id.item_anchor_recommend_c2) {
            url = programUrl2;
        }
        Intent intent = new Intent(context, ReviewActivity.class);

        // Only a non-empty URL ending in ".json" is passed on, under the "ex_id" extra. For
        // example, "a/b.json" opens ReviewActivity, while "a/b.html" or null only shows the
        // "url错误" toast.
        if (!TextUtils.isEmpty(url) && url.endsWith(".json")) {
            intent.putExtra("ex_id", url);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The view binding attaches this through a debouncing listener, so very fast repeat taps on an
     * update text are dropped.
     */
    @OnClick({R.id.item_anchor_recommend_update, R.id.item_anchor_recommend_update2})
    public void latestOnClick(View v) {
        if (v == null) return;
        int id = v.getId();
        String eventName = "";

        // Appends a position pair to the inherited pairs list, then copies every pair into params.
        // If two pairs share a key, the later one wins in the map.
        pairs.add(new Pair<>("位置", "主播推荐"));
        Map<String, Object> params = new HashMap<>();
        for (Pair<String, String> pair : pairs) {
            params.put(pair.first, pair.second);
        }

        // The event name is the tapped card's news title. If the id matches neither update view,
        // no navigation happens and the name stays empty.
        if (id == R.id.item_anchor_recommend_update) {
            eventName = newsItem.getNewsTitle();
            SkipUtil.skipWithNewsItem(context, newsItem, (HashMap) params);
        } else if (id == R.id.item_anchor_recommend_update2) {
            eventName = newsItem2.getNewsTitle();
            SkipUtil.skipWithNewsItem(context, newsItem2, (HashMap) params);
        }

        // The event goes through the fragment when one is set, otherwise through the activity, and
        // with neither nothing is tracked. The full pairs list is sent, not the params map.
        if (fragment != null) {
            AlnoniaWebDissector.getInstance().trackEvent(fragment, "", eventName, "", 200, pairs);
        } else if (activity != null) {
            AlnoniaWebDissector.getInstance().trackEvent(activity, "", eventName, "", 200, pairs);
        }

    }

    /**
     * Holds the last play-info text built for card 1, and setCard1Data resets it before each
     * build.
     */
    private String showStr;

    /**
     * Copies programme fields into card 1's views and writes an empty string or a default for each
     * missing value, so a recycled row never shows the previous programme's text.
     */
    private void setCard1Data(FProgramme programme) {
        if (!TextUtils.isEmpty(programme.getProgramType())) {
            lable.setText(programme.getProgramType());
        } else {
            lable.setText("");
        }
        if (!TextUtils.isEmpty(programme.getProgramTitle())) {
            title.setText(programme.getProgramTitle());
        } else {
            title.setText("");
        }
        String programTotal = programme.getProgramTotal();
        String playAmount = programme.getPlayAmount();
        showStr = "";
        // Builds the play-info line from the episode total and the play count, treating empty and
        // "0" alike as missing. The three checks run in order and the last that applies wins.
        // Total "12" with count "0" gives "总12期", total "" with count "340" gives "播放340次", and
        // both "12" and "340" give "总12期|播放340次". If both are missing, the text stays empty.
        if (!TextUtils.isEmpty(programTotal) && !TextUtils.equals("0", programTotal)) {
            showStr = "总" + programTotal + "期";
        }
        if (!TextUtils.isEmpty(playAmount) && !TextUtils.equals("0", playAmount)) {
            showStr = "播放" + playAmount + "次";
        }
        if (!TextUtils.isEmpty(programTotal) && !TextUtils.equals("0", programTotal)
                && !TextUtils.isEmpty(playAmount) && !TextUtils.equals("0", playAmount)) {
            showStr = "总" + programTotal + "期|播放" + playAmount + "次";
        }
        playTime.setText(showStr);
        if (!TextUtils.isEmpty(programme.getProgramIntro())) {
            intro.setText(programme.getProgramIntro());
        } else {
            // An empty intro still shows the "简介:" label on its own.
            intro.setText("简介:");
        }
        if (!TextUtils.isEmpty(programme.getUpdateInfo())) {
            // A non-empty update value V is shown as "更新至:V期"; otherwise the text is cleared.
            update.setText("更新至:" + programme.getUpdateInfo() + "期");
        } else {
            update.setText("");
        }
        // With no image URL, the fixed 16:9 placeholder is set directly, which also replaces any
        // image left from the previous bind.
        if (!TextUtils.isEmpty(programme.getProgramImage())) {
            GlideUtil.getGlideWithSmall169Def(context, programme.getProgramImage()).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }
        // These two fields are what onClick and latestOnClick read for card 1.
        programUrl = programme.getContentUrl();
        newsItem = programme.getProgramme();
    }

    /**
     * Same role as showStr, for card 2.
     */
    private String showStr2;

    /**
     * Mirrors setCard1Data step for step on card 2's views and fields, so a change to either
     * method usually needs the same change in the other.
     */
    private void setCard2Data(FProgramme programme) {
        if (!TextUtils.isEmpty(programme.getProgramType())) {
            lable2.setText(programme.getProgramType());
        } else {
            lable2.setText("");
        }
        if (!TextUtils.isEmpty(programme.getProgramTitle())) {
            title2.setText(programme.getProgramTitle());
        } else {
            title2.setText("");
        }
        String programTotal = programme.getProgramTotal();
        String playAmount = programme.getPlayAmount();
        showStr2 = "";
        if (!TextUtils.isEmpty(programTotal) && !TextUtils.equals("0", programTotal)) {
            showStr2 = "总" + programTotal + "期";
        }
        if (!TextUtils.isEmpty(playAmount) && !TextUtils.equals("0", playAmount)) {
            showStr2 = "播放" + playAmount + "次";
        }
        if (!TextUtils.isEmpty(programTotal) && !TextUtils.equals("0", programTotal)
                && !TextUtils.isEmpty(playAmount) && !TextUtils.equals("0", playAmount)) {
            showStr2 = "总" + programTotal + "期|播放" + playAmount + "次";
        }
        playTime2.setText(showStr2);
        if (!TextUtils.isEmpty(programme.getProgramIntro())) {
            intro2.setText(programme.getProgramIntro());
        } else {
            intro2.setText("简介:");
        }

        if (!TextUtils.isEmpty(programme.getUpdateInfo())) {
            update2.setText("更新至:" + programme.getUpdateInfo() + "期");
        } else {
            update2.setText("");
        }

        if (!TextUtils.isEmpty(programme.getProgramImage())) {
            GlideUtil.getGlideWithSmall169Def(context, programme.getProgramImage()).into(img2);
        } else {
            img2.setImageResource(R.mipmap.icon_def_16_9_s);
        }
        // Read by onClick and latestOnClick when card 2 or its update text is tapped.
        programUrl2 = programme.getContentUrl();
        newsItem2 = programme.getProgramme();
    }

}
