/*
 * Two-button confirmation dialog that shows a given text and, on confirm, sends the inherited
 * callBack a Message whose what is the dialog's type, READ_OK or CLEAN_OK; cancel just dismisses.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class ConfirmDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView cancel_cv, sure_cv;
    private CustomFontTextView content_cv;
    private String content;
    public static final int READ_OK = 1;
    public static final int CLEAN_OK = 2;
    private int type;

    /**
     * The no-argument form leaves content null and type 0, so the text view is blank.
     */
    public ConfirmDiaFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public ConfirmDiaFragment(String content, int type) {
        this.content = content;
        this.type = type;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_cancel);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        // The confirm label is drawn in red.
        sure_cv.setTextColor(Color.RED);
        content_cv = (CustomFontTextView) dialog.findViewById(R.id.content_show);
        content_cv.setText(content);
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancel_cv) {
            dismissAllowingStateLoss();
        } else if (v == sure_cv) {
            // Without a callBack the confirm tap neither notifies nor dismisses. A type other than
            // READ_OK or CLEAN_OK leaves what at 0.
            if (callBack != null) {
                Message msg = new Message();
                if (type == READ_OK) {
                    msg.what = READ_OK;
                } else if (type == CLEAN_OK) {
                    msg.what = CLEAN_OK;
                }
                callBack.onCallBackMsg(this, msg);
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_show_fragment;
    }
}
