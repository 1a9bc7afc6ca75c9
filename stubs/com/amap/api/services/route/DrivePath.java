// Stand-in for AMap's search SDK class com.amap.api.services.route.DrivePath (AMap's servers are not
// to be had here): one driving route, its steps, distance (metres) and duration (seconds).
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class DrivePath implements Serializable {
	private final List<DriveStep> steps;
	private final float distance;
	private final long duration;

	DrivePath(List<DriveStep> steps, float distance, long duration) {
		this.steps = steps;
		this.distance = distance;
		this.duration = duration;
	}

	public List<DriveStep> getSteps() {
		return steps;
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return duration;
	}
}
