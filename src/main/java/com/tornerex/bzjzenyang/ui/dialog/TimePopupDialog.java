/*
 * Bottom-anchored, full-width date picker built from three `PickerView` wheels for year, month and
 * day, each filled with number strings. Confirming clamps the day to the length of the chosen
 * month and passes the three strings to `PopItemClick` before closing.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择弹窗
 */
public class TimePopupDialog extends BaseDialogFragment implements View.OnClickListener {

    private PickerView year_pv, month_pv, day_pv;
    private CustomFontTextView sure_cv;
    private PopItemClick popItemClick;
    private View diaView;

    @Override
    protected Dialog createDialog(Bundle savedInstanceDia) {
        Dialog dialogView = new Dialog(getActivity(), R.style.BottomDialog);
        Window mWindow = dialogView.getWindow();
        // The window attributes are changed after creation so the dialog hugs the bottom edge,
        // spans the screen width and wraps its height.
        dialogView.setCanceledOnTouchOutside(true);
        // 设置宽度为屏宽、位置靠近屏幕底部
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return dialogView;
    }

    @Override
    protected void initViews(Dialog rootView, Bundle savedInstanceDia) {


        year_pv = rootView.findViewById(R.id.year_pv);
        month_pv = rootView.findViewById(R.id.month_pv);
        day_pv = rootView.findViewById(R.id.date_pv);
        sure_cv = rootView.findViewById(R.id.sure_cv);
        sure_cv.setOnClickListener(this);
        // Runs only after the pickers are found, because `buildPicker` fills them directly.
        buildPicker(year_pv, month_pv, day_pv);
    }

    /**
     * 初始化
     */
    private void buildPicker(PickerView year_pv, PickerView month_pv, PickerView day_pv) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // `Calendar.MONTH` is zero-based, so it is already the index of the current month in the
        // list "1" to "12". In March it is 2, which selects "3".
        int month = c.get(Calendar.MONTH);
        // Subtracting one turns the day into an index into "1" to "31". On the 15th the index is
        // 14, which selects "15".
        int day = c.get(Calendar.DAY_OF_MONTH) - 1;
        List<String> yearList = new ArrayList<>();
        for (int i = year - 60; i <= year; i++) {
            yearList.add(i + "");
        }
        // The list holds 61 years from 60 years ago to now, so index 60 selects the current year.
        year_pv.setData(yearList, 60);
        List<String> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "");
        }
        month_pv.setData(monthList, month);
        List<String> dayList = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            dayList.add(i + "");
        }
        day_pv.setData(dayList, day);
    }

    @Override
    public void onClick(View v) {
        if (popItemClick != null) {
            String daySelected = day_pv.getSelected();
            Calendar cal = Calendar.getInstance();
            // `clear` resets all fields so only the set year, month and day 1 decide the month
            // length.
            cal.clear();
            cal.set(Integer.parseInt(year_pv.getSelected()), Integer.parseInt(month_pv.getSelected()) - 1, 1);
            int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The day wheel always lists 31 days. Month "2", day "31" in a non-leap year gives
            // `maxDay` 28, so "28" is sent.
            if (Integer.parseInt(daySelected) > maxDay) {
                daySelected = maxDay + "";
            }
            popItemClick.selectTime(year_pv.getSelected(), month_pv.getSelected(), daySelected);
        }
        // The dialog closes whether or not a listener is set.
        dismissAllowingStateLoss();
    }


    public interface PopItemClick {
        void selectTime(String year, String month, String day);
    }

    public TimePopupDialog setPopItemClick(PopItemClick popItemClick) {
        this.popItemClick = popItemClick;
        return this;
    }


    @Override
    protected int getContentRes() {
        return R.layout.dia_time_choice;
    }
}
