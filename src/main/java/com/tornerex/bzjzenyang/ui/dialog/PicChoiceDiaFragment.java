/*
 * Two-choice dialog for picking media. One button reports SHOT_TAG and the other PIC_TAG to the
 * inherited callBack as Message.what, and the dialog is dismissed before the message is sent. The
 * type set with setType only selects the label of the first button, and that label is applied in
 * onResume.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class PicChoiceDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final int SHOT_TAG = 1;
    public static final int PIC_TAG = 2;

    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_PIC_AND_VIDEO = 3;
    private CustomFontTextView shot_cv;
    private CustomFontTextView pic_cv;

    /**
     * Any value other than TYPE_PIC or TYPE_VIDEO, including this default, falls to the default
     * label in onResume.
     */
    private int type = TYPE_PIC_AND_VIDEO;

    @Override
    protected int getContentRes() {
        return R.layout.dia_pic_choice_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        shot_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_pic_choice_shot);
        pic_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_pic_choice_pic);
        shot_cv.setOnClickListener(this);
        pic_cv.setOnClickListener(this);
    }


    /**
     * Returns this so it can be chained before show; a call made while the dialog is already
     * resumed only takes effect at the next onResume.
     */
    public PicChoiceDiaFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (type) {
            case TYPE_PIC:
                shot_cv.setText(R.string.rebllion_phone1);
                break;
            case TYPE_VIDEO:
                shot_cv.setText(R.string.rebllion_phone2);
                break;
            default:
                shot_cv.setText(R.string.rebllion_phone);
                break;

        }

    }

    @Override
    public void onClick(View view) {
        // Without a callBack, neither button does anything and the dialog stays open.
        if (null != callBack) {
            Message message = new Message();
            if (view.getId() == R.id.dia_pic_choice_shot) {
                message.what = SHOT_TAG;
                dismissAllowingStateLoss();
            } else if (view.getId() == R.id.dia_pic_choice_pic) {
                message.what = PIC_TAG;
                dismissAllowingStateLoss();

            }
            callBack.onCallBackMsg(this, message);
        }
    }
}
