// Stand-in for AMap's location SDK class com.amap.api.location.LocationProviderProxy (not served
// here): the name of AMap's network provider, which LocationManagerProxy maps to Android's own.
package com.amap.api.location;

public class LocationProviderProxy {
	public static final String AMapNetwork = "lbs";
}
