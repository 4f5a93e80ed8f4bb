/*
 * Text view that reports focus from its own isForce flag instead of real focus. Focus changes are
 * swallowed, and isFocused returns isForce, which starts true. Behaviour that TextView ties to
 * focus, such as marquee scrolling, therefore keeps running while the view is unfocused.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;

public class MarqueeText extends CustomFontTextView {
    private boolean isForce =true;
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 忽略焦点变化，跑马灯状态只由 isForce 决定
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    public boolean isForce() {
        return isForce;
    }
    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    /**
     * setForce(false) makes this report unfocused; changing the flag does not itself refresh the
     * view.
     */
    @Override
    public boolean isFocused() {
        return isForce;
    }
}
