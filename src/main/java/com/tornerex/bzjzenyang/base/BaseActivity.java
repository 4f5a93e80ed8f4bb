/*
 * Base for every activity: each lifecycle callback reports a fixed state code to GeneraLifeObser,
 * and onDestroy removes the activity from it. initInject is the hook for the layout, which
 * initButterknifeBiner sets and binds, and onCreate calls it before checking the immersive flag.
 * The class also offers toasts, one reusable progress dialog, dialog display that is skipped on
 * finished activities, a login round trip through onActivityResult, expiry handling and point
 * awards.
 */
package com.tornerex.bzjzenyang.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.tornerex.bzjzenyang.application.SiChuanFocusApplication;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.IntegralAddBean;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.utils.StatusBarUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类: 生命周期报告(网络回调据此判断页面是否存活)、布局注入、提示、进度框、登录
 */
public class BaseActivity extends AppCompatActivity {
    /** 去登录的请求码 */
    protected static final int CODE_REQUEST_BASE_LOGIN = 303;

    protected SiChuanFocusApplication mApplication;
    protected Unbinder butterUnbinder;
    /**
     * Read once in onCreate after initInject, so setting it in initInject or earlier takes effect.
     */
    private boolean isThisImmersive;
    /**
     * True between onResume and onPause.
     */
    private boolean isThisShowing;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported right after super.onCreate, before the subclass sets its layout.
        GeneraLifeObser.changeLifeState(this, 2);
        mApplication = (SiChuanFocusApplication) getApplication();
        initInject();
        if (isThisImmersive) {
            StatusBarUtil.setTranslucentStatus(this);
        }
    }

    /**
     * 设置布局并绑定控件(setContentView + ButterKnife), 子类实现
     */
    protected void initInject() {
    }

    /**
     * 设置布局并用ButterKnife绑定控件
     */
    protected void initButterknifeBiner(@LayoutRes int layoutId) {
        setContentView(layoutId);
        // The Unbinder is kept for onDestroy.
        butterUnbinder = ButterKnife.bind(this);
    }

    /**
     * 是否使用沉浸式状态栏, 需在onCreate之前调用
     */
    protected void setThisImmersive(boolean immersive) {
        isThisImmersive = immersive;
    }

    /**
     * 当前所有者的名称，用于生命周期等操作
     */
    public String getOwnerName() {
        // The default string form of this instance, used to tag requests made by this page.
        return this + "";
    }

    @Override
    protected void onStart() {
        super.onStart();
        GeneraLifeObser.changeLifeState(this, 4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneraLifeObser.changeLifeState(this, 5);
        isThisShowing = true;
        // Makes this activity the active one in UserManager each time it comes to the front.
        UserManager.setActiveAC(this);
    }

    @Override
    protected void onPause() {
        // Reported before super here and in onStop and onDestroy; onStart and onResume report
        // after super.
        GeneraLifeObser.changeLifeState(this, 6);
        isThisShowing = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        GeneraLifeObser.changeLifeState(this, 7);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        GeneraLifeObser.changeLifeState(this, 9);
        GeneraLifeObser.removeLife(this);
        // Closing the dialog here keeps it from outliving the window.
        closeProgress();
        if (butterUnbinder != null) {
            try {
                // A second unbind throws IllegalStateException; it is caught and logged so
                // destruction goes on.
                butterUnbinder.unbind();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            butterUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 当前页面是否正在前台显示
     */
    public boolean isThisShowing() {
        return isThisShowing;
    }

    public void toast(String msg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int resId) {
        try {
            // An invalid resource id throws; the exception is logged instead of crashing.
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toastInCenter(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showProgress(String msg) {
        showProgress(msg, true);
    }

    public void showProgress(String msg, boolean cancelable) {
        // Nothing is shown once the activity is finishing.
        if (isFinishing()) return;
        // One dialog is reused: later calls only update the message and cancelable flag, and show
        // is skipped when it is already visible.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Dropping the reference makes the next showProgress build a new dialog.
            progressDialog = null;
        }
    }

    /**
     * 显示弹窗, 页面已结束时不显示
     */
    public void safeShowDialog(DialogFragment dialog, String tag) {
        if (dialog == null || isFinishing() || isDestroyed()) {
            return;
        }
        // A fragment that is already added is skipped, so repeated calls do not add it twice.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * 去登录, 登录成功后回调 {@link #onLoginSuc()}
     */
    protected void toLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), CODE_REQUEST_BASE_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onLoginSuc runs only for this request code, RESULT_OK and a logged-in user; cancelling
        // login calls nothing.
        if (requestCode == CODE_REQUEST_BASE_LOGIN && resultCode == RESULT_OK && UserManager.isLoginS()) {
            onLoginSuc();
        }
    }

    /**
     * 通过 {@link #toLogin()} 登录成功后调用
     */
    protected void onLoginSuc() {
    }

    /**
     * 用户登录过期(由 {@link UserManager#onUserExpired()} 通知正在显示的页面)
     *
     * @param expiredCode 过期通知序号
     */
    public void onUserExpired(int expiredCode) {
        // The code is not used: every expiry shows the same toast and then calls the no-argument
        // hook.
        toast("登录已过期，请重新登录");
        onUserExpired();
    }

    protected void onUserExpired() {
    }

    /**
     * 其他模块(如版本检查)回调到页面的消息
     */
    public int onOtherCallback(Message msg) {
        return 0;
    }

    /**
     * 增加积分
     *
     * @param ruleType  积分规则类型
     * @param showToast 是否提示获得的积分
     */
    protected void addInvitation(int ruleType, final boolean showToast) {
        // Without a login there is no request and no toast.
        if (!UserManager.isLoginS()) {
            return;
        }
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor editor = new ParamsEditor();
        editor.put("ruleType", ruleType);
        editor.put("token", user.getToken());
        // userId here is the phone number, while the follow requests in BaseAccountActivity send
        // getUserId.
        editor.put("userId", user.getPhoneNumber());
        NetUtils.getNetAdapter().postAddIntegral(getOwnerName(), editor.getEncryptedParams(null), new AbsNetCallBack<IntegralAddBean>(IntegralAddBean.class) {
            @Override
            public void onSuc(IntegralAddBean data) {
                // Toasts only when asked and the award is positive: integral 5 shows "积分+5", while
                // 0 or a null result shows nothing.
                if (showToast && data != null && data.getIntegral() > 0) {
                    toastInCenter("积分+" + data.getIntegral());
                }
            }
        });
    }
}
