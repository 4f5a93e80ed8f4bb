/*
 * Places a full-size BarrageView in the player container before delegating to the superclass's
 * onAddingView, then forwards messages to it and tracks whether barrage is available and shown.
 * Without a live activity no view is created, and messages and visibility changes are ignored.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.briberen.generalibrary.ui.barrage.BarrageView;
import com.briberen.ijkplaylib.widget.GPlayerView;

public class BarrageScreenController extends GSFPlayerScreenControllImp {
    private BarrageView barrageView;
    private boolean isBarrageOpen;
    private boolean hasBarrage=true;

    public BarrageScreenController(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup base) {
        AppCompatActivity activity = getActivityTemp();
        if (activity != null) {
            barrageView = new BarrageView(activity);
            // MATCH_PARENT in both directions, so barrage text can cover the whole player area.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            base.addView(barrageView, lp);
        }
        // The open flag starts from the new view's visibility, or false when no view was created.
        isBarrageOpen = barrageView != null ? barrageView.getVisibility() == View.VISIBLE : false;

        super.onAddingView(playerView, inflater, base);
    }

    public void addMsg(String content) {
        if (barrageView != null) {
            barrageView.addMessage(content);
        }
    }

    /**
     * Changes visibility and the flag only when the view exists; setBarrageOpen below changes the
     * flag alone.
     */
    public void setBarrageState(boolean open) {
        if (barrageView != null) {
            barrageView.setVisibility(open ? View.VISIBLE : View.GONE);
            isBarrageOpen = open;
        }

    }

    @Override
    public boolean hasBarrage() {
        return hasBarrage;
    }

    /**
     * True only when barrage is both available and open, e.g. hasBarrage true with the view hidden
     * gives false.
     */
    public boolean canBarrage(){
        return hasBarrage && isBarrageOpen;
    }

    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
    }

    public void setBarrageOpen(boolean open){
        isBarrageOpen=open;
    }
}
