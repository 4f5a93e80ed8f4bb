/*
 * Loads the custom font from assets once and keeps it in a static field; useCustomFont is only a
 * flag for callers and is not read here.
 */
package com.briberen.generalibrary.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 自定义字体: useCustomFont 为 true 时各 Custom* 控件使用 assets 中的字体
 */
public class FontProvider {
    public static boolean useCustomFont = false;
    private static final String FONT_PATH = "fonts/custom.ttf";
    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
            } catch (Exception e) {
                // On failure DEFAULT is cached, so loading is not tried again.
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }
}
