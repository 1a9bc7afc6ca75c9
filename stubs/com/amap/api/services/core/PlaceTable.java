// Part of the stand-in for AMap's search SDK (AMap's servers are not to be had here): the small
// table of places, places.txt beside this file on the classpath, that the stand-in's place search
// and route search, and the location stand-in's address lookup, read. A line: city code, city
// name, title, latitude, longitude, tab-separated.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PlaceTable {

	/**
	 * The places whose title contains the keyword, in the given city (its code or name; an empty
	 * city means any city), in the table's order.
	 */
	public static ArrayList<PoiItem> search(String keyword, String city) throws IOException {
		ArrayList<PoiItem> found = new ArrayList<PoiItem>();
		for (String[] row : read()) {
			boolean inCity = city == null || city.length() == 0 || city.equals(row[0]) || city.equals(row[1]);
			if (inCity && row[2].contains(keyword)) {
				found.add(toItem(row));
			}
		}
		return found;
	}

	/** The place of the table nearest to the point. */
	public static PoiItem nearest(LatLonPoint point) throws IOException {
		PoiItem nearest = null;
		double best = Double.MAX_VALUE;
		for (String[] row : read()) {
			PoiItem item = toItem(row);
			double d = distance(point, item.getLatLonPoint());
			if (d < best) {
				best = d;
				nearest = item;
			}
		}
		return nearest;
	}

	/** Great-circle distance between two points, in metres. */
	public static double distance(LatLonPoint a, LatLonPoint b) {
		double lat1 = Math.toRadians(a.getLatitude());
		double lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static PoiItem toItem(String[] row) {
		return new PoiItem(new LatLonPoint(Double.parseDouble(row[3]), Double.parseDouble(row[4])), row[2], row[0], row[1]);
	}

	private static List<String[]> read() throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				PlaceTable.class.getResourceAsStream("places.txt"), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					rows.add(line.split("\t"));
				}
			}
		} finally {
			reader.close();
		}
		return rows;
	}
}
