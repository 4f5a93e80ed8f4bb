// Plain stand-in for AMap's weather search (an online service that cannot be had): every search answers,
// on the main thread, through the listener that no result is to be had.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {

    /** AMap's error code for an unknown client error; 1000 would mean success. */
    private static final int CODE_NO_RESULT = 1900;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    /**
     * The context is ignored in this stub.
     */
    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener target = listener;
        // Only the query's type is read. The city is never used, as nothing is looked up.
        final boolean forecast = query != null && query.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (forecast) {
                    target.onWeatherForecastSearched(null, CODE_NO_RESULT);
                } else {
                    target.onWeatherLiveSearched(null, CODE_NO_RESULT);
                }
            }
        });
    }
}
