package com.dranerio.attendance.activity.daily;

import com.amap.api.services.core.PoiItem;

class TrafficPlanStartPoiListener implements com.amap.a.a.a.d {
    final TrafficPlanActivity activity;

    TrafficPlanStartPoiListener(TrafficPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.amap.a.a.a.b dialog, PoiItem item) {
        // Stores the start point and name, then goes on to the end point's search.
        activity.startPoint = item.getLatLonPoint();
        activity.startText = item.getTitle();
        activity.startEdit.setText(activity.startText);
        activity.searchEndPoi();
    }
}
