// Stand-in for AMap's search SDK class com.amap.api.services.route.RouteBusLineItem (AMap's servers are not
// to be had here): the bus line part of a bus step: its type, name, the stations it is
// boarded and left at, and the points it goes through.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

public class RouteBusLineItem implements Serializable {
	private final String busLineType;
	private final String busLineName;
	private final BusStationItem departureBusStation;
	private final BusStationItem arrivalBusStation;
	private final List<LatLonPoint> polyline;

	RouteBusLineItem(String busLineType, String busLineName, BusStationItem departureBusStation,
			BusStationItem arrivalBusStation, List<LatLonPoint> polyline) {
		this.busLineType = busLineType;
		this.busLineName = busLineName;
		this.departureBusStation = departureBusStation;
		this.arrivalBusStation = arrivalBusStation;
		this.polyline = polyline;
	}

	public String getBusLineType() {
		return busLineType;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public BusStationItem getDepartureBusStation() {
		return departureBusStation;
	}

	public BusStationItem getArrivalBusStation() {
		return arrivalBusStation;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
