/*
 * Button whose every constructor applies the typeface returned by FontProvider, regardless of any
 * flag.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.briberen.generalibrary.utils.FontProvider;

public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context) {
        super(context);
        init(context);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        init(context);
    }

    private void init(Context context) {
        // Runs after the superclass constructor, so it replaces any typeface set through XML
        // attributes or styles.
        setTypeface(FontProvider.getTypeface(context));
    }


}
