/*
 * Lets a user whose third-party login has no phone number log in with phone and SMS code, then
 * attach the third-party account. The third-party details come from the "ex_third" intent extra.
 * Requesting a code disables the code button and starts a Handler tick every second that
 * re-enables it after the countdown. Binding is two chained requests: login() signs in with phone
 * and code, and on success bindThird() sends the third-party id under that user's token. Only when
 * both succeed is the user saved and the activity finished with RESULT_OK. Any failure goes
 * through onBindFailed, which closes the progress dialog and re-enables the bind button.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.SerialThirdInfo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

/**
 * 第三方登录未绑定手机号时，用短信验证码登录手机号并绑定第三方账号
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.bind_et_phone)
    protected CustomFontEditText etPhone;
    @BindView(R.id.bind_et_code)
    protected CustomFontEditText etCode;
    @BindView(R.id.bind_btn_code)
    protected CustomFontTextView btnCode;
    @BindView(R.id.bind_btn_bind)
    protected CustomFontTextView btnBind;

    /**
     * Countdown limit in ticks of one second before the code button can be used again.
     */
    private final int Time_Count = 60;
    /**
     * Message id for countdown ticks, shared between the handler and onDestroy.
     */
    private final int WHAT_TIMW = 901;

    private SerialThirdInfo third;
    private Handler handler;
    /**
     * Ticks counted since the last code was sent; reset to 0 on each successful send.
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("绑定手机号");
        third = (SerialThirdInfo) getIntent().getSerializableExtra("ex_third");
        // Counts up once per second: a send sets time to 0, the first tick makes it 1 and shows
        // it, and ticks continue until tick 61 exceeds Time_Count, which restores the retry text
        // and re-enables the button.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT_TIMW) {
                    time++;
                    if (time > Time_Count) {
                        btnCode.setText(R.string.get_agin);
                        btnCode.setEnabled(true);
                    } else {
                        btnCode.setText(String.format(getString(R.string.has_send_s), time));
                        sendEmptyMessageDelayed(WHAT_TIMW, 1000);
                    }
                }
            }
        };
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler does not keep updating the button after the activity
        // is gone.
        handler.removeMessages(WHAT_TIMW);
        super.onDestroy();
    }

    @OnClick({R.id.bind_btn_code, R.id.bind_btn_bind})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.bind_btn_code:
                if (checkPhone()) {
                    getCode();
                }
                break;
            case R.id.bind_btn_bind:
                // Checked first so a missing third-party record is reported before any input is
                // validated.
                if (third == null) {
                    toast("第三方账号信息错误");
                    return;
                }
                if (checkPhone() && checkCode()) {
                    login();
                }
                break;
        }
    }

    private boolean checkPhone() {
        // The pattern must match the whole text: an optional 0, then 1 followed by a digit from 1
        // to 9, then nine digits. "13812345678" passes, while "10812345678" or a ten-digit number
        // fails.
        if (TextUtils.isEmpty(etPhone.getText().toString()) || !etPhone.getText().toString().matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")) {
            toast(R.string.please_input_valued_phone);
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            toast(R.string.please_input_code);
            return false;
        }
        return true;
    }

    private void getCode() {
        // Disabled at once so repeated taps cannot send several requests; it is re-enabled on
        // error or when the countdown ends.
        btnCode.setEnabled(false);
        showProgress("正在发送...");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phoneNumber", etPhone.getText().toString());
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "getAuthCode", params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult responseData) {
                // The countdown starts only after the server accepts the request.
                time = 0;
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
            }

            @Override
            public void onError(Throwable ex, String msg, int code) {
                super.onError(ex, msg, code);
                toast(R.string.get_verification_failed);
                btnCode.setEnabled(true);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Runs after both success and error, so the dialog always closes.
                closeProgress();
            }
        });
    }

    /**
     * 先用手机号和验证码登录
     */
    private void login() {
        // The button stays disabled through both requests; only onBindFailed or finishing the
        // activity ends that state.
        btnBind.setEnabled(false);
        showProgress("正在绑定...");
        ArrayMap<String, Object> map = new ArrayMap<>();
        // false selects a plain phone-and-code login rather than a third-party one.
        map.put("isOpenLogin", false);
        map.put("authCode", etCode.getText().toString());
        map.put("phoneNumber", etPhone.getText().toString());
        NetUtils.getNetAdapter().postLogin(getOwnerName(), map, new AbsNetCallBack<FUsers>(FUsers.class) {
            @Override
            public void onSuc(FUsers user) {
                // A successful call with no user body is treated as failure.
                if (user != null) {
                    bindThird(user);
                } else {
                    onBindFailed();
                }
            }

            @Override
            public void onError(Throwable ex, String msg, int code) {
                super.onError(ex, msg, code);
                onBindFailed();
            }
        });
    }

    /**
     * 再把第三方账号绑定到该手机号账号
     */
    private void bindThird(final FUsers user) {
        ParamsEditor editor = new ParamsEditor();
        editor.put("openId", third.getOpenId());
        editor.put("openType", third.getOpenType());
        editor.put("userId", user.getUserId());
        // Parameters are encrypted with the token of the user who has just logged in, so the bind
        // runs as that account.
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "accountBound", editor.getEncryptedParams(user.getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult != null && singleResult.isSuccess()) {
                    // The third-party avatar is used only when the phone account has none, so an
                    // existing avatar is kept.
                    if (TextUtils.isEmpty(user.getAvatar()) && !TextUtils.isEmpty(third.getOpenAvatar())) {
                        user.setAvatar(third.getOpenAvatar());
                    }
                    user.setBindType(third.getOpenType());
                    // The user is stored only after the bind has succeeded, so a failed bind never
                    // leaves a half-logged-in state.
                    UserManager.getInstance().setUser(BindPhoneActivity.this, user);
                    SkipUtil.skipToAddUserOperate(BindPhoneActivity.this, getOwnerName(), 21, 0, "登录成功", "", "");
                    closeProgress();
                    toast(R.string.login_suc);
                    // RESULT_OK tells the calling screen that login and binding both completed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onBindFailed();
                }
            }

            @Override
            public void onError(Throwable ex, String msg, int code) {
                super.onError(ex, msg, code);
                onBindFailed();
            }
        });
    }

    /**
     * Shared failure path for both requests: it closes the dialog the login step opened and lets
     * the user try again.
     */
    private void onBindFailed() {
        closeProgress();
        btnBind.setEnabled(true);
        toast("绑定失败");
    }
}
