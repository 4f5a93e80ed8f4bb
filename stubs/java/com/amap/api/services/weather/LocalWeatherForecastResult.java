// Stands in for AMap's weather forecast result (never produced by the WeatherSearch stand-in).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
