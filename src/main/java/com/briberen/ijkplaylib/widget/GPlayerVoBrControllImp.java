/*
 * Abstract IGPlayerVoBrControll base whose view-adding, destroy and brightness callbacks do
 * nothing, leaving the remaining base callbacks to subclasses.
 */
package com.briberen.ijkplaylib.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class GPlayerVoBrControllImp implements IGPlayerVoBrControll {
    @Override
    public void onAddingView(GPlayerView handle, LayoutInflater inflater, ViewGroup parent) {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onBrightnessSlide(float f) {

    }
}
