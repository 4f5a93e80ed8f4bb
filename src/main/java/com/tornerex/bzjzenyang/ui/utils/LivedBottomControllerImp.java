/*
 * Bottom controller for the player that inflates the shared bottom bar layout, binds its title,
 * play, barrage and full-screen views, and switches the play icon by playing state. setHasBarrage
 * ignores its argument.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.tornerex.bzjzenyang.R;

public class LivedBottomControllerImp extends AbsLivingBottomController {

    private CustomFontTextView topTitle;


    public LivedBottomControllerImp(AppCompatActivity mContext) {
        super(mContext);
    }

    /**
     * No-op: the barrage button keeps whatever visibility the layout gives it.
     */
    @Override
    public void setHasBarrage(boolean hasbarrage) {

    }

    @Override
    public void onUpdateUI(boolean isPlaying, boolean isOrientationPortrait, boolean barrageEnable) {
        // Only isPlaying matters: both orientation branches set the pause icon, and barrageEnable
        // is not read.
        if (isPlaying) {
            if (isOrientationPortrait) {
                playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
            } else {
                /**横屏并且在播放*/
                playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
            }
        } else {
            playBtn.setImageResource(R.mipmap.icon_living_cr_play_white);
        }
    }

    @NonNull
    @Override
    public View onCreateView(GPlayerView attachedView, LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent; playBtn, barrageBtn and fullBtn are inherited
        // fields assigned here.
        View view = inflater.inflate(R.layout.living_play_bottom_controll, parent, false);
        topTitle = (CustomFontTextView) view.findViewById(R.id.living_top_title);
        playBtn = (ImageView) view.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) view.findViewById(R.id.living_top_barrage);
        fullBtn = (CustomFontTextView) view.findViewById(R.id.living_top_full_screen);
        return view;
    }

    @CallSuper
    @Override
    public void onDestory() {
        // Requires onCreateView to have run, since topTitle is assigned only there.
        super.onDestory();
        topTitle.setOnClickListener(null);
    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }
}
