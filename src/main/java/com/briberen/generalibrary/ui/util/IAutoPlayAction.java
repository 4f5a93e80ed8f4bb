/*
 * Hooks for an upward scroll with its speed, and for advancing onward.
 */
package com.briberen.generalibrary.ui.util;

import android.view.View;

public interface IAutoPlayAction {

    boolean onScrollUp(View view, int x, int y, float currentSpeed);
    void autoNext(View parent, boolean autoplay);
}
