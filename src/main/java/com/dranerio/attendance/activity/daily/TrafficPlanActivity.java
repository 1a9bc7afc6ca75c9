/*
 * Plans a bus or driving route between two typed places, lists the candidate routes and draws a
 * chosen one on the embedded map. A search runs as a chain: clickPlanSearch checks the two texts,
 * searchStartPoi and searchEndPoi turn each text into a point with a city-scoped keyword POI
 * search unless a point already found for the same text can be reused, and searchRoute then sends
 * an async bus or drive query chosen by travelMode. The field texts, the last-searched texts and
 * the two points are shared state that the swap button and the searches keep paired. Route
 * callbacks build a LineInfo list for the adapter, and its clicks come back through onLineClick to
 * draw on the map.
 */
package com.dranerio.attendance.activity.daily;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.LineClickListener;
import com.dranerio.attendance.adapter.TrafficPlanAdapter;
import com.dranerio.attendance.bean.LineInfo;
import com.dranerio.attendance.bean.LineInfoItem;
import com.dranerio.attendance.cache.LocationStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.LocationCache;
import com.dranerio.attendance.util.StringUtil;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.view.ExpandableLayoutListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Traffic plan functionality
 */
public class TrafficPlanActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener, LineClickListener {
	@ViewInject(R.id.tv_right)
	TextView rightText;
	@ViewInject(R.id.rg_plan)
	RadioGroup planGroup;
	@ViewInject(R.id.et_start)
	EditText startEdit;
	@ViewInject(R.id.et_end)
	EditText endEdit;
	@ViewInject(R.id.listview)
	ExpandableLayoutListView listView;
	@ViewInject(R.id.mapview)
	MapView mapView;
	/**
	 * Taken from mapView once in initViews; every route drawing clears it before adding a new
	 * overlay.
	 */
	private AMap aMap;
	/**
	 * Trimmed field texts, refreshed on each swap and search; the route lists also use them as
	 * their first and last item labels.
	 */
	String startText;
	String endText;
	/**
	 * Kept so onPoiSearched can tell, by comparing the result's query, whether a POI answer
	 * belongs to the start or the end search.
	 */
	private PoiSearch.Query startQuery;
	private PoiSearch.Query endQuery;
	private RouteSearch routeSearch;
	private TrafficPlanAdapter trafficPlanAdapter;
	/**
	 * Text the current startPoint was found for, or the last start text searched; a search skips
	 * the POI step when this equals the field text and a point exists. Null is treated as an empty
	 * string.
	 */
	private String lastStartQuery;
	private String lastEndQuery;
	/**
	 * Null until a place is known; initViews seeds both points from LocationStore, and each fresh
	 * POI search clears the matching one.
	 */
	LatLonPoint startPoint = null;
	LatLonPoint endPoint = null;
	/**
	 * Only a scratch slot for the swap in clickExchange.
	 */
	private LatLonPoint tempPoint = null;
	/**
	 * Created lazily by getLocationCache; its stored location supplies the city code for the POI
	 * and bus queries.
	 */
	private LocationCache locationCache;
	/**
	 * Read again when a route search is sent, so it always reflects the current radio selection.
	 */
	private int travelMode = 1;// 1 = bus, 2 = drive
	/**
	 * Passed unchanged as the route strategy; no code here changes either mode from 0.
	 */
	private int busMode = 0;// Multiple inquiry strategies
	private int driveMode = 0;// criterion for multiple inquiry
	/**
	 * Rebuilt for each route result: one LineInfo per returned path, each with its own item list.
	 */
	private List<LineInfo> routeLines = null;// List pathway
	/**
	 * Reassigned for each path while a list is built, so after a build it holds only the last
	 * path's items.
	 */
	private List<LineInfoItem> lineItems = null;
	
	/**
	 * Creates the cache on first use so every query reads the same instance.
	 */
	private LocationCache getLocationCache() {
		if (locationCache == null) {
			locationCache = new LocationCache();
		}
		return locationCache;
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_traffic_plan);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_traffic);
		rightText.setText("搜索");
		rightText.setVisibility(View.VISIBLE);
		planGroup.setOnCheckedChangeListener(this);
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		// MapView needs onCreate with the saved state before getMap; the lifecycle overrides at
		// the end forward the remaining callbacks.
		mapView.onCreate(savedState);
		if (aMap == null) {
			aMap = mapView.getMap();
		}

		startEdit.setText(LocationStore.getInstance().getCurrentAddress());
		lastStartQuery = LocationStore.getInstance().getCurrentAddress();
		startPoint = LocationStore.getInstance().getCurrentLocation();
		endEdit.setText(LocationStore.getInstance().getTargetAddress());
		endPoint = LocationStore.getInstance().getTargetLocation();
		lastEndQuery = LocationStore.getInstance().getTargetAddress();
	}
	
	@OnClick(R.id.iv_exchange)
	public void clickExchange(View v) {
		startText = startEdit.getText().toString().trim();
		endText = endEdit.getText().toString().trim();
		startEdit.setText(endText);
		endEdit.setText(startText);
		// Texts, last-query strings and points are swapped together so each cached point stays
		// paired with the text it was found for: the reuse check still hits after a swap, and a
		// typed text that was never searched is searched then.
		String tempQuery = lastStartQuery;
		lastStartQuery = lastEndQuery;
		lastEndQuery = tempQuery;
		tempPoint = startPoint;
		startPoint = endPoint;
		endPoint = tempPoint;
	}
	
	@OnClick(R.id.btn_ok)
	public void clickPlanSearch(View v) {
		startText = startEdit.getText().toString().trim();
		endText = endEdit.getText().toString().trim();
		if (StringUtil.isEmpty(startText)) {
			ToastUtil.show(activity, "请选择起点");
			return;
		}
		if (StringUtil.isEmpty(endText)) {
			ToastUtil.show(activity, "请选择终点");
			return;
		}
		if (startText.equals(endText)) {
			ToastUtil.show(activity, "起点与终点距离很近，您可以步行前往");
			return;
		}
		super.hideKeyboard();
		searchStartPoi();
	}
	
	@OnClick(R.id.iv_a)
	public void clickReback(View v) {
		if (mapView.getVisibility() == View.VISIBLE) {
			mapView.setVisibility(View.GONE);
		} else {
			setResult(RESULT_OK);
			ActivityStack.getInstance().finishActivity(activity);
		}
	}
	
	/**
	 * Both points must already be set; the mode is read here, so the radio state at send time
	 * decides the query. The bus query takes the cached city code, the drive query only the
	 * strategy, with its other arguments null or empty; the answer arrives in onBusRouteSearched
	 * or onDriveRouteSearched.
	 */
	public void searchRoute(LatLonPoint start, LatLonPoint end) {
		showProgress(null);
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
		if (travelMode == 1) { // bus query
			RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
					fromAndTo, busMode, getLocationCache().loadLocation(activity).getCityCode(), 0);
			routeSearch.calculateBusRouteAsyn(query);// Asynchronous query bus routing plan
		} else if (travelMode == 2) { // Drive query
			RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
					fromAndTo, driveMode, null, null, "");
			routeSearch.calculateDriveRouteAsyn(query);// Asynchronous query driving line planning
		}
	}
	
	@Override
	public void loadData() {
		
	}
	
	/**
	 * start query
	 */
	public void searchStartPoi() {
		if (lastStartQuery == null) {
			lastStartQuery = "";
		}
		if (startPoint != null && lastStartQuery.equals(startText)) {
			searchEndPoi();
			return;
		}
		showProgress(null);
		// Recorded before the result arrives, so the next search compares against this text even
		// if no point gets chosen; the old point goes, so that text is searched again then.
		lastStartQuery = startText;
		startPoint = null;
		// Keyword POI search within the current city
		startQuery = new PoiSearch.Query(startText, "", getLocationCache().loadLocation(activity).getCityCode());
		// Page 0 with at most 20 items: only this first page is ever requested.
		startQuery.setPageNum(0);
		startQuery.setPageSize(20);
		PoiSearch poiSearch = new PoiSearch(activity, startQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * end query
	 */
	public void searchEndPoi() {
		if (lastEndQuery == null) {
			lastEndQuery = "";
		}
		if (endPoint != null && lastEndQuery.equals(endText)) {
			searchRoute(startPoint, endPoint);
			return;
		}
		showProgress(null);
		lastEndQuery = endText;
		endPoint = null;
		// Keyword POI search within the current city
		endQuery = new PoiSearch.Query(endText, "", getLocationCache().loadLocation(activity).getCityCode());
		endQuery.setPageNum(0);
		endQuery.setPageSize(20);
		PoiSearch poiSearch = new PoiSearch(activity, endQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		dismissProgress();
		if (rCode == 0) {
			if (result != null && result.getQuery() != null
					&& result.getPois() != null && result.getPois().size() > 0) {
				if (result.getQuery().equals(startQuery)) {
					ArrayList<PoiItem> pois = result.getPois();
					com.amap.a.a.a.b dialog = new com.amap.a.a.a.b(activity, pois);
					dialog.setTitle("您要找的起点是:");
					dialog.show();
					dialog.a(new TrafficPlanStartPoiListener(this));
				} else if (result.getQuery().equals(endQuery)) {
					ArrayList<PoiItem> pois = result.getPois();
					com.amap.a.a.a.b dialog = new com.amap.a.a.a.b(activity, pois);
					dialog.setTitle("您要找的终点是:");
					dialog.show();
					dialog.a(new TrafficPlanEndPoiListener(this));
				}
			} else {
				ToastUtil.show(activity, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtil.show(activity, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtil.show(activity, R.string.error_key);
		} else {
			ToastUtil.show(activity, this.getString(R.string.error_other) + rCode);
		}
	}
	
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail item, int rCode) {
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_bus:
			travelMode = 1;
			break;
		case R.id.rb_car:
			travelMode = 2;
			break;
		default:
			break;
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		dismissProgress();
		if (rCode == 0) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				showBusRoutes(result);
			} else {
				ToastUtil.show(activity, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtil.show(activity, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtil.show(activity, R.string.error_key);
		} else {
			ToastUtil.show(activity, this.getString(R.string.error_other)
					+ rCode);
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		dismissProgress();
		if (rCode == 0) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				showDriveRoutes(result);
			} else {
				ToastUtil.show(activity, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtil.show(activity, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtil.show(activity, R.string.error_key);
		} else {
			ToastUtil.show(activity, this.getString(R.string.error_other)
					+ rCode);
		}
	}
	
	/**
	 * Turns each bus path into one LineInfo: a start item (type 0), then for each step its walk
	 * instructions (type 1) and, for the two recognised line types, a boarding and an alighting
	 * item (type 2 or 3), then an end item (type -1). Example: a path with one step holding a
	 * two-part walk and a line of the first type gives six items typed 0, 1, 1, 2, 2, -1.
	 */
	private void showBusRoutes(BusRouteResult busRouteResult) {
		List<BusPath> busPaths = busRouteResult.getPaths();
		routeLines = new ArrayList<LineInfo>();
		for (int i = 0, size = busPaths.size(); i < size; i++) {
			int lineSize = busPaths.get(i).getSteps().size();
			lineItems = new ArrayList<LineInfoItem>();
			lineItems.add(new LineInfoItem(0, startText));
			for (int j = 0; j < lineSize; j++) {
				List<BusStep> busSteps = busPaths.get(i).getSteps();
				if (busSteps.get(j).getWalk() != null) {
					int walkLineSize = busSteps.get(j).getWalk().getSteps().size();
					for (int k = 0; k < walkLineSize; k++) {
						lineItems.add(new LineInfoItem(1, busSteps.get(j).getWalk().getSteps().get(k).getInstruction()));
					}
				}
				/**
				 * Add boarding and alighting items according to the line type; other types are skipped.
				 */
				try {
					// Any exception while reading the line drops only this step's boarding items;
					// the walk items added above stay.
					if (busSteps.get(j).getBusLine().getBusLineType().equals("普通公交线路")) {
						// General public transport route
						lineItems.add(new LineInfoItem(2, busSteps.get(j).getBusLine().getBusLineName() + "  " + busSteps.get(j).getBusLine().getDepartureBusStation().getBusStationName() + "上车"));
						lineItems.add(new LineInfoItem(2, busSteps.get(j).getBusLine().getArrivalBusStation().getBusStationName() + "下车"));
					} else if (busSteps.get(j).getBusLine().getBusLineType().equals("地铁线路")) {
						//Subway route
						lineItems.add(new LineInfoItem(3, busSteps.get(j).getBusLine().getBusLineName() + "  " + busSteps.get(j).getBusLine().getDepartureBusStation().getBusStationName() + "上车"));
						lineItems.add(new LineInfoItem(3, busSteps.get(j).getBusLine().getArrivalBusStation().getBusStationName() + "下车"));
					}
				} catch (Exception e) {
				}
			}
			// Appended last, so each list is framed by the typed start and end texts, not by the
			// names of the matched POIs.
			lineItems.add(lineItems.size(), new LineInfoItem(-1, endText));
			// Each line carries the whole result plus its index i, which drawBusRoute uses to pick
			// the path back out; distance and duration stay null for bus.
			LineInfo lineInfo = new LineInfo(null, null, null, lineItems, i, busRouteResult, null);
			routeLines.add(lineInfo);
		}
		// A new adapter replaces the previous one for each result.
		trafficPlanAdapter = new TrafficPlanAdapter(this, routeLines);
		trafficPlanAdapter.setListener(this);
		listView.setAdapter(trafficPlanAdapter);
	}
	
	/**
	 * Same framing as showBusRoutes, with one item per step typed by its action: the six actions
	 * in the order compared give types 4 to 9 and an empty action gives 10; a step with any other
	 * action adds no item. Example: three steps matching the first string, no string and the
	 * fourth string yield items 0, 4, 7, -1.
	 */
	private void showDriveRoutes(DriveRouteResult driveRouteResult) {
		List<DrivePath> drivePaths = driveRouteResult.getPaths();
		routeLines = new ArrayList<LineInfo>();
		for (int i = 0, size = drivePaths.size(); i < size; i++) {
			DrivePath drivePath = drivePaths.get(i);
			int lineSize = drivePath.getSteps().size();
			lineItems = new ArrayList<LineInfoItem>();
			lineItems.add(new LineInfoItem(0, startText));
			for (int j = 0; j < lineSize; j++) {
				DriveStep driveStep = drivePath.getSteps().get(j);
				try {
					if (driveStep.getAction().equals("直行")) {
						lineItems.add(new LineInfoItem(4, driveStep.getInstruction()));
					} else if (driveStep.getAction().equals("靠左")) {
						lineItems.add(new LineInfoItem(5, driveStep.getInstruction()));
					} else if (driveStep.getAction().equals("靠右")) {
						lineItems.add(new LineInfoItem(6, driveStep.getInstruction()));
					} else if (driveStep.getAction().equals("左转")) {
						lineItems.add(new LineInfoItem(7, driveStep.getInstruction()));
					} else if (driveStep.getAction().equals("右转")) {
						lineItems.add(new LineInfoItem(8, driveStep.getInstruction()));
					} else if (driveStep.getAction().equals("掉头")) {
						lineItems.add(new LineInfoItem(9, driveStep.getInstruction()));
					} else if (StringUtil.isEmpty(driveStep.getAction())) {
						lineItems.add(new LineInfoItem(10, driveStep.getInstruction()));
					}
				} catch (Exception e) {
				}
			}
			lineItems.add(lineItems.size(), new LineInfoItem(-1, endText));
			// Distance and duration are stored as the string forms of the path's numbers; the
			// drive result fills the last slot, leaving the bus slot null, which is how
			// onLineClick tells the two apart.
			LineInfo lineInfo = new LineInfo(String.valueOf(drivePath.getDistance()), String.valueOf(drivePath.getDuration()), null, lineItems, i, null, driveRouteResult);
			routeLines.add(lineInfo);
		}
		trafficPlanAdapter = new TrafficPlanAdapter(this, routeLines);
		trafficPlanAdapter.setListener(this);
		listView.setAdapter(trafficPlanAdapter);
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		
	}

	@Override
	public void onLineClick(LineInfo lineInfo) {
		// The map is shown over the list and stays until the back key or the back icon hides it.
		mapView.setVisibility(View.VISIBLE);
		// The line's own result tells bus from drive; the radio may have changed since the list came.
		if (lineInfo.getBusRouteResult() != null) {
			drawBusRoute(lineInfo);
		} else if (lineInfo.getDriveRouteResult() != null) {
			drawDriveRoute(lineInfo);
		}
	}
	
	/**
	 * Takes path number position from the stored result and draws it between that result's own
	 * start and target points, then zooms to fit. aMap.clear() wipes any earlier route, so only
	 * one route is on the map at a time.
	 */
	private void drawBusRoute(LineInfo lineInfo) {
		BusPath busPath = lineInfo.getBusRouteResult().getPaths().get(lineInfo.getPosition());
		aMap.clear();// Empty map superposition
		BusRouteOverlay routeOverlay = new BusRouteOverlay(this, aMap, busPath,
				lineInfo.getBusRouteResult().getStartPos(), lineInfo.getBusRouteResult().getTargetPos());
		routeOverlay.removeFromMap();
		routeOverlay.addToMap();
		routeOverlay.zoomToSpan();
	}
	
	/**
	 * Drive counterpart of drawBusRoute, with the same clear, add and zoom order.
	 */
	private void drawDriveRoute(LineInfo lineInfo) {
		DrivePath drivePath = lineInfo.getDriveRouteResult().getPaths().get(lineInfo.getPosition());
		aMap.clear();// Empty map superposition
		DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
				lineInfo.getDriveRouteResult().getStartPos(), lineInfo.getDriveRouteResult().getTargetPos());
		drivingRouteOverlay.removeFromMap();// Methods removed from the current on the map
		drivingRouteOverlay.addToMap();// Methods added to the current map
		drivingRouteOverlay.zoomToSpan();// Zoom so the whole route is in view
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			} else {
				setResult(RESULT_OK);
				ActivityStack.getInstance().finishActivity(activity);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The MapView keeps its own state, so each lifecycle callback here is forwarded to it after
	 * the activity's own.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
