/*
 * Base activity for a points-mall web page: the subclass supplies the WebView id, and onCreate
 * finds that view and sets up JavaScript, DOM storage, a user-agent suffix, a link filter and a
 * JavaScript object named bridge. loadUrl records the host of the page it opens; the filter keeps
 * same-host http(s) links in the WebView and sends other hosts to an external ACTION_VIEW
 * activity. Calls to bridge.callRouter arrive on a WebView background thread, are moved to the UI
 * thread and parsed as JSON: a Login method calls toLogin and any other method goes to
 * parseOtherJSMethod for subclasses.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.MallJsonVo;

/**
 * 积分商城网页的基类: 网页通过 bridge.callRouter(json) 调用原生方法
 */
public abstract class BaseIntegralWebActivity extends BaseActivity {
    protected WebView webView;
    /** 商城网页所在主机: 只有它的网页在本页打开并可调用 bridge */
    private String host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the id is not found webView is null, and initWebView and loadUrl then do nothing.
        webView = (WebView) findViewById(getWevViewId());
        initWebView();
    }

    /**
     * 网页控件的id
     */
    @IdRes
    protected abstract int getWevViewId();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " SCGC_UA");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with any other scheme are swallowed: returning true without loading means
                // nothing opens.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return true;
                }
                // Until loadUrl sets host it is null, so any link that has a host opens
                // externally.
                if (!TextUtils.equals(Uri.parse(url).getHost(), host)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Same-host links load in this WebView; returning true stops the WebView from
                // loading them a second time itself.
                view.loadUrl(url);
                return true;
            }
        });
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(final String json, String other) {
                // The second argument is ignored, and an empty payload is dropped before the hop
                // to the UI thread.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parseJSMethod(json);
                    }
                });
            }
        }, "bridge");
    }

    protected void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            // The host is taken from this URL only; pages navigated to afterwards keep it as the
            // allowed host.
            host = Uri.parse(url).getHost();
            webView.loadUrl(url);
        }
    }

    private void parseJSMethod(String json) {
        try {
            // Bad JSON and exceptions thrown by toLogin or a subclass handler are all caught and
            // logged; the method name is trimmed and compared case-insensitively, so " login "
            // also calls toLogin.
            MallJsonVo jsonVo = new Gson().fromJson(json, MallJsonVo.class);
            if (jsonVo == null || jsonVo.getMethod() == null) {
                return;
            }
            if ("Login".equalsIgnoreCase(jsonVo.getMethod().trim())) {
                toLogin();
            } else {
                parseOtherJSMethod(jsonVo);
            }
        } catch (Exception e) {
            JLog.e("js json error: " + json);
        }
    }

    /**
     * 处理网页调用的其他方法
     */
    protected void parseOtherJSMethod(MallJsonVo jsonVo) {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The bridge is removed before destroy, and the field is nulled so later loadUrl calls
            // are skipped.
            webView.removeJavascriptInterface("bridge");
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
