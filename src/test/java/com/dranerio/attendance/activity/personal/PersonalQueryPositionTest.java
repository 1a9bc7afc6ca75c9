/*
 * Tests the position track: the day screen (today, yesterday, the day before, a picked date, an
 * empty date refused) and the detail screen that shows the day's check-ins on a map and in a list.
 * checkIn posts points through PositionCheckInService stamped with the current time, so a detail
 * opened for today contains them. The map is checked in GCJ-02 coordinates, derived from the
 * WGS-84 inputs with CoordTransform.
 */
package com.dranerio.attendance.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Marker;
import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.bean.param.PositionCheckInRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.service.PositionCheckInService;
import com.dranerio.attendance.util.CoordTransform;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.wheel.widget.views.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Position track: the day chosen, then the day's points on the map and in the list. */
public class PersonalQueryPositionTest extends AppTestBase {

	@Test
	public void dayChoicesAndAnEmptyDateRefused() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		AttendanceActivity menu = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
		menu.findViewById(R.id.btn_position_query).performClick();
		PersonalPositionActivity days = Robolectric
				.buildActivity(PersonalPositionActivity.class, next(menu, PersonalPositionActivity.class)).setup().get();
		String today = DateUtil.formatNow(DateUtil.dateFormat);
		// The custom date field starts on today.
		assertEquals(today, days.customDateText.getText().toString());

		int[] buttons = { R.id.btn_today, R.id.btn_yesterday, R.id.btn_before_yesterday };
		for (int i = 0; i < 3; i++) {
			days.findViewById(buttons[i]).performClick();
			// Button i sends an offset of -i days: 0 for today, -1 for yesterday and -2 for the
			// day before.
			assertEquals(DateUtil.formatDayOffset(-i, DateUtil.dateFormat),
					next(days, PersonalPositionDetailActivity.class).getStringExtra("Date"));
		}

		// a date chosen in the picker (the day wheel moved to the 1st), then queried
		days.customDateText.performClick();
		IntentForResult request = shadowOf(days).getNextStartedActivityForResult();
		// As in the range tests, the for-result start also sits in the plain queue and is removed
		// there, so the next() calls below see only the detail intents.
		shadowOf(days).getNextStartedActivity();
		assertEquals(SelectDateActivity.class.getName(), request.intent.getComponent().getClassName());
		SelectDateActivity picker = Robolectric.buildActivity(SelectDateActivity.class, request.intent).setup().get();
		((WheelView) picker.findViewById(R.id.wv_day)).setCurrentItem(0);
		picker.findViewById(R.id.btn_complete).performClick();
		shadowOf(days).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// The first eight characters of today's string are the year, the month and both
		// separators, so adding "01" gives the first of this month.
		assertEquals(today.substring(0, 8) + "01", days.customDateText.getText().toString());
		days.findViewById(R.id.btn_ok).performClick();
		assertEquals(today.substring(0, 8) + "01", next(days, PersonalPositionDetailActivity.class).getStringExtra("Date"));

		days.customDateText.setText("");
		days.findViewById(R.id.btn_ok).performClick();
		assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
		// An empty date shows a toast and starts nothing.
		assertNull(shadowOf(days).getNextStartedActivity());
	}

	private static void checkIn(CloudUser user, double lat, double lon, String place) {
		PositionCheckInRequest request = new PositionCheckInRequest();
		// The request takes the user row id as its user id.
		request.setUserId(user.getUserRowId());
		request.setCompanyId(user.getCompanyId());
		request.setRegisterId(user.getRegisterId());
		request.setLatitude(lat);
		request.setLongitude(lon);
		request.setPosition(place);
		// Stamping each point with the current time places all three on today, which the detail
		// below is opened for.
		request.setAttTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
		assertNotNull(new PositionCheckInService(app()).checkIn(request));
	}

	@Test
	public void theDaysPointsOnTheMapAndInTheList() {
		CloudUser user = signIn(EMPLOYEE, EMPLOYEE_PWD);
		checkIn(user, 31.2304, 121.4737, "东门");
		checkIn(user, 31.2306, 121.4739, "南门");
		checkIn(user, 31.2308, 121.4741, "北门");

		Intent intent = new Intent(app(), PersonalPositionDetailActivity.class);
		intent.putExtra("Date", DateUtil.formatNow(DateUtil.dateFormat));
		PersonalPositionDetailActivity detail = Robolectric.buildActivity(PersonalPositionDetailActivity.class, intent)
				.setup().get();
		// The list adapter is set only once the day's points have loaded.
		waitUntil(() -> detail.listView.getAdapter() != null);

		assertEquals(3, detail.listView.getAdapter().getCount());
		String[] places = { "东门", "南门", "北门" };
		for (int i = 0; i < 3; i++) {
			android.view.View row = detail.listView.getAdapter().getView(i, null, detail.listView);
			assertEquals(places[i], ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
			// The step numbers are 1-based and follow check-in order.
			assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.tv_step)).getText().toString());
		}
		// the map centred on the first point, in the map's own (GCJ-02) coordinates
		Map<String, Double> first = CoordTransform.wgs84ToGcj02(121.4737, 31.2304);
		CameraPosition camera = detail.mapView.getMap().getCameraPosition();
		assertEquals(first.get("lat"), camera.target.latitude, 1e-4);
		assertEquals(first.get("lon"), camera.target.longitude, 1e-4);
		// The camera is checked to within 1e-4 degrees and sits at zoom 16.
		assertEquals(16f, camera.zoom, 0.01f);
		// a marker on each point (start, numbered, end)
		List<Marker> markers = detail.mapView.getMap().getMapScreenMarkers();
		assertEquals(3, markers.size());
		double[][] points = { { 31.2304, 121.4737 }, { 31.2306, 121.4739 }, { 31.2308, 121.4741 } };
		for (int i = 0; i < 3; i++) {
			// points holds latitude then longitude, so index 1 is passed first to match the
			// converter's longitude-first order.
			Map<String, Double> gcj = CoordTransform.wgs84ToGcj02(points[i][1], points[i][0]);
			boolean found = false;
			// Any marker within 1e-6 of the point counts, so marker order is not assumed, and |=
			// keeps found true once a match is seen.
			for (Marker m : markers)
				found |= Math.abs(m.getPosition().latitude - gcj.get("lat")) < 1e-6
						&& Math.abs(m.getPosition().longitude - gcj.get("lon")) < 1e-6;
			assertTrue("marker " + i, found);
		}

		// the list in place of the map
		detail.findViewById(R.id.rb_list).performClick();
		// Choosing the list button shows the list and hides the map.
		assertEquals(android.view.View.VISIBLE, detail.listView.getVisibility());
		assertEquals(android.view.View.GONE, detail.mapView.getVisibility());
	}
}
