/*
 * Image view that can force its measured height to follow a fixed width-to-height ratio. The ratio
 * comes from XML attributes at construction, from setRatioType with a preset code, or from
 * setOuterRatioType with any IRatio. When a ratio is set, onMeasure reads it and recomputes the
 * height from the width the superclass measured. The width itself is never changed.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.briberen.generalibrary.R;

public class CustomEXImageView extends AppCompatImageView {
    /**
     * Preset code 1 to 5 chosen through setRatioType, or 0 for none. Otherwise it holds whatever
     * the caller passed to setOuterRatioType; the XML width/height path stores -1.
     */
    protected int ratioType;
    protected IRatio ratio;

    public CustomEXImageView(Context context) {
        super(context);
    }

    public CustomEXImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEXImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomAttr(context, attrs, defStyleAttr);
    }

    private void initCustomAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        // A positive ratioType attribute takes precedence. ratioWidth and ratioHeight are read
        // only when it is absent or not positive, and both must be positive to take effect.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomEXViewAttr, defStyleAttr, 0);
        int type = typedArray.getInt(R.styleable.CustomEXViewAttr_ratioType, 0);
        if (type > 0) {
            setRatioType(type);
        } else {
            float w = typedArray.getFloat(R.styleable.CustomEXViewAttr_ratioWidth, 0);
            float h = typedArray.getFloat(R.styleable.CustomEXViewAttr_ratioHeight, 0);
            if (w > 0 && h > 0) {
                setOuterRatioType(-1, new InternalRatio(w, h));
            }
        }
        typedArray.recycle();
    }

    public void setRatioType(int ratio) {
        // Passing the current code again does nothing, so the existing ratio object is not
        // replaced.
        if (this.ratioType == ratio) {
            return;
        }

        switch (ratio) {
            // Any code other than 1 to 5 clears the ratio, which turns off the height correction
            // in onMeasure.
            default:
                this.ratioType = 0;
                this.ratio = null;
                break;
            case 1:
                this.ratioType = 1;
                this.ratio = new Ratio16_9();
                break;
            case 2:
                this.ratioType = 2;
                this.ratio = new Ratio3_4();
                break;
            case 3:
                this.ratioType = 3;
                this.ratio = new Ratio4_3();
                break;
            case 4:
                this.ratioType = 4;
                this.ratio = new Ratio1_1();
                break;
            case 5:
                this.ratioType = 5;
                this.ratio = new Ratio8_3();
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Example: a measured 1600 x 1000 view with the 16:9 preset gives 1.6 against about
            // 1.778. The gap exceeds 0.003, so the height becomes 1600 * 9 / 16 = 900. A measured
            // height of zero makes this ratio infinite, which always triggers the recomputation.
            float measureRatio = 1f * width / height;
            float afR = ratio.getWidthRatio() / ratio.getHeightRatio();
            if (Math.abs(afR - measureRatio) > 0.003) {
                float realHeight = width * ratio.getHeightRatio() / ratio.getWidthRatio();
                // The cast truncates, so a fractional height is rounded down.
                height = (int) realHeight;
            }
            setMeasuredDimension(width, height);
        }
    }

    private class Ratio16_9 implements IRatio {

        @Override
        public float getWidthRatio() {
            return 16;
        }

        @Override
        public float getHeightRatio() {
            return 9;
        }
    }

    private class Ratio3_4 implements IRatio {

        @Override
        public float getWidthRatio() {
            return 3;
        }

        @Override
        public float getHeightRatio() {
            return 4;
        }
    }

    private class Ratio4_3 implements IRatio {

        @Override
        public float getWidthRatio() {
            return 4;
        }

        @Override
        public float getHeightRatio() {
            return 3;
        }
    }

    private class Ratio8_3 implements IRatio {

        @Override
        public float getWidthRatio() {
            return 8;
        }

        @Override
        public float getHeightRatio() {
            return 3;
        }
    }

    private class Ratio1_1 implements IRatio {

        @Override
        public float getWidthRatio() {
            return 1;
        }

        @Override
        public float getHeightRatio() {
            return 1;
        }
    }

    /**
     * Supplies the two sides of a ratio. onMeasure only uses their quotient, so 16 and 9 behave
     * the same as 32 and 18.
     */
    public interface IRatio {
        float getWidthRatio();

        float getHeightRatio();
    }

    /**
     * Public, mutable ratio for arbitrary values. setRatios changes the proportions seen by the
     * next measure pass of any view holding this instance.
     */
    public static class InternalRatio implements IRatio {
        private float widthRatio;
        private float heightRatio;

        public InternalRatio(float widthRatio, float heightRatio) {
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }

        @Override
        public float getWidthRatio() {
            return widthRatio;
        }

        @Override
        public float getHeightRatio() {
            return heightRatio;
        }

        /**
         * Return the same values as getWidthRatio and getHeightRatio.
         */
        public float getRw() {
            return widthRatio;
        }

        public float getRh() {
            return heightRatio;
        }

        public void setRatios(float widthRatio, float heightRatio) {
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }
    }

    public void setOuterRatioType(int ratioType, IRatio r) {
        // A null ratio is ignored and leaves the previous ratio and code in place.
        if (r == null) {
            return;
        }
        this.ratioType = ratioType;
        this.ratio = r;
    }

    public IRatio getRatio() {
        return ratio;
    }

}
