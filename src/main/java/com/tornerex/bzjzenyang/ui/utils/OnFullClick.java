/*
 * Callback passing a video player and whether it is going full screen.
 */
package com.tornerex.bzjzenyang.ui.utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public interface OnFullClick {
    public void onFullClick(StandardGSYVideoPlayer surfaceContainer, final boolean isFull);
}
