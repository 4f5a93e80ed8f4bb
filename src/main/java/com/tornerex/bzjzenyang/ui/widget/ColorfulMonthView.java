/*
 * Month grid renderer for the calendar library that draws selected and marked days as glowing
 * circles and writes each day's number above its lunar text. onPreviewHook sizes the circle from
 * the cell size, and the draw hooks receive each cell's top-left corner. Both circle paints get a
 * solid blur mask, which is why the view renders in a software layer.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.view.View;

import com.haibin.calendarview.MonthView;
import com.jiongbull.jlog.JLog;

import java.util.Calendar;

public  class ColorfulMonthView extends MonthView {

    private int mRadius;
    private int curDay;
    private int day;
    public ColorfulMonthView(Context context) {
        super(context);
        // BlurMaskFilter is not drawn under hardware acceleration, so the view switches to a
        // software layer before the filters are set.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // SOLID keeps the circle opaque and adds a blurred halo of radius 30 outside it.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        // Day of month captured once at construction; only onClick's log reads it, and it does not
        // update if the view outlives the day.
        curDay= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    }

    @Override
    public void onClick(View v) {
        // Only logs. day holds the day of whichever cell onDrawText drew last, not necessarily the
        // tapped one.
        JLog.e("mmmmm day="+day+"   cur day="+curDay+"\n"+this);
    }

    /**
     * 根据日历卡尺寸计算圆的半径
     */
    @Override
    protected void onPreviewHook() {
        // Integer division runs before doubling: for a 100x93 cell, 93/5 = 18, and times 2 gives a
        // radius of 36, just under 40% of the shorter side.
        mRadius = Math.min(mItemWidth, mItemHeight) /5*2;
    }

    /**
     * * @param canvas
     * * @param calendar 日历日历calendar附带一些信息
     * * @param x        日历卡x起点坐标
     * * @param y        日历卡y起点坐标
     * * @param hasScheme 是否有标记信息
     * * @return true 绘制标记背景 false 不绘制标记背景
     **/
    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        // x and y are the cell's top-left corner, so half the width and height are added to reach
        // its centre.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * * @param canvas   canvas
     * * @param calendar 日历calendar附带一些信息
     * * @param x        日历卡x起点坐标
     * * @param y        日历卡y起点坐标
     **/
    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
        // Uses the same centre and radius as onDrawSelected and differs only in paint.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    /**
     * * @param canvas          canvas
     * * @param calendar        日历calendar附带一些信息
     * * @param x               日历卡x起点坐标
     * * @param y               日历卡y起点坐标
     * * @param hasScheme       是否是标记的日期
     * * @param isSelected      是否选中
     **/
    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {


        int cx = x + mItemWidth / 2;
        // Lifts the day number by an eighth of the cell height, while the lunar line drops by a
        // tenth. With an 80-pixel cell, the number sits 10 pixels above the base line and the
        // lunar text 8 below it.
        int top = y - mItemHeight / 8;

        // Selected cells use the selection paints. Otherwise today wins over month membership,
        // then marked current-month days use the scheme paint and unmarked ones the plain month
        // paint, and days from other months use the other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    mSchemeLunarTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    mCurMonthLunarTextPaint);
        }

        if (calendar != null) {
            // Records the day for onClick's log.
            day=calendar.getDay();
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

}
