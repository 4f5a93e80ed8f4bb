/*
 * Two-button prompt with an optional message and custom button labels that reports NO_TAG or
 * OK_TAG to the inherited callBack and closes on either tap. The setters can be called before or
 * after the views exist: before, they store values that initViews applies; after, they change the
 * views directly.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class CopyTextFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView messageTxt;
    private CustomFontTextView btnCancel, btnOk;
    private String message, noTxt, okTxt;
    public static final int NO_TAG = 101;
    public static final int OK_TAG = 202;

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        messageTxt = (CustomFontTextView) dialog.findViewById(R.id.message_txt);
        btnCancel = (CustomFontTextView) dialog.findViewById(R.id.btn_cancel);
        btnOk = (CustomFontTextView) dialog.findViewById(R.id.btn_ok);
        // Default labels, replaced only by non-empty stored texts below.
        btnOk.setText("切换");
        btnCancel.setText("暂不切换");
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        if (TextUtils.isEmpty(message)) {
            messageTxt.setVisibility(View.GONE);
        } else {
            messageTxt.setVisibility(View.VISIBLE);
            messageTxt.setText(message);
        }
        if (!TextUtils.isEmpty(noTxt)) {
            btnCancel.setText(noTxt);
        }
        if (!TextUtils.isEmpty(okTxt)) {
            btnOk.setText(okTxt);
        }
    }

    /**
     * Once views exist the text goes straight to the view and the message field is not updated.
     */
    public void setDialogText(String message) {
        if (messageTxt != null) {
            if (TextUtils.isEmpty(message)) {
                messageTxt.setVisibility(View.GONE);
            } else {
                messageTxt.setVisibility(View.VISIBLE);
                messageTxt.setText(message);
            }
        } else {
            this.message = message;
        }
    }

    /**
     * Empty text means different things depending on timing: after initViews it hides that button,
     * before it keeps the default label. For example, setDialogBtnText("", "OK") before showing
     * leaves both buttons visible, while after showing only OK remains.
     */
    public void setDialogBtnText(String noTxt, String okTxt) {
        if (btnCancel != null && btnOk != null) {
            if (TextUtils.isEmpty(noTxt)) {
                btnCancel.setVisibility(View.GONE);
            } else {
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(noTxt);
            }
            if (TextUtils.isEmpty(okTxt)) {
                btnOk.setVisibility(View.GONE);
            } else {
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setText(okTxt);
            }
        } else {
            this.noTxt = noTxt;
            this.okTxt = okTxt;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog even when no callBack is set.
        Message msg = new Message();
        if (v == btnCancel) {
            if (callBack != null) {
                msg.what = NO_TAG;
                callBack.onCallBackMsg(this, msg);
            }
        } else if (v == btnOk) {
            if (callBack != null) {
                msg.what = OK_TAG;
                callBack.onCallBackMsg(this, msg);
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_copy_text_fragment;
    }
}
