// Stand-in for AMap's search SDK class com.amap.api.services.core.LatLonPoint (AMap's servers are
// not to be had here): a latitude and longitude.
package com.amap.api.services.core;

import java.io.Serializable;

public class LatLonPoint implements Serializable {
	private static final long serialVersionUID = 1L;
	private final double latitude;
	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
