/*
 * Shows one day's attendance track for a stored employee or for the signed-in user, on a map or in
 * a list switched by a radio group. loadData builds a track request for the date from the intent
 * and runs PositionTrackTask with an AttendanceLogService that is created once. showTrack takes
 * the loaded tracks and converts each point from WGS-84 to GCJ-02, keeping those with nonzero
 * coordinates. It then fills the list and draws start, waypoint and end markers joined by a
 * polyline. The MapView is created in initViews with the saved state and follows the activity's
 * resume, pause, save and destroy calls.
 */
package com.dranerio.attendance.activity.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.TrackListAdapter;
import com.dranerio.attendance.bean.param.QueryTrackRequest;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.bean.response.QueryTrackResponse;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.util.CoordTransform;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人查询考勤定位明细页面(PersonalPositionDetailActivity)
 */
public class PersonalPositionDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.rg_position)
	RadioGroup positionGroup;

	@ViewInject(R.id.mapview)
	MapView mapView;
	private AMap map;

	@ViewInject(R.id.listview)
	ListView listView;

	private String date;
	private EmployeeResponse employee;

	private AttendanceLogService apiClient;

	/**
	 * points and tracks grow in step, so index i in one matches index i in the other; each call to
	 * showTrack appends to earlier results.
	 */
	private ArrayList<LatLng> points = new ArrayList<LatLng>();
	private ArrayList<QueryTrackResponse> tracks = new ArrayList<QueryTrackResponse>();

	// 显示轨迹
	void showTrack(List<QueryTrackResponse> loadedTracks) {
		Map<String, Double> gcj;
		for (QueryTrackResponse track : loadedTracks) {
			// wgs84ToGcj02 takes longitude first and returns a map read here through its "lat" and
			// "lon" keys.
			gcj = CoordTransform.wgs84ToGcj02(track.getLongitude(), track.getLatitude());
			// A point with either converted coordinate equal to 0 is dropped from both the map and
			// the list.
			if (gcj.get("lat") != 0 && gcj.get("lon") != 0) {
				this.points.add(new LatLng(gcj.get("lat"), gcj.get("lon")));
				this.tracks.add(track);
			}
		}

		// One point gives only a start marker and two give start and end; more give start,
		// numbered waypoints, then end. For example, 4 points draw start, 2.png, 3.png and end.
		int size = this.points.size();
		if (size != 0) {
			listView.setAdapter(new TrackListAdapter(activity, this.tracks));

			if (size == 1) {
				addStartMarker();
			} else if (size == 2) {
				addStartMarker();
				addEndMarker();
			} else {
				for (int i = 0; i < size; i++) {
					if (i == 0) {
						addStartMarker();
					} else if (i == size - 1) {
						addEndMarker();
					} else {
						addWaypointMarker(i);
					}
				}
			}

			// 画轨迹线
			PolylineOptions polyLines = new PolylineOptions().addAll(this.points).color(Color.rgb(9, 129, 240)).width(4.0F);
			// The line joins all kept points in order, in blue and 4 wide.
			map.addPolyline(polyLines);

			// The camera centres on the first kept point at zoom level 16.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.points.get(0), 16.0F));
		}
	}

	/**
	 * Reads an image from the app's assets; on an IOException it prints the trace and returns
	 * null.
	 */
	private Bitmap loadBitmap(String path) {
		Bitmap bm = null;
		try {
			InputStream in = getResources().getAssets().open(path);
			bm = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	// 轨迹标签
	private void addWaypointMarker(int i) {
		// Waypoint i uses the asset named i + 1 followed by ".png", so the number shown matches
		// its 1-based place in the track.
		map.addMarker(new MarkerOptions().position(points.get(i)).icon(BitmapDescriptorFactory.fromBitmap(loadBitmap((i + 1) + ".png"))));
	}

	private void addStartMarker() {
		map.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromBitmap(loadBitmap("icon_line_start.png"))));
	}

	private void addEndMarker() {
		map.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(loadBitmap("icon_line_end.png"))));
	}

	// 查询轨迹
	private void loadTrack() {
		QueryTrackRequest request = new QueryTrackRequest();
		request.setAttDate(date);
		// 查询选中的员工
		if (employee != null) {
			request.setCompanyId(employee.getCompanyId());
			request.setEmployeeCode(employee.getEmployeeCode());
			request.setUserId(employee.getUserRowId());
		} else {
			// 查询当前用户
			request.setCompanyId(getCurrentUser().getCompanyId());
			request.setUserId(getCurrentUser().getUserRowId());
			request.setEmployeeCode(getCurrentUser().getEmployeeCode());
		}
		new PositionTrackTask(this, getApiClient(), request).execute(new Void[0]);
	}

	private AttendanceLogService getApiClient() {
		if (apiClient == null) {
			apiClient = new AttendanceLogService(getApplicationContext());
		}
		return apiClient;
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_personal_position_detail);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
		try {
			// A database error is only printed; employee stays null and the signed-in user is
			// queried.
			employee = getDb().findFirst(EmployeeResponse.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The MapView must receive onCreate with the saved state before its map is fetched and
		// used.
		mapView.onCreate(savedState);
		// getMap is called only while map is unset, so the first AMap obtained is kept.
		if (map == null) {
			map = mapView.getMap();
		}

		date = getIntent().getExtras().getString("Date");
		positionGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void loadData() {
		loadTrack();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both views are hidden first and only the checked one is shown again; an unknown id
		// leaves both hidden.
		mapView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (checkedId) {
		case R.id.rb_map:
			mapView.setVisibility(View.VISIBLE);
			break;
		case R.id.rb_list:
			listView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
