/*
 * Single callback taking a GPlayerView with a ViewGroup named topAndBottomWrap.
 */
package com.briberen.ijkplaylib.widget;

import android.view.ViewGroup;

public interface IGPlayerConstructorCallback {
    public void  onGPlayerConstructor(GPlayerView playerView,ViewGroup topAndBottomWrap);

}
