/*
 * Holds the views of one short-video item and gates playback on canPlay. playVideo hides the cover
 * and pauseVideo shows it in every case, but the player is started or paused only when canPlay is
 * true. The nested interfaces are callbacks for item, title, like and share taps.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

/**
 * 短视频连播列表项: 播放器, 遮罩, 标题, 点赞与分享
 */
public class VideoPlayHolder extends RecyclerView.ViewHolder {

    /**
     * Looked up once in the constructor; a missing id leaves a field null, and only videoPlayer is
     * checked for that before use.
     */
    public BasePlayerView videoPlayer;
    public ImageView noUrlImg;
    public ImageView coverImg;
    public CustomFontTextView title;
    public CustomFontTextView doUp;
    public ImageView share;

    /**
     * Starts false, so until setCanPlay(true) is called, playVideo and pauseVideo only toggle the
     * cover.
     */
    private boolean canPlay;

    public VideoPlayHolder(View itemView) {
        super(itemView);
        videoPlayer = (BasePlayerView) itemView.findViewById(R.id.video_play_item_player);
        noUrlImg = (ImageView) itemView.findViewById(R.id.video_play_item_no_url_img);
        coverImg = (ImageView) itemView.findViewById(R.id.video_play_item_cover);
        title = (CustomFontTextView) itemView.findViewById(R.id.video_play_item_title);
        doUp = (CustomFontTextView) itemView.findViewById(R.id.video_play_item_do_up);
        share = (ImageView) itemView.findViewById(R.id.video_play_item_share);
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void playVideo() {
        coverImg.setVisibility(View.GONE);
        if (canPlay && videoPlayer != null) {
            videoPlayer.startPlayLogic();
        }
    }

    public void pauseVideo() {
        coverImg.setVisibility(View.VISIBLE);
        if (canPlay && videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    public void setMute(boolean mute) {
        // Mute is applied whether or not canPlay is set.
        if (videoPlayer != null) {
            videoPlayer.setMute(mute);
        }
    }

    public interface NewsItemClickListener {
        void OnItemClick(int position);
    }

    public interface NewsItemTitleClickListener {
        void OnItemTitleClick(int position, NewsItem item);
    }

    public interface NewsItemDoUpClickListener {
        void OnItemDoUpClick(int position, String newsId);

        void OnShareClick(int position, NewsItem item);
    }
}
