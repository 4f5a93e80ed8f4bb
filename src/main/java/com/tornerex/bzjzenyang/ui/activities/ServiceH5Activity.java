/*
 * Shows a web page in a WebView, with the URL, title, token flag and share flag read from the
 * intent. loadWeb appends the logged-in user's token as a query parameter when allowed. Page
 * script can call callRouter on the "bridge" object with JSON, which parseJSMethod turns into a
 * login check. The chrome client moves full-screen video into videoFullContainer, and it handles
 * file inputs by keeping the page's callback and launching a chooser with a camera option.
 * onActivityResult then hands the picked or captured Uri to the pending callback and clears it,
 * and request code 303 reruns loadWeb, which reads the token again.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.FNews;
import com.tornerex.bzjzenyang.beans.JSBeans;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.widget.MyWebChromeClient;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.io.File;

import org.json.JSONObject;

public class ServiceH5Activity extends BaseDetailActivity{

    /**
     * Boolean extra keys; when an extra is absent, both the token flag and the share flag default
     * to true.
     */
    public static final String IS_NEED_TOKEN = "is_need_token";
    public static final String IS_NEED_SHARE = "is_need_share";

    @BindView(R.id.webView_h5)
    protected WebView webView;


    @BindView(R.id.webView_video_full_contain)
    protected ViewGroup videoFullContainer;

    //share
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;

    private String url;
    private String title;
    private String token;
    private boolean isNeedToken = true;
    private boolean isNeedShare = true;

    /**
     * Pending file-input callbacks: the single-Uri one comes from openFileChooser and the array
     * one from onShowFileChooser; each is set to null once it has been given a value.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleUtils(this).useAndSetTxTitle("服务");

        title = getIntent().getStringExtra("ex_title");
        isNeedToken = getIntent().getBooleanExtra(IS_NEED_TOKEN, true);
        isNeedShare = getIntent().getBooleanExtra(IS_NEED_SHARE,true);
        url = getIntent().getStringExtra("ex_html");

        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_h5_normal);
        ButterKnife.bind(this);
    }

    private void initView() {

        if(!isNeedShare){
            share.setVisibility(View.GONE);
        }

        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);


        webView.setWebChromeClient(new MyWebChromeClient() {
            private IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public boolean onJsConfirm(WebView view, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(view, s, s1, jsResult);
            }

            @Override
            public void onHideCustomView() {
                // Leaving full screen reverses onShowCustomView: the video view is removed,
                // orientation goes back to portrait, the fullscreen flag is cleared and the
                // container is hidden.
                if (callback != null)
                    callback.onCustomViewHidden();
                if (videoFullContainer == null) {
                    super.onHideCustomView();
                } else {
                    videoFullContainer.removeAllViews();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoFullContainer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {

                if (videoFullContainer == null) {
                    super.onShowCustomView(view, customViewCallback);
                } else {
                    // The page's video view is placed in the container, and the screen switches to
                    // landscape with the status bar hidden; the default handling is used only when
                    // the container is not bound.
                    videoFullContainer.addView(view);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    hideStatusBar();
                    videoFullContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(view, s, s1, jsResult);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // This older entry point provides no intent, so openFileChooseProcess falls back
                // to a generic content picker.
                ServiceH5Activity.this.uploadFile = uploadFile;
                openFileChooseProcess(null);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                Intent intent = null;
                // On API 21+ the page's own chooser intent is used, so its accept types apply;
                // returning true tells the WebView that uploadFiles will be given a value later.
                if (fileChooserParams != null && android.os.Build.VERSION.SDK_INT >= 21) {
                    intent = fileChooserParams.createIntent();
                }
                openFileChooseProcess(intent);
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links load in this same WebView; any other scheme is consumed and
                // ignored, since both branches return true.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                webView.getTitle();
            }
        });

        // Exposed to page script as bridge.callRouter; s1 must be a JSON object with method and
        // actId, s2 is only logged, and any parse or dispatch exception is caught and printed.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(String s1, String s2) {
                if(!TextUtils.isEmpty(s1)) {
                    try {
                        JLog.e("htmlLogin","-----------------------s1-"+s1+"----s2"+s2);
                        // Constructing a JSONObject throws for text that is not a JSON object, so
                        // such input reaches the catch before Gson parses it.
                        JSONObject jsonObject = new JSONObject(s1);
                        JSBeans jsBeans = new Gson().fromJson(s1, JSBeans.class);
                        parseJSMethod(jsBeans.getMethod(),jsBeans.getActId());

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, "bridge");

        initX5Setting();
        loadWeb();
    }

    private void loadWeb(){
        // The token is reread only while logged in; otherwise the field keeps whatever it held
        // before.
        if(UserManager.isLoginS())
            token = UserManager.getInstance().getToken();
        if(!TextUtils.isEmpty(url)) {
            JLog.e("htmlLogin", "----------load-------------hasToken-" + !TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token) && isNeedToken) {
                // The token is added as a new or extra query parameter, e.g. "page" becomes
                // "page?token=T" and "page?a=1" becomes "page?a=1&token=T".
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


    private void parseJSMethod(String method,String actId){
        // JSON without a method makes trim throw, and that exception is absorbed by callRouter's
        // catch.
        method = method.trim();
        // Matching ignores case; "Login" only logs when a user is logged in with a token and calls
        // toLogin otherwise, while "Reg" and any other method do nothing.
        if("Login".equalsIgnoreCase(method)){
            if(UserManager.isLoginS()){
                //已经登录
                token = UserManager.getInstance().getToken();
                if(!TextUtils.isEmpty(token)){
                    JLog.e("htmlLogin","-------is login-----");
                }else{
                    //超时请重新登录
                    toLogin();
                }
            }else{
                //去登录
                toLogin();
            }
        }else if("Reg".equalsIgnoreCase(method)){
            //no register

        }
    }

    /**隐藏状态栏*/
    private void hideStatusBar() {
        // Cleared again by onHideCustomView when the video leaves full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // init webSet
    @SuppressLint("SetJavaScriptEnabled")
    private void initX5Setting() {
        WebSettings webSetting = webView.getSettings();
        String originUserAgent = webSetting.getUserAgentString();
        // Keeps the default user agent and appends a fixed marker to it.
        webSetting.setUserAgentString(originUserAgent+" SCGC_UA");
        {//关闭缓存
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webSetting.setAllowFileAccess(true); // 设置允许访问文件数据
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 将图片调整到适合webview的大小
        webSetting.setSupportZoom(false); // 不支持缩放
        webSetting.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSetting.setUseWideViewPort(true);// 讲网页调整到适应屏幕大小
        webSetting.setSupportMultipleWindows(false); // 是否支持多窗口
        webSetting.setAppCacheEnabled(true); // 是否开启缓存
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);// 设置缓冲的大小
        // getDir with mode 0 creates private app directories if they are absent, for the cache,
        // database and geolocation stores.
        webSetting.setAppCachePath(getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }


    /**
     * Set each time createCameraIntent builds a chooser; createUriResult reads it when the camera
     * returns no data intent.
     */
    private String mCameraFilePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 0 is the file chooser started by openFileChooseProcess; whichever
                // callback is pending gets the Uri, wrapped in an array for the multi-file form.
                case 0: {
                    if (uploadFile != null) {
                        Uri result = createUriResult(resultCode, data);
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        Uri result = createUriResult(resultCode, data);
                        uploadFiles.onReceiveValue(new Uri[]{result});
                        uploadFiles = null;
                    }
                }
                break;
                case 303: {
                    loadWeb();
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, both pending callbacks receive null and are cleared, so the WebView is
            // not left waiting for a value.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView's child views are removed and it is destroyed before the activity itself is
        // torn down.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                // Sharing needs a URL; a missing title falls back to fixed default text, and the
                // share listener does nothing with the chosen target.
                if(!TextUtils.isEmpty(url)){
                    FNews fNews = new FNews();
                    fNews.setNewsShareUrl(url);
                    if(TextUtils.isEmpty(title))
                        title = "生活服务平台";
                    fNews.setNewsTitle(title);
                    showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {

                        }
                    });
                }else{
                    toast(R.string.share_data_wrong);
                }
                break;
        }
    }


    private Uri createUriResult(int resultCode, Intent data) {
        Uri result = null;
        // A picker result comes from data.getData(); a camera capture with EXTRA_OUTPUT returns no
        // data intent, so the file at mCameraFilePath is used instead.
        if (data == null || resultCode != RESULT_OK) {
        } else {
            result = data.getData();
        }
        // Taken only when there is no data intent at all; data present with a null Uri stays null,
        // as does a camera file that was never written.
        if (result == null && data == null && resultCode == RESULT_OK) {
            File cameraFile = new File(mCameraFilePath);
            if (cameraFile.exists()) {
                Uri uri = null;
                // From Android N the file is exposed through FileProvider with authority package
                // name plus ".provider"; older versions use a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
                } else {
                    uri = Uri.fromFile(cameraFile);
                }
                result = uri;
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)); // 更新系统相册
            }
        }
        return result;
    }

    private void openFileChooseProcess(Intent openableIntent) {
        Intent captureIntent = createDefaultOpenableIntent(openableIntent);
        // Request code 0 matches the file-chooser case in onActivityResult.
        startActivityForResult(captureIntent, 0);
    }

    private Intent createDefaultOpenableIntent(Intent captureIntent) {
        Intent chooserIntent = createChooserIntent(createCameraIntent());
        if (captureIntent == null) {
            captureIntent = new Intent(Intent.ACTION_GET_CONTENT);
            captureIntent.addCategory(Intent.CATEGORY_OPENABLE);
            captureIntent.setType("*/*");
        }
        chooserIntent.putExtra(Intent.EXTRA_INTENT, captureIntent);
        return chooserIntent;
    }

    private Intent createPicIntent() {
        Intent picIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        picIntent.addCategory(Intent.CATEGORY_OPENABLE);
        picIntent.setType("image/*");
        picIntent.putExtra(Intent.EXTRA_TITLE, "相册");
        return picIntent;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each call picks a new file in a folder under the public DCIM directory, named by the
        // current time in milliseconds plus ".jpg", and stores the path in mCameraFilePath.
        final File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
        cameraDataDir.mkdirs();
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        System.out.println("mcamerafilepath:" + mCameraFilePath);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // EXTRA_INITIAL_INTENTS adds the given intents as extra choices beside the targets of
        // EXTRA_INTENT, which createDefaultOpenableIntent sets.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }
}
