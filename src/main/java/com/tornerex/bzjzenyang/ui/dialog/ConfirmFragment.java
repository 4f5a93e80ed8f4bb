/*
 * Cancel/confirm dialog that, on confirm, sends the inherited callBack a Message whose what is the
 * caller-set position, then dismisses; cancel just dismisses.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class ConfirmFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView cancel_cv;
    private CustomFontTextView sure_cv;
    /**
     * Defaults to 0, so confirming without setPosition reports what = 0.
     */
    private int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected int getContentRes() {
        return R.layout.confirm_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_cancel);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancel_cv) {
            dismissAllowingStateLoss();
        } else if (v == sure_cv) {
            // With no callBack the confirm tap does nothing and the dialog stays open.
            if (callBack != null) {
                Message msg = new Message();
                msg.what = position;
                callBack.onCallBackMsg(this, msg);
                dismissAllowingStateLoss();
            }
        }
    }


}
