/*
 * Keeps one IntervalDecoration per instance for a RecyclerView. The first call to any setter
 * creates it and adds it to the list; later calls only update its horizontal and vertical gaps, so
 * it is never added twice. Each setter also trims the list's right margin through
 * setFilterRightMagin. If one instance is reused across RecyclerViews, the decoration is added
 * only to the first.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.widget.IntervalDecoration;

public class UiListMarginUtils {

    private IntervalDecoration decoration;

    /**
     * 同时设置横向与垂直间距
     *
     * @param context
     * @param rv
     * @param horResid 横向间距
     * @param verResid 垂直间距
     * @return
     */
    public UiListMarginUtils setMargin(Context context, RecyclerView rv, int horResid, int verResid) {
        if (decoration != null) {
            int leftSide = context.getResources().getDimensionPixelOffset(horResid);
            // The second value passed to setInterval is the vertical gap, read from verResid.
            int rightSide = context.getResources().getDimensionPixelOffset(verResid);
            decoration.setInterval(leftSide, rightSide);
            setFilterRightMagin(leftSide, rv);
        } else {
            int left = context.getResources().getDimensionPixelOffset(horResid);
            int right = context.getResources().getDimensionPixelOffset(verResid);
            decoration = new IntervalDecoration(left, right)
                    .setIgnorFarRight(false);
            setFilterRightMagin(left, rv);
            rv.addItemDecoration(decoration);
        }
        return this;
    }

    /**
     * 设置h横向 两列之间的間距
     *
     * @param context
     * @param rv
     * @param resid
     * @return
     */
    public UiListMarginUtils setHorMargin(Context context, RecyclerView rv, int resid) {
        if (decoration != null) {
            int leftSide = context.getResources().getDimensionPixelOffset(resid);
            decoration.setInterval(leftSide, 0);
            setFilterRightMagin(leftSide, rv);
        } else {
            int left = context.getResources().getDimensionPixelOffset(resid);
            decoration = new IntervalDecoration(left, 0);
            setFilterRightMagin(left, rv);
            rv.addItemDecoration(decoration);
        }
        return this;
    }

    /**
     * 设置垂直的 行间距
     *
     * @param context
     * @param rv
     * @param resid
     * @return
     */
    public UiListMarginUtils setVerticalMargin(Context context, RecyclerView rv, int resid) {
        if (decoration != null) {
            int leftSide = context.getResources().getDimensionPixelOffset(resid);
            // Only the vertical gap is kept. The horizontal gap goes to 0, and the right margin is
            // reset to the left margin.
            decoration.setInterval(0, leftSide);
            setFilterRightMagin(0, rv);
        } else {
            int left = context.getResources().getDimensionPixelOffset(resid);
            decoration = new IntervalDecoration(0, left);
            setFilterRightMagin(0, rv);
            rv.addItemDecoration(decoration);
        }
        return this;
    }

    /**
     * Sets the right margin to the left margin minus the horizontal gap, floored at 0. A left
     * margin of 30 px with a 12 px gap gives 18 px, and a 40 px gap gives 0. The layout params
     * must be MarginLayoutParams or the cast throws.
     */
    private void setFilterRightMagin(int left, RecyclerView rv) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
        marginLayoutParams.rightMargin = marginLayoutParams.leftMargin - left;
        if (marginLayoutParams.rightMargin < 0) {
            marginLayoutParams.rightMargin = 0;
        }
        rv.setLayoutParams(marginLayoutParams);
    }
}
