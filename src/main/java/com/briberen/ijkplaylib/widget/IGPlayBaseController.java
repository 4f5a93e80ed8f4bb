/*
 * Callbacks shared by the player controllers. They cover attaching views into a parent,
 * orientation changes, player hiding, detaching, showing or hiding the panel, and teardown.
 */
package com.briberen.ijkplaylib.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

    public interface IGPlayBaseController {
    
        void onAddingView(GPlayerView handle, LayoutInflater inflater, ViewGroup parent);
    
        void onLandscape();
        void onPortrait();
 
    
        void onPlayerHide(GPlayerView handle);
    
        void onDetach(ViewGroup handle);
    
        /**
         * Returns a boolean; the screen implementation always returns true.
         */
        boolean onShowPanl(boolean anim, boolean  enableControl, boolean  isPortrait);
    
        void onHidePanl(boolean anim, boolean  enableControl, boolean  isPortrait);
    
        void onDestory();

    
    }
