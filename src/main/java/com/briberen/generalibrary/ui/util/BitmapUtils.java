/*
 * Scales a drawable to exactly w by h by drawing it into an ARGB_8888 bitmap at its intrinsic size
 * and resampling that bitmap with a scale matrix.
 */
package com.briberen.generalibrary.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * 把 drawable 缩放到 w*h
     */
    public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as plain colors, report -1 and are returned
        // unscaled, which also keeps createBitmap from getting a zero or negative size.
        if (width <= 0 || height <= 0) {
            return drawable;
        }
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // Scale factors are target over source on each axis, e.g. 100x50 to 200x200 gives 2.0 and
        // 4.0, so the aspect ratio is not kept.
        matrix.postScale((float) w / width, (float) h / height);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(null, newbmp);
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
