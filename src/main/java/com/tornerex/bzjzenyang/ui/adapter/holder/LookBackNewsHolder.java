/*
 * Holds the views of one row that embeds a video player, and drives that player for the program
 * stored through setfProgram. The play, pause, release and toggle methods do nothing unless the
 * player view exists and the stored program has a non-empty URL, so setfProgram must be called
 * before any of them has an effect. playVideo and exchangeStatus return the program id when
 * playback starts and an empty string otherwise, so the caller can track which program is playing.
 * The playerBg view acts as a cover: it is hidden while the video plays and shown again on pause
 * or release.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.LookBackBean;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

public class LookBackNewsHolder extends RecyclerView.ViewHolder{

    public CustomFontTextView columnName;
    public RelativeLayout columnLayout;
    public CustomFontTextView programTitle;
    public View playerBg;
    public LinearLayout bottomTitleLayout;
    public CustomFontTextView programDate;
    public BasePlayerView videoPlayer;

    /**
     * Program whose URL gates every playback method; it stays null until setfProgram is called.
     */
    private FProgram fProgram;
    private OnColumnClickListener listener;
    private OnColumnItemClickListener itemClicklistener;

    /**
     * Looks up each view by id in the row layout; a missing id leaves that field null, and a view
     * of another type fails the cast here.
     */
    public LookBackNewsHolder(View itemView) {
        super(itemView);
        this.listener = listener;
        this.itemClicklistener = itemClicklistener;
        playerBg = itemView.findViewById(R.id.item_play);
        videoPlayer = (BasePlayerView) itemView.findViewById(R.id.video_player);
        columnLayout = (RelativeLayout) itemView.findViewById(R.id.name_layout);
        columnName = (CustomFontTextView) itemView.findViewById(R.id.column_name);
        programTitle = (CustomFontTextView) itemView.findViewById(R.id.program_title);
        programDate = (CustomFontTextView) itemView.findViewById(R.id.program_date);
        bottomTitleLayout = (LinearLayout) itemView.findViewById(R.id.bottom_title_layout);
    }

    public void setfProgram(FProgram fProgram) {
        this.fProgram = fProgram;
    }

    public interface OnColumnClickListener{
        void onColumnClick(LookBackBean columnInfo);
    }

    public interface OnColumnItemClickListener{
        void OnItemClick(FProgram programInfo, int position);
        void OnItemInit(BasePlayerView playerView, int position);
    }

    /**
     * Marks the start as click-driven, hides the cover and the play icon, starts playback, enables
     * the player and passes isPlay to setMute. It returns the program id, or "" when the player,
     * program or URL check fails.
     */
    public String playVideo(boolean isPlay){

        if (videoPlayer != null && fProgram != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            videoPlayer.isStartClick = true;
            playerBg.setVisibility(View.GONE);
            videoPlayer.hidePlayIcon();
            videoPlayer.startPlay();
            videoPlayer.setEnabled(true);
            videoPlayer.setMute(isPlay);
            return fProgram.getProgrammeId();
        }
        return "";
    }

    /**
     * Shows the cover, pauses, then disables and releases the player, so the next playVideo call
     * goes through startPlay again.
     */
    public void pauseVideo(){
        if (videoPlayer != null && fProgram != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            playerBg.setVisibility(View.VISIBLE);
            videoPlayer.onVideoPause();
            videoPlayer.setEnabled(false);
            videoPlayer.release();
        }
    }

    /**
     * Unlike pauseVideo, this skips onVideoPause and shows the cover only after the player is
     * released.
     */
    public void releaseVideo(){
        if (videoPlayer != null && fProgram != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            videoPlayer.setEnabled(false);
            videoPlayer.release();
            playerBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles playback on the player's current state: a playing video is paused with the cover
     * shown and "" returned; otherwise playback starts, isPlay goes to setMute, the cover is
     * hidden and the id is returned. Unlike playVideo it neither hides the play icon nor enables
     * the player.
     */
    public String exchangeStatus(boolean isPlay){
        if (videoPlayer != null && fProgram != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            if (videoPlayer.isPlaying()) {
                playerBg.setVisibility(View.VISIBLE);
                videoPlayer.onVideoPause();
                return "";
            } else {
                videoPlayer.startPlay();
                videoPlayer.setMute(isPlay);
                playerBg.setVisibility(View.GONE);
                return fProgram.getProgrammeId();
            }
        }
        return "";
    }

    /**
     * Reports false when the row has no player view, rather than failing.
     */
    public boolean isPlaying(){
        if(videoPlayer != null){
            return videoPlayer.isPlaying();
        }
        return false;
    }

    public BasePlayerView getVideoPlayer() {
        return videoPlayer;
    }
}
