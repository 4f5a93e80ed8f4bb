/*
 * Media-controller contract with the show, hide, anchor, enable and player-binding calls of
 * android.widget.MediaController, plus showOnce taking a view.
 */
package com.briberen.ijkplaylib.widget;

import android.view.View;
import android.widget.MediaController;

public interface  IMediaController {
        public void hide();
        public boolean  isShowing();
        public void setAnchorView(View view);
        public void setEnabled(boolean enabled);
        public void setMediaPlayer(MediaController.MediaPlayerControl player);
        public void show();
        public void show(int timeout);
        public void showOnce(View view) ;

}
