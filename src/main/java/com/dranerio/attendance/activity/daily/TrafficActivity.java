/*
 * Shows a map centred on the cached location, marks the device's position as the start point on
 * each location fix, and lets the user search points of interest by keyword within the cached
 * city. The LocationStore singleton is the shared state: initViews clears it, each fix writes the
 * current point and address, the plan button writes the target address, and a successful return
 * from TrafficPlanActivity reads the target location to draw an end marker. The map view's
 * lifecycle is forwarded from the activity callbacks, and initViews must load the cached location
 * before initMap runs.
 */
package com.dranerio.attendance.activity.daily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.a.a.a.b;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.LocationInfo;
import com.dranerio.attendance.cache.LocationStore;
import com.dranerio.attendance.manager.LocationCache;
import com.dranerio.attendance.util.StringUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.ArrayList;

/**
 * 导航主界面
 */
public class TrafficActivity extends BaseActivity implements
        AMapLocationListener, LocationSource, OnPoiSearchListener {
    /**
     * Given by the map in activate and cleared in deactivate; while it is null, onLocationChanged
     * ignores every fix.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMap aMap;
    /**
     * Created lazily in activate and destroyed and nulled in deactivate, so a later activate
     * builds a fresh one.
     */
    private LocationManagerProxy locationManager;
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private LocationInfo locationInfo;
    private LocationCache locationCache;
    /**
     * Reset to null at the start of each search, so the query block inside search always runs.
     */
    LatLonPoint searchPoint = null;

    @ViewInject(R.id.mapview)
    MapView mapView;
    @ViewInject(R.id.et_keyword)
    EditText keywordEdit;

    /**
     * Lazy getter; the fields and methods here reach the cache only through it.
     */
    private LocationCache getLocationCache() {
        if (locationCache == null) {
            locationCache = new LocationCache();
        }
        return locationCache;
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_traffic);
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_traffic);
        // 清空数据
        LocationStore.getInstance().clear();

        // Must come before initMap, which parses this object's latitude and longitude strings with
        // Double.parseDouble; a non-numeric string throws NumberFormatException there.
        locationInfo = getLocationCache().loadLocation(this);

        initMap();

        // Shows a search action key on the keyboard; the key press is handled by
        // TrafficSearchEditorListener, which is given this activity.
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordEdit
                .setOnEditorActionListener(new TrafficSearchEditorListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @OnClick(R.id.bt_search)
    public void clickSearch(View v) {
        search();
    }

    @OnClick(R.id.bt_plan)
    public void clickPlan(View v) {
        // Stores the trimmed keyword for the plan screen; request code 1 is not checked in
        // onActivityResult, which looks only at the result code.
        LocationStore.getInstance().setTargetAddress(
                keywordEdit.getText().toString().trim());
        startActivityForResult(new Intent(this,
                TrafficPlanActivity.class), 1);
    }

    /**
     * Returns false only when the trimmed keyword is empty, for example "  " trims to "" and shows
     * a toast. True means an asynchronous search was started, and its result arrives in
     * onPoiSearched.
     */
    final boolean search() {
        boolean canSearch = true;

        String keyWord = keywordEdit.getText().toString().trim();
        if (StringUtil.isEmpty(keyWord)) {
            ToastUtil.show(activity, "请输入搜索地点");
            canSearch = false;
        } else {
            searchPoint = null;
            // The progress shown here is dismissed in onPoiSearched.
            showProgress("正在搜索...");
            // 构建location时需要使用依据当前城市的城市编码
            if (searchPoint == null) {
                // Empty category string; the city code from the cached location limits results to
                // that city, and page 0 with size 20 returns at most 20 items.
                poiQuery = new PoiSearch.Query(keyWord, "", getLocationCache()
                        .loadLocation(activity).getCityCode());
                poiQuery.setPageNum(0);
                poiQuery.setPageSize(20);
                PoiSearch poiSearch = new PoiSearch(activity, poiQuery);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        }
        return canSearch;
    }

    final void addEndMarker(double lat, double lng) {

        // 终点
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(),
                                R.drawable.icon_line_end_big))));

        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        // Two camera updates: centre on the point first, then set zoom level 14.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
    }

    private void initMap() {
        // The map view must receive onCreate before getMap is called.
        mapView.onCreate(savedState);
        // The null guard makes the map fetch and initial centring happen once, even if initMap
        // runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            moveToLocation(Double.parseDouble(locationInfo.getLatitude()),
                    Double.parseDouble(locationInfo.getLongitude()));
        }
    }

    private void moveToLocation(double lat, double lng) {
        // 地图监听
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
    }

    /**
     * 底层定位SDK
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // Network-based updates with a 5000 ms minimum interval and 10 m minimum distance,
            // delivered to this activity's onLocationChanged.
            locationManager.requestLocationData(
                    LocationProviderProxy.AMapNetwork, 5000, 10, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Draws the end marker only when the plan screen returned RESULT_OK, no locating is in
        // progress, and the store holds a target location.
        if (resultCode == Activity.RESULT_OK) {
            if (!LocationStore.getInstance().isLocating()
                    && LocationStore.getInstance().getTargetLocation() != null) {
                addEndMarker(LocationStore.getInstance().getTargetLocation()
                        .getLatitude(), LocationStore.getInstance()
                        .getTargetLocation().getLongitude());
            }
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationManager != null) {
            // Stops updates before destroying the proxy; nulling afterwards lets activate recreate
            // it.
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationChangedListener != null && location != null) {
            // Only fixes with error code 0 are used.
            if (location != null
                    && location.getAMapException().getErrorCode() == 0) {
                // Clearing removes every marker, including an end marker added earlier, and each
                // fix re-adds only the start marker.
                aMap.clear();
                // Passing the fix to the map's listener updates the my-location layer; the zoom is
                // reset to 14 after every fix.
                locationChangedListener.onLocationChanged(location);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                // 起点
                aMap.addMarker(new MarkerOptions()
                        .position(
                                new LatLng(location.getLatitude(), location
                                        .getLongitude()))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                .decodeResource(getResources(),
                                        R.drawable.icon_line_start_big))));
                // Each good fix overwrites the current point and address in the shared store.
                LocationStore.getInstance().setCurrentLocation(
                        new LatLonPoint(location.getLatitude(), location
                                .getLongitude()));
                LocationStore.getInstance().setCurrentAddress(
                        location.getAddress());
            }
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail item, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Dismissed before branching so the progress closes on every outcome.
        dismissProgress();
        if (rCode == 0) {
            // An empty or missing list counts as no result, even when the code is 0.
            if (poiResult != null && poiResult.getQuery() != null
                    && poiResult.getPois() != null
                    && poiResult.getPois().size() > 0) {
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                // Hands the result's POI list to b, sets its title and shows it, then registers a
                // TrafficSearchPoiListener for this activity through a.
                b dialog = new b(this,
                        poiItems);
                dialog.setTitle("您要搜索的地点是:");
                dialog.show();
                dialog.a(new TrafficSearchPoiListener(this));
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, getString(R.string.error_other) + rCode);
        }
    }

    /**
     * These Android location callbacks are required by the listener interface and do nothing here;
     * only the AMapLocation overload acts on fixes.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
