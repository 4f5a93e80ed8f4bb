/*
 * Frame layout whose height is pinned to a width-to-height ratio read from the ratioWidth and
 * ratioHeight XML attributes. init loads the two values once, and isExEnabled checks that both are
 * positive. onMeasure then replaces the measured height after the superclass has measured the
 * layout and its children. The one-argument constructor skips init, so a layout built in code
 * keeps both ratios at zero and measures normally.
 */
package com.briberen.generalibrary.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.R;

public class CustomExFrameLayout extends FrameLayout {
    private float ratioW;
    private float ratioH;

    public CustomExFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CustomExFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomExFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomExFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int ws = getMeasuredWidth();
        int hs = getMeasuredHeight();
        // Only the layout's own measured height is replaced; children keep the sizes the
        // superclass gave them.
        if (ws > 0 && isExEnabled()) {
            float afR = ratioW / ratioH;
            float a = Math.abs(afR - 1f * ws / hs);
            // Logs every measure pass with the current size and gap.
            JLog.e("vvv ws=" + ws + "  hs=" + hs + "   a=" + a);
            // Example: a 2:1 ratio with a measured 600 x 400 gives a gap of 0.5, so the height
            // becomes 600 * 1 / 2 = 300.
            if (a > 0.003) {
                float realHeight = ws * ratioH / ratioW;
                hs = (int) realHeight;
                setMeasuredDimension(ws, hs);
                JLog.e("vvv after rest hs=" + hs);
            }
        }
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomEXViewAttr, defStyle, 0);
        this.ratioW = typedArray.getFloat(R.styleable.CustomEXViewAttr_ratioWidth, 0);
        this.ratioH = typedArray.getFloat(R.styleable.CustomEXViewAttr_ratioHeight, 0);
    }

    private boolean isExEnabled() {
        return ratioW > 0 && ratioH > 0;
    }
}
