/*
 * Draws on-screen feedback for player gestures and loading. onAddingView inflates a centered
 * gesture overlay with volume, brightness and seek boxes. While the activity is still reachable,
 * it also adds a centered loading view with a speed label. The slide callbacks then pick which box
 * shows and fill in its text, endGesture hides all three, onProgressChanged toggles the loading
 * view, and onInfo writes into the speed label. onAddingView must run before any slide or
 * endGesture call, since those dereference the views it looks up without null checks.
 */
package com.briberen.ijkplaylib.widget;

import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.briberen.ijkplaylib.R;
import com.briberen.ijkplaylib.utils.PlayerUtils;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GPlayerScreenControllImp extends AbsSreenControll {

    /**
     * Held weakly so this controller does not keep the activity alive; read through
     * getActivityTemp.
     */
    protected WeakReference<AppCompatActivity> activityWeak;
    /**
     * Read once in onAddingView and applied at once by setShowSpeed.
     */
    protected boolean isShowSpeed = true;
    protected ViewGroup loadBox;
    protected ProgressBar progressBar;
    protected TextView speed;
    protected ViewGroup volumeBox;
    protected ImageView volumeIcon;
    protected TextView volumeTx;
    protected ViewGroup brightBox;
    protected ImageView brightIcon;
    protected TextView brightTx;
    protected ViewGroup fastForwardBox;
    protected TextView fastForwardAll;
    protected TextView fastForwardTarget;
    protected TextView fastForward;

    public GPlayerScreenControllImp(AppCompatActivity activity) {
        this.activityWeak = new WeakReference<>(activity);
    }

    public void onAddingView(GPlayerView handle, LayoutInflater inflater, ViewGroup parent) {
        View ijkplayerSlideTOuchGESTURE = inflater.inflate(R.layout.simple_player_touch_gestures, parent, false);
        this.volumeBox = (ViewGroup)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_volume_box);
        this.volumeIcon = (ImageView)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_volume_icon);
        this.volumeTx = (TextView)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_volume);
        this.brightBox = (ViewGroup)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_brightness_box);
        this.brightIcon = (ImageView)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_brightness_icon);
        this.brightTx = (TextView)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_brightness);
        this.fastForwardBox = (ViewGroup)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_fastForward_box);
        this.fastForwardAll = (TextView)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_fastForward_all);
        this.fastForwardTarget = (TextView)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_fastForward_target);
        this.fastForward = (TextView)ijkplayerSlideTOuchGESTURE.findViewById(R.id.app_video_fastForward);

        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(ijkplayerSlideTOuchGESTURE, lp);

        // The loading view is added only while the activity is reachable; otherwise loadBox,
        // progressBar and speed stay null, which is why their users check for null.
        if (this.getActivityTemp() != null) {
            View loadingView = inflater.inflate(R.layout.loading_player, parent, false);
            this.progressBar = (ProgressBar) loadingView.findViewById(R.id.loading_progressbar);
            this.speed = (TextView) loadingView.findViewById(R.id.loading_speed);
            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Rule 13 is the value of RelativeLayout.CENTER_IN_PARENT, so the loading view is
            // centered like the gesture overlay.
            lp2.addRule(13);
            parent.addView(loadingView, lp2);
            this.loadBox = (ViewGroup) loadingView;
            // Only turns the label on; when the flag is false the label keeps the visibility from
            // its layout.
            if(this.isShowSpeed) {
                this.speed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the brightness box in place of the volume box; percent is a fraction, truncated: 0.756
     * gives 75.6, cast to 75, shown as "75%".
     */
    public void onBrightnessSlide(float percent) {
        this.volumeBox.setVisibility(View.GONE);
        this.brightBox.setVisibility(View.VISIBLE);
        this.brightTx.setText((new StringBuilder(String.valueOf((int)(percent * 100.0F)))).append("%").toString());
    }

    /**
     * Shows the volume box in place of the brightness box; progress is already a percentage, so 40
     * shows "40%" with the volume-up icon, while 0 shows "off" with the volume-off icon.
     */
    public void onVolumeSlide(int progress) {
        String text = progress + "%";
        if(progress == 0) {
            text = "off";
        }

        ImageView img = this.volumeIcon;
        int resVolume = R.drawable.simple_player_volume_up_white_36dp;
        if(progress == 0) {
            resVolume = R.drawable.simple_player_volume_off_white_36dp;
        }

        img.setImageResource(resVolume);
        this.brightBox.setVisibility(View.GONE);
        this.volumeBox.setVisibility(View.VISIBLE);
        this.volumeTx.setText(text);
    }

    /**
     * The cast applies to target before dividing, giving whole seconds truncated toward zero: 5400
     * gives 5, shown as "+5s", and -3200 gives -3, shown as "-3s". Targets under one second either
     * way give 0, so the box is neither shown nor updated.
     */
    public void onProgressSlide(long target, long duration,long newPosition) {
        int i = (int)target/1000;
        if(i != 0) {
            this.fastForwardBox.setVisibility(View.VISIBLE);
            String text = i > 0?"+" + i :""+i;
            this.fastForward.setText(text+"s");
            this.fastForwardTarget.setText(PlayerUtils.generateTime(newPosition)+"/");
            this.fastForwardAll.setText(PlayerUtils.generateTime(duration));
        }
    }

    /**
     * Does nothing when the loading view was never added.
     */
    public void onProgressChanged(boolean show) {
        if(this.loadBox != null) {
            this.loadBox.setVisibility(show?View.VISIBLE:View.GONE);
        }

    }

    /**
     * Hides all three gesture boxes; the loading view is left as it is.
     */
    public void endGesture() {
        this.volumeBox.setVisibility(View.GONE);
        this.brightBox.setVisibility(View.GONE);
        this.fastForwardBox.setVisibility(View.GONE);
    }

    /**
     * For the bandwidth info code or code 503, writes extra, formatted by
     * PlayerUtils.getFormatSize, into the speed label when it exists; always returns false.
     */
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if((what == IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH || what == 503) && this.speed != null) {
            this.speed.setText(PlayerUtils.getFormatSize(extra));
        }

        return false;
    }

    /**
     * Null when no reference was stored or the activity has been collected.
     */
    protected AppCompatActivity getActivityTemp() {
        return this.activityWeak != null?this.activityWeak.get():null;
    }

    /**
     * Touches the label only when the flag changes and the label exists; otherwise onAddingView
     * picks up the stored value. Returns this for chaining.
     */
    public GPlayerScreenControllImp setShowSpeed(boolean isShowSpeed) {
        boolean b = this.isShowSpeed != isShowSpeed;
        this.isShowSpeed = isShowSpeed;
        if(b && this.speed != null) {
            this.speed.setVisibility(this.isShowSpeed?View.VISIBLE:View.GONE);
        }

        return this;
    }

    @Override
    public boolean hasBarrage() {
        return false;
    }

    // The right half of the view controls the volume.
    @Override
    public boolean isVolumeArea(float x, int width) {
        // For example, with width 1080, x 600 exceeds 540, so the result is true.
        return x > width * 0.5F;
    }

    /**
     * Lifecycle, orientation, panel and mode callbacks do nothing here.
     */
    @Override
    public void onDestory() {

    }

    @Override
    public void onDetach(ViewGroup handle) {

    }

    @Override
    public void onHidePanl(boolean anim, boolean  enableControl, boolean  isPortrait) {

    }

    @Override
    public void onLandscape() {

    }

    @Override
    public void onPortrait() {

    }

    @Override
    public void onSetSome(int what, Message obj) {

    }

    /**
     * Reports true without changing any view.
     */
    @Override
    public boolean  onShowPanl(boolean anim, boolean  enableControl, boolean  isPortrait) {
        return true;
    }

    @Override
    public void onShowSome(int what) {

    }

    @Override
    public void showStatus(String um) {

    }
}
