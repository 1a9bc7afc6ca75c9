// Stand-in for AMap's route overlay com.amap.api.maps2d.overlay.BusRouteOverlay (not in the served
// map2d 6.0.0): draws a bus path, from the start through each step's walk and bus line points to
// the target, with the served map's markers and polyline.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class BusRouteOverlay extends RouteOverlay {

	public BusRouteOverlay(Context context, AMap aMap, BusPath path, LatLonPoint start, LatLonPoint target) {
		super(aMap, points(path, start, target));
	}

	private static List<LatLonPoint> points(BusPath path, LatLonPoint start, LatLonPoint target) {
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		points.add(start);
		for (BusStep step : path.getSteps()) {
			for (WalkStep walkStep : step.getWalk().getSteps()) {
				points.addAll(walkStep.getPolyline());
			}
			points.addAll(step.getBusLine().getPolyline());
		}
		points.add(target);
		return points;
	}
}
