// Stand-in for AMap's search SDK class com.amap.api.services.route.WalkStep (AMap's servers are not
// to be had here): one walking instruction of a bus step's walk part and the points it goes
// through.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

public class WalkStep implements Serializable {
	private final String instruction;
	private final List<LatLonPoint> polyline;

	WalkStep(String instruction, List<LatLonPoint> polyline) {
		this.instruction = instruction;
		this.polyline = polyline;
	}

	public String getInstruction() {
		return instruction;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
