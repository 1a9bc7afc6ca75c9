/*
 * Takes a chosen PoiItem as the end point for TrafficPlanActivity. It stores the point's
 * coordinates and title, shows the title in the end field and starts a route search. The route
 * starts from startPoint, which TrafficPlanStartPoiListener stores before it triggers the end
 * point search.
 */
package com.dranerio.attendance.activity.daily;

import com.amap.api.services.core.PoiItem;
import com.dranerio.attendance.cache.LocationStore;

class TrafficPlanEndPoiListener implements com.amap.a.a.a.d {
    final TrafficPlanActivity activity;

    TrafficPlanEndPoiListener(TrafficPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.amap.a.a.a.b dialog, PoiItem item) {
        // The shared target in LocationStore is set from this point only when there is none yet
        // and no locating is under way. So a target set by TrafficSearchPoiListener, which also
        // sets locating, is kept.
        if (LocationStore.getInstance().getTargetLocation() == null
                && !LocationStore.getInstance().isLocating()) {
            LocationStore.getInstance().setTargetLocation(item.getLatLonPoint());
        }
        activity.endPoint = item.getLatLonPoint();
        activity.endText = item.getTitle();
        activity.endEdit.setText(activity.endText);
        activity.searchRoute(activity.startPoint, activity.endPoint);
    }
}
