/*
 * Two-button dialog that reports the user's answer to the inherited callBack as Message.what,
 * NO_TAG for one button and OK_TAG for the other, and then closes. It tracks whether it is showing
 * in isShow, which is set in show and cleared on any click and in onDestroy, so callers can check
 * isShow before showing it again.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class NetModeDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final int NO_TAG=101;
    public static final int OK_TAG=202;
    private CustomFontTextView no_ct;
    private CustomFontTextView ok_ct;

    private boolean isShow=false;


    @Override
    protected int getContentRes() {
        return R.layout.dia_net_mode_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        no_ct = (CustomFontTextView) dialog.findViewById(R.id.net_mode_fragment_no);
        ok_ct = (CustomFontTextView) dialog.findViewById(R.id.net_mode_fragment_ok);
        no_ct.setOnClickListener(this);
        ok_ct.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog closes after any click whether or not a callBack is set; with no callBack the
        // answer is dropped.
        Message msg = new Message();
        if(view==no_ct){
            if (null!=callBack){
                msg.what=NO_TAG;
                callBack.onCallBackMsg(this,msg);
            }
        }else if(view==ok_ct){
            if (null!=callBack){
                msg.what=OK_TAG;
                callBack.onCallBackMsg(this,msg);
            }
        }
        isShow=false;
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        super.show(fm, tag);
        // Set right after super.show, which commits the fragment transaction asynchronously, so
        // isShow turns true before the dialog is actually on screen.
        isShow=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShow=false;
    }

    public boolean isShow(){
        return isShow;
    }
}
