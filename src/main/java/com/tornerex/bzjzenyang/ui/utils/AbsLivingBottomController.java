/*
 * Abstract bottom control bar for a video player that shows play, full-screen and barrage buttons.
 * A subclass builds the bar in onCreateView, and onAddingView wires the click listeners and pins
 * the bar to the bottom of the player's container. The player's show and hide callbacks toggle the
 * bar's visibility and refresh the play icon. Clicks request the other screen orientation, ask an
 * IBarrageControll to open or close barrage, or pause or start the player. onAddingView must run
 * before UI updates take effect, and onDetach removes the bar and releases its listeners.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.content.pm.ActivityInfo;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.AbsRunnable;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IGPlayerBottomControll;
import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.LiveInfo;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * 播放器底部control 显示
 */
public abstract class AbsLivingBottomController
        implements IGPlayerBottomControll, View.OnClickListener {


    /**
     * Root of the bar returned by onCreateView; null until onAddingView, which the show and hide
     * paths check.
     */
    protected View base;
    protected CustomFontTextView fullBtn;
    protected ImageView playBtn;
    protected CustomFontTextView barrageBtn;
    /**
     * Last orientation and play state received from the player callbacks; onClick reads them to
     * pick the orientation to request and whether to pause or start.
     */
    protected boolean isPortrait;
    protected boolean isPlaying;
    /**
     * While true the full-screen button is hidden; before the bar is added this is only stored,
     * and onAddingView applies it.
     */
    protected boolean forbidenFull;
    /**
     * Set at the end of onAddingView; until then onUpdateUI does nothing, since the buttons may
     * not exist yet.
     */
    protected boolean hasAdding;
    // 102: barrage closed, 101: barrage open
    protected int barrageStateTemp = 102;
    /**
     * Weak references keep this controller from holding the activity or player alive; the getters
     * return null once they are collected, or before onAddingView for the player.
     */
    protected WeakReference<AppCompatActivity> activityWeak;
    protected WeakReference<GPlayerView> playerViewWeak;
    /**
     * Receiver of barrage open and close requests; when null, the barrage button does nothing.
     */
    private IBarrageControll barrageControll;


    public AbsLivingBottomController(AppCompatActivity activity) {
        this.activityWeak = new WeakReference<>(activity);
    }

    @Override
    public void onUpdateUI(boolean isPlaying, boolean canChange, boolean isPortrait) {
        if(!hasAdding){
            return;
        }
        // Stores both flags so the next click acts on the current state: while playing the icon is
        // a pause symbol, otherwise a play symbol.
        this.isPlaying = isPlaying;
        this.isPortrait = isPortrait;
        if (isPlaying) {
            if(canChange){
                playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
            }else{
                playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
            }
        } else {
            playBtn.setImageResource(R.mipmap.icon_living_cr_play_white);
        }
    }

    @Override
    public void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup base) {
        JLog.e("on adding this="+this);
        playerViewWeak=new WeakReference<>(playerView);
        // The subclass must assign fullBtn, playBtn and barrageBtn while building the view; any
        // button left null gets no listener.
        this.base = onCreateView(playerView, inflater, base);
        if (barrageBtn != null) {
            barrageBtn.setOnClickListener(this);
            // Restores the "close barrage" label if setBarrageState(101) ran before the view
            // existed.
            if (barrageStateTemp == 101) {
                barrageBtn.setText(R.string.close_barrage);
            }
        }
        if (fullBtn != null) {
            fullBtn.setOnClickListener(this);
        }
        if (playBtn != null) {
            this.playBtn.setOnClickListener(this);
        }
        // The created view must already carry RelativeLayout.LayoutParams; otherwise the cast
        // fails or lp is null and the log line throws.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.base.getLayoutParams();
        JLog.e("base lp="+lp+"  w="+lp.width+"   h="+lp.height+"  r="+ Arrays.toString(lp.getRules()));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        base.addView(this.base, lp);
        hasAdding = true;
        // Applies a forbidenFull value set before the bar was added.
        fullBtn.setVisibility(forbidenFull ? View.GONE : View.VISIBLE);
    }

    @NonNull
    protected abstract View onCreateView(GPlayerView playerView, LayoutInflater inflater, ViewGroup base);


    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        this.isPortrait = isPortrait;
        if (base != null) {
            base.setVisibility(View.VISIBLE);
            onUpdateUI(isPlaying, isLive, isPortrait);
        }
        return false;
    }


    @Override
    public void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        this.isPortrait = isPortrait;
        if (base != null) {
            base.setVisibility(View.GONE);
            onUpdateUI(isPlaying, isLive, isPortrait);
        }
    }

    @Override
    public void onDetach(ViewGroup parent) {
        // Exceptions from removing the view are only printed, so onDestory still runs and clears
        // the listeners.
        try {
            parent.removeView(this.base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onDestory();
    }

    @Override
    @CallSuper
    public void onDestory() {
        if (barrageBtn != null) {
            barrageBtn.setOnClickListener(null);
        }
        if (fullBtn != null) {
            fullBtn.setOnClickListener(null);
        }
        if (playBtn != null) {
            this.playBtn.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == fullBtn) {
            // Disables the button for 800 ms so repeated taps cannot queue several orientation
            // changes; the re-enable is posted only when the activity is still available.
            v.setEnabled(false);
            AppCompatActivity activity = getActivityTemp();
            if (activity != null) {
                if (isPortrait) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                v.postDelayed(new AbsRunnable(v) {
                    @Override
                    public void run() {
                        try {
                            ((View) obj).setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 800);
            }
        } else if (v == barrageBtn) {
            // Only asks for the opposite of the cached state; barrageStateTemp and the label
            // change only when setBarrageState is called, e.g. 102 leads to
            // openOrCloseBarrage(true) and then to setBarrageState(101).
            if (barrageControll != null) {
                if (barrageStateTemp == 102) {
                    barrageControll.openOrCloseBarrage(true);
                } else if (barrageStateTemp == 101) {
                    barrageControll.openOrCloseBarrage(false);
                }
            }
        } else if (v == playBtn) {
            GPlayerView playerView = getPlayerTemp();
            JLog.e("playerView="+playerView+"  isplaying="+isPlaying);
            if (playerView != null) {
                // Uses the cached isPlaying from the last onUpdateUI rather than querying the
                // player.
                if (isPlaying) {
                    playerView.pausePlay();
                } else {
                    playerView.startPlay();
                }
            }
        }
    }


    public void setForbidenFull(boolean forbidenFull) {
        // Touches the button only on an actual change after it exists; otherwise onAddingView
        // shows or hides it later.
        boolean changed = this.forbidenFull != forbidenFull;
        this.forbidenFull = forbidenFull;
        if (changed && fullBtn != null) {
            fullBtn.setVisibility(forbidenFull ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }

    @Override
    public void onPortrait() {

    }

    @Override
    public void onLandscape() {

    }

    @Override
    public long syncProgress(IjkVideoView ijkVideoView) {
        return 0;
    }

    @Override
    public void onProgressSlide(long p) {

    }

    @Override
    public void onPlayerHide(GPlayerView playerView) {

    }

    protected GPlayerView getPlayerTemp() {
        return playerViewWeak != null ? playerViewWeak.get() : null;
    }

    protected AppCompatActivity getActivityTemp() {
        return activityWeak != null ? activityWeak.get() : null;
    }

    public void setBarrageState(int state) {
        JLog.e("state="+state+" temp="+barrageStateTemp+"\n"+barrageBtn);
        // Accepts only 101 and 102; any other value, or the current state, leaves the state and
        // label unchanged.
        if (barrageStateTemp != state) {
            if (state == 102) {
                barrageStateTemp = state;
                if (barrageBtn != null) {
                    barrageBtn.setText(R.string.show_barrage);
                }
            } else if (state == 101) {
                barrageStateTemp = state;
                if (barrageBtn != null) {
                    barrageBtn.setText(R.string.close_barrage);
                }
            }
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public AbsLivingBottomController setBarrageControll(IBarrageControll barrageControll) {
        this.barrageControll = barrageControll;
        return this;
    }

    public void initInfo(LiveInfo liveInfo) {

    }
}
