/*
 * Covers locating the user, searching for a place and planning a route between two places. The
 * first test enables the network provider and feeds in a location so LocationStore holds a current
 * address. It then picks a search result, which becomes the target location, and opens the plan
 * screen with both names filled in. The second test walks the plan screen's checks on its start
 * and end fields, and the third feeds a hand-joined bus answer straight to onBusRouteSearched.
 * Each idle of the main looper lets posted search callbacks run before the next check.
 */
package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.LineInfo;
import com.dranerio.attendance.bean.LineInfoItem;
import com.dranerio.attendance.cache.LocationStore;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class TrafficTest extends AppTestBase {

	@Test
	public void searchPickAndPlanRoute() throws Exception {
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled before the activity is set up so the activity can register for
		// its updates; the location itself is sent only after setup and an idle.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		TrafficActivity traffic = Robolectric.buildActivity(TrafficActivity.class, 
				WeatherTest.openFromDailyTab(2, TrafficActivity.class)).setup().get();
		// Lets the activity finish the main-thread work it posted during setup before a location
		// arrives.
		shadowOf(Looper.getMainLooper()).idle();
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(31.2304);
		here.setLongitude(121.4737); // as the device gives it: no place, so the nearest of the table
		shadowOf(lm).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
		// The address lands in the LocationStore singleton, which the plan screen later reads for
		// its start field.
		assertEquals("人民广场", LocationStore.getInstance().getCurrentAddress());

		traffic.findViewById(R.id.bt_search).performClick();
		// An empty keyword is refused with a toast before any search starts.
		assertEquals("请输入搜索地点", ShadowToast.getTextOfLatestToast());
		traffic.keywordEdit.setText("火车站");
		traffic.findViewById(R.id.bt_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog places = ShadowDialog.getLatestDialog();
		// The results appear in a dialog, so its ListView is found by walking the window's view
		// tree.
		ListView placeList = findAll(places.getWindow().getDecorView(), ListView.class).get(0);
		assertEquals(2, placeList.getAdapter().getCount()); // 上海火车站, 上海虹桥火车站
		WeatherTest.clickItem(placeList, 0);
		assertEquals("上海火车站", traffic.keywordEdit.getText().toString());
		// Picking a result both fills the keyword field and stores that place as the target; 1e-6
		// allows for floating-point rounding.
		assertEquals(31.2494, LocationStore.getInstance().getTargetLocation().getLatitude(), 1e-6);

		traffic.findViewById(R.id.bt_plan).performClick();
		Intent next = shadowOf(traffic).getNextStartedActivity();
		TrafficPlanActivity plan = Robolectric.buildActivity(TrafficPlanActivity.class, next).setup().get();
		assertEquals("人民广场", plan.startEdit.getText().toString());
		assertEquals("上海火车站", plan.endEdit.getText().toString());
		plan.findViewById(R.id.btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The item types are compared as one string, so a missing, extra or reordered step fails
		// the check.
		assertEquals("0 1 2 2 -1", types(plan)); // start, walk, board, alight, end
		LineInfo bus = (LineInfo) plan.listView.getAdapter().getItem(0);
		assertEquals("上海火车站", bus.getLineInfoItem().get(4).getLineDescription());
		assertTrue(bus.getLineInfoItem().get(2).getLineDescription().endsWith("人民广场上车"));
		// the radio moves to car before the listed bus line is opened: that line is still a bus's
		plan.planGroup.check(R.id.rb_car);
		// The row is built after the radio change yet still shows the listed bus line; tapping its
		// map link must reveal the map view.
		View row = plan.listView.getAdapter().getView(0, null, plan.listView);
		row.findViewById(R.id.tv_look_map).performClick();
		assertEquals(View.VISIBLE, plan.mapView.getVisibility());

		// Pressing ok again searches with the car option now checked, which replaces the listed
		// plan.
		plan.findViewById(R.id.btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0 4 -1", types(plan)); // start, straight on, end
		LineInfo car = (LineInfo) plan.listView.getAdapter().getItem(0);
		assertTrue(car.getLineInfoItem().get(1).getLineDescription().startsWith("直行"));
	}

	@Test
	public void planNeedsTwoDifferentPlacesAndPicksEach() {
		// The singleton keeps locations across tests, so it is cleared to start with neither point
		// known.
		LocationStore.getInstance().clear();
		TrafficPlanActivity plan = Robolectric.buildActivity(TrafficPlanActivity.class).setup().get();
		View ok = plan.findViewById(R.id.btn_ok);
		ok.performClick();
		assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
		plan.startEdit.setText("人民广场");
		ok.performClick();
		assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
		// Surrounding spaces are ignored when the two names are compared, so this counts as the
		// same place and is refused.
		plan.endEdit.setText(" 人民广场 ");
		ok.performClick();
		assertEquals("起点与终点距离很近，您可以步行前往", ShadowToast.getTextOfLatestToast());
		plan.endEdit.setText("天安门"); // not in this city
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With neither point located, the first search lists candidates for the start. Picking one
		// then searches the end, which finds nothing, so no plan adapter is set.
		ListView picks = findAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
		WeatherTest.clickItem(picks, 0); // start: 人民广场
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(plan.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
		assertEquals(null, plan.listView.getAdapter());

		plan.endEdit.setText("外滩");
		ok.performClick(); // the start is kept, the end is searched
		shadowOf(Looper.getMainLooper()).idle();
		picks = findAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
		assertEquals(1, picks.getAdapter().getCount());
		WeatherTest.clickItem(picks, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0 1 2 2 -1", types(plan));
		// Each point holds the coordinates of the place picked for it, which shows the start kept
		// from the earlier pick survived the end's search.
		assertEquals(31.2400, plan.endPoint.getLatitude(), 1e-6);
		assertEquals(31.2317, plan.startPoint.getLatitude(), 1e-6);

		// a start typed but not searched, then swapped to the end: searched there, not taken for the old start
		plan.startEdit.setText("上海火车站");
		// The swap moves the typed but unsearched name into the end field, and ok then searches
		// that field afresh.
		plan.findViewById(R.id.iv_exchange).performClick();
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The end point stays empty until a result is picked, which shows the swapped name is
		// searched rather than reused; the start then takes the old end's point.
		assertEquals(null, plan.endPoint);
		picks = findAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
		WeatherTest.clickItem(picks, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(31.2494, plan.endPoint.getLatitude(), 1e-6);
		assertEquals(31.2400, plan.startPoint.getLatitude(), 1e-6);

		// a place changed to one the search cannot find is searched again, not taken for the last found
		for (EditText place : new EditText[] { plan.endEdit, plan.startEdit }) {
			String found = place.getText().toString();
			place.setText("天安门");
			// Two presses in a row must both fail, so a failed search must not leave behind a
			// point that the second press could reuse.
			for (int i = 0; i < 2; i++) {
				// Clearing the toast history makes each assertion see only the toast from this
				// press.
				ShadowToast.reset();
				ok.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(plan.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
			}
			// The found name is restored so the next field is tested against a partner place that
			// still resolves.
			place.setText(found);
		}
	}

	@Test
	public void eachListedPathIsTheOneItsLineShows() {
		TrafficPlanActivity plan = Robolectric.buildActivity(TrafficPlanActivity.class).setup().get();
		// an answer with two bus paths: the stand-in's to two places, joined
		final List<BusRouteResult> found = new ArrayList<BusRouteResult>();
		// A separate RouteSearch gathers two bus answers from the same start; the drive and walk
		// callbacks stay empty because only bus queries are sent.
		RouteSearch search = new RouteSearch(app());
		search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			public void onBusRouteSearched(BusRouteResult result, int rCode) {
				found.add(result);
			}

			public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
			}

			public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
			}
		});
		LatLonPoint from = new LatLonPoint(31.2317, 121.4726);
		for (LatLonPoint to : new LatLonPoint[] { new LatLonPoint(31.2400, 121.4903), new LatLonPoint(31.2494, 121.4558) })
			search.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(from, to), 0, "021", 0));
		// The answers are delivered on the main looper, so the list is filled only after this
		// idle.
		shadowOf(Looper.getMainLooper()).idle();
		// Appending the second answer's first path to the first answer gives one result with two
		// paths, each leading to a different end.
		found.get(0).getPaths().add(found.get(1).getPaths().get(0));
		plan.onBusRouteSearched(found.get(0), 0);
		assertEquals(2, plan.listView.getAdapter().getCount());
		// Each listed LineInfo records the index of its path in the result, so the second row
		// holds position 1.
		assertEquals(1, ((LineInfo) plan.listView.getAdapter().getItem(1)).getPosition());
	}

	/**
	 * Reads only the first listed plan, so the list must already have an adapter with at least one
	 * item.
	 */
	static String types(TrafficPlanActivity plan) {
		StringBuilder sb = new StringBuilder();
		for (LineInfoItem item : ((LineInfo) plan.listView.getAdapter().getItem(0)).getLineInfoItem()) {
			// A space goes before every item but the first.
			sb.append(sb.length() > 0 ? " " : "").append(item.getLineType());
		}
		return sb.toString();
	}

	/**
	 * Searches depth first with the root before its children, so matches come back in view-tree
	 * order, and the root itself counts when it matches.
	 */
	static <V extends View> List<V> findAll(View root, Class<V> type) {
		List<V> found = new ArrayList<V>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}
}
