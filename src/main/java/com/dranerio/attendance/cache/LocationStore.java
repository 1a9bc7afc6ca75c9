/*
 * Process-wide singleton that keeps, in memory, the latest device location and address, a target
 * location and address, and a flag for whether locating is running. Other code writes and reads
 * these values through the setters and getters. clear() resets them all to null and false.
 */
package com.dranerio.attendance.cache;

import com.amap.api.services.core.LatLonPoint;

public class LocationStore {
	private static LocationStore instance;
	private LatLonPoint currentLocation;
	private String currentAddress;
	private LatLonPoint targetLocation;
	private String targetAddress;
	/**
	 * Starts false and is reset to false by clear().
	 */
	private boolean locating = false;

	private LocationStore() {

	}

	public static LocationStore getInstance() {
		// Created on the first call and kept for the life of the process.
		if (instance == null) {
			instance = new LocationStore();
		}
		return instance;
	}

	public void setCurrentLocation(LatLonPoint currentLocation) {
		this.currentLocation = currentLocation;
	}

	public void setCurrentAddress(String currentAddress) {
		this.currentAddress = currentAddress;
	}

	public void setLocating(boolean locating) {
		this.locating = locating;
	}

	/**
	 * Resets all five fields together so that no mix of old current and target values is left
	 * behind.
	 */
	public void clear() {
		this.currentLocation = null;
		this.targetLocation = null;
		this.currentAddress = null;
		this.targetAddress = null;
		this.locating = false;
	}

	public void setTargetLocation(LatLonPoint targetLocation) {
		this.targetLocation = targetLocation;
	}

	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	public LatLonPoint getCurrentLocation() {
		return currentLocation;
	}

	public String getCurrentAddress() {
		return currentAddress;
	}

	public LatLonPoint getTargetLocation() {
		return targetLocation;
	}

	public String getTargetAddress() {
		return targetAddress;
	}

	public boolean isLocating() {
		return locating;
	}
}
