/*
 * Shows a fixed help page in a WebView. Links open inside the same view, back presses step through
 * the page history before leaving, and the WebView is destroyed with the screen.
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
 * 我的 -- 帮助中心
 */
public class HelpCenterActivity extends BaseActivity {
    /**
     * Fixed address of the help page; it is loaded on every open.
     */
    private static final String HELP_URL = "http://files.example/sctv/help.html";

    @BindView(R.id.help_center_web)
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("帮助中心");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps tapped links inside this WebView instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HELP_URL);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before closing the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class's onDestroy runs.
        webView.destroy();
        super.onDestroy();
    }
}
