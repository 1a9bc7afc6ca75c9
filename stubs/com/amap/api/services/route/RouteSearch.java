// Stand-in for AMap's search SDK class com.amap.api.services.route.RouteSearch (AMap's servers are
// not to be had here): a route from the start point to the target point in one step, worked out
// from the two points, handed to the listener on the main thread with rCode 0. A bus step walks to
// the station at the place of the stand-in's place table nearest to the start and rides to the one
// nearest to the target; a driving step goes straight to the target, its duration taken at
// DRIVE_SPEED.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
	/** Metres a second a car is taken to make in town. */
	private static final double DRIVE_SPEED = 30 * 1000 / 3600.0;
	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The place-table lookups run on the calling thread, and a failure to read the table throws
	 * IllegalStateException there. AMap's RouteSearch works off the calling thread and reports
	 * failures through rCode.
	 */
	public void calculateBusRouteAsyn(BusRouteQuery query) {
		LatLonPoint from = query.fromAndTo.from;
		LatLonPoint to = query.fromAndTo.to;
		PoiItem departure;
		PoiItem arrival;
		try {
			departure = PlaceTable.nearest(from);
			arrival = PlaceTable.nearest(to);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		WalkStep walkStep = new WalkStep("步行" + Math.round(PlaceTable.distance(from, departure.getLatLonPoint())) + "米到达"
				+ departure.getTitle(), Arrays.asList(from, departure.getLatLonPoint()));
		RouteBusLineItem busLine = new RouteBusLineItem("普通公交线路", departure.getTitle() + "—" + arrival.getTitle(),
				new BusStationItem(departure.getTitle()), new BusStationItem(arrival.getTitle()),
				Arrays.asList(departure.getLatLonPoint(), arrival.getLatLonPoint()));
		List<WalkStep> walkSteps = new ArrayList<WalkStep>();
		walkSteps.add(walkStep);
		List<BusStep> steps = new ArrayList<BusStep>();
		steps.add(new BusStep(new RouteBusWalkItem(walkSteps), busLine));
		List<BusPath> paths = new ArrayList<BusPath>();
		paths.add(new BusPath(steps));
		final BusRouteResult result = new BusRouteResult(paths, from, to);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBusRouteSearched(result, 0);
			}
		});
	}

	public void calculateDriveRouteAsyn(DriveRouteQuery query) {
		LatLonPoint from = query.fromAndTo.from;
		LatLonPoint to = query.fromAndTo.to;
		double distance = PlaceTable.distance(from, to);
		List<DriveStep> steps = new ArrayList<DriveStep>();
		steps.add(new DriveStep("直行", "直行" + Math.round(distance) + "米到达终点", Arrays.asList(from, to)));
		List<DrivePath> paths = new ArrayList<DrivePath>();
		paths.add(new DrivePath(steps, (float) distance, Math.round(distance / DRIVE_SPEED)));
		final DriveRouteResult result = new DriveRouteResult(paths, from, to);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onDriveRouteSearched(result, 0);
			}
		});
	}

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	public static class FromAndTo {
		private final LatLonPoint from;
		private final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	/** Mode, city and night flag are not kept: the stand-in has one way to go. */
	public static class BusRouteQuery {
		private final FromAndTo fromAndTo;

		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
			this.fromAndTo = fromAndTo;
		}
	}

	/** Mode, points to pass and areas and road to avoid are not kept: the stand-in goes straight. */
	public static class DriveRouteQuery {
		private final FromAndTo fromAndTo;

		public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
				List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
			this.fromAndTo = fromAndTo;
		}
	}
}
