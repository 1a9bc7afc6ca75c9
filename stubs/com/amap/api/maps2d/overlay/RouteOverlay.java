// Part of the stand-in for AMap's route overlays (com.amap.api.maps2d.overlay, not in the served
// map2d 6.0.0): draws a route's points on the served map with its own markers (start green, target
// red) and polyline.
package com.amap.api.maps2d.overlay;

import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay {
	private final AMap aMap;
	private final List<LatLng> points = new ArrayList<LatLng>();
	private final List<Marker> markers = new ArrayList<Marker>();
	private Polyline polyline;

	/** The points run from the start point to the target point. */
	RouteOverlay(AMap aMap, List<LatLonPoint> points) {
		this.aMap = aMap;
		for (LatLonPoint point : points) {
			this.points.add(new LatLng(point.getLatitude(), point.getLongitude()));
		}
	}

	public void addToMap() {
		markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0))
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
		markers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
		polyline = aMap.addPolyline(new PolylineOptions().addAll(points).color(Color.BLUE).width(6f));
	}

	public void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
		if (polyline != null) {
			polyline.remove();
			polyline = null;
		}
	}

	public void zoomToSpan() {
		LatLngBounds.Builder bounds = LatLngBounds.builder();
		for (LatLng point : points) {
			bounds.include(point);
		}
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
	}
}
