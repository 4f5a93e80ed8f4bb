/*
 * Player contract: build the player view, then play a single source (optionally a file) or a list
 * of clarity options with a default, and toggle autoplay.
 */
package com.briberen.generalibrary.ui.util;

import android.support.annotation.NonNull;
import android.view.View;

import com.briberen.ijkplaylib.bean.IPlayClarity;

import java.util.List;

public interface IPlayer {
    @NonNull
    public View initPlayerView();

    public void playWithSource(String source, boolean isfile);

    public void playWithSourceList(List<? extends IPlayClarity> sources, int defaultReso);

    public void setAutoPlay(boolean play);
}
