/*
 * Bottom-bar controller contract adding barrage toggling, progress syncing against an
 * IjkVideoView, play-state UI updates, screen-change permission and seek display.
 */
package com.briberen.ijkplaylib.widget;

public interface IGPlayerBottomControll extends IGPlayBaseController {

    public void setHasBarrage(boolean hasBarrage);

    public long syncProgress(IjkVideoView videoView);

    void onUpdateUI(boolean playerIsPlaying, boolean isComplete,boolean canReplay);

    boolean canChangeScreen();

    void onProgressSlide(long newPosition);
}
