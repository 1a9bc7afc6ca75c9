// Stand-in for AMap's route overlay com.amap.api.maps2d.overlay.DrivingRouteOverlay (not in the
// served map2d 6.0.0): draws a driving path, from the start through each step's points to the
// target, with the served map's markers and polyline.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends RouteOverlay {

	public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint target) {
		super(aMap, points(path, start, target));
	}

	private static List<LatLonPoint> points(DrivePath path, LatLonPoint start, LatLonPoint target) {
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		points.add(start);
		for (DriveStep step : path.getSteps()) {
			points.addAll(step.getPolyline());
		}
		points.add(target);
		return points;
	}
}
