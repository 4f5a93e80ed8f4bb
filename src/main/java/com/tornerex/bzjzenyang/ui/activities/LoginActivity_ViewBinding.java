/*
 * Connects LoginActivity's annotated fields and click handlers to the inflated layout. Each view
 * is found by id and cast to its field's type, and clickable ones get a DebouncingOnClickListener
 * that forwards to thirdLoginClick or loginClick. The views given listeners are kept so that
 * unbind can detach them and null the activity's fields; a second unbind throws
 * IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View qqClickView;
    private View wbClickView;
    private View wxClickView;
    private View codeClickView;
    private View loginClickView;
    private View backClickView;
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming this field and method if the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.login_thir_qq, "field 'qq' and method 'thirdLoginClick'");
        target.qq = Utils.castView(view, R.id.login_thir_qq, "field 'qq'", ImageView.class);
        qqClickView = view;
        // Debouncing ignores a click that arrives before the previous one has been handled, so one
        // double tap cannot start two authorizations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.thirdLoginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_thir_wb, "field 'wb' and method 'thirdLoginClick'");
        target.wb = Utils.castView(view, R.id.login_thir_wb, "field 'wb'", ImageView.class);
        wbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.thirdLoginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_thir_wx, "field 'wx' and method 'thirdLoginClick'");
        target.wx = Utils.castView(view, R.id.login_thir_wx, "field 'wx'", ImageView.class);
        wxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.thirdLoginClick(clicked);
            }
        });
        // The edit texts have no click handler, so they are only found and cast.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", CustomFontEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'", CustomFontEditText.class);
        view = Utils.findRequiredView(source, R.id.login_btn_code, "field 'btnCode' and method 'loginClick'");
        target.btnCode = Utils.castView(view, R.id.login_btn_code, "field 'btnCode'", CustomFontTextView.class);
        codeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'loginClick'");
        target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'", CustomFontTextView.class);
        loginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
        target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agreeCheck'", CheckBox.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CustomFontTextView.class);
        // The back button is bound for its click only; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.login_img_back, "method 'loginClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking the target and clearing the field first makes a second call fail at once.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.qq = null;
        target.wb = null;
        target.wx = null;
        target.etPhone = null;
        target.etCode = null;
        target.btnCode = null;
        target.btnLogin = null;
        target.agreeCheck = null;
        target.content = null;

        // Removing the listeners stops the views from calling back into the activity after unbind.
        qqClickView.setOnClickListener(null);
        qqClickView = null;
        wbClickView.setOnClickListener(null);
        wbClickView = null;
        wxClickView.setOnClickListener(null);
        wxClickView = null;
        codeClickView.setOnClickListener(null);
        codeClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
