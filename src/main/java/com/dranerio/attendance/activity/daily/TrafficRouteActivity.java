/*
 * Shows a single route on a full-screen map: initData reads the LineInfo passed under the extra
 * key "RouteResult", and initViews creates the map and draws the bus or drive path that LineInfo
 * holds. Drawing follows the same clear, add and zoom steps as the plan screen, and the lifecycle
 * overrides forward each callback to the MapView.
 */
package com.dranerio.attendance.activity.daily;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.LineInfo;

public class TrafficRouteActivity extends BaseActivity {
	@ViewInject(R.id.mapview)
	MapView mapView;
	private AMap aMap;
	/**
	 * Set in initData; initViews reads it with no null check, so it must be set before initViews
	 * runs.
	 */
	private LineInfo lineInfo;

	private void drawBusRoute() {
		// position indexes the path list of the result the line carries.
		BusPath busPath = lineInfo.getBusRouteResult().getPaths().get(lineInfo.getPosition());
		aMap.clear();// Empty map superposition
		BusRouteOverlay routeOverlay = new BusRouteOverlay(this, aMap, busPath,
				lineInfo.getBusRouteResult().getStartPos(), lineInfo.getBusRouteResult().getTargetPos());
		routeOverlay.removeFromMap();
		routeOverlay.addToMap();
		routeOverlay.zoomToSpan();
	}
	
	private void drawDriveRoute() {
		DrivePath drivePath = lineInfo.getDriveRouteResult().getPaths().get(lineInfo.getPosition());
		aMap.clear();// Empty map superposition
		DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
				lineInfo.getDriveRouteResult().getStartPos(), lineInfo.getDriveRouteResult().getTargetPos());
		drivingRouteOverlay.removeFromMap();// Methods removed from the current on the map
		drivingRouteOverlay.addToMap();// Methods added to the current map
		drivingRouteOverlay.zoomToSpan();// Zoom so the whole route is in view
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_traffic_route);
	}

	@Override
	public void initData() {
		// A missing extras bundle throws here; a missing key leaves null.
		lineInfo = (LineInfo) getIntent().getExtras().getSerializable("RouteResult");
	}
	
	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_traffic);
		mapView.onCreate(savedState);
		if (aMap == null) {
			aMap = mapView.getMap();
			// Zoom 18 is applied only when the map is first obtained; zoomToSpan in the drawing
			// then re-frames the view to the route.
			aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		}
		// Whichever result is present decides the drawing; with neither, the map stays empty.
		if (lineInfo.getBusRouteResult() != null) {
			drawBusRoute();
		} else if (lineInfo.getDriveRouteResult() != null) {
			drawDriveRoute();
		}
	}

	@Override
	public void loadData() {
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
