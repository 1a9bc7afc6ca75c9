/*
 * Locally kept record of one city. The constructor copies the id and name from a ProvinceResponse
 * and from a CityResponse, so the record no longer needs the response objects. The no-argument
 * constructor leaves the ids at 0 and the names null.
 */
package com.dranerio.attendance.bean;

import com.dranerio.attendance.bean.response.CityResponse;
import com.dranerio.attendance.bean.response.ProvinceResponse;

/**
 * A city the user added for the weather, kept in the local database.
 */
public class CityInfo extends EntityBase {
	private int provinceId;
	private String provinceName;
	private int cityId;
	private String cityName;

	public CityInfo() {
	}

	/**
	 * Neither argument may be null. Only the id and name of each are copied, as they are at this
	 * moment.
	 */
	public CityInfo(ProvinceResponse province, CityResponse city) {
		this.provinceId = province.getId();
		this.provinceName = province.getName();
		this.cityId = city.getId();
		this.cityName = city.getName();
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}
}
