/*
 * Base screen controller whose obtainMessage returns null and whose onPlayerHide does nothing.
 */
package com.briberen.ijkplaylib.widget;

import android.os.Message;

public abstract class AbsSreenControll implements IGPlayerScreenControll{
    @Override
    public Message obtainMessage(int what) {
        return null;
    }

    @Override
    public void onPlayerHide(GPlayerView handle) {

    }
}
