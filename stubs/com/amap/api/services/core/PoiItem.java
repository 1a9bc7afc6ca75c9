// Stand-in for AMap's search SDK class com.amap.api.services.core.PoiItem (AMap's servers are not
// to be had here): one place of the stand-in's place table, its title, point and city.
package com.amap.api.services.core;

public class PoiItem {
	private final LatLonPoint latLonPoint;
	private final String title;
	private final String cityCode;
	private final String cityName;

	PoiItem(LatLonPoint latLonPoint, String title, String cityCode, String cityName) {
		this.latLonPoint = latLonPoint;
		this.title = title;
		this.cityCode = cityCode;
		this.cityName = cityName;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getTitle() {
		return title;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}
}
