/*
 * Fills one programme-column row from an FProgramme and handles its two tap targets. setData
 * writes the title, the episode and play counts, the intro, the update note and the cover image.
 * It also stores the programme's NewsItem and content URL, which the click handlers read later, so
 * setData has to run before either tap is useful. A tap on the latest-episode area logs a tracking
 * event through the fragment or activity from BaseAnchorHolder and opens the NewsItem via
 * SkipUtil. A tap on the row itself opens ReviewActivity for a content URL ending in .json.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgramme;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.activities.ReviewActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorColumnHolder extends BaseAnchorHolder<FProgramme> implements View.OnClickListener {

  @BindView(R.id.item_anchor_column_img)
  protected CustomEXImageView img;
  @BindView(R.id.item_anchor_column_title)
  protected CustomFontTextView title;  // 标题
  @BindView(R.id.item_anchor_column_playTime)
  protected CustomFontTextView playTime; // 期数和播放次数
  @BindView(R.id.item_anchor_column_intro)
  protected CustomFontTextView intro;
  @BindView(R.id.item_anchor_column_update)
  protected CustomFontTextView update;

  @BindView(R.id.item_anchor_column_ll)
  protected LinearLayout latest_ll;

  @BindView(R.id.column_ll)
  protected LinearLayout column_ll;

  /**
   * newsItem and columnUrl are written only in setData and read by the click handlers; before the
   * first setData they are null.
   */
  private NewsItem newsItem;

  private String showStr;
  private String columnUrl;

  public AnchorColumnHolder(Context context, View view) {
    super(context, view);
    // The whole row is its own click target; onClick below decides between opening ReviewActivity
    // and showing an error toast.
    view.setOnClickListener(this);
  }

  @Override
  protected void initInject() {
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.item_anchor_column_ll)
  public void latestOnClick(View view) {
    // pairs comes from BaseAnchorHolder; a pair is added to it on every tap before it is passed to
    // the tracker.
    pairs.add(new Pair<>("位置", "主持栏目"));
    // The event is reported with the fragment when one is set, otherwise with the activity; with
    // neither, no event is sent, but navigation below still happens.
    if (fragment != null) {
      AlnoniaWebDissector.getInstance()
          .trackEvent(fragment, "", newsItem.getNewsTitle(), "", 200, pairs);
    } else if (activity != null) {
      AlnoniaWebDissector.getInstance()
          .trackEvent(activity, "", newsItem.getNewsTitle(), "", 200, pairs);
    }
    SkipUtil.skipWithNewsItem(context, newsItem, new HashMap<String, String>());
  }

  @Override
  public void setData(FProgramme item) {
    // column_ll is only ever made visible here, never hidden. item is read below without further
    // null checks, so it must not be null.
    if (item != null) {
      column_ll.setVisibility(LinearLayout.VISIBLE);
    }
    if (!TextUtils.isEmpty(item.getProgramTitle())) {
      title.setText(item.getProgramTitle());
    } else {
      title.setText("");
    }
    String programTotal = item.getProgramTotal();
    String playAmount = item.getPlayAmount();
    // Reset on each bind so that a recycled row with no counts does not keep the previous item's
    // text.
    showStr = null;
    // A count that is empty or "0" counts as absent. The three checks run in order, and each later
    // match overwrites the earlier one. programTotal "12" with playAmount "0" gives "总12期". "0"
    // with "300" gives "播放300次". "12" with "300" gives "总12期|播放300次". When both are absent,
    // showStr stays null.
    if (!TextUtils.isEmpty(programTotal) && !TextUtils.equals("0", programTotal)) {
      showStr = "总" + programTotal + "期";
    }
    if (!TextUtils.isEmpty(playAmount) && !TextUtils.equals("0", playAmount)) {
      showStr = "播放" + playAmount + "次";
    }
    if (!TextUtils.isEmpty(programTotal) && !TextUtils.equals("0", programTotal) && !TextUtils
        .isEmpty(playAmount) && !TextUtils.equals("0", playAmount)) {
      showStr = "总" + programTotal + "期|播放" + playAmount + "次";
    }
    playTime.setText(showStr);
    if (!TextUtils.isEmpty(item.getProgramIntro())) {
      intro.setText(item.getProgramIntro());
    } else {
      intro.setText("");
    }
    if (!TextUtils.isEmpty(item.getUpdateInfo())) {
      update.setText("更新至:" + item.getUpdateInfo());
    } else {
      update.setText("");
    }

    // getProgramme supplies the NewsItem used by latestOnClick, and getContentUrl supplies the
    // address used by onClick.
    newsItem = item.getProgramme();
    columnUrl = item.getContentUrl();
    // Without an image URL, the icon_def_3_4 placeholder is set explicitly, so a recycled row does
    // not keep the previous item's cover.
    if (!TextUtils.isEmpty(item.getProgramImage())) {
      GlideUtil.getGlideWith34DefNormal(context, item.getProgramImage()).into(img);
    } else {
      img.setImageResource(R.mipmap.icon_def_3_4);
    }
  }

  @Override
  public void onClick(View v) {
    // The URL is passed as the "ex_id" extra. Only values ending in ".json" are accepted; anything
    // else, including a null URL before setData, shows the toast instead.
    Intent intent = new Intent(context, ReviewActivity.class);
    if (!TextUtils.isEmpty(columnUrl) && columnUrl.endsWith(".json")) {
      intent.putExtra("ex_id", columnUrl);
      context.startActivity(intent);
    } else {
      Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
    }
  }
}
