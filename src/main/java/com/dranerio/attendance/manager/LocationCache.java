/*
 * Keeps one LocationInfo in the private SharedPreferences file LocationInfo, using one string key
 * per field; saveLocation writes all six keys and loadLocation reads them back into a new object.
 */
package com.dranerio.attendance.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranerio.attendance.bean.LocationInfo;

public class LocationCache {
    public LocationInfo loadLocation(Context context) {
        SharedPreferences settings = context.getSharedPreferences("LocationInfo",
            Context.MODE_PRIVATE);
        LocationInfo location = new LocationInfo();
        location.setAddress(settings.getString("Address", ""));
        // A missing key falls back to fixed latitude, longitude, city and city code values, while
        // Address and AdCode fall back to empty strings; a null passed to putString removes the
        // key, so it loads as its default.
        location.setLatitude(settings.getString("Latitude", "31.22"));
        location.setLongitude(settings.getString("Longitude", "121.48"));
        location.setCity(settings.getString("City", "上海市"));
        location.setCityCode(settings.getString("CityCode", "021"));
        location.setAdCode(settings.getString("AdCode", ""));
        return location;
    }

    public void saveLocation(Context context, LocationInfo locationInfo) {
        SharedPreferences settings = context.getSharedPreferences("LocationInfo",
            Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Address", locationInfo.getAddress());
        editor.putString("Latitude", locationInfo.getLatitude());
        editor.putString("Longitude", locationInfo.getLongitude());
        editor.putString("City", locationInfo.getCity());
        editor.putString("CityCode", locationInfo.getCityCode());
        editor.putString("AdCode", locationInfo.getAdCode());
        // commit writes synchronously, so saveLocation blocks until the preferences are stored.
        editor.commit();
    }
}
