/*
 * Lets a logged-in user submit an invitation code and reports the outcome. submitClick rejects an
 * empty entry with a prompt. Otherwise upLoadInvitationCode hides the keyboard, shows a progress
 * dialog and picks one of two requests by the code's suffix. Both requests handle their replies
 * the same way: a successful SingleResult shows a success toast and closes the screen, any other
 * reply shows a failure toast, and an error shows the server's message or a fallback text. The
 * dialog is closed in each not-logged-in branch and, for the requests, in onSuc and onEnd.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.utils.KeyBoardUtils;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

public class InvitationCodeActivity extends BaseActivity {
    /**
     * Filled by InvitationCodeActivity_ViewBinding, so it stays null until initInject has run
     * ButterKnife.bind.
     */
    @BindView(R.id.invitation_code_number)
    protected CustomFontEditText invitation_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).setBackVisible(true).setLogo(false);

    }

    @Override
    protected void initInject() {
        // The content view has to be set before ButterKnife.bind, because the binding searches the
        // window's decor view for the ids.
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.invitation_code_submit)
    public void submitClick(View view) {
        String inputs = invitation_code.getText().toString();
        // Only an empty string is rejected; an entry such as a single space passes and is
        // submitted as the code.
        if (inputs == null || inputs.length() == 0) {
            toast("请输入邀请码");
            return;
        }
        upLoadInvitationCode(inputs);
    }

    private void upLoadInvitationCode(String codes) {
        //注销键盘
        KeyBoardUtils.closeKeyboard(this);
        // The dialog is shown before the login check, so the not-logged-in branches below must
        // close it themselves.
        showProgress(getString(R.string.being_submit), false);
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        // The suffix test is case-sensitive: "AB12XO" takes this branch, while "AB12xo" or "AB12"
        // go to the sendAccountInvite request below.
        if (codes.endsWith("XO")) {//XO结尾的邀请码
            //判断人是否登陆
            if (UserManager.getInstance().getUser() != null) {
                // The userId parameter carries the user's phone number, and the token is sent as
                // an ordinary parameter beside it.
                paramsMap.put("inviteCode", codes);
                paramsMap.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
                paramsMap.put("token", UserManager.getInstance().getUser().getToken());
                NetUtils.getNetAdapter()
                        .checkInvitationCode(getOwnerName(), paramsMap,
                                new AbsNetCallBack<SingleResult>(null) {
                                    @Override
                                    public void onSuc(SingleResult user) {
                                        closeProgress();
                                        // A reply counts as success only when it is non-null and
                                        // isSuccess() is true; in that case finish() closes this
                                        // activity.
                                        if (user != null && user.isSuccess()) {
                                            toast(getString(R.string.submit_success));
                                            InvitationCodeActivity.this.finish();
                                        } else {
                                            toast(R.string.submit_failed);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable, String s) {
                                        // The base handler runs first. Then the stack trace is
                                        // printed, and the server's message s is shown if it is
                                        // non-empty, otherwise a fixed failure text.
                                        super.onError(throwable, s);
                                        if (throwable != null) {
                                            throwable.printStackTrace();
                                        }
                                        toast(TextUtils.isEmpty(s) ? "提交失败" : s);
                                    }

                                    @Override
                                    public SingleResult doInBackground(SingleResult singleResult) {
                                        return super.doInBackground(singleResult);
                                    }

                                    @Override
                                    public void onEnd() {
                                        // The dialog is closed here too because onError does not
                                        // close it.
                                        super.onEnd();
                                        closeProgress();
                                    }
                                });
            } else {
                // No request is made when no user is stored; the dialog opened above is closed
                // before the login prompt.
                closeProgress();
                toast("登录失效，请先登录");
            }
        } else {
            if (UserManager.getInstance().getUser() != null) {
                // The device id comes from DeviceHelper first; when that yields null or empty, the
                // ANDROID_ID value from the system settings lookup is used instead.
                String did = DeviceHelper.getInstance(this).getDeviceId();
                if (TextUtils.isEmpty(did)) {
                    did = Settings.System
                            .getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                JLog.e("did=" + did);
                // Unlike the XO branch, this request sends no token and adds deviceId and a fixed
                // siteId; it goes to the named sendAccountInvite action through the generic
                // postGetSingle call.
                paramsMap.put("deviceId", did);
                paramsMap.put("inviteCode", codes);
                paramsMap.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
                paramsMap.put("siteId", "405");
                NetUtils.getNetAdapter()
                        .postGetSingle(getOwnerName(), "sendAccountInvite",
                                paramsMap,
                                new AbsNetCallBack<SingleResult>(null) {
                                    @Override
                                    public void onSuc(SingleResult user) {
                                        closeProgress();
                                        if (user != null && user.isSuccess()) {
                                            toast(getString(R.string.submit_success));
                                            InvitationCodeActivity.this.finish();
                                        } else {
                                            toast(R.string.submit_failed);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable, String s) {
                                        super.onError(throwable, s);
                                        if (throwable != null) {
                                            throwable.printStackTrace();
                                        }
                                        toast(TextUtils.isEmpty(s) ? "提交失败" : s);
                                    }

                                    @Override
                                    public SingleResult doInBackground(SingleResult singleResult) {
                                        return super.doInBackground(singleResult);
                                    }

                                    @Override
                                    public void onEnd() {
                                        super.onEnd();
                                        // As in the XO branch, the dialog is closed here because
                                        // onError leaves it open.
                                        closeProgress();
                                    }
                                });
            } else {
                closeProgress();
                toast("登录失效，请先登录");
            }
        }

    }
}
