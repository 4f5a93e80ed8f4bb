/*
 * Shows either a web address or raw HTML text in a WebView, with a title from the "ex_title" extra
 * or from the page itself. initView sets up the WebView, keeps in-page navigation to http and
 * https links, and picks loadUrl or loadDataWithBaseURL by the string's scheme. The share button
 * is shown only for real URLs, and shareClick builds the shared item from the same url and title
 * fields. Back presses walk the page history first, and onDestroy releases the WebView.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.FNews;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * 通用H5页面：ex_html / ex_url 为网址（或HTML文本），ex_title 为标题
 */
public class H5NormalActivity extends BaseDetailActivity {

    @BindView(R.id.webView_h5)
    protected WebView webView;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;

    private TitleUtils titleUtils;
    /**
     * Either a URL or a block of HTML text; which one is decided by its prefix in initView.
     */
    private String url;
    /**
     * Title from the extra. When it is empty, the page's own title is used both on screen and for
     * sharing.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("ex_title");
        // "ex_html" takes priority, and "ex_url" is read only when "ex_html" is missing or empty.
        url = getIntent().getStringExtra("ex_html");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("ex_url");
        }
        String newsId = getIntent().getStringExtra("news_id");
        // The news id is forwarded only when present, so plain pages leave the base class's
        // default alone.
        if (!TextUtils.isEmpty(newsId)) {
            setNewsId(newsId);
        }
        titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle(title);
        // Runs after titleUtils is set, because the chrome client's title callback uses it.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_h5_normal);
        ButterKnife.bind(this);
    }

    private void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                // The page title replaces the screen title only when no "ex_title" was given.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(webTitle)) {
                    titleUtils.setTitle(webTitle);
                }
            }
        });
        // The clients are set before this check, but with no content the page stays blank and only
        // a toast is shown.
        if (TextUtils.isEmpty(url)) {
            toast("数据错误");
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            share.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.title_top_layout_edit)
    public void shareClick(View view) {
        FNews fNews = new FNews();
        // Shares the same url field that was loaded. For HTML text this is the markup itself, but
        // the button is made visible only for URLs.
        fNews.setNewsShareUrl(url);
        fNews.setNewsTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
        showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
            @Override
            public void onClick(Pair<String, String> stringStringPair) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes back in the page history first and leaves the screen only when there is nothing to
        // go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Child views are removed before destroy, and the WebView is released before the base
            // class tears down.
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
