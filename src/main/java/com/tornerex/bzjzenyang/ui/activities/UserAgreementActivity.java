/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the "rule_type"
 * intent extra, with the title set to match.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * 用户协议(rule_type 0) / 隐私政策(rule_type 1) 页面
 */

public class UserAgreementActivity extends BaseActivity {

    public static final String AGREEMENT_URL = "http://files.example/sctv/agreement.html";
    public static final String PRIVACY_URL = "http://files.example/sctv/privacy.html";

    @BindView(R.id.webView_h5)
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is 0, so a missing extra or any value other than 1 shows the user agreement.
        int ruleType = getIntent().getIntExtra("rule_type", 0);
        new TitleUtils(this).useAndSetTxTitle(ruleType == 1 ? "隐私政策" : "用户协议");
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ruleType == 1 ? PRIVACY_URL : AGREEMENT_URL);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView frees its page resources; the null check covers the case where
        // binding never set the field.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
