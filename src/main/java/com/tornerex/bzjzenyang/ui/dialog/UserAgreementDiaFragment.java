/*
 * Shows a dialog that cannot be cancelled. Its body text joins five string resources and turns the
 * agreement and policy parts into tappable spans. Each tap on a span, and each press of cancel or
 * confirm, is reported through the inherited callBack as a Message whose what field holds one of
 * the four int codes. The two buttons also dismiss the dialog. The isShow flag is raised in show
 * and lowered in onDestroy, so callers can check whether the dialog is up before showing it again.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.entity.Clickable;

public class UserAgreementDiaFragment extends BaseDialogFragment implements View.OnClickListener{
    /**
     * True from the call to show until the fragment is destroyed; a dismiss alone does not clear
     * it before onDestroy runs.
     */
    private boolean isShow = false;
    private CustomFontTextView cancel_cv, sure_cv, content;
    private CustomFontTextView user_agreement, privacy_policy;

    /**
     * Codes placed in Message.what for the callback: 0 and 1 come from the buttons, 2 and 3 from
     * the spans in the body text.
     */
    public static final int CANCEL = 0;
    public static final int CONFIRM = 1;
    public static final int AGREEMENT = 2;
    public static final int POLICY = 3;

    public UserAgreementDiaFragment() {
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_fragment_user_agreement;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv = dialog.findViewById(R.id.dia_show_cancel);
        sure_cv = dialog.findViewById(R.id.dia_show_sure);
        content = dialog.findViewById(R.id.content);
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // way to close it here.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The text runs content1, agreement, content2, policy, content3; the span offsets below
        // come from the lengths of these same resources, so this order and the offset sums must
        // change together.
        SpannableString spStr = new SpannableString(getContext().getResources().getString(R.string.user_content1) +
                getContext().getResources().getString(R.string.user_agreement) +
                getContext().getResources().getString(R.string.user_content2) +
                getContext().getResources().getString(R.string.privacy_policy) +
                getContext().getResources().getString(R.string.user_content3));
        //设置下划线文字
        spStr.setSpan(new Clickable(getContext(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap here only reports AGREEMENT; the dialog stays open. The span covers
                // content1.length() up to that plus agreement.length(), e.g. lengths 10 and 6 give
                // characters 10 to 15.
                if (callBack != null) {
                    Message msg = new Message();
                    msg.what = AGREEMENT;
                    callBack.onCallBackMsg(UserAgreementDiaFragment.this, msg);
                }
            }
        },true), getContext().getResources().getString(R.string.user_content1).length(), getContext().getResources().getString(R.string.user_content1).length() + getContext().getResources().getString(R.string.user_agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The policy span starts after content1, agreement and content2, e.g. lengths 10, 6 and 4
        // give a start of 20, and ends after adding the policy length; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge out of the span.
        spStr.setSpan(new Clickable(getContext(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the agreement span, a tap reports POLICY and leaves the dialog open.
                if (callBack != null) {
                    Message msg = new Message();
                    msg.what = POLICY;
                    callBack.onCallBackMsg(UserAgreementDiaFragment.this, msg);
                }
            }
        },true), getContext().getResources().getString(R.string.user_content1).length() + getContext().getResources().getString(R.string.user_agreement).length() + getContext().getResources().getString(R.string.user_content2).length(), getContext().getResources().getString(R.string.user_content1).length() + getContext().getResources().getString(R.string.user_agreement).length() + getContext().getResources().getString(R.string.user_content2).length() + getContext().getResources().getString(R.string.privacy_policy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spStr);
        // LinkMovementMethod routes touches on the text to the click spans; without it the spans
        // are drawn but taps do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString getTextWithSpan(String sendName, String replayName, String str) {
        SpannableString span;
        if (TextUtils.isEmpty(replayName)) {
            span = new SpannableString(sendName + ":" + str);
        } else {
            span = new SpannableString(sendName + "回复" + replayName + ":" + str);
        }
        return span;
    }

    @Override
    public void onClick(View v) {
        // The dismiss sits inside the callBack check, so with no callback set neither button
        // closes the dialog, and it cannot be cancelled any other way.
        if (v == cancel_cv) {
            if (callBack != null) {
                Message msg = new Message();
                msg.what = CANCEL;
                callBack.onCallBackMsg(UserAgreementDiaFragment.this, msg);
                dismissAllowingStateLoss();
            }
        } else if (v == sure_cv) {
            if (callBack != null) {
                Message msg = new Message();
                msg.what = CONFIRM;
                callBack.onCallBackMsg(UserAgreementDiaFragment.this, msg);
                dismissAllowingStateLoss();
            }
        }
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShow = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The flag is set after super.show, so it reads true even before the dialog is on screen.
        isShow = true;
    }

}
