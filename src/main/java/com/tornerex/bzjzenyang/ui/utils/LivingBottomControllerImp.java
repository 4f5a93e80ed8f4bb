/*
 * Bottom controller for the live player. It inflates the shared bottom bar layout, shows or hides
 * the barrage button from a stored flag, fills the title from LiveInfo and switches the play icon
 * by playing state.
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
import com.tornerex.bzjzenyang.beans.LiveInfo;

public class LivingBottomControllerImp extends AbsLivingBottomController {

    private CustomFontTextView topTitle;
    /**
     * Kept so a view created after setHasBarrage still gets the right barrage visibility.
     */
    private boolean hasBarrageAction;


    public LivingBottomControllerImp(AppCompatActivity mContext) {
        super(mContext);
    }

    @Override
    public void setHasBarrage(boolean hasbarrage) {
        // The view is touched only when the flag changes and the button exists; before
        // onCreateView the flag is just stored and applied when the view is created.
        boolean isChange = hasBarrageAction != hasbarrage;
        hasBarrageAction = hasbarrage;
        if (isChange && barrageBtn != null) {
            barrageBtn.setVisibility(hasbarrage ? View.VISIBLE : View.GONE);
        }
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
        View view = inflater.inflate(R.layout.living_play_bottom_controll, parent, false);
        topTitle = (CustomFontTextView) view.findViewById(R.id.living_top_title);
        playBtn = (ImageView) view.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) view.findViewById(R.id.living_top_barrage);
        fullBtn = (CustomFontTextView) view.findViewById(R.id.living_top_full_screen);
        // Applies a flag set before the view existed.
        barrageBtn.setVisibility(hasBarrageAction ? View.VISIBLE : View.GONE);
        return view;

    }

    @CallSuper
    @Override
    public void onDestory() {
        super.onDestory();
        // Requires onCreateView to have run, since topTitle is assigned only there.
        topTitle.setOnClickListener(null);
    }

    @Override
    public void initInfo(LiveInfo info) {
        // A null info is ignored; otherwise the title view from onCreateView must already exist.
        if (info == null) {
            return;
        }
        topTitle.setText(info.getLiveTitle());
    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }


}
