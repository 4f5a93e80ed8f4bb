/*
 * Wraps one AMap location client in a process-wide singleton and passes each location fix on to a
 * set of registered listeners. startLocate builds the client on first use, set for high-accuracy
 * fixes repeated every two seconds, and starts it. The client then calls onLocationChanged, which
 * hands the fix to every registered listener. stopLocate stops and destroys the client and drops
 * it, so the next startLocate builds a fresh one.
 */
package com.tornerex.bzjzenyang.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jiongbull.jlog.JLog;

import java.util.HashSet;
import java.util.Set;

public class GaoDeLocationUtil implements AMapLocationListener {
    private static final String TAG = "GaoDeLocationUtil";

    private static GaoDeLocationUtil instance;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    private Context context;

    /**
     * Kept in a HashSet, so listeners are called in no fixed order and a given listener object is
     * held at most once.
     */
    private Set<LocationChangeListener> locationChangeListener = new HashSet<>();

    public interface LocationChangeListener {
        void onLocationChange(AMapLocation location);
    }

    public void registerOnLocatedListener(LocationChangeListener listener) {
        // Removing first means registering the same listener twice still leaves a single entry.
        unregisterOnLocatedListener(listener);
        locationChangeListener.add(listener);
    }

    public void unregisterOnLocatedListener(LocationChangeListener listener) {
        if (locationChangeListener.contains(listener)) {
            locationChangeListener.remove(listener);
        }
    }

    public static synchronized GaoDeLocationUtil getInstance() {
        if (instance == null) {
            instance = new GaoDeLocationUtil();
        }
        return instance;
    }

    private void init(Context context) {
        // The client and its options are built only when no client exists; a client left from an
        // earlier call is reused as is and only restarted if it is stopped.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //持续定位，非单次定位
            mLocationOption.setOnceLocation(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2 * 1000);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        //启动定位
        if (!mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        }
    }

    public void startLocate(Context context) {
        init(context);
        // init has just started the client, so this branch normally runs and startLocation is
        // called once more; the log only fires if the client still reports not started.
        if (mlocationClient != null && mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        } else {
           JLog.e("GaoDeLocationUtillocClient is null or not started");
        }
    }

    public void stopLocate() {
        if (mlocationClient != null) {
            JLog.e("GaoDeLocationUtillocClient is stoped");
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationChangeListener != null) {
            for (LocationChangeListener listener : locationChangeListener) {
                if (listener != null) {
                    listener.onLocationChange(location);
                }
            }
        }
    }
}
