// Stand-in for AMap's search SDK class com.amap.api.services.route.BusRouteResult (AMap's servers are not
// to be had here): the bus routes found from a start point to a target point.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

public class BusRouteResult implements Serializable {
	private final List<BusPath> paths;
	private final LatLonPoint startPos;
	private final LatLonPoint targetPos;

	BusRouteResult(List<BusPath> paths, LatLonPoint startPos, LatLonPoint targetPos) {
		this.paths = paths;
		this.startPos = startPos;
		this.targetPos = targetPos;
	}

	public List<BusPath> getPaths() {
		return paths;
	}

	public LatLonPoint getStartPos() {
		return startPos;
	}

	public LatLonPoint getTargetPos() {
		return targetPos;
	}
}
