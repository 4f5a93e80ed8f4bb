// Stands in for AMap's live weather of a city.
package com.amap.api.services.weather;

/**
 * Never filled here, so each getter gives null; AMap's holds service data.
 */
public class LocalWeatherLive {

    private String weather;
    private String temperature;
    private String windDirection;
    private String windPower;
    private String humidity;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }
}
