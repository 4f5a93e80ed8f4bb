// Stands in for AMap's live weather result.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    /**
     * Nothing sets this in this stub, so getLiveResult always gives null.
     */
    private LocalWeatherLive liveResult;

    public LocalWeatherLive getLiveResult() {
        return liveResult;
    }
}
