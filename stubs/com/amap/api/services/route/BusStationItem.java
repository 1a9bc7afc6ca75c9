// Stand-in for AMap's search SDK class com.amap.api.services.route.BusStationItem (AMap's servers are not
// to be had here): a station where a bus line of a bus step is boarded or left.
package com.amap.api.services.route;

import java.io.Serializable;

public class BusStationItem implements Serializable {
	private final String busStationName;

	BusStationItem(String busStationName) {
		this.busStationName = busStationName;
	}

	public String getBusStationName() {
		return busStationName;
	}
}
