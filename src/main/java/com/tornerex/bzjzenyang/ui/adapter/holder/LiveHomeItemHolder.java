/*
 * Binds one LiveItem into a list row that shows its live or replay badge, title, date and source,
 * and can play its stream inline. setData with a position routes clicks on the play area to the
 * listener. setData(LiveItem) fills the text and, 200 ms later, shows either the video player or a
 * still image, depending on whether a play URL exists. playVideo, pauseVideo and exchangeStatus
 * then drive that player and rely on setData having stored liveItem. A click on the bottom strip
 * records a tracking event and opens LivingActivity for the item.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.fragment.LiveFragment;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveHomeItemHolder extends BaseAbsHolder<LiveItem> implements View.OnClickListener {


  @BindView(R.id.item_live_play)
  public View playerBg;

  @BindView(R.id.video_player)
  public BasePlayerView videoPlayer;

  @BindView(R.id.bottom_layout)
  public LinearLayout bottom;

  @BindView(R.id.item_live_item_img)
  protected CustomEXImageView img;

  @BindView(R.id.item_live_list_mode)
  protected CustomFontTextView mode;

  @BindView(R.id.item_live_item_title)
  public CustomFontTextView title;

  @BindView(R.id.item_live_label_date)
  protected CustomFontTextView date;

  @BindView(R.id.item_live_label_channel)
  protected CustomFontTextView channel;

  /**
   * Item from the latest setData(LiveItem). playVideo, pauseVideo and onClick dereference it, so
   * they need a prior bind.
   */
  private LiveItem liveItem;
  private LiveFragment liveFragment;
  private Context context;
  /**
   * Set only through setPosition. This value, not the setData argument, is what OnItemInit
   * receives.
   */
  private int position;

  /**
   * Receives play-area clicks and player set-up. It may be null, in which case both callbacks are
   * skipped.
   */
  private LiveItemClickListener   listener;

  public LiveHomeItemHolder(Context context, View itemView, LiveItemClickListener listener, BaseFragment fragment) {
    super(context, itemView);
    this.context = context;
    this.listener = listener;

    // Any other BaseFragment leaves liveFragment null.
    if (fragment instanceof LiveFragment) {
      liveFragment = (LiveFragment) fragment;
    }
  }

  @Override
  protected void initInject() {
    // Fills the @BindView fields from itemView; they stay null until this runs.
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(final LiveItem liveItem, final int position, boolean isLast) {
    super.setData(liveItem, position, isLast);

    // A fresh listener on each bind captures this row's item and position, replacing the one from
    // a previous bind of a recycled row.
    playerBg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.OnItemClick(liveItem, position);
        }
      }
    });
  }

  @Override
  public void setData(LiveItem liveItem) {
    this.liveItem = liveItem;

    // Live items get the live badge; every other item is labelled as a replay.
    if (this.liveItem.isLiving()) {
      mode.setBackgroundResource(R.drawable.living_bg);
      mode.setText(R.string.livinging);
    } else {
      mode.setBackgroundResource(R.drawable.live_review_bg_d);
      mode.setText(R.string.retrospect);
    }
    title.setText(this.liveItem.getTitle());
    date.setText(DateUtils.formatDate(DateUtils.getDataDate(this.liveItem), ""));
    channel.setText(this.liveItem.getLiveSource());

    // new Handler() ties to the calling thread's Looper, so this must run on a thread that has
    // one; the delayed runnable runs there.
    Handler handler = new Handler();

    if (videoPlayer != null) {
      videoPlayer.setLiving(liveItem.isLiving());
      videoPlayer.setMute(this.liveItem.isMute());
      // Writes each toggle back into the item, so rebinding the same item restores its mute state
      // through setMute above.
      videoPlayer.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          LiveHomeItemHolder.this.liveItem.setMute(isChecked);
        }
      });

      // Shows either the player or the still image a moment after binding
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Reads liveItem through the holder when the runnable fires, so a row rebound within the
          // 200 ms shows the newer item.
          if (!TextUtils.isEmpty(LiveHomeItemHolder.this.liveItem.getLivePlayUrl())) {
            videoPlayer.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);


            if (videoPlayer != null && videoPlayer.getThumbImge() != null) {
              GlideUtil.getGlideWithLarge169DefNotFit(context, LiveHomeItemHolder.this.liveItem.getLiveImg()).into(videoPlayer.getThumbImge());
            }

            if (!TextUtils.isEmpty(LiveHomeItemHolder.this.liveItem.getLivePlayUrl())) {
              videoPlayer.setUp(LiveHomeItemHolder.this.liveItem.getLivePlayUrl(), false, "");
            }
          } else {
            videoPlayer.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithLarge169DefNotFit(context, LiveHomeItemHolder.this.liveItem.getLiveImg()).into(img);
          }
        }
      }, 200);

      // Only items with a play URL are reported, matching the runnable branch that makes the
      // player visible.
      if (listener != null && !TextUtils.isEmpty(this.liveItem.getLivePlayUrl())) {
        listener.OnItemInit(videoPlayer, position);
      }
    }

  }

  /**
   * Starts playback and returns the item's live id. It returns an empty string when there is no
   * player or no play URL, so the caller can tell whether anything started.
   */
  public String playVideo() {

    if (videoPlayer != null && !TextUtils.isEmpty(liveItem.getLivePlayUrl())) {
      videoPlayer.startPlayLogic();
      videoPlayer.setEnabled(true);
      return liveItem.getLiveId();
    }
    return "";
  }

  /**
   * Pauses, disables and also releases the player, unlike the TV holder's pauseVideo, which only
   * pauses.
   */
  public void pauseVideo() {

    if (videoPlayer != null && !TextUtils.isEmpty(liveItem.getLivePlayUrl())) {
      videoPlayer.onVideoPause();
      videoPlayer.setEnabled(false);
      videoPlayer.release();
    }
  }

  /**
   * Chooses pause or startPlay from the player's current state; does nothing without a player.
   */
  public void exchangeStatus() {
    if (videoPlayer != null) {
      if (videoPlayer.isPlaying()) {
        videoPlayer.onVideoPause();
      } else {
        videoPlayer.startPlay();
      }
    }
  }

  public boolean isPlaying() {
    if (videoPlayer != null) {
      return videoPlayer.isPlaying();
    }
    return false;
  }

  public BasePlayerView getVideoPlayer() {
    return videoPlayer;
  }

  public LiveItem getLiveItem() {
    return liveItem;
  }

  /**
   * The binding class wires this to the bottom strip through a debounced listener.
   */
  @OnClick(R.id.bottom_layout)
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(context, LivingActivity.class);
    intent.putExtra("ex_url", liveItem.getLiveUrl());
    intent.putExtra("ex_data", liveItem.getLiveImg());
    intent.putExtra("ex_id", liveItem.getLiveId());

    // The location pair added to the inherited pairs list depends on whether the item is live.
    if (liveItem.isLiving()) {
      pairs.add(new Pair<String, String>("位置", "正在直播"));
    } else {
      pairs.add(new Pair<String, String>("位置", "直播回顾"));
    }
    // cs is a copy with an extra action-type pair, used for the tracking call only. For example,
    // starting from an empty pairs list on a live item, cs holds two pairs while the map below
    // holds one entry.
    List<Pair<String, String>> cs = new ArrayList<Pair<String, String>>();
    cs.addAll(pairs);
    cs.add(new Pair<String, String>("行为类型", "点击"));

    // The event is attributed to the fragment when one is set, otherwise to the activity; with
    // neither, nothing is tracked.
    if(fragment != null ) {
      AlnoniaWebDissector.getInstance().trackEvent(fragment, "", liveItem.getTitle(), "", 200, cs);
    } else if (activity != null) {
      AlnoniaWebDissector.getInstance().trackEvent(activity, "", liveItem.getTitle(), "", 200, cs);
    }

    // Pairs with equal keys collapse to the last value in the map.
    HashMap<String, String> map = new HashMap<>();
    for (Pair<String, String> pair : pairs) {
      map.put(pair.first, pair.second);
    }
    intent.putExtra("TAG", map);


    context.startActivity(intent);
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setListener(LiveItemClickListener listener) {
    this.listener = listener;
  }

  public interface LiveItemClickListener {
    void OnItemClick(LiveItem data, int position);

    /**
     * Called from setData(LiveItem) for items with a play URL, with the holder's player and its
     * stored position.
     */
    void OnItemInit(BasePlayerView videoPlayer, int position);
  }
}
