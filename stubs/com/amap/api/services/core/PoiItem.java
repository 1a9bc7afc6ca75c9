// Stand-in for AMap's search SDK class com.amap.api.services.core.PoiItem (AMap's servers are not
// to be had here): one place of the stand-in's place table, its title and point.
package com.amap.api.services.core;

public class PoiItem {
	private final LatLonPoint latLonPoint;
	private final String title;

	PoiItem(LatLonPoint latLonPoint, String title) {
		this.latLonPoint = latLonPoint;
		this.title = title;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getTitle() {
		return title;
	}
}
