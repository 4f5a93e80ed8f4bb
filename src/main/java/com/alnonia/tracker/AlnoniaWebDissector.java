/*
 * Sends page views and custom events to a configured collector as HTTP GET requests.
 * enableActivityTracking registers lifecycle callbacks so that each resumed activity records a
 * page view, and trackEvent records events for an activity or a fragment. Both paths go through
 * send, which initializes the settings and a persisted visitor ID on first use, builds the query
 * parameters, and hands the finished URL to one background thread. The singleton's context,
 * profile, collector and visitor ID are set once by init and shared by all later calls.
 */
package com.alnonia.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 页面与事件统计入口:页面浏览(Activity 恢复时)和自定义事件,按顺序以 GET 请求发往采集地址。
 * 设置(application meta-data 或同名系统属性):
 * alnonia.web.profile 统计账号,默认 GWD-000001;alnonia.web.collector 采集地址,默认 http://collect.example:8085/wd
 */
public class AlnoniaWebDissector {
    private static final String TAG = "AlnoniaWebDissector";
    private static AlnoniaWebDissector instance;

    private Context context;
    private String profileId;
    private String collectorUrl;
    private String visitorId;
    private boolean debug;
    /**
     * One worker thread sends the requests one at a time, in submission order. It is a daemon, so
     * queued sends do not keep the process alive.
     */
    private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, TAG);
            t.setDaemon(true);
            return t;
        }
    });

    public static synchronized AlnoniaWebDissector getInstance() {
        if (instance == null) {
            instance = new AlnoniaWebDissector();
        }
        return instance;
    }

    private AlnoniaWebDissector() {
    }

    /** 每个 Activity 进入前台时记一次页面浏览 */
    public void enableActivityTracking(Application application) {
        // Initializing here, before any activity resumes, loads the settings from the application
        // context.
        init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                send(activity, pageUrl(activity, null), "page", "", "", "", 0, null);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void enableDebug(boolean debug) {
        this.debug = debug;
    }

    public void trackEvent(Activity activity, String category, String action, String label, int value, List<? extends Pair> properties) {
        send(activity, pageUrl(activity, null), "event", category, action, label, value, properties);
    }

    public void trackEvent(Fragment fragment, String category, String action, String label, int value, List<? extends Pair> properties) {
        // A null fragment, or one with no activity, gives a null activity, so the page becomes "-"
        // and the title is empty.
        Activity activity = fragment == null ? null : fragment.getActivity();
        send(activity, pageUrl(activity, fragment), "event", category, action, label, value, properties);
    }

    private synchronized void init(Context ctx) {
        // This runs only once: after the first non-null context, every later call returns at once.
        // A null context leaves all fields unset.
        if (context != null || ctx == null) {
            return;
        }
        context = ctx.getApplicationContext();
        profileId = setting(context, "alnonia.web.profile", "GWD-000001");
        collectorUrl = setting(context, "alnonia.web.collector", "http://collect.example:8085/wd");
        SharedPreferences sp = context.getSharedPreferences("alnonia_tracker", Context.MODE_PRIVATE);
        visitorId = sp.getString("visitor_id", null);
        if (visitorId == null) {
            // A random UUID without dashes (32 hex characters), saved so the same visitor ID
            // survives restarts.
            visitorId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("visitor_id", visitorId).apply();
        }
    }

    private static String setting(Context ctx, String key, String def) {
        String value = null;
        try {
            Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                value = meta.getString(key);
            }
        } catch (Exception e) {
            Log.w(TAG, "meta-data " + key + ": " + e);
        }
        // Application meta-data takes priority, then a system property with the same key, then the
        // default.
        return value != null ? value : System.getProperty(key, def);
    }

    private static String pageUrl(Activity activity, Fragment fragment) {
        if (activity == null) {
            return "-";
        }
        String url = "app://" + activity.getPackageName() + "/" + activity.getClass().getSimpleName();
        return fragment == null ? url : url + "/" + fragment.getClass().getSimpleName();
    }

    private void send(Activity activity, String page, String type, String category, String action, String label, int value,
                      List<? extends Pair> properties) {
        init(activity);
        // If no context has ever been supplied, collectorUrl is still null and the record is
        // dropped.
        if (collectorUrl == null) {
            return;
        }
        ArrayList<Pair<String, String>> kv = new ArrayList<Pair<String, String>>();
        kv.add(new Pair<String, String>("gsaid", profileId));
        kv.add(new Pair<String, String>("gscid", visitorId));
        kv.add(new Pair<String, String>("gstype", type));
        kv.add(new Pair<String, String>("gsurl", page));
        kv.add(new Pair<String, String>("gstl", activity == null || activity.getTitle() == null ? "" : activity.getTitle().toString()));
        kv.add(new Pair<String, String>("gsce", category));
        kv.add(new Pair<String, String>("gsca", action));
        kv.add(new Pair<String, String>("gscl", label));
        // The numeric value is sent only for events; page views carry an empty string.
        kv.add(new Pair<String, String>("gscv", "event".equals(type) ? String.valueOf(value) : ""));
        if (properties != null) {
            for (Pair p : properties) {
                // Each pair's first and second must be Strings, or the cast throws. They are
                // appended after the fixed parameters.
                kv.add(new Pair<String, String>((String) p.first, (String) p.second));
            }
        }
        // 自定义属性的键未编码,整体再按 URL 规则编码一次(已编码部分保持不变)
        final String url = Uri.encode(collectorUrl + "?" + OrderQueryBuilder.toQueryString(kv).substring(1), "@#&=*+-_.,:!?()/~'%");
        // The URL is built on the caller's thread; only the network call is queued.
        queue.execute(new Runnable() {
            @Override
            public void run() {
                get(url);
            }
        });
    }

    private void get(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Reading the response code performs the request. The body is never read, and the code
            // is logged only in debug mode.
            int code = conn.getResponseCode();
            conn.disconnect();
            if (debug) {
                Log.d(TAG, code + " " + url);
            }
        } catch (Exception e) {
            if (debug) {
                Log.d(TAG, "send failed: " + url, e);
            }
        }
    }
}
