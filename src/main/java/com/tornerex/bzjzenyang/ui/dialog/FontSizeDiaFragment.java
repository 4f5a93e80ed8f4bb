/*
 * Font size picker whose three radio buttons stand for the sizes 23, 21 and 20, stored under the
 * preference key font_key with 21 as the default. initViews restores the stored size by checking
 * the matching button, which runs onCheckedChanged. That updates the preview text size and calls
 * choice, which restyles the three buttons and writes the size back. Except on that first restore,
 * choice also sends the size to the inherited callBack as Message.what.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;

public class FontSizeDiaFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private RadioGroup font_rg;
    private RadioButton big_rb;
    private RadioButton mid_rb;
    private RadioButton small_rb;
    private CustomFontTextView preview_cv;

    /**
     * True until choice has run once, so the first choice call, normally the restore from
     * initViews, skips the callback.
     */
    private boolean isIniting=true;


    @Override
    protected int getContentRes() {
        return R.layout.dia_font_size_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        font_rg = (RadioGroup) dialog.findViewById(R.id.dia_font_choice_rg);
        big_rb = (RadioButton) dialog.findViewById(R.id.dia_font_big_rb);
        mid_rb = (RadioButton) dialog.findViewById(R.id.dia_font_mid_rb);
        small_rb = (RadioButton) dialog.findViewById(R.id.dia_font_small_rb);
        preview_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_font_font_preview);
        preview_cv.setOnClickListener(this);
        // Registered before the stored size is checked below, so the restore goes through
        // onCheckedChanged and styles the buttons.
        font_rg.setOnCheckedChangeListener(this);
        int textSizeType = (int) SharedPreferencesUtil.getParam(this.getActivity(), "font_key", 21);
        if (23 == textSizeType) {
            big_rb.setChecked(true);
        } else if (21 == textSizeType) {
            mid_rb.setChecked(true);
        } else if (20 == textSizeType) {
            small_rb.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.dia_font_big_rb:
                choice(big_rb, mid_rb, small_rb,23);
                // TextView.setTextSize(float) reads the number in sp units.
                preview_cv.setTextSize(23);
                break;
            case R.id.dia_font_mid_rb:
                choice(mid_rb, big_rb, small_rb,21);
                preview_cv.setTextSize(21);
                break;
            case R.id.dia_font_small_rb:

                choice(small_rb, big_rb, mid_rb,20);
                preview_cv.setTextSize(20);
                break;
        }


    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The first button gets the selected background and white text, and the other two get the
     * unselected look. For example, choosing mid gives choice(mid_rb, big_rb, small_rb, 21), which
     * stores 21 under font_key and, after the first run, sends what = 21.
     */
    private void choice(RadioButton currentRadio, RadioButton frameRadio, RadioButton backRadio,int what) {
        currentRadio.setBackgroundResource(R.drawable.font_size_circle_choice);
        currentRadio.setTextColor(this.getResources().getColor(R.color.white));
        frameRadio.setBackgroundResource(R.drawable.font_size_circle_no_choice);
        frameRadio.setTextColor(this.getResources().getColor(R.color.colorBlack22));
        backRadio.setBackgroundResource(R.drawable.font_size_circle_no_choice);
        backRadio.setTextColor(this.getResources().getColor(R.color.colorBlack22));
        SharedPreferencesUtil.setParam(this.getActivity(), "font_key", what);
        // the selection restored in initViews does not notify the callback
        if(isIniting){
            isIniting=false;
        }
                else if(null!=callBack){
            Message message = new Message();
            message.what = what;
            callBack.onCallBackMsg(this,message);
        }

    }

}
