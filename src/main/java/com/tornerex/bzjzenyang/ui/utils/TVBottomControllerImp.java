/*
 * Bottom control bar for the TV/live player. It inflates its own layout and binds the played and
 * total time, the seek bar and the title, plus the inherited play, barrage and full-screen
 * buttons. The seek bar runs from 0 to 1000 as a fraction of the duration. syncProgress pushes the
 * player position into the bar and the time labels, and isDragging blocks those updates while the
 * user drags. When the drag ends, the controller seeks and re-sends the player's message 1 after
 * 1000 ms. The progress panel is hidden while content is live.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.utils.PlayerUtils;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.LiveInfo;

public class TVBottomControllerImp extends AbsLivingBottomController{
    private CustomFontTextView playedTime;
    private CustomFontTextView totalTime;
    private SeekBar seekBar;
    private CustomFontTextView topTitle;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, syncProgress
     * leaves the bar alone and returns 0.
     */
    private boolean isDragging;
    private ViewGroup progressLay;//播放进度布局
    /**
     * Kept so that onCreateView can apply a value set before the views exist.
     */
    private boolean hasBarrageAction;
    public TVBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onUpdateUI(boolean isPortrait, boolean isLiving,boolean isPlaying){
        super.onUpdateUI(isPortrait , isLiving,isPlaying);
        // progressLay is only assigned in onCreateView, so this must run after it.
        progressLay.setVisibility(isLiving ? View.GONE : View.VISIBLE);
    }

    @Override
    public @NonNull View onCreateView(GPlayerView gPlayerView, LayoutInflater inflater, ViewGroup viewGroup) {
        View ret = inflater.inflate(R.layout.tv_play_bottom_controll,viewGroup,false);
        playedTime = (CustomFontTextView) ret.findViewById(R.id.gplayer_bottom_time_played);
        totalTime = (CustomFontTextView) ret.findViewById(R.id.gplayer_bottom_time_end);
        seekBar = (SeekBar) ret.findViewById(R.id.gplayer_bottom_seek);
        // A range of 1000 makes the progress a per-mille of the duration, and both syncProgress
        // and the seek listener scale by it.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(mSeekListener);
        topTitle = (CustomFontTextView) ret.findViewById(R.id.living_top_title);
        playBtn = (ImageView) ret.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) ret.findViewById(R.id.living_top_barrage);
        fullBtn = (CustomFontTextView) ret.findViewById(R.id.living_top_full_screen);
        progressLay = (ViewGroup) ret.findViewById(R.id.app_video_process_panl);
        barrageBtn.setVisibility(hasBarrageAction ? View.VISIBLE : View.GONE );
        return ret;
    }

    @Override
    public void setHasBarrage(boolean has){
        // The view is only touched when the value changes and barrageBtn already exists; otherwise
        // onCreateView applies the stored value.
        boolean change = hasBarrageAction != has;
        this.hasBarrageAction = has;
        if (change && barrageBtn != null)
            barrageBtn.setVisibility(hasBarrageAction ? View.VISIBLE : View.GONE );
    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            isDragging = true;
            GPlayerView playerView = getPlayerTemp();
            // Cancels the player's pending message 1 while the finger is down; onStopTrackingTouch
            // sends it again.
            if (playerView != null)
                playerView.removeMsg(1);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            GPlayerView playerView = getPlayerTemp();
            if (playerView == null)
                return;
            long duration = playerView.getDuration();
            // With duration 200000 and progress 250, newposition is 200000*250/1000 = 50000. Only
            // the label changes here; the seek happens when the finger is lifted.
            long newposition = (duration * progress) * 1/ 1000;
            String time = PlayerUtils.generateTime((int) newposition);
            playedTime.setText(time);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            GPlayerView playerView = getPlayerTemp();
            if (playerView == null || playerView.getVideoView() == null)
                return;
            long duration = playerView.getDuration();
            long newposition = (duration * bar.getProgress()) * 1 / 1000;
            // The seek is followed by cancelling and re-sending message 1 with a 1000 ms delay,
            // and isDragging is cleared in between.
            playerView.getVideoView().seekTo((int) newposition);
            playerView.removeMsg(1);
            isDragging = false;
            playerView.sendEmptyMsg(1, 1000L);
        }
    };

    @Override
    @CallSuper
    public void onDestory(){
        super.onDestory();
        // topTitle is set in onCreateView, which must have run before this.
        topTitle.setOnClickListener(null);
        if (seekBar!=null)
            seekBar.setOnSeekBarChangeListener(null);
    }


    @Override
    public long syncProgress(IjkVideoView videoView) {
        // Returns 0 when there is no video view or the user is dragging, so the bar is not moved
        // under the finger.
        if (videoView == null || isDragging)
            return 0;
        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (seekBar != null) {
            // A duration of 0 or less leaves the thumb where it is and avoids dividing by zero.
            // For example, position 30000 with duration 120000 gives 250.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = videoView.getBufferPercentage();
            // The buffer percentage (0 to 100) is scaled by 10 onto the 0 to 1000 range, so 45%
            // becomes 450.
            seekBar.setSecondaryProgress(percent * 10);
        }

        if (playedTime != null) {
            playedTime.setText(PlayerUtils.generateTime(position));
        }
        if (totalTime != null) {
            totalTime.setText(PlayerUtils.generateTime(duration));
        }
        return position;
    }

    @Override
    public void initInfo(LiveInfo liveInfo){
        if (liveInfo == null)
            return;
        // topTitle is bound in onCreateView, so this must come after it.
        topTitle.setText(liveInfo.getLiveTitle());
    }
}
