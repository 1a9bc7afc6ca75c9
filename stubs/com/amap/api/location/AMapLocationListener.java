// Stand-in for AMap's location SDK interface com.amap.api.location.AMapLocationListener (not
// served here): Android's LocationListener plus the AMapLocation form that LocationManagerProxy calls.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
