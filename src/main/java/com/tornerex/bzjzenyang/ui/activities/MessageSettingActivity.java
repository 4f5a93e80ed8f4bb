/*
 * Offers one action, which empties the user's messages on the server after a confirm dialog. A
 * click shows ConfirmDiaFragment, and its callback with CLEAN_OK calls cleanMessage. cleanMessage
 * sends a user who is not signed in to login, and otherwise posts that user's phone number and
 * token. A successful reply sets RESULT_OK for the caller, while a failed reply or a network error
 * shows a failure toast.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.dialog.ConfirmDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

/**
 * 消息设置 -- 清空消息
 */

public class MessageSettingActivity extends BaseActivity implements BaseDialogFragment.ICallBack {

    /**
     * Tag under which the confirm dialog is shown.
     */
    private static final String CLEAN_TAG = "dia_clean_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("消息设置");
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_message_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.message_setting_clean})
    protected void click(View view) {
        // The dialog is given CLEAN_OK, the code that onCallBackMsg later checks for.
        ConfirmDiaFragment confirmDiaFragment = new ConfirmDiaFragment("确定清空全部消息吗？", ConfirmDiaFragment.CLEAN_OK);
        confirmDiaFragment.setCallBack(this);
        safeShowDialog(confirmDiaFragment, CLEAN_TAG);
    }

    @Override
    public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message message) {
        // Any other message code does nothing.
        if (message.what == ConfirmDiaFragment.CLEAN_OK) {
            cleanMessage();
        }
    }

    private void cleanMessage() {
        if (UserManager.getInstance().getUser() == null) {
            toLogin();
            return;
        }
        ArrayMap<String, Object> par = new ArrayMap<>();
        // The server identifies the user by phone number under the userId key, together with the
        // session token.
        par.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        par.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postCleanMessage(getOwnerName(), par, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult.isSuccess()) {
                    toast("消息已清空");
                    // RESULT_OK is set only when the server reports success, and the activity
                    // stays open.
                    setResult(RESULT_OK);
                } else {
                    toast("清空失败");
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                super.onError(e, errorMsg);
                toast("清空失败");
            }
        });
    }
}
