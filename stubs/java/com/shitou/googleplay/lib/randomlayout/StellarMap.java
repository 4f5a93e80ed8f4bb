// Stands in for the StellarMap random layout: shows one group of its adapter's views scattered over an
// x-by-y grid of cells in random order; a fling turns to the group the adapter names for the pan.
package com.shitou.googleplay.lib.randomlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class StellarMap extends FrameLayout {

    public interface Adapter {
        int getGroupCount();

        int getCount(int group);

        View getView(int group, int position, View convertView);

        int getNextGroupOnPan(int group, float degree);

        int getNextGroupOnZoom(int group, boolean isZoomIn);
    }

    private Adapter adapter;
    private int group;
    private int xRegularity = 3;
    private int yRegularity = 3;
    private int innerLeft, innerTop, innerRight, innerBottom;
    private final Random random = new Random();
    private final List<Integer> cells = new ArrayList<>();
    private final GestureDetector gestureDetector;

    public StellarMap(Context context) {
        this(context, null);
    }

    public StellarMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (adapter == null || adapter.getGroupCount() == 0) {
                    return false;
                }
                float degree = (float) Math.toDegrees(Math.atan2(-velocityY, velocityX));
                setGroup(adapter.getNextGroupOnPan(group, degree), true);
                return true;
            }
        });
    }

    public void setInnerPadding(int left, int top, int right, int bottom) {
        innerLeft = left;
        innerTop = top;
        innerRight = right;
        innerBottom = bottom;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /** Number of cell columns and rows the views are scattered over. */
    public void setRegularity(int xRegularity, int yRegularity) {
        this.xRegularity = Math.max(1, xRegularity);
        this.yRegularity = Math.max(1, yRegularity);
        shuffleCells();
        requestLayout();
    }

    public void setGroup(int group, boolean animate) {
        this.group = group;
        removeAllViews();
        if (adapter == null || group < 0 || group >= adapter.getGroupCount()) {
            return;
        }
        for (int i = 0; i < adapter.getCount(group); i++) {
            View child = adapter.getView(group, i, null);
            addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (animate) {
                child.setAlpha(0f);
                child.animate().alpha(1f).setDuration(400).start();
            }
        }
        shuffleCells();
        requestLayout();
    }

    private void shuffleCells() {
        cells.clear();
        for (int i = 0; i < xRegularity * yRegularity; i++) {
            cells.add(i);
        }
        Collections.shuffle(cells, random);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int areaLeft = getPaddingLeft() + innerLeft;
        int areaTop = getPaddingTop() + innerTop;
        int areaWidth = right - left - areaLeft - getPaddingRight() - innerRight;
        int areaHeight = bottom - top - areaTop - getPaddingBottom() - innerBottom;
        if (areaWidth <= 0 || areaHeight <= 0 || cells.isEmpty()) {
            return;
        }
        float cellWidth = (float) areaWidth / xRegularity;
        float cellHeight = (float) areaHeight / yRegularity;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = cells.get(i % cells.size());
            float centerX = areaLeft + (cell % xRegularity + 0.5f) * cellWidth;
            float centerY = areaTop + (cell / xRegularity + 0.5f) * cellHeight;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l = Math.max(areaLeft, Math.min(areaLeft + areaWidth - w, (int) (centerX - w / 2f)));
            int t = Math.max(areaTop, Math.min(areaTop + areaHeight - h, (int) (centerY - h / 2f)));
            child.layout(l, t, l + w, t + h);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
