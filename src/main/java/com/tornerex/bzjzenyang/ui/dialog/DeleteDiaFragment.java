/*
 * Confirmation dialog for a delete: the cancel button only closes it, while the confirm button
 * reports the stored position to the inherited callBack as Message.what and then closes. Callers
 * set the position with setPosition before the user confirms.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

/**
 * 删除对话弹窗
 */

public class DeleteDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView content_cv;
    private CustomFontTextView cancel_cv;
    private CustomFontTextView sure_cv;

    /**
     * Stays -1 unless setPosition is called, and in that case -1 is what the callback receives.
     */
    private int position = -1;

    @Override
    protected int getContentRes() {
        return R.layout.dia_delete_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_cancel);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        content_cv = (CustomFontTextView) dialog.findViewById(R.id.content_show);
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == cancel_cv) {
            dismissAllowingStateLoss();
        } else if (view == sure_cv) {
            // With no callBack set, the confirm tap does nothing and the dialog stays open.
            if (null != callBack) {
                // Message.obtain takes a message from the framework's shared pool instead of
                // allocating a new one.
                Message msg = Message.obtain();
                msg.what = position;
                callBack.onCallBackMsg(this, msg);
                dismissAllowingStateLoss();
            }

        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
