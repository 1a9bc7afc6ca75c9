/*
 * Applies a PoiItem picked from a search on TrafficActivity: it remembers the point, puts an end
 * marker there and shows its title in the keyword field. It also publishes the point as the shared
 * target in LocationStore.
 */
package com.dranerio.attendance.activity.daily;

import com.amap.api.services.core.PoiItem;
import com.dranerio.attendance.cache.LocationStore;

class TrafficSearchPoiListener implements com.amap.a.a.a.d {
    final TrafficActivity activity;

    TrafficSearchPoiListener(TrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.amap.a.a.a.b dialog, PoiItem item) {
        // The chosen point is stored first; the marker and the shared target read from it.
        activity.searchPoint = item.getLatLonPoint();
        activity.addEndMarker(activity.searchPoint.getLatitude(),
                activity.searchPoint.getLongitude());
        activity.keywordEdit.setText(item.getTitle());
        // Locating is set before the target, and while it is true TrafficPlanEndPoiListener no
        // longer overwrites that target.
        LocationStore.getInstance().setLocating(true);
        LocationStore.getInstance().setTargetLocation(activity.searchPoint);
        LocationStore.getInstance().setTargetAddress(item.getTitle());
    }
}
