/*
 * Software update prompt built on `AlertDialogFragment`. `isForce` chooses an exit or a later
 * label for the second button. It cannot be cancelled. Button clicks arrive as codes in
 * `onViewClick`, and code 12 hands the update off to the `DownloadManager` if one is set.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.briberen.generalibrary.utils.DensityUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.utils.update.DownloadManager;

public class UpdateDialogFragment extends AlertDialogFragment implements AlertDialogFragment.OnViewClick {

    DownloadManager manager = null;
    private boolean isUpdate = false;

    private boolean isForce = false;

    @Override
    protected void initViews(Dialog rootView, Bundle savedInstanceDia) {
        super.initViews(rootView, savedInstanceDia);
        // The dialog cannot be dismissed by back or an outside touch, so only the buttons close
        // it.
        setCancelable(false);
        setTitleStr(getString(R.string.soft_update_title));
        setOkStrRes(R.string.soft_update_updatebtn);
        if(isForce)
            setCancleStrRes(R.string.soft_update_exit);
        else
            setCancleStrRes(R.string.soft_update_later);
        // `msg` is the message view of the base class. It is left-aligned with 5dp horizontal
        // padding converted to pixels.
        msg.setGravity(Gravity.LEFT);
        int p = DensityUtil.dip2px(getContext(), 5);
        msg.setPadding(p, 0, p, 0);
    }

    private boolean isOkCalled;

    @Override
    public boolean onViewClick(View view, int code, int msgCode) {
        if (code == 12) {
            // Set before the hand-off so `onDismiss` can tell that the update button caused the
            // close.
            isOkCalled = true;
            if (manager != null) {
                JLog.e("self view click");
                manager.onUpdateAction(getActivity().getSupportFragmentManager());
            }
        } else if (code == 11) {
            // In forced mode `isUpdate` is left as it is.
            if (!isForce)
                isUpdate = false;
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is cleared on each dismissal so the next one starts fresh; a forced dialog
        // closed another way only logs.
        if (isOkCalled)
            isOkCalled = false;
        else if (isForce) {
            JLog.e("will exit");
        }
    }

    /**
     * Returns this so it can be chained before showing. It must be called before `initViews` to
     * affect the button label.
     */
    public UpdateDialogFragment setForce(boolean force) {
        isForce = force;
        return this;
    }

    public boolean isForce() {
        return isForce;
    }
}
