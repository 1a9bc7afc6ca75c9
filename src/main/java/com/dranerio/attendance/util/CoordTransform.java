/*
 * Converts longitude/latitude between WGS-84 and GCJ-02. wgs84ToGcj02 evaluates transformLat and
 * transformLon at the point's offset from longitude 105, latitude 35, then scales those results to
 * degrees using the ellipsoid constants a and ee, and adds them. Points outside a rectangular
 * bounding box come back unchanged. gcj02ToWgs84 inverts by subtracting the same offset. Results
 * are maps keyed "lon" and "lat".
 */
package com.dranerio.attendance.util;

import java.util.HashMap;
import java.util.Map;

public class CoordTransform {

	private static double pi = 3.1415926535897932384626;
	private static double a = 6378245.0;
	private static double ee = 0.00669342162296594323;

	/**
	 * Takes latitude first, unlike the conversion methods, which take longitude first.
	 */
	public static boolean isOutOfChina(double lat, double lon) {
		if (lon < 72.004 || lon > 137.8347)
			return true;
		if (lat < 0.8293 || lat > 55.8271)
			return true;
		return false;
	}

	public static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	public static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
		return ret;
	}

	public static Map<String, Double> wgs84ToGcj02(double wgsLon, double wgsLat) {
		Map<String, Double> result = new HashMap<>();
		if (isOutOfChina(wgsLat, wgsLon)) {
			result.put("lon", wgsLon);
			result.put("lat", wgsLat);
		} else {
			double dLat = transformLat(wgsLon - 105.0, wgsLat - 35.0);
			double dLon = transformLon(wgsLon - 105.0, wgsLat - 35.0);
			double radLat = wgsLat / 180.0 * pi;
			double magic = Math.sin(radLat);
			magic = 1 - ee * magic * magic;
			double sqrtMagic = Math.sqrt(magic);
			// Divides by the meridian radius a(1-ee)/(1-ee·sin²lat)^1.5 times pi/180, turning the
			// offset into degrees of latitude.
			dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
			// The parallel radius a/sqrt(1-ee·sin²lat)·cos(lat) does the same for longitude.
			dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
			double mgLat = wgsLat + dLat;
			double mgLon = wgsLon + dLon;
			result.put("lon", mgLon);
			result.put("lat", mgLat);
		}
		return result;
	}

	public static Map<String, Double> gcj02ToWgs84(double gcjLon, double gcjLat) {
		Map<String, Double> result = new HashMap<>();
		// The offset computed at the GCJ-02 point stands in for the offset at the unknown WGS-84
		// point, so the result is close rather than exact.
		double wgsLon = gcjLon - (wgs84ToGcj02(gcjLon, gcjLat).get("lon") - gcjLon);
		double wgsLat = gcjLat - (wgs84ToGcj02(gcjLon, gcjLat).get("lat") - gcjLat);
		result.put("lon", wgsLon);
		result.put("lat", wgsLat);
		return result;
	}

}
