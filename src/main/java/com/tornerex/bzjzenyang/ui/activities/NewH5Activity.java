/*
 * Hosts a web page in a WebView. The address comes from the "ex_html" extra and, when a user is
 * logged in, gets the login token appended as a query parameter. The page is loaded only after the
 * chrome client, the view client, the "bridge" JavaScript object and the settings are installed.
 * The chrome client shows full-screen video in videoFullContainer in landscape and sends page file
 * inputs to a chooser that also offers the camera; onActivityResult hands the picked or captured
 * Uri back through whichever pending callback field is set. The page can ask for a login through
 * the bridge, and a result with request code 303 reloads the page with the new token. Visits are
 * reported on create and on destroy.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.FNews;
import com.tornerex.bzjzenyang.beans.JSBeans;
import com.tornerex.bzjzenyang.ui.widget.MyWebChromeClient;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.File;

import org.json.JSONObject;

public class NewH5Activity extends BaseDetailActivity {

    /**
     * Pending callback from the single-Uri openFileChooser path; it is set before the chooser
     * opens and nulled once a result or a cancel is delivered, so it is answered only once.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser, answered with a one-element array on success or
     * with null on cancel.
     */
    private ValueCallback<Uri[]> uploadFiles;//for 5.0
    /**
     * Absolute path the camera is told to write to. It is set by createCameraIntent each time a
     * chooser is built and read back by createUriResult when the returned Intent carries no Uri.
     */
    private String mCameraFilePath;//for拍照
    /**
     * url is the raw address from the intent, kept without the token so reloads and sharing can
     * use it as is; token is refreshed from UserManager on each login check; title comes from
     * "ex_title" and may be replaced by a default when sharing.
     */
    private String url, token, title;

    @BindView(R.id.webView_h5)
    protected WebView webView;
    @BindView(R.id.webView_video_full_contain)
    protected ViewGroup videoFullContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title is read before initView and sent in the visit report below with "0"; onDestroy
        // reports the same title with "1".
        title = getIntent().getStringExtra("ex_title");
        initView();

        if (UserManager.isLoginS()) {
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", title, "", "0");
        } else {
            StatisticsMainInit.newsInfoVisit("", "", title, "", "0");
        }
    }

    @Override
    protected void initInject() {
        // ButterKnife.bind looks views up by id, so it has to follow setContentView.
        setContentView(R.layout.activity_h5_normal);
        ButterKnife.bind(this);
    }

    private void initView() {

        // Runs first because it removes the clients and disables JavaScript; the clients set below
        // and initX5Setting then put them back. It also wipes all cookies before the first load.
        clearWebView();
        webView.setWebChromeClient(new MyWebChromeClient() {

            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public void onHideCustomView() {
                if (callback != null) callback.onCustomViewHidden();
                // Without a container, full-screen handling falls back to the base client.
                if (videoFullContainer == null) {
                    super.onHideCustomView();
                    return;
                }
                // Reverses onShowCustomView: drops the video view, returns to portrait, restores
                // the status bar and hides the container.
                videoFullContainer.removeAllViews();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoFullContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

                if (videoFullContainer == null) {
                    super.onShowCustomView(view, callback);
                    return;
                }
                // The page's video view is moved into the container, and the screen stays forced
                // to landscape with the status bar hidden until onHideCustomView.
                videoFullContainer.addView(view);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                hideStatusBar();
                videoFullContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            //For Android  >= 4.1
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadFile = valueCallback;
                openFileChooseProcess(null);
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // On Lollipop and later the page's own accept settings are used through
                // createIntent; returning true tells the WebView that this callback will be
                // answered, which onActivityResult does on success or cancel.
                uploadFiles = valueCallback;
                Intent intent = null;
                if (fileChooserParams != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent = fileChooserParams.createIntent();
                }
                openFileChooseProcess(intent);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with other schemes are consumed and not opened anywhere; http and https
                // links load in this same WebView.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getTitle();
            }
        });

        // Exposed to page script under the name "bridge". s1 must be JSON that Gson can map onto
        // JSBeans; s2 is only logged.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(String s1, String s2) {
                if (!TextUtils.isEmpty(s1)) {
                    try {
                        JLog.e("htmlLogin", "-----------------------s1-" + s1 + "----s2" + s2);
                        // Parsing with JSONObject first makes malformed JSON throw here, before
                        // Gson runs.
                        JSONObject jsonObject = new JSONObject(s1);
                        Gson gson = new Gson();
                        JSBeans jsBeans = gson.fromJson(s1, JSBeans.class);
                        // Any failure, including a null method reaching trim() in parseJSMethod,
                        // is caught below and only printed.
                        parseJSMethod(jsBeans.getMethod(), jsBeans.getActId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "bridge");
        // Applied after clearWebView, so JavaScript ends up enabled.
        initX5Setting();
        Intent intent = getIntent();
        if(UserManager.isLoginS()){
            token = UserManager.getInstance().getToken();
        }
        if (intent != null) {
            url = intent.getStringExtra("ex_html");
            Log.e("h5debug", "---url=" + url);
            if (!TextUtils.isEmpty(url)) {

                JLog.e("htmlLogin", "----------load-------------");
                if (!TextUtils.isEmpty(token)) {
                    if (!url.contains("?")) {
                        webView.loadUrl(url + "?token=" + token);
                    } else {
                        webView.loadUrl(url + "&token=" + token);
                    }
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    }

    /**
     * Matches the trimmed method name case-insensitively. "Login" does nothing when a non-empty
     * token exists and otherwise calls toLogin; "Reg" and any other name do nothing.
     */
    private void parseJSMethod(String method, String actId) {
        String name = method.trim();
        if ("Login".equalsIgnoreCase(name)) {
            if (UserManager.isLoginS()) {
                token = UserManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    JLog.e("htmlLogin", "-------is login-----");
                } else {
                    toLogin();
                }
            } else {
                toLogin();
            }
        } else if ("Reg".equalsIgnoreCase(name)) {
            // nothing to do for registration
        }
    }

    private void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initX5Setting() {
        WebSettings mWebSettings = webView.getSettings();

        // Appends " SCGC_UA" to the default user agent string sent with each request.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString()+" SCGC_UA");

        // Pages are always fetched from the network, never from the HTTP cache, and the app cache
        // is also turned off below.
        int update = WebSettings.LOAD_NO_CACHE;
        mWebSettings.setCacheMode(update);

        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(false);

        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setGeolocationEnabled(true); //是否使用定位
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓冲大小
        // The private app directory "geolocation" holds the geolocation permission database.
        String dir = getDir("geolocation", Context.MODE_PRIVATE).getPath();
        mWebSettings.setGeolocationDatabasePath(dir); //定位数据库路径
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置支持插件
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from openFileChooseProcess; the same Uri goes to whichever of the
        // two callbacks is pending.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    if (null != uploadFile) {
                        Uri result = createUriResult(resultCode, data);
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (null != uploadFiles) {
                        Uri result = createUriResult(resultCode, data);
                        uploadFiles.onReceiveValue(new Uri[]{result});
                        uploadFiles = null;
                    }
                }
                break;
                // Reloads the stored url with the current token, choosing "?" or "&" by whether
                // url already has a query, as initView does.
                case 303:
                    if (UserManager.isLoginS()) {
                        token = UserManager.getInstance().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            JLog.e("htmlLogin", "----------re loadUrl ------------");
                            String separator = url != null && url.contains("?") ? "&" : "?";
                            webView.loadUrl(url + separator + "token=" + token);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancel answers any pending callback with null so the WebView is not left waiting for
            // a file.
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first; only when no history is left are cookies and
        // cache cleared and the activity closed.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else {
            clearWebView();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Cookies and cache are cleared while the WebView is still live; it is destroyed after
            // that.
            clearWebView();
            webView.removeAllViews();
            webView.destroy();
        }

        // Same visit report as in onCreate but with "1", paired with the "0" sent there.
        if (UserManager.isLoginS()) {
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", title, "", "1");
        } else {
            StatisticsMainInit.newsInfoVisit("", "", title, "", "1");
        }

        super.onDestroy();
    }

    @OnClick({R.id.title_top_layout_back,R.id.title_top_layout_edit})
    public void itemClick(View view){
        switch (view.getId()){
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                // Sharing needs the page address; the shared url is the one without the token.
                if(!TextUtils.isEmpty(url)){
                    FNews fNews = new FNews();
                    fNews.setNewsShareUrl(url);
                    // A fixed default title is used when the intent gave none.
                    if(TextUtils.isEmpty(title)){
                        title = "大美巴州·视频新闻第一屏";
                    }
                    fNews.setNewsTitle(title);
                    showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> stringStringPair) {

                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
        }
    }

    /**
     * Picker results carry their Uri in data. A camera capture written to EXTRA_OUTPUT can come
     * back with no data, so the file at mCameraFilePath is used if it exists. resultCode -1 is
     * RESULT_OK. Returns null when neither source yields a Uri.
     */
    private Uri createUriResult(int resultCode, Intent data) {
        Uri result = null;
        if (data != null && resultCode == -1) result = data.getData();

        if (result == null && resultCode == -1) {
            File cameraFile = new File(mCameraFilePath);
            if (cameraFile.exists()) {
                // On Android N and later a FileProvider content Uri under the authority
                // "<package>.provider" is built; older versions use a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
                } else {
                    result = Uri.fromFile(cameraFile);
                }
                // 更新相册
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                // Asks the media scanner to add the new photo to the gallery.
                sendBroadcast(mediaScanIntent);
            }
        }
        return result;
    }

    private void openFileChooseProcess(Intent intent) {
        Intent intentCanmera = createDefaultOpenableIntent(intent);
        // Request code 0 ties the result back to the file-callback branch in onActivityResult.
        startActivityForResult(intentCanmera, 0);
    }

    private Intent createDefaultOpenableIntent(Intent intent) {
        // Create and return a chooser offering the camera together with
        // the given content intent, or a default OPENABLE one.
        Intent chooser = createChooserIntent(createCameraIntent());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        // The content intent is the chooser's main target; the camera appears as an extra option
        // through EXTRA_INITIAL_INTENTS.
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }

    private Intent createPicIntent() {
        Intent picIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        picIntent.addCategory(Intent.CATEGORY_OPENABLE);
        picIntent.setType("image/*");
        picIntent.putExtra(Intent.EXTRA_TITLE, "相册");
        return picIntent;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        // Photos go to DCIM/browser-photo on shared external storage.
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);

        File cameraDataDir = new File(externalDataDir.getAbsolutePath()
                + File.separator + "browser-photo");

        // mkdirs creates the folder if it is absent and does nothing when it exists.
        cameraDataDir.mkdirs();

        // A millisecond timestamp keeps the file name of each capture distinct; every call
        // overwrites the previous path.
        mCameraFilePath = cameraDataDir.getAbsolutePath()
                + File.separator + System.currentTimeMillis() + ".jpg";
        System.out.println("mcamerafilepath:" + mCameraFilePath);
        // A plain file Uri is passed as the output target on every Android version.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));

        return cameraIntent;
    }

    private void clearWebView() {
        if (webView != null) {
            CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
            CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
            // Removes all cookies for the app, not only this page's; the sync below makes the
            // removal take effect now.
            cookieManager.removeAllCookie();// Removes all cookies.
            CookieSyncManager.getInstance().sync(); // forces sync manager to sync now

            // Detaching the clients and disabling JavaScript stops page callbacks into this
            // activity; initView installs them again after calling this.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            //noinspection deprecation
            webView.clearCache(true);
        }
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }
}
