/*
 * Mutable holder for one location result: address text, latitude and longitude kept as strings,
 * and the city name, city code and area code. It can be built empty and filled through the
 * setters, or built complete with the six-argument constructor.
 */
package com.dranerio.attendance.bean;

/**
 * 定位信息
 */
public class LocationInfo {
	private String address;
	/**
	 * The coordinates are strings here while PositionCheckInRequest takes doubles, so they must be
	 * parsed if they are passed on.
	 */
	private String latitude;
	private String longitude;
	private String city;
	private String cityCode;
	private String adCode;

	public LocationInfo() {
	}

	/**
	 * All six parameters are Strings, so swapping latitude and longitude, or cityCode and adCode,
	 * still compiles.
	 */
	public LocationInfo(String address, String latitude, String longitude, String city,
			String cityCode, String adCode) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.cityCode = cityCode;
		this.adCode = adCode;
	}

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}
}
