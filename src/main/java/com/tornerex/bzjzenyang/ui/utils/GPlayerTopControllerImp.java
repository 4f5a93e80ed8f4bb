/*
 * Builds the player's top bar (a title area, a back button and a barrage toggle) and adds it to
 * the player's parent layout in onAddingView, after which the player's panel and orientation
 * callbacks switch which parts are visible. The live flag passed to onShowPanl and onHidePanl is
 * stored in isLiving, and onPortrait later reads it to decide whether the title shows. The barrage
 * state (101 or 102) is set from outside through setBarrageState. A click on the toggle only asks
 * the IBarrageControll to open or close the barrage, so the caller must report the new state back.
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

/**
 *一个导播播放器的头部
 *
 */
public class GPlayerTopControllerImp implements IGPlayerTopControll,View.OnClickListener{
    private boolean isLiving;
    private boolean hasBarrage;
    private View base;
    private View titleLay;
    /**
     * Held weakly so this controller does not keep the activity alive; the back click resolves it
     * at click time and does nothing if it is gone.
     */
    private WeakReference<AppCompatActivity> activityWeak;
    private ImageView back;
    private CustomFontTextView barrage;
    private CustomFontTextView title;
    private IBarrageControll barrageControll;
    // 102: 弹幕关闭（显示"开启弹幕"）, 101: 弹幕开启（显示"关闭弹幕"）
    private int barrageStateTemp=102;

    public GPlayerTopControllerImp(AppCompatActivity activity){
        this.activityWeak=new WeakReference<AppCompatActivity>(activity);
    }

    @Override
    public void onAddingView(GPlayerView player, LayoutInflater inflater, ViewGroup parentLay) {
        base = inflater.inflate(R.layout.living_play_top_controll, parentLay, false);
        titleLay = base.findViewById(R.id.living_top_top_lay_title);
        back = (ImageView) base.findViewById(R.id.living_top_top_back);
        back.setOnClickListener(this);
        title= (CustomFontTextView) base.findViewById(R.id.living_top_top_title);
        barrage= (CustomFontTextView) base.findViewById(R.id.living_top_top_barrage);
        barrage.setOnClickListener(this);
        // setBarrageState may run before the views exist, so a stored 101 is applied here; for 102
        // the layout's own text is left as is.
        if (barrageStateTemp==101)
            barrage.setText(R.string.close_barrage);
        int visible=hasBarrage?View.VISIBLE:View.GONE;
        barrage.setVisibility(visible);
        // Inflating with a parent but without attaching makes the params come from parentLay, so
        // this cast requires parentLay to be a RelativeLayout.
        RelativeLayout.LayoutParams param= (RelativeLayout.LayoutParams)base.getLayoutParams();
        param.width=RelativeLayout.LayoutParams.MATCH_PARENT;
        parentLay.addView(base,param);
    }

    @Override
    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
        // Before the views exist only the flag is stored, and onAddingView applies it when it
        // builds the toggle.
        if (barrage==null||!barrage.isAttachedToWindow())
            return;
        barrage.setVisibility(hasBarrage?View.VISIBLE:View.GONE);
    }

    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        // 不消耗显示的时间
        JLog.e("isPortrait="+isPortrait+"  isLive=" + isLive + " isPlaying=" + isPlaying+"\n"+base);
        isLiving=isLive;
        if (base==null)
            return false;
        // Portrait while live changes nothing here, so the bar keeps whatever visibility it had;
        // every path returns false.
        if (isPortrait){
            if (!isLive){
                base.setVisibility(View.VISIBLE);
                titleLay.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
            }
        }else {
            //横屏状态只显示这个
            base.setVisibility(View.VISIBLE);
            titleLay.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        if (base==null)
            return;
        isLiving=isLive;
        base.setVisibility(View.GONE);
    }

    @Override
    public void onPortrait() {
        JLog.e("base=" + base+" isLiving="+isLiving);
        if (base==null)
            return;
        // A live stream in portrait hides both the title and the back button, leaving only the
        // barrage toggle.
        if (isLiving) {
            titleLay.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
        }else {
            titleLay.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        }
        barrage.setVisibility(hasBarrage?View.VISIBLE:View.GONE);
    }

    @Override
    public void onLandscape() {
        JLog.e("base=" + base+" isLiving="+isLiving);
        if (base==null)
            return;
        titleLay.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClarityChange(IPlayClarity clarity) {

    }

    @Override
    public void onPlayerHide(GPlayerView player) {

    }

    @Override
    public void onDestory() {
        barrageControll=null;
        if (barrage!=null)
            barrage.setOnClickListener(null);
        // Once back is null, onClick can no longer match it, so back clicks stop after
        // destruction.
        if (back!=null){
            back=null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v==barrage){
            if (barrageControll!=null){
                // The stored state is not flipped here; with 102 (closed) the click asks to open,
                // and the next click asks the same until setBarrageState reports 101.
                if (barrageStateTemp==102) {
                    barrageControll.openOrCloseBarrage(true);
                }else if (barrageStateTemp==101){
                    barrageControll.openOrCloseBarrage(false);
                }
            }
        }else if (v==back){
            AppCompatActivity activity=getActivityTemp();
            if (activity!=null)
                activity.onBackPressed();
        }
    }

    @Override
    public void onDetach(ViewGroup root) {

    }

    private AppCompatActivity getActivityTemp() {
        if (activityWeak!=null)
            return activityWeak.get();
        return null;
    }

    public void setBarrageState(int state) {
        // Repeated values and anything other than 101 or 102 are ignored, leaving both the state
        // and the text unchanged.
        if (barrageStateTemp!=state) {
            if (state==102) {
                barrageStateTemp = state;
                if (barrage!=null)
                    barrage.setText(R.string.show_barrage);
            }else if (state==101){
                barrageStateTemp = state;
                if (barrage!=null)
                    barrage.setText(R.string.close_barrage);
            }
        }
    }

    public void initInfo(LiveInfo info){
        if (info==null)
            return;
        // Requires onAddingView to have run first, because title is only assigned there.
        title.setText(info.getLiveTitle());
    }

    public GPlayerTopControllerImp setBarrageControll(IBarrageControll barrageControll){
        this.barrageControll=barrageControll;
        return this;
    }

    public void setTitle(String title) {
        if (this.title!=null)
            this.title.setText(title);
    }
}
