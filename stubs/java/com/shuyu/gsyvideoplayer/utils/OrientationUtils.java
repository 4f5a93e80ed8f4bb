// Stands in for GSYVideoPlayer's OrientationUtils (not served): turns the activity with the device or on request.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener orientationEventListener;
    private boolean enable = true;
    private boolean rotateWithSystem = true;
    private int screenType; // 0 portrait, 1 landscape, 2 reverse landscape

    public OrientationUtils(Activity activity) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotateWithSystem && !isSystemAutoRotate()) {
                    return;
                }
                if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
                    turn(0);
                } else if (rotation >= 230 && rotation <= 310) {
                    turn(1);
                } else if (rotation >= 30 && rotation <= 95) {
                    turn(2);
                }
            }
        };
        orientationEventListener.enable();
    }

    private boolean isSystemAutoRotate() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    private void turn(int type) {
        if (screenType == type) return;
        screenType = type;
        activity.setRequestedOrientation(type == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : type == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    /** Turns to landscape from portrait, back to portrait otherwise. */
    public void resolveByClick() {
        turn(screenType == 0 ? 1 : 0);
    }

    /** Back to portrait; returns how long the turn takes (ms), 0 when already portrait. */
    public int backToProtVideo() {
        if (screenType == 0) return 0;
        turn(0);
        return 500;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isRotateWithSystem() {
        return rotateWithSystem;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }
}
