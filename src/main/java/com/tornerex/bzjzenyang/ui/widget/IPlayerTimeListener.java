/*
 * Receives a player's total and current playback time as display text.
 */
package com.tornerex.bzjzenyang.ui.widget;

public interface IPlayerTimeListener {
    void setTotalTimeStr(CharSequence totalTimeStr);
    void setCurrentTimeStr(CharSequence currentTimeStr);

}
