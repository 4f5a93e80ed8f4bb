/*
 * Text view that stores the caller's text separately from what it displays, so it can add letter
 * spacing, convert full-width characters and highlight keywords. Every setText path stores the
 * text in originalText and then calls applySpacing, which builds the displayed text and hands it
 * to the superclass. getText returns the stored text, not the displayed one. The view also runs a
 * short grow-and-shrink animation on the left compound drawable through a main-thread handler, and
 * setDrawables can stop that animation from writing further frames.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.briberen.generalibrary.utils.FontProvider;

public class CustomFontTextView extends AppCompatTextView {
    private float spacing = Spacing.NORMAL;
    /**
     * The text as last set, after full-width conversion if isAutoline was on; null when cleared.
     */
    private CharSequence originalText;
    /**
     * Turned on by the first setSpacing call and never turned off. From then on, every text change
     * is re-spaced.
     */
    private boolean isSpacing = false;
    /**
     * Bound to the main looper, so the drawable animation frames run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by setDrawables and cleared at the start of setDrawableEnlarge. While it is true,
     * pending animation frames are ignored.
     */
    private boolean isSetNewDrawable = false;
    private boolean isAutoline = false;//自动转行
    public class Spacing {
        public static final float NORMAL = 0.0f;
    }

    public CustomFontTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        init(context);
    }

    private void init(Context context) {
        if (FontProvider.useCustomFont) {
            setTypeface(FontProvider.getTypeface(context));
        }
    }

    /**
     * Example: with spacing on, "你好" becomes "你", a non-breaking space, "好". The space at index 1
     * is scaled horizontally by (spacing + 1) / 10, so spacing 0 gives one tenth of its width and
     * spacing 9 gives its full width.
     */
    private void applySpacing() {
        if (this.originalText == null) {
            super.setText(null, TextView.BufferType.NORMAL);
            return;
        }
        if (!isSpacing) {
            super.setText(new SpannableString(this.originalText), TextView.BufferType.NORMAL);
            return;
        }
        // Characters are copied one by one, so spans on the original text, such as keyword colors,
        // are not kept in the spaced version.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0"); // non-breaking space
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        int originalTextLength = builder.toString().length();
        if (originalTextLength > 1) {
            // Odd indices always hold the inserted spaces. A space that follows an ASCII letter or
            // digit is left unscaled.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                if (!isNumberOrEng(finalText.charAt(i-1))) {
                    finalText.setSpan(new ScaleXSpan((spacing + 1) / 10),
                            i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // super.setText is used throughout, so this class's own setText override does not
        // overwrite originalText.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public float getSpacing() {
        return this.spacing;
    }


    /**
     * Matches ASCII letters and digits only; full-width forms and other scripts count as neither.
     */
    private boolean isNumberOrEng(char c) {
        return ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z') || ('0' <= c && c <= '9');
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        isSpacing = true;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The BufferType argument is not used; applySpacing chooses NORMAL or SPANNABLE itself.
        if (isAutoline) {
            // Conversion happens before storing, so getText returns the converted text.
            this.originalText = text == null ? null : ToDBC(text.toString());
        } else {
            this.originalText = text;
        }
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        // Returns the stored text without the inserted spaces, or null if none was set.
        return originalText;
    }

    /**
     * Takes effect on the next setText call only; text already shown is not converted.
     */
    public void setAutoLine(boolean isAutoline){
        this.isAutoline = isAutoline;
    }

    /**
     * Maps the ideographic space U+3000 to an ASCII space, and full-width forms U+FF01 to U+FF5E
     * to their ASCII counterparts by subtracting 65248 (0xFEE0). For example, 'Ａ' (U+FF21) becomes
     * 'A' (U+0041). A null input throws, which setText avoids by checking first.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public void setText(String text, String... keywords) {
        // Uses a fixed highlight color, given as hex digits without the leading '#'.
        setTextWithColor(text, "ff5961", keywords);
    }

    public void setTextWithColor(String text, String color, String... keywords) {
        // Empty or null text returns without touching the current text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Reorders the caller's array in place. When a later keyword contains an earlier one, the
        // two swap, so {"ab", "abc"} becomes {"abc", "ab"} and the longer one is wrapped first.
        for (int i = 0; i < keywords.length; i++) {
            for (int j = i + 1; j < keywords.length; j++) {
                if (keywords[j].indexOf(keywords[i]) != -1) {
                    String temp = keywords[j];
                    keywords[j] = keywords[i];
                    keywords[i] = temp;
                }
            }
        }
        for (String keyword : keywords) {
            text = text.replace(keyword, "<font color=\"#" + color + "\">" + keyword + "</font>");
        }
        // The result is parsed as HTML, so any markup already in the text is interpreted too.
        // Going through setText applies the auto-line and spacing steps.
        setText(Html.fromHtml(text));
    }

    /**
     * 左侧图标放大后回弹
     */
    public void setDrawableEnlarge() {
        // getCompoundDrawables orders its result left, top, right, bottom, so index 0 is the left
        // drawable.
        Drawable[] drawable = getCompoundDrawables();
        if (drawable.length > 0) {
            // Clearing the flag lets this run's frames apply even after an earlier setDrawables
            // call.
            isSetNewDrawable = false;
            final Drawable myDrawable = drawable[0];
            if (myDrawable != null) {
                // Ten frames, scheduled from 10 to 120 ms, resize the bounds relative to the
                // drawable's minimum size. For a 48 px drawable the integer math gives 54, 54, 56,
                // 57, 60, 64, 57, 60, 54 and finally 48. Frames already posted are not removed, so
                // a repeated call interleaves its frames with the earlier ones.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 9 / 8,
                                myDrawable.getMinimumHeight() * 9 / 8);
                        setThisDrawable(myDrawable);
                    }
                }, 10L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 8 / 7,
                                myDrawable.getMinimumHeight() * 8 / 7);
                        setThisDrawable(myDrawable);
                    }
                }, 20L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 7 / 6,
                                myDrawable.getMinimumHeight() * 7 / 6);
                        setThisDrawable(myDrawable);
                    }
                }, 30L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 6 / 5,
                                myDrawable.getMinimumHeight() * 6 / 5);
                        setThisDrawable(myDrawable);
                    }
                }, 45L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 5 / 4,
                                myDrawable.getMinimumHeight() * 5 / 4);
                        setThisDrawable(myDrawable);
                    }
                }, 65L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 4 / 3,
                                myDrawable.getMinimumHeight() * 4 / 3);
                        setThisDrawable(myDrawable);
                    }
                }, 80L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 6 / 5,
                                myDrawable.getMinimumHeight() * 6 / 5);
                        setThisDrawable(myDrawable);
                    }
                }, 90L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 5 / 4,
                                myDrawable.getMinimumHeight() * 5 / 4);
                        setThisDrawable(myDrawable);
                    }
                }, 100L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth() * 8 / 7,
                                myDrawable.getMinimumHeight() * 8 / 7);
                        setThisDrawable(myDrawable);
                    }
                }, 110L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myDrawable.setBounds(0, 0,
                                myDrawable.getMinimumWidth(),
                                myDrawable.getMinimumHeight());
                        setThisDrawable(myDrawable);
                    }
                }, 120L);
            }
        }
    }

    /**
     * Only the left drawable is used; top, right and bottom are ignored. A null left leaves
     * everything unchanged.
     */
    public void setDrawables(Drawable left,Drawable top,Drawable right,Drawable bottom){
        if (left != null) {
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            setCompoundDrawables(left, null, null, null);
            // Marks the left drawable as replaced, so any pending enlarge frames stop applying.
            isSetNewDrawable = true;
        }
    }

    /**
     * Writes only the left slot and clears the top, right and bottom slots each time.
     */
    private void setThisDrawable(Drawable drawable) {
        if (drawable != null && !isSetNewDrawable) {
            setCompoundDrawables(drawable, null, null, null);
        }
    }

}
