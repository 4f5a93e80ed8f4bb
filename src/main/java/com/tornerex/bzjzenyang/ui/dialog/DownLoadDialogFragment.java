/*
 * Progress dialog for a software update download that cannot be cancelled by the user. initViews
 * wires the views and the optional cancel listener, and the caller then pushes progress through
 * setProgress while the dialog is shown.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

/**
 * 下载对话框的fragment
 */

public class DownLoadDialogFragment extends BaseDialogFragment {
    private ProgressBar mProgress;
    private CustomFontTextView cvProgress;
    private CustomFontTextView cv_cancel;
    private View.OnClickListener cancelClick;

    @Override
    protected int getContentRes() {
        isNoDefTitle=false;
        return R.layout.soft_update_progress;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        dialog.setTitle(R.string.soft_updating);
        // Neither an outside touch nor the back key closes it, so it ends only when code dismisses
        // it, for example from the cancel listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        mProgress = (ProgressBar) dialog.findViewById(R.id.update_progress);
        cvProgress = (CustomFontTextView) dialog.findViewById(R.id.cv_progress);
        cv_cancel = (CustomFontTextView) dialog.findViewById(R.id.cv_cancel);
        // The listener is only attached if setCancelClick ran before the views were built; a later
        // call does not reach the button.
        if(null!=cancelClick){
            cv_cancel.setOnClickListener(cancelClick);
        }
        JLog.e("mprogress="+mProgress);
    }

    public void setProgress(int progress, String size) {
        // Calls that arrive before initViews are ignored because the views are still null;
        // progress goes straight to the ProgressBar, whose default range is 0 to 100.
        if (mProgress != null) {
            mProgress.setProgress(progress);
            cvProgress.setText(size);
        }
    }

    public DownLoadDialogFragment setCancelClick(View.OnClickListener cancelClick) {
        this.cancelClick = cancelClick;
        return this;
    }
}
