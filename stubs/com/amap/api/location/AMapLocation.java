// Stand-in for AMap's location SDK class com.amap.api.location.AMapLocation (not served here): a
// fix from Android's LocationManager, with the address fields read from the fix's extras
// ("address", "city", "citycode", "adcode") when present. A fix with no address, as the device
// gives it, takes address, city and city code from the nearest place of the search stand-in's
// place table, in place of AMap's reverse geocoding (its servers are not to be had here).
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.core.AMapLocException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;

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
		if (address == null) {
			try {
				PoiItem place = PlaceTable.nearest(new LatLonPoint(getLatitude(), getLongitude()));
				address = place.getTitle();
				city = place.getCityName();
				cityCode = place.getCityCode();
			} catch (IOException e) {
				// the table is part of this stand-in; without it the fix stays without a place
			}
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

	/**
	 * Always error code 0 in this stub, whatever the fix; AMap's SDK reports a nonzero code when
	 * locating fails.
	 */
	public AMapLocException getAMapException() {
		return exception;
	}
}
