/*
 * Lays gesture feedback boxes for volume, brightness and seeking, a loading spinner with a speed
 * label, a full-size background image and a status toast with a play icon over the player's
 * layout, all added in onAddingView. The player then drives them through the AbsSreenControll
 * callbacks: the slide methods show one feedback box, endGesture hides them all, onProgressChanged
 * switches the loading layer, onInfo updates the speed text, and showStatus shows the toast.
 * onSetSome forwards messages to a Handler created in the constructor and, for mode -50, clears
 * the background, toast and loading layers. Tapping the play icon restarts playback through a
 * weakly held player. setBackUrl must be called before onAddingView for the background image to
 * load.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomRadioGroup;
import com.briberen.ijkplaylib.utils.PlayerUtils;
import com.briberen.ijkplaylib.widget.AbsSreenControll;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.tornerex.bzjzenyang.R;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 实现滑动调节音量和亮度
 */
public class GSFPlayerScreenControllImp extends AbsSreenControll implements View.OnClickListener {
    protected CustomFontTextView toast;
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
    protected ProgressBar progressBar;
    protected TextView speed;
    protected ImageView playIcon;
    //这个方框
    protected ViewGroup toastLay;
    //是否展示加载进度时的试试速率
    protected boolean isShowSpeed=true;
    //加载时的展示背景的url
    private String backUrl;
    private ImageView imgBack;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that runs the
     * constructor; onDestory sets it to null.
     */
    private Handler handler;
    protected ViewGroup loadBox;
    //记录播放器引用
    protected  WeakReference<GPlayerView> playerWeak;
    //记录activity引用
    protected WeakReference<AppCompatActivity> activityWeak;

    public GSFPlayerScreenControllImp(AppCompatActivity activity){
        this.activityWeak=new WeakReference<AppCompatActivity>(activity);
        handler=new Handler();
    }

    @Override
    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    @Override
    public void onAddingView(GPlayerView player, LayoutInflater inflater, ViewGroup parentLay) {
          // Kept weakly for onClick, which restarts playback only while the player still exists.
          playerWeak= new WeakReference<GPlayerView>(player);
        View view = inflater.inflate(R.layout.scfocus_player_touch_gestures, parentLay, false);
        volumeBox = (ViewGroup) view.findViewById(R.id.app_video_volume_box);
        volumeIcon = (ImageView) view.findViewById(R.id.app_video_volume_icon);
        volumeTx = (TextView) view.findViewById(R.id.app_video_volume);
        brightBox = (ViewGroup) view.findViewById(R.id.app_video_brightness_box);
        brightIcon = (ImageView) view.findViewById(R.id.app_video_brightness_icon);
        brightTx = (TextView) view.findViewById(R.id.app_video_brightness);
        fastForwardBox = (ViewGroup) view.findViewById(R.id.app_video_fastForward_box);
        fastForwardAll = (TextView) view.findViewById(R.id.app_video_fastForward_all);
        fastForwardTarget = (TextView) view.findViewById(R.id.app_video_fastForward_target);
        fastForward = (TextView) view.findViewById(R.id.app_video_fastForward);
        //添加滑动控制层
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLay.addView(view,layoutParams);
        //添加loading层

        if (getActivityTemp()!=null) {
            View progress=inflater.inflate(R.layout.loading_player_scfocus,parentLay,false);
            progressBar =(ProgressBar)progress.findViewById(R.id.loading_progressbar);
            speed =(TextView)progress.findViewById(R.id.loading_speed);
            RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
            parentLay.addView(progress,layoutParams2);
            loadBox= (ViewGroup) progress;
        }

        //添加PlayerToast层
        toastLay= (ViewGroup) inflater.inflate(R.layout.player_toast,parentLay,false);
        toast= (CustomFontTextView) toastLay.findViewById(R.id.player_toast_text);
        playIcon= (ImageView) toastLay.findViewById(R.id.player_toast_icon);
        playIcon.setOnClickListener(this);
        // Children are drawn in the order they are added, so this full-size image covers the
        // gesture and loading layers and lies under the toast added next.
        imgBack=new ImageView(getActivityTemp());
        CustomRadioGroup.LayoutParams backParam=new CustomRadioGroup.LayoutParams(CustomRadioGroup.LayoutParams.MATCH_PARENT,
                CustomRadioGroup.LayoutParams.MATCH_PARENT);
        parentLay.addView(imgBack,backParam);
        RelativeLayout.LayoutParams toastParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        toastParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLay.addView(toastLay,toastParam);
        toastLay.setVisibility(View.GONE);
        // The URL is read only here, so a setBackUrl call made after onAddingView never reaches
        // this image.
        if (!TextUtils.isEmpty(backUrl)){
            //set back img
            GlideUtil.getGlid(getActivityTemp(),backUrl).into(imgBack);
        }
    }

    /**
     * 亮度调节
     * @param percent
     */
    @Override
    public void onBrightnessSlide(float percent) {
        volumeBox.setVisibility(View.GONE);
        brightBox.setVisibility(View.VISIBLE);
        // The cast truncates the value, so a percent of 0.456 shows "45%".
        brightTx.setText(((int) (percent * 100)) + "%");
    }

    /**
     * 音频调节
     * @param percent
     */
    @Override
    public void onVolumeSlide(int percent) {
        String vol = percent + "%";
        // Exactly 0 shows "off" with the muted icon; any other value shows the number, such as
        // "37%".
        if (percent == 0) {
            vol = "off";
        }
        volumeIcon.setImageResource(percent == 0? R.drawable.simple_player_volume_off_white_36dp: R.drawable.simple_player_volume_up_white_36dp);
        brightBox.setVisibility(View.GONE);
        volumeBox.setVisibility(View.VISIBLE);
        volumeTx.setText(vol);
    }

    @Override
    public void onProgressSlide(long newPosition, long duration, long currentPosition) {
        // The cast applies before the division, so 15500 gives 15 and shows "+15s", while -3000
        // gives -3 and shows "-3s". Any magnitude under 1000 gives 0, and then the box is not
        // updated or shown.
        int newProgress = (int) newPosition / 1000;
        if (newProgress != 0) {
            fastForwardBox.setVisibility(View.VISIBLE);
            fastForward.setText(((newProgress > 0) ? "+" : "") + (newProgress) + "s");
            // The target label shows currentPosition, not newPosition, as the time before the
            // slash.
            fastForwardTarget.setText(PlayerUtils.generateTime(currentPosition) + "/");
            fastForwardAll.setText(PlayerUtils.generateTime(duration));
        }
    }

    @Override
    public void endGesture() {
        volumeBox.setVisibility(View.GONE);
        brightBox.setVisibility(View.GONE);
        fastForwardBox.setVisibility(View.GONE);
    }

    @Override
    public void onDestory() {
        handler=null;
        // Assumes onAddingView has run, since playIcon is only assigned there.
        playIcon.setOnClickListener(null);
    }

    @Override
    public void showStatus(String msg) {
        // Empty or null messages leave the toast exactly as it was.
        if (TextUtils.isEmpty(msg))
            return;
        toastLay.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        toast.setVisibility(View.VISIBLE);
        toast.setText(msg);
    }

    @Override
    public void onProgressChanged(boolean isLoading) {
        if (loadBox!=null)
            loadBox.setVisibility(isLoading?View.VISIBLE:View.GONE);
        if (toastLay!=null) {
            // Starting to load hides the toast, but finishing does not bring it back; only
            // showStatus shows it again.
            if (isLoading)
                toastLay.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        JLog.e("GPlayerView   what="+i+" extra="+i1);
        //展示缓存速率
        if ( i == 703 || i == 503) {
            //download speed
            JLog.e("dou361  ====extra======="+i1);
            // The extra value is formatted by PlayerUtils.getFormatSize; the label is skipped when
            // the loading layer was never built. Every info code returns false.
            if (speed!=null)
                speed.setText(PlayerUtils.getFormatSize(i1));
        }
        return false;
    }

    @Override
    public void onShowSome(int i) {
        JLog.e("gsfPlayer mode="+i);
    }

    @Override
    public void onSetSome(int i, Message m) {
        JLog.e("gsf mode="+i+"  msg="+m);
        if (m!=null) {
            // The handler is a plain Handler with no callback or handleMessage override, so only a
            // message that carries its own Runnable callback does anything once it is dispatched.
            handler.sendMessage(m);
        }
        // Mode -50 hides the background image and the toast, then runs onProgressChanged(false) to
        // hide the loading layer as well.
        if (i==-50){
            if (imgBack!=null){
                imgBack.setVisibility(View.GONE);
            }
            if (toastLay!=null)
                //隐藏toastLay
                toastLay.setVisibility(View.GONE);
            onProgressChanged(false);
        }
    }

    @Override
    public void onPlayerHide(GPlayerView player) {
        super.onPlayerHide(player);
        if (toastLay!=null)
            toastLay.setVisibility(View.GONE);
    }

    @Override
    public boolean isVolumeArea(float lastMotionEventX,int screenW) {
        // The right half of the screen adjusts volume; with screenW 1080, an x of 600 is past 540
        // and counts as volume.
        return lastMotionEventX > screenW * 0.5f;
    }

    @Override
    public boolean hasBarrage() {
        return false;
    }

    private void onChangedToError() {

    }

    private void onChangedToPlaying() {

    }

    public void setBackUrl(String url){
        this.backUrl=url;
    }

    protected AppCompatActivity getActivityTemp(){
        if (activityWeak!=null)
            return activityWeak.get();
        return null;
    }

    protected GPlayerView getPlayerTemp(){
        if (playerWeak!=null)
            return playerWeak.get();
        return null;
    }

    @Override
    public void onClick(View v) {
       // The play icon is the only view given this listener; if the player is already gone,
       // playback does not start and the toast stays visible.
       GPlayerView player= getPlayerTemp();
        if (player!=null) {
            player.startPlay();
            toastLay.setVisibility(View.GONE);
        }
    }




    public GSFPlayerScreenControllImp setShowSpeed(boolean isShow){
        isShowSpeed=isShow;
        return this;
    }

    @Override
    public void onDetach(ViewGroup root) {

    }

    @Override
    public void onHidePanl(boolean isPortrait, boolean isPlaying, boolean isLive) {

    }

    @Override
    public void onLandscape() {

    }

    @Override
    public void onPortrait() {

    }

    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isPlaying, boolean isLive) {
        // Returns true and changes no view.
        return true;
    }
}
