/*
 * Token read with Gson: access_token and expires_in map onto the renamed fields. updateTime and
 * code are set by the app through setters or the int constructor. Being Serializable, the token
 * can be passed or stored as a whole.
 */
package com.dranerio.attendance.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Answer of POST {host}/OAuth/Token. expiresIn is in seconds from updateTime, which the app sets
 * when the token arrives; code is the HTTP outcome the app records.
 */
public class ClientToken implements Serializable {
	@SerializedName("access_token")
	private String accessToken;
	@SerializedName("expires_in")
	private long expiresIn;
	private Date updateTime;
	private int code;

	public ClientToken() {
	}

	/**
	 * Builds a token that holds only an outcome code, with accessToken null and expiresIn 0.
	 */
	public ClientToken(int code) {
		this.code = code;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public int getCode() {
		return code;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
