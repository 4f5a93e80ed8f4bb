/*
 * Handles login either with a phone number and SMS code, or through QQ, Weibo or WeChat
 * authorization via ShareSDK, and ends with RESULT_OK once a user is stored. Phone login runs
 * loginClick, then checkPhone and checkCode, then login(null). Third-party login runs
 * thirdLoginClick, then authorize, then the PlatformActionListener callbacks, then handlerLogin,
 * then login(db). Both paths share login(), which picks its request fields by whether a PlatformDb
 * was passed and reads the openType field set at click time. A server error 402 sends the
 * authorized profile to BindPhoneActivity, and an OK result from there also finishes this screen.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.SerialThirdInfo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.entity.Clickable;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener{
    /**
     * Platform picked by the last third-party click; handlerLogin removes its account on cancel or
     * error, so it is set before any auth callback can arrive.
     */
    private Platform platform;

    @BindView(R.id.login_thir_qq)
    protected ImageView qq;
    @BindView(R.id.login_thir_wb)
    protected ImageView wb;
    @BindView(R.id.login_thir_wx)
    protected ImageView wx;

    @BindView(R.id.login_et_phone)
    protected CustomFontEditText etPhone;
    @BindView(R.id.login_et_code)
    protected CustomFontEditText etCode;
    @BindView(R.id.login_btn_code)
    protected CustomFontTextView btnCode;
    @BindView(R.id.login_btn_login)
    protected CustomFontTextView btnLogin;
    @BindView(R.id.agree_check)
    protected CheckBox agreeCheck;
    @BindView(R.id.content)
    protected CustomFontTextView content;

    /**
     * Handler created in onCreate that runs the code-button countdown and posted third-party
     * results through parseMsg.
     */
    private Handler handler;

    /**
     * Length of the countdown in one-second ticks before the code button can be used again.
     */
    private final int Time_Count = 60;
    private final int WHAT_TIMW = 901;
    private final int WHAT_TIMW_STOP = 902;
    private final int WHAT_LOGIN_THIRD = 903;

    /**
     * Request code for BindPhoneActivity; only an OK result from it finishes this screen.
     */
    private final int CODE_REQUEST_BIND = 301;
    /**
     * Server error code that sends a third-party login on to phone binding instead of the generic
     * failure toast.
     */
    private final int CODE_ERROR_THIRD = 402;
    private boolean isGettingCode;
    /**
     * Countdown position in ticks, reset to 0 when a code request returns and raised by each tick
     * in parseMsg.
     */
    private int time;
    private boolean isLogining;
    /**
     * Third-party type sent as openType and stored as the user's bind type; set by thirdLoginClick
     * before authorization and read later inside login's callbacks.
     */
    private int openType;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null messages are ignored; all others go to parseMsg.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    parseMsg(msg);
                }
            }
        };
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Non-cancelable dialog that the ShareSDK callbacks and handlerLogin dismiss.
        dialog = new ProgressDialog(this);
        dialog.setTitle("登录中...");
        dialog.setCancelable(false);

        // Builds the clickable agreement and privacy text shown under the login form.
        initRule();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A phone bound in BindPhoneActivity counts as a finished login, so the OK result is
        // passed on to this screen's caller.
        if (requestCode == CODE_REQUEST_BIND) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick({
            R.id.login_thir_qq,
            R.id.login_thir_wb,
            R.id.login_thir_wx
    })
    public void thirdLoginClick(View view) {
        // Tracking parameters; each branch adds one behaviour label before sending the login
        // event.
        ArrayList<Pair<String,String>> params = new ArrayList<>();
        // No platform is authorized until the agreement box is checked.
        if (agreeCheck.isChecked()){//已勾选协议
            switch (view.getId()) {
                case R.id.login_thir_qq:
                    params.add(new Pair<String, String>("行为类型", "QQ登录"));
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "登录", "",200, params);
                    // openType is set before authorize because login reads it only when the server
                    // replies.
                    openType = 3;
                    platform = ShareSDK.getPlatform(QQ.NAME);
                    platform.SSOSetting(true);
                    authorize(platform);
                    break;
                case R.id.login_thir_wb:
                    params.add(new Pair<String, String>("行为类型", "微博登录"));
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "登录", "",200, params);
                    openType = 1;
                    platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    platform.SSOSetting(true);
                    authorize(platform);
                    break;
                case R.id.login_thir_wx:
                    params.add(new Pair<String, String>("行为类型", "微信登录"));
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "登录", "",200, params);
                    openType = 2;
                    platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.SSOSetting(true);
                    authorize(platform);
                    break;
                default:
                    break;
            }
        }else {//未勾选协议
            toast("请先阅读《用户协议》与《隐私政策》");
        }
    }

    @OnClick({
            R.id.login_img_back,
            R.id.login_btn_code,
            R.id.login_btn_login
    })
    public void loginClick(View view) {
        switch (view.getId()) {
            case R.id.login_img_back:
                finish();
                break;
            case R.id.login_btn_code:
                // A code can be requested with just a valid phone; the agreement check applies
                // only to the login button.
                if (checkPhone()) {
                    getCode();
                }
                break;
            case R.id.login_btn_login:
                if (checkPhone() && checkCode()) {
                    if (agreeCheck.isChecked()){//已勾选协议
                        //添加埋点
                        ArrayList<Pair<String,String>> params = new ArrayList<>();
                        params.add(new Pair<String, String>("行为类型", "手机登录"));
                        AlnoniaWebDissector.getInstance().trackEvent(this, "", "登录", "",200, params);
                        // A null PlatformDb makes getLoginParam send the phone number and code.
                        login(null);
                    }else {//未勾选协议
                        toast("请先阅读《用户协议》与《隐私政策》");
                    }


                }
                break;
            default:
                break;
        }
    }

    private boolean checkPhone() {
        // Accepts an optional leading 0, then 1 and a digit from 1 to 9, then nine more digits:
        // 13812345678 and 013812345678 pass, while 1381234567 (ten digits) and 10812345678 fail.
        if (TextUtils.isEmpty(etPhone.getText().toString()) || !etPhone.getText().toString().matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")) {
            toast(R.string.please_input_valued_phone);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only checks that a code was entered; its length and content are left to the server.
     */
    private boolean checkCode() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            toast(R.string.please_input_code);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks the server to text a code. The button stays disabled until the request errors or the
     * countdown ends.
     */
    private synchronized void getCode() {
        btnCode.setEnabled(false);
        final String phone =etPhone.getText().toString();
        showProgress("正在发送...");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phoneNumber", etPhone.getText().toString());
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "getAuthCode", params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult responseData) {
                // The attempt is logged as sent or failed, but the countdown starts either way, so
                // the button stays disabled for the full count.
                if (responseData!=null && responseData.isSuccess()){//发送成功
                    SkipUtil.skipToAddUserOperate(LoginActivity.this,getOwnerName(),21,0,"发送登录验证码","","",phone);
                }else {
                    SkipUtil.skipToAddUserOperate(LoginActivity.this,getOwnerName(),21,0,"发送登录验证码失败","","",phone);
                }
                // Reset before the first tick, which comes one second later and counts time up
                // from 1.
                time = 0;
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
            }

            @Override
            public void onError(Throwable ex, String msg, int code) {
                super.onError(ex, msg, code);
                SkipUtil.skipToAddUserOperate(LoginActivity.this,getOwnerName(),21,0,"发送登录验证码失败","","",phone);
                toast(R.string.get_verification_failed);
                // Only the network-error path re-enables the code button right away.
                btnCode.setEnabled(true);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Closes the progress dialog opened before the request.
                closeProgress();
            }
        });
    }

    /**
     * Builds the login body. With a PlatformDb it sends the platform's avatar, id, name and
     * openType; without one it sends the typed code and phone number. isOpenLogin tells the server
     * which set to expect.
     */
    private ArrayMap<String, Object> getLoginParam(PlatformDb db) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        boolean isOpen = (db != null);
        //是否第三方授权登陆
        map.put("isOpenLogin", isOpen);
        if (isOpen) {// 第三方授权登陆
            //用户头像
            map.put("openAvatar", db.getUserIcon());
            //用户第三方登陆ID
            map.put("openId", db.getUserId());
            //用户昵称
            map.put("openName", db.getUserName());
            /**
             * 第三方类型 1新浪、2微信、3qq
             */
            map.put("openType", openType);
        } else {
            //验证码
            map.put("authCode", etCode.getText().toString());
            //手机号
            map.put("phoneNumber", etPhone.getText().toString());
        }
        JLog.e("getLoginParam","----"+map.keySet().toString());
        return map;
    }

    /**
     * Shared by both login paths, with db null for phone login. The db is also handed to the
     * callback, so the success and error handlers can tell a third-party login apart through obj.
     */
    private synchronized void login(final PlatformDb db) {
        btnLogin.setEnabled(false);
        // Read now so that the failure log entry can carry the phone number.
        final String phone =etPhone.getText().toString();
        ArrayMap<String, Object> param = getLoginParam(db);
        showProgress("正在登录中...");
        NetUtils.getNetAdapter().postLogin(getOwnerName(), param, new AbsNetCallBack<FUsers>(FUsers.class,db) {
            @Override
            public void onSuc(FUsers responseData) {
                if (responseData != null) {
                    btnLogin.setEnabled(true);
                    if (obj != null && obj instanceof PlatformDb) {
                        // A server avatar wins; the platform icon fills in only when the server
                        // sent none.
                        if (TextUtils.isEmpty(responseData.getAvatar())) {
                            PlatformDb object = (PlatformDb) obj;
                            if (!TextUtils.isEmpty(object.getUserIcon())) {
                                responseData.setAvatar(object.getUserIcon());
                            }
                        }
                        // Marks which third-party type the user signed in with.
                        responseData.setBindType(openType);
                    }
                    // The user is stored before the delay, so it is already in place when the
                    // caller gets RESULT_OK.
                    UserManager.getInstance().setUser(LoginActivity.this, responseData);
                    //添加登录成功操作
                    SkipUtil.skipToAddUserOperate(LoginActivity.this,getOwnerName(),21,0,"登录成功","","");
                    // Keeps the progress dialog up for 1500 ms before the toast, result and
                    // finish; the statistics call below runs right away, before the delay ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeProgress();
                            toast(R.string.login_suc);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 1500);
                    //统计登录
                    StatisticsMainInit.appLogin(responseData.getPhoneNumber());
                }
            }

            @Override
            public void onError(Throwable ex, String msg, int code) {
                super.onError(ex, msg, code);
                btnLogin.setEnabled(true);
                // Third-party logins leave the phone field empty and are logged without a phone.
                if (TextUtils.isEmpty(phone)){
                    SkipUtil.skipToAddUserOperate(LoginActivity.this,getOwnerName(),21,0,"登录失败","","");
                }else {
                    SkipUtil.skipToAddUserOperate(LoginActivity.this,getOwnerName(),21,0,"登录失败","","",phone);
                }
                closeProgress();
                JLog.e("code=" + code + " msg=" + msg + " ex=" + ex+"\n"+obj);
                // A 402 with a third-party profile opens phone binding, whose outcome comes back
                // through onActivityResult; a 402 on phone login shows no toast.
                if (code == CODE_ERROR_THIRD) {
                    if (obj != null && obj instanceof PlatformDb) {
                        PlatformDb object = (PlatformDb) obj;
                        toBindPhone(SerialThirdInfo.from(object,openType));
                    }
                } else {
                    toast("登录失败");
                }
            }
        });
    }

    //第三方授权后未绑定，转绑定页面
    private void toBindPhone(SerialThirdInfo third) {
        // The profile goes under the key ex_third; the activity starts for a result so that
        // binding can finish this screen.
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("ex_third", third);
        startActivityForResult(intent, CODE_REQUEST_BIND);
    }

    /**
     * Ticks once a second. With Time_Count 60, the label shows 1 to 60, and the tick that raises
     * time to 61 restores the button, about 61 seconds after the request returned.
     */
    private void parseMsg(Message msg) {
        switch (msg.what) {
            case WHAT_TIMW:
                // Removing queued ticks first keeps a single countdown running even if two were
                // scheduled.
                handler.removeMessages(WHAT_TIMW);
                time++;
                if (time > Time_Count) {
                    btnCode.setText(R.string.get_agin);
                    btnCode.setEnabled(true);
                } else {
                    handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
                    btnCode.setText(String.format(getString(R.string.has_send_s), time));
                }
                break;
            case WHAT_TIMW_STOP:
                handler.removeMessages(WHAT_TIMW);
                btnCode.setEnabled(true);
                break;
            case WHAT_LOGIN_THIRD:
                // Continues a third-party login when a PlatformDb was posted as the message
                // object.
                if (msg.obj != null && msg.obj instanceof PlatformDb) {
                    PlatformDb db = (PlatformDb) msg.obj;
                    login(db);
                }
                break;

        }
    }

    private void thirdLogin(String type) {
        Platform p = ShareSDK.getPlatform(type);
        p.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform errorPlatform, int action, Throwable error) {
                JLog.e("login get error");
                if (error != null) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onComplete(Platform completePlatform, int action, HashMap<String, Object> result) {
                PlatformDb db = completePlatform.getDb();
                if (db != null) {
                    JLog.e("platform db userId=" + db.getUserId());
                    Message msg = handler.obtainMessage(WHAT_LOGIN_THIRD, db);
                    handler.sendMessage(msg);
                } else {
                    JLog.e("login failed the platform db is null");
                }
                JLog.e("map=" + result);
            }

            @Override
            public void onCancel(Platform cancelPlatform, int action) {

            }
        });

        p.authorize();
    }

    /**
     * A null platform is ignored. A still-valid authorization is removed so the user signs in
     * again, and SSO is switched off just before the request. showUser answers in onComplete with
     * ACTION_USER_INFOR.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        } else {
            if (plat.isAuthValid()) {//进行二次授权
                plat.removeAccount(true);
            }
        }
        //设置监听器
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        JLog.e("onComplete:" + platform.getName() + "  UserId:" + platform.getId());
        switch (i) {
            case Platform.ACTION_USER_INFOR: {
                PlatformDb platDB = platform.getDb();//获取数平台数据DB
                Message msg = new Message();
                msg.what = MSG_AUTH_COMPLETE;
                msg.obj = platform;
                //交给handlerLogin进行登录
                handlerLogin.sendMessage(msg);
                dialog.dismiss();
            }
            break;
        }
    }

    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        JLog.e(" ThirdLogin onError:" + platform.getName() + "  UserId:" + platform.getId()+"MSG = " +throwable.getMessage() + "----" + throwable.getLocalizedMessage());
        if (i == Platform.ACTION_USER_INFOR) {
            handlerLogin.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        throwable.printStackTrace();
        dialog.dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        dialog.dismiss();
        handlerLogin.sendEmptyMessage(MSG_AUTH_CANCEL);
    }

    /**
     * Message codes for handlerLogin, kept apart from the WHAT_ codes handled by handler.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;

    /**
     * Built with the activity on its thread. Cancel and error remove the stored authorization so
     * the next try starts fresh, and completion reads the PlatformDb from the posted Platform and
     * logs in. Returning false lets Handler.handleMessage run as well, which does nothing here.
     */
    private Handler handlerLogin = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTH_CANCEL: {
                    //取消授权
                    platform.removeAccount(true);
                    Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                break;
                case MSG_AUTH_ERROR: {
                    //授权失败
                    platform.removeAccount(true);
                    Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                break;
                case MSG_AUTH_COMPLETE: {
                    PlatformDb db = ((Platform) msg.obj).getDb();
                    login(db);
                }
                break;
            }
            return false;
        }
    });

    /**
     * 初始化文字处理
     */
    private void initRule() {
        // Joins four strings and makes the agreement and privacy parts clickable by character
        // offsets. For example, if user_content4, user_agreement, user_content2 and privacy_policy
        // were 5, 6, 1 and 6 characters long, the spans would cover [5,11) and [12,18).
        SpannableString spannable = new SpannableString(getResources().getString(R.string.user_content4) + getResources().getString(R.string.user_agreement) + getResources().getString(R.string.user_content2) + getResources().getString(R.string.privacy_policy));
        // rule_type 0 opens the user agreement; the second span passes 1 for the privacy policy.
        spannable.setSpan(new Clickable(LoginActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.putExtra("rule_type", 0);
                startActivity(intent);
            }
        },true), getResources().getString(R.string.user_content4).length(), getResources().getString(R.string.user_content4).length() + getResources().getString(R.string.user_agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new Clickable(LoginActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.putExtra("rule_type", 1);
                startActivity(intent);
            }
        },true), getResources().getString(R.string.user_content4).length() + getResources().getString(R.string.user_agreement).length() + getResources().getString(R.string.user_content2).length(), getResources().getString(R.string.user_content4).length() + getResources().getString(R.string.user_agreement).length() + getResources().getString(R.string.user_content2).length() + getResources().getString(R.string.privacy_policy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannable);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
