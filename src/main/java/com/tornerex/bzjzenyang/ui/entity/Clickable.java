/*
 * A clickable text span that passes each tap to the View.OnClickListener given to it and, when
 * isColor is set, draws its text in the app's main red colour with an underline.
 */
package com.tornerex.bzjzenyang.ui.entity;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tornerex.bzjzenyang.R;

public class Clickable extends ClickableSpan {
    private final View.OnClickListener mListener;
    private Context context;
    private boolean isColor;

    public Clickable(Context context0, View.OnClickListener l, boolean isColor) {
        mListener = l;
        context = context0;
        this.isColor = isColor;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is never called, so when isColor is false the span applies none of ClickableSpan's
        // default link colour or underline and the text keeps the paint as it arrived.
        if (isColor) {
            ds.setColor(context.getResources().getColor(R.color.colorRedMain_));
            ds.setFlags(ds.UNDERLINE_TEXT_FLAG);//下划线
        }
    }
}
