/*
 * Edit text whose constructors all call init, which applies the FontProvider typeface only when
 * isUseOuterType is true. Otherwise the typeface from the theme and attributes stays in place.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.briberen.generalibrary.utils.FontProvider;

public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(Context context) {
        super(context);
        init(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Read by init; while it is false, init leaves the typeface unchanged.
     */
    private boolean isUseOuterType = false;

    private void init(Context context) {
        if (isUseOuterType) {
            setTypeface(FontProvider.getTypeface(context));
        }
    }

}
