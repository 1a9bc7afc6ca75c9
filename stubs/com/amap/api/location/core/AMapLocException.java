// Stand-in for AMap's location SDK class com.amap.api.location.core.AMapLocException (not served
// here): the error code carried by an AMapLocation, 0 for a fix the device reported.
package com.amap.api.location.core;

public class AMapLocException {
	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
