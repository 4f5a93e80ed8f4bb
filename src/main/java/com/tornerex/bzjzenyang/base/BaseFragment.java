/*
 * Base fragment that tracks its own visibility. Each time it becomes visible it registers itself
 * with UserManager as the active fragment. Unless isCoverStatusColor is false, it also tints the
 * status bar with colorPrimary at that moment. It also offers toast helpers and a single progress
 * dialog that is closed when the view is destroyed. Default hooks return false or do nothing for
 * back press, scroll checks, players and login expiry. It can also send an integral-adding request
 * when a user is logged in, tagged with getOwnerName.
 */
package com.tornerex.bzjzenyang.base;

import android.app.ProgressDialog;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.githang.statusbar.StatusBarCompat;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.IntegralAddBean;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.utils.UserManager;

/**
 * 所有Fragment的基类: 生命周期报告、显示状态、提示、进度框
 */
public class BaseFragment extends BaseGeneraFragment {
    /** 本界面是否正在显示 */
    protected boolean isThisShowing = true;
    /** 父界面是否正在显示 */
    protected boolean isParentShowing = true;
    /** 显示时是否把状态栏设为主题色(自行设置状态栏的界面置为false) */
    protected boolean isCoverStatusColor = true;
    /** 投稿栏目地址 */
    protected String rebllionUrl;
    /**
     * One dialog per fragment: showProgress reuses it, and closeProgress dismisses it and drops
     * the reference.
     */
    private ProgressDialog progressDialog;

    /**
     * 当前所有者的名称，用于生命周期等操作
     */
    public String getOwnerName() {
        // Uses this fragment's toString as the owner name sent with network requests.
        return this + "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs three things on resume: no hide recorded by onHiddenChanged, not hidden by the
        // fragment manager, and the user-visible hint set.
        if (isThisShowing && !isHidden() && getUserVisibleHint()) {
            onThisShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records the new state. If the fragment is shown while resumed, onThisShow runs at once;
        // if it is not resumed, the next onResume handles it.
        isThisShowing = !hidden;
        if (!hidden && isResumed()) {
            onThisShow();
        }
    }

    private void onThisShow() {
        UserManager.setActiveFragment(this);
        if (isCoverStatusColor && getActivity() != null) {
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the progress dialog before the view goes away, so it does not stay on screen
        // after the view is gone.
        closeProgress();
        super.onDestroyView();
    }

    public boolean isThisShowing() {
        return isThisShowing;
    }

    public void setParentShowing(boolean parentShowing) {
        isParentShowing = parentShowing;
    }

    public void setRebllionUrl(String rebllionUrl) {
        this.rebllionUrl = rebllionUrl;
    }

    /**
     * 是否有正在显示的播放器
     */
    public boolean hasShowPlayer() {
        return false;
    }

    /**
     * 返回键处理
     *
     * @return true 已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 内容能否向上滑动(外层下拉刷新据此判断)
     */
    public boolean canScrollUp(MotionEvent event) {
        return false;
    }

    /**
     * 内容能否向下滑动(外层上拉加载据此判断)
     */
    public boolean canScrollDown(MotionEvent event) {
        return false;
    }

    /**
     * 用户登录过期(由 {@link UserManager#onUserExpired()} 通知正在显示的界面)
     */
    public void onUserExpired(int expiredCode) {
    }

    public void toast(String msg) {
        // Empty messages and fragments without a context produce no toast.
        if (TextUtils.isEmpty(msg) || getContext() == null) return;
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int resId) {
        if (getContext() == null) return;
        // Toast.makeText throws for an unknown resource id; that exception is caught and printed
        // instead of propagating.
        try {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(String msg) {
        // No dialog is created once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        // The message is updated even when the dialog is already showing, but show is called only
        // once.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Nulled so the next showProgress builds a new dialog against the current activity.
            progressDialog = null;
        }
    }

    /**
     * 增加积分
     *
     * @param ruleType 积分规则类型
     */
    protected void addInvitation(int ruleType) {
        // Returns when logged out. Otherwise it sends ruleType, the user's token, and the phone
        // number under the key userId. These go through getEncryptedParams(null) to
        // postAddIntegral.
        if (!UserManager.isLoginS()) {
            return;
        }
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor editor = new ParamsEditor();
        editor.put("ruleType", ruleType);
        editor.put("token", user.getToken());
        editor.put("userId", user.getPhoneNumber());
        NetUtils.getNetAdapter().postAddIntegral(getOwnerName(), editor.getEncryptedParams(null), new AbsNetCallBack<IntegralAddBean>(IntegralAddBean.class) {
            @Override
            public void onSuc(IntegralAddBean data) {
            }
        });
    }
}
