// Stand-in for AMap's location SDK class com.amap.api.location.AMapLocation (not served here): a
// fix from Android's LocationManager, with the address fields read from the fix's extras
// ("address", "city", "citycode", "adcode") when present.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	private String address;
	private String city;
	private String cityCode;
	private String adCode;
	private final AMapLocException exception = new AMapLocException(0);

	public AMapLocation(Location location) {
		super(location);
		Bundle extras = location.getExtras();
		if (extras != null) {
			address = extras.getString("address");
			city = extras.getString("city");
			cityCode = extras.getString("citycode");
			adCode = extras.getString("adcode");
		}
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAdCode() {
		return adCode;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
