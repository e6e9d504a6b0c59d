/*
 * Maps Chinese weather descriptions to theme icons and shortens two long weather names.
 */
package com.nortevex.driver.components.welfare;

import com.nortevex.driver.R;

public class WeatherUtils {
    /**
     * Checks run in order and the first matching substring wins, so text containing both sunny and
     * rain gets the sunny icon; text that matches nothing also gets the sunny icon, and a null
     * argument throws.
     */
    public static int bindImgRes(String weather) {
        int imgRes = R.drawable.ic_theme_sunshine;
        if (weather.contains("晴")) {
            imgRes = R.drawable.ic_theme_sunshine;
        } else if (weather.contains("多云") || weather.contains("阴")) {
            imgRes = R.drawable.ic_theme_cloudy;
        } else if (weather.contains("雨")) {
            imgRes = R.drawable.ic_theme_rain;
        } else if (weather.contains("雪")) {
            imgRes = R.drawable.ic_theme_snow;
        } else if (weather.contains("沙") || weather.contains("尘")) {
            imgRes = R.drawable.ic_theme_dust;
        } else if (weather.contains("雾") || weather.contains("霾")) {
            imgRes = R.drawable.ic_theme_fog;
        } else if (weather.contains("飑") || weather.contains("龙卷风")) {
            imgRes = R.drawable.ic_theme_gale;
        }
        return imgRes;
    }

    /**
     * Only these two exact strings are replaced; any other value is returned unchanged.
     */
    public static String renameWeather(String weather) {
        if (weather.equals("雷阵雨并伴有冰雹")) {
            weather = "雷阵雨加冰雹";
        } else if (weather.equals("大暴雨-特大暴雨")) {
            weather = "大转特大暴雨";
        }
        return weather;
    }
}
