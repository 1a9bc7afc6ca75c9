// Stand-in for AMap's search SDK class com.amap.api.services.route.DriveStep (AMap's servers are not
// to be had here): one driving instruction, its action and the points it goes through.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

public class DriveStep implements Serializable {
	private final String action;
	private final String instruction;
	private final List<LatLonPoint> polyline;

	DriveStep(String action, String instruction, List<LatLonPoint> polyline) {
		this.action = action;
		this.instruction = instruction;
		this.polyline = polyline;
	}

	public String getAction() {
		return action;
	}

	public String getInstruction() {
		return instruction;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
