/*
 * Top bar for the TV/live player. It adds a title row, a back button and a barrage toggle to the
 * player's container: the title row shows in portrait and the back button in landscape. The
 * barrage state is kept as 101 or 102 in barrageStateTemp. Only setBarrageState changes that state
 * and the toggle's label; onClick just asks IBarrageControll for the opposite of the current
 * state. The host activity is held weakly, and the back button calls its onBackPressed.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.bean.IPlayClarity;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IGPlayerTopControll;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.LiveInfo;

import java.lang.ref.WeakReference;

public class TVTopControllerImp implements IGPlayerTopControll , View.OnClickListener{
    private View base;
    private View titleLay;
    private ImageView back;
    private CustomFontTextView title;
    private CustomFontTextView barrage;
    /**
     * Recorded by onShowPanl and onHidePanl and read by onPortrait to decide whether the title row
     * shows.
     */
    private boolean isLiving;
    /**
     * Read only in onAddingView, since setHasBarrage does not update a view that already exists.
     */
    private boolean hasBarrage;
    // 101: barrage open, 102: barrage closed
    private int barrageStateTemp = 102;
    /**
     * Set through setBarrageControll and cleared in onDestory; with no controller, barrage clicks
     * do nothing.
     */
    private IBarrageControll barrageControll;
    /**
     * Held weakly so this controller does not keep the activity alive.
     */
    private WeakReference<AppCompatActivity> activityWeak;

    public TVTopControllerImp(AppCompatActivity activity){
        activityWeak = new WeakReference<>(activity);
    }

    @Override
    public void onAddingView(GPlayerView gPlayerView, LayoutInflater inflater, ViewGroup viewGroup) {
        base = inflater.inflate(R.layout.living_play_top_controll,viewGroup,false);
        titleLay = base.findViewById(R.id.living_top_top_lay_title);
        back = (ImageView) base.findViewById(R.id.living_top_top_back);
        back.setOnClickListener(this);
        title = (CustomFontTextView) base.findViewById(R.id.living_top_top_title);
        barrage = (CustomFontTextView) base.findViewById(R.id.living_top_top_barrage);
        barrage.setOnClickListener(this);
        // Only the open state changes the label here; for 102 the text from the layout is kept.
        if (barrageStateTemp == 101){
            barrage.setText(R.string.close_barrage);
        }

        barrage.setVisibility( hasBarrage ?  View.VISIBLE : View.GONE);
        // Inflating with viewGroup as the parent gives layout params of viewGroup's type, so this
        // cast requires viewGroup to be a RelativeLayout.
        RelativeLayout.LayoutParams paramsViewGroup = (RelativeLayout.LayoutParams) base.getLayoutParams();
        paramsViewGroup.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        viewGroup.addView(base, paramsViewGroup);
    }


    @Override
    public void setHasBarrage(boolean has){
        // Only stores the flag; it takes effect when onAddingView next runs.
        this.hasBarrage = has;
    }

    @Override
    public boolean onShowPanl(boolean isPortrait,boolean isLive,boolean isPlaying) {
        JLog.e("isPortrait="+isPortrait + "  isLive=" +isLive + " isPlaying=" + isPlaying + "\n" +base );
        // isLiving is recorded even if the views have not been built yet.
        isLiving = isLive;
        if (base == null)
            return false;
        // Both branches make base visible: portrait shows the title row and hides the back button,
        // and landscape does the reverse.
        if (isPortrait){
            base.setVisibility(View.VISIBLE);
            if (titleLay != null){
                titleLay.setVisibility(View.VISIBLE);
            }
            if (back != null){
                back.setVisibility(View.GONE);
            }
        }else {
            base.setVisibility(View.VISIBLE);
            if (titleLay != null){
                titleLay.setVisibility(View.GONE);
            }
            if (back != null){
                back.setVisibility(View.VISIBLE);
            }
        }
        // Returns false in every case.
        return false;
    }

    @Override
    public void onPlayerHide(GPlayerView gPlayerView) {

    }

    @Override
    public void onHidePanl(boolean isPortrait,boolean isLive,boolean isPlaying) {
        if (base == null)
            return;
        // As in onShowPanl, the live flag is recorded before the bar is hidden.
        isLiving = isLive;
        base.setVisibility(View.GONE);
    }

    @Override
    public void onPortrait() {
        JLog.e("base=" + base +" isLiving=" + isLiving);
        if (base == null)
            return;
        // In portrait the back button is always hidden, and the title row shows only for content
        // that is not live.
        if (isLiving){
            titleLay.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
        }else {
            titleLay.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLandscape() {
        JLog.e("base=" + base +" isLiving=" + isLiving);
        if (base == null)
            return;
        // Landscape layout is the same whether or not content is live.
        titleLay.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClarityChange(IPlayClarity iPlayClarity) {

    }


    @Override
    public void onDestory() {
        // Drops the barrage controller and the click listeners so they no longer reach this
        // object.
        barrageControll = null;
        if (barrage != null)
            barrage.setOnClickListener(null);
        if (back != null){
            back = null;
        }
    }

    @Override
    public void onDetach(ViewGroup viewGroup) {
        //不移除view
    }

    private AppCompatActivity getActivityTemp(){
        // Returns null if the activity has been collected.
        if (activityWeak != null)
            return activityWeak.get();
        return null;
    }


    public void setBarrageState(int state){
        // A repeated state is ignored, and any value other than 101 or 102 changes nothing. For
        // example, 101 while 102 is stored saves 101 and sets the label to close_barrage.
        if (barrageStateTemp == state)
            return;
        if (state == 102){
            barrageStateTemp = state;
            if (barrage != null)
                barrage.setText(R.string.show_barrage);
        }else if (state == 101){
            barrageStateTemp = state;
            if (barrage != null)
                barrage.setText(R.string.close_barrage);
        }
    }


    @Override
    public void onClick(View view) {
        if (view == barrage){
            if (barrageControll != null){
                // Asks for the opposite of the stored state; barrageStateTemp itself changes only
                // through setBarrageState.
                if (barrageStateTemp == 102){
                    barrageControll.openOrCloseBarrage(true);
                }else if (barrageStateTemp == 101){
                    barrageControll.openOrCloseBarrage(false);
                }
            }
        }else if (view == back){
            AppCompatActivity activity = getActivityTemp();
            // The activity may already have been collected, in which case the click is ignored.
            if (activity != null){
                activity.onBackPressed();
            }
        }
    }

    public void initInfo(LiveInfo liveInfo){
        if (liveInfo == null)
            return;
        // title is bound in onAddingView, so this must come after it; setTitle is the
        // null-tolerant variant.
        title.setText(liveInfo.getLiveTitle());
    }

    public void setTitle(String t){
        if (title != null){
            title.setText(t);
        }
    }
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public TVTopControllerImp setBarrageControll(IBarrageControll barrageControll) {
        this.barrageControll = barrageControll;
        return this;
    }
}
