/*
 * Bottom control bar for a GPlayerView. It maps playback position and buffering onto a seek bar
 * scaled to 1000 steps, shows the played and total times, and lets the user scrub. While the user
 * drags, isDragging stops syncProgress from overwriting the bar and message 1 is removed.
 * Releasing seeks the video and posts message 1 again after 1000 ms. The barrage button is shown
 * only in landscape and only when hasBarrage is set.
 */
package com.tornerex.bzjzenyang.ui.utils;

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

public class GPlayerBottomControllerImp extends AbsLivingBottomController {


    private boolean hasBarrage;
    private boolean isDragging;
    private CustomFontTextView playedTime;
    private CustomFontTextView totalTime;
    private SeekBar seekBar;

    public GPlayerBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }


    @NonNull
    @Override
    protected View onCreateView(GPlayerView gPlayerView, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.gplay_bottom_controll, parent, false);
        playedTime = view.findViewById(R.id.gplayer_bottom_time_played);
        totalTime = view.findViewById(R.id.gplayer_bottom_time_end);
        seekBar = view.findViewById(R.id.gplayer_bottom_seek);
        // With a maximum of 1000, each step is 0.1% of the duration. syncProgress and the seek
        // handlers all scale by 1000.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(mSeekListener);
        // playBtn, barrageBtn and fullBtn are fields of the base controller that this layout fills
        // in.
        playBtn = view.findViewById(R.id.living_top_img_play);
        barrageBtn = view.findViewById(R.id.living_top_barrage);
        fullBtn = view.findViewById(R.id.living_top_full_screen);
        return view;
    }

    /**
     * Returns the current position, or 0 while dragging or without a video view, so the bar is not
     * moved under the user's finger.
     */
    @Override
    public long syncProgress(IjkVideoView mVideoView) {
        if (mVideoView != null && !isDragging) {
            long position = mVideoView.getCurrentPosition();
            long duration = mVideoView.getDuration();
            if (seekBar != null) {
                // A duration that is not positive leaves the primary progress unchanged; this also
                // avoids dividing by zero.
                if (duration > 0) {
                    // use long to avoid overflow
                    long pos = 1000L * position / duration;
                    seekBar.setProgress((int) pos);
                }
                int percent = mVideoView.getBufferPercentage();
                // The buffer percentage 0–100 is scaled to the 0–1000 range; for example 45
                // becomes 450.
                seekBar.setSecondaryProgress(percent * 10);
            }

            if (playedTime != null)
                playedTime.setText(PlayerUtils.generateTime(position));
            if (totalTime != null)
                totalTime.setText(PlayerUtils.generateTime(duration));
            return position;
        }

        return 0;
    }

    @Override
    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
    }

    @Override
    public void onPortrait() {
        if (barrageBtn != null)
            barrageBtn.setVisibility(View.GONE);
    }

    @Override
    public void onLandscape() {
        if (barrageBtn != null && hasBarrage)
            barrageBtn.setVisibility(View.VISIBLE);
    }


    // message 1 refreshes the progress display
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            isDragging = true;
            GPlayerView gPlayerView = getPlayerTemp();
            if (gPlayerView != null) {
                gPlayerView.removeMsg(1);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            GPlayerView player = getPlayerTemp();
            if (player == null) {
                return;
            }
            long duration = player.getDuration();
            // Only updates the label while dragging. For example, duration 120000 ms and progress
            // 250 give 30000 ms.
            long newposition = (duration * progress) * 1L / 1000;
            String time = PlayerUtils.generateTime((int) newposition);
            playedTime.setText(time);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            GPlayerView player = getPlayerTemp();
            if (player != null && player.getVideoView() != null) {
                long duration = player.getDuration();
                IjkVideoView videoView = player.getVideoView();
                // The same mapping, using the bar's position at release time.
                long newPosition = duration * bar.getProgress() / 1000;
                videoView.seekTo((int) newPosition);

                player.removeMsg(1);
                // Dragging ends only when a player and a video view exist; otherwise syncProgress
                // stays frozen.
                isDragging = false;
                player.sendEmptyMsg(1, 1000);
            }
        }
    };

    @Override
    public void onDestory() {
        super.onDestory();
        if (seekBar != null) {
            // Detaches the listener so the seek bar no longer calls into this controller.
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

}
