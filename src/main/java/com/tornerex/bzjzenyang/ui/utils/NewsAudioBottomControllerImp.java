/*
 * Drives a play/pause button and a played-time label inside an existing audio layout for a
 * GPlayerView. The view is passed in rather than inflated, so onAddingView only keeps a weak
 * reference to the player. The player reports its state through onUpdateUI, which swaps the button
 * icon and records isPlaying, and through syncProgress, which writes the current position to the
 * label. A click then pauses or starts the player based on the recorded state. The other panel and
 * orientation callbacks do nothing.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.utils.PlayerUtils;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IGPlayerBottomControll;
import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.bzjzenyang.R;

import java.lang.ref.WeakReference;

public class NewsAudioBottomControllerImp implements IGPlayerBottomControll,View.OnClickListener{

    protected View base;

    private CustomFontTextView playedTime;
    protected ImageView playBtn;

    protected boolean isPortrait;

    /**
     * Last playing state from onUpdateUI; onClick decides between pause and start from it.
     */
    private boolean isPlaying;

    private WeakReference<GPlayerView> playerViewWea;

    /**
     * Looks up the button and the label at once, so the view passed in must already contain both
     * ids.
     */
    public NewsAudioBottomControllerImp(View view){
        this.base = view;
        initViews();
    }

    private void initViews(){
        playBtn = (ImageView) base.findViewById(R.id.news_detail_audio_play);
        playBtn.setOnClickListener(this);
        playedTime = (CustomFontTextView) base.findViewById(R.id.news_detail_audio_time_played);
    }

    @Override
    public boolean onShowPanl(boolean changeScreenAnim, boolean isLive, boolean isPlaying) {
        return false;
    }

    @Override
    public void onHidePanl(boolean changeScreenAnim, boolean isLive, boolean isPlaying) {

    }

    @Override
    public void onUpdateUI(boolean isPlaying, boolean isLive, boolean isPortrait) {
        this.isPortrait = isPortrait;
        this.isPlaying = isPlaying;
        // While playing, auto-play on the player is turned off through the weak reference, if the
        // player is still there.
        if(isPlaying){
            playBtn.setImageResource(R.mipmap.icon_home_onair);
            GPlayerView playerView = getGPlayerTemp();
            if(playerView != null){
                playerView.setAutoPlay(false);
            }
        }else{
            playBtn.setImageResource(R.mipmap.icon_home_play);
        }
    }

    @Override
    public void onProgressSlide(long progress) {

    }

    @Override
    public long syncProgress(IjkVideoView ijkVideoView) {
        // Returns 0 without a view; otherwise returns the current position, which is also written
        // formatted to the label.
        if(ijkVideoView == null){
            return 0;
        }
        long position = ijkVideoView.getCurrentPosition();
        ijkVideoView.getDuration();
        if(playedTime != null){
            playedTime.setText(PlayerUtils.generateTime(position));
        }
        return position;
    }

    @Override
    public boolean canChangeScreen() {
        // Always allows screen changes.
        return true;
    }

    @Override
    public void onAddingView(GPlayerView playerView, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Kept weakly so this controller does not keep the player alive.
        playerViewWea = new WeakReference<GPlayerView>(playerView);
    }

    @Override
    public void onDetach(ViewGroup viewGroup) {

    }

    @Override
    public void onLandscape() {

    }

    @Override
    public void onPortrait() {

    }

    @Override
    public void onPlayerHide(GPlayerView playerView) {

    }

    @Override
    public void setHasBarrage(boolean hasBarrage) {

    }

    /**
     * Detaches the click listener and drops the views; the player stays referenced only weakly.
     */
    @Override
    public void onDestory() {
        if(playBtn != null){
            playBtn.setOnClickListener(null);
        }
        base = null;
        playBtn = null;
        playedTime = null;
    }

    @Override
    public void onClick(View v) {
        GPlayerView playerView = getGPlayerTemp();
        if(playerView == null){
            return;
        }
        // Toggles from the state last given to onUpdateUI, not by asking the player; nothing
        // happens before onAddingView or after the player is collected.
        if(isPlaying){
            playerView.pausePlay();
        }else{
            playerView.startPlay();
        }
    }

    @Nullable
    private GPlayerView getGPlayerTemp() {
        if(playerViewWea != null){
            return playerViewWea.get();
        }
        return null;
    }
}
