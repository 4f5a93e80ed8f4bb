/*
 * Binds one FChannel into a TV-channel row with its name and logo, and can play the channel's
 * stream inline. setData with a position routes play-area clicks to the listener.
 * setData(FChannel) fills the row and, 200 ms later, shows either the video player or the channel
 * image, depending on whether a live URL exists. playVideo, pauseVideo, exchangeStatus and
 * onDestroy control the player afterwards, and only onDestroy releases it. isShowState toggles a
 * state icon, and onClick records a tracking event and opens LivingActivity for the channel.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.FChannel;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.fragment.LiveFragment;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveHomeTvItemHolder extends BaseAbsHolder<FChannel> implements View.OnClickListener {

  @BindView(R.id.item_live_play)
  public ImageView playerBg;

  @BindView(R.id.video_player)
  public BasePlayerView videoPlayer;

  @BindView(R.id.item_live_item_img)
  protected CustomEXImageView img;

  @BindView(R.id.tv_name)
  public TextView title;

  @BindView(R.id.tv_image)
  protected ImageView channel;

  @BindView(R.id.iv_state)
  protected ImageView state;


  /**
   * Channel from the latest setData(FChannel); the playback methods and onClick dereference it.
   */
  private FChannel liveItem;
  private LiveFragment liveFragment;
  private Context context;
  /**
   * Set through setPosition and passed to OnItemInit instead of the setData argument.
   */
  private int position;

  private LiveItemClickListener   listener;
  /**
   * True after playVideo starts playback, and false again after onDestroy.
   */
  private boolean isLiving = false;

  public LiveHomeTvItemHolder(Context context, View itemView,
                              LiveItemClickListener listener , BaseFragment fragment) {
    super(context, itemView);
    this.context = context;
    this.listener = listener;

    if (fragment instanceof LiveFragment) {
      liveFragment = (LiveFragment) fragment;
    }
  }

  @Override
  protected void initInject() {
    // Fills the @BindView fields; they are null before this runs.
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(final FChannel liveItem, final int position, boolean isLast ) {
    super.setData(liveItem, position, isLast);

    // Replaced on every bind so that the click reports the current channel and position.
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
  public void setData(FChannel liveItem) {
    this.liveItem = liveItem;

    title.setText(this.liveItem.getChannelName());
    // The logo uses a center-crop loader, unlike the not-fit loader used for the player thumbnail
    // and the fallback image.
    GlideUtil.getGlideWithLarge169DefCenterCrop(context, this.liveItem.getChannelImage()).into(channel);

    // Tied to the calling thread's Looper, on which the delayed runnable later runs.
    Handler handler = new Handler();

    if (videoPlayer != null) {
      videoPlayer.setLiving(liveItem.isLiving());
      videoPlayer.setMute(this.liveItem.isMute());
      // Stores mute toggles on the channel, so setMute restores them the next time this channel is
      // bound.
      videoPlayer.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          LiveHomeTvItemHolder.this.liveItem.setMute(isChecked);
        }
      });

      // Shows either the player or the channel image a moment after binding
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Reads the holder's current channel when it fires, so a rebind within the 200 ms wins.
          if (!TextUtils.isEmpty(LiveHomeTvItemHolder.this.liveItem.getLiveUrl())) {
            videoPlayer.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);


            if (videoPlayer != null && videoPlayer.getThumbImge() != null) {
              GlideUtil.getGlideWithLarge169DefNotFit(context, LiveHomeTvItemHolder.this.liveItem.getDataImg()).into(videoPlayer.getThumbImge());
            }

            if (!TextUtils.isEmpty(LiveHomeTvItemHolder.this.liveItem.getLiveUrl())) {
              videoPlayer.setUp(LiveHomeTvItemHolder.this.liveItem.getLiveUrl(), false, "");
            }
          } else {
            videoPlayer.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithLarge169DefNotFit(context, LiveHomeTvItemHolder.this.liveItem.getChannelImage()).into(img);
          }
        }
      }, 200);

      // Only channels with a live URL are reported, the same ones for which the player becomes
      // visible.
      if (listener != null && !TextUtils.isEmpty(this.liveItem.getLiveUrl())) {
        listener.OnItemInit(videoPlayer, position);
      }
    }

  }

  /**
   * true shows the state icon; false removes it from the layout.
   */
  public void isShowState(boolean isShow) {
    if (isShow) {
      state.setVisibility(View.VISIBLE);
    } else {
      state.setVisibility(View.GONE);
    }
  }

  /**
   * Returns the channel id when playback starts. It returns an empty string when there is no
   * player or no live URL.
   */
  public String playVideo() {

    if (videoPlayer != null && !TextUtils.isEmpty(liveItem.getLiveUrl())) {
      isLiving = true;
      videoPlayer.startPlayLogic();
      videoPlayer.setEnabled(true);
      return liveItem.getChannelId();
    }
    return "";
  }

  /**
   * Only pauses; the player stays set up and enabled until onDestroy.
   */
  public void pauseVideo() {

    if (videoPlayer != null && !TextUtils.isEmpty(liveItem.getLiveUrl())) {
      videoPlayer.onVideoPause();
    }
  }

  /**
   * Releases and disables the player. isLiving is reset only when a player exists.
   */
  public void onDestroy() {
    if (videoPlayer != null) {
      isLiving = false;
      videoPlayer.release();
      videoPlayer.setEnabled(false);
    }
  }


  /**
   * When the player is not playing, resumes through startPlay rather than startPlayLogic.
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

  public FChannel getLiveItem() {
    return liveItem;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(context, LivingActivity.class);
    intent.putExtra("ex_url", liveItem.getLiveUrl());
    intent.putExtra("ex_data", liveItem.getDataImg());
    intent.putExtra("ex_id", liveItem.getChannelId());
    // Channels always get the live location pair; this holder has no replay case.
    pairs.add(new Pair<String, String>("位置", "正在直播"));
    // cs adds an action-type pair for tracking only. Starting from an empty pairs list, cs holds
    // two pairs while the TAG map holds one entry.
    List<Pair<String, String>> cs = new ArrayList<Pair<String, String>>();
    cs.addAll(pairs);
    cs.add(new Pair<String, String>("行为类型", "点击"));
    // Tracked against the fragment if one is set, otherwise the activity, otherwise not at all.
    if(fragment != null) {
      AlnoniaWebDissector.getInstance().trackEvent(fragment, "", liveItem.getDataTitle(), "", 200, cs);
    } else if (activity != null) {
      AlnoniaWebDissector.getInstance().trackEvent(activity, "", liveItem.getDataTitle(), "", 200, cs);
    }

    HashMap<String, String> map = new HashMap<>();
    for (Pair<String , String > pair : pairs) {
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
    void OnItemClick(FChannel data, int position);

    void OnItemInit(BasePlayerView videoPlayer, int position);
  }
}
