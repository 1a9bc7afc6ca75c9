/*
 * Tests the overtime screen reached from the daily grid against the test server's stored records.
 * expected() works out today's, this week's and this month's totals from those records, and
 * shown() reads the three totals off the screen, so each test compares the two. openOvertime goes
 * through the grid and waits for the totals to load. The tests cover a new entry counted in the
 * totals and the detail list, sums spread over week and month boundaries, and the add form's
 * checks.
 */
package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.SelectTimeActivity;
import com.dranerio.attendance.bean.param.OvertimeRequest;
import com.dranerio.attendance.service.OvertimeService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Locale;

/** My overtime from the daily grid: today's, this week's and this month's hours, the detail, a new entry. */
public class OvertimeActivityTest extends AppTestBase {

	/**
	 * Whole hours print with no decimals, others with one: 2.0 gives "2小时", 2.5 gives "2.5小时".
	 * Locale.ROOT keeps the decimal point a dot.
	 */
	private static String hours(double h) {
		return (h % 1 == 0 ? String.format(Locale.ROOT, "%.0f", h) : String.format(Locale.ROOT, "%.1f", h)) + "小时";
	}

	/**
	 * The user's hours on the server for today, this week (Monday to Sunday) and this month; the
	 * screen asks for this month's records only, so the week counts those alone.
	 */
	private static String[] expected(String userRowId) {
		LocalDate today = LocalDate.now();
		LocalDate monday = today.with(DayOfWeek.MONDAY);
		double day = 0, week = 0, month = 0;
		for (JsonObject o : server.getOvertimes()) {
			// startTime is stored in ISO local date-time form, as asserted in the first test, so
			// LocalDateTime.parse reads it directly.
			LocalDate d = LocalDateTime.parse(o.get("startTime").getAsString()).toLocalDate();
			// Skips other users and other months; the week is then limited to this month too, so
			// when Monday falls in the previous month, records from before the 1st drop out of the
			// week.
			if (!userRowId.equals(o.get("userRowId").getAsString()) || !YearMonth.from(d).equals(YearMonth.from(today))) {
				continue;
			}
			double h = o.get("hours").getAsDouble();
			month += h;
			day += d.equals(today) ? h : 0;
			// The week runs Monday to Sunday inclusive, monday plus six days.
			week += !d.isBefore(monday) && !d.isAfter(monday.plusDays(6)) ? h : 0;
		}
		return new String[] { hours(day), hours(week), hours(month) };
	}

	private static String[] shown(OvertimeActivity screen) {
		return new String[] { screen.todayHourText.getText().toString(), screen.weekHourText.getText().toString(),
				screen.monthHourText.getText().toString() };
	}

	private static OvertimeActivity openOvertime() {
		DailyManagerActivity daily = Robolectric.buildActivity(DailyManagerActivity.class).setup().get();
		((GridView) daily.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
		OvertimeActivity screen = Robolectric.buildActivity(OvertimeActivity.class,
				shadowOf(daily).getNextStartedActivity()).setup().get();
		// the layout shows "0" until the totals arrive in their "N小时" form
		waitUntil(() -> screen.monthHourText.getText().toString().endsWith("小时"));
		return screen;
	}

	/** Picks a time as SelectTimeActivity hands it back. */
	private static void pickTime(OvertimeAddActivity form, int layout, String time) {
		form.findViewById(layout).performClick();
		// The time picker must be started for a result, or the screen never receives the picked
		// time.
		IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(SelectTimeActivity.class.getName(), picker.intent.getComponent().getClassName());
		shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("Time", time));
	}

	@Test
	public void newEntryCountsInTheTotalsAndTheDetail() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		OvertimeActivity screen = openOvertime();

		screen.findViewById(R.id.btn_apply).performClick();
		IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
		OvertimeAddActivity form = Robolectric.buildActivity(OvertimeAddActivity.class, add.intent).setup().get();
		// Only times are picked; the dates stay at today, as the saved startTime and endTime show.
		pickTime(form, R.id.layout_start_time, "00:00");
		pickTime(form, R.id.layout_end_time, "02:30");
		// rb2 sends overtime type 2, which the detail row shows as 双休.
		form.overtimeTypeGroup.check(R.id.rb2);
		form.contentEdit.setText("版本发布");
		form.findViewById(R.id.btn_submit).performClick();
		waitUntil(form::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JsonObject saved = server.getOvertimes().get(server.getOvertimes().size() - 1);
		assertEquals(LocalDate.now() + "T00:00:00", saved.get("startTime").getAsString());
		assertEquals(LocalDate.now() + "T02:30:00", saved.get("endTime").getAsString());
		assertEquals(2, saved.get("overtimeType").getAsInt());
		assertEquals("版本发布", saved.get("content").getAsString());

		// Passing the form's result code back makes the screen reload its totals.
		shadowOf(screen).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
		String[] totals = expected("U002");
		// The reload finishes later, so the test waits for today's value before comparing all
		// three.
		waitUntil(() -> totals[0].equals(screen.todayHourText.getText().toString()));
		assertEquals(String.join(",", totals), String.join(",", shown(screen)));

		screen.findViewById(R.id.layout_today).performClick();
		OvertimeDetailActivity detail = Robolectric.buildActivity(OvertimeDetailActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		waitUntil(() -> detail.listView.getAdapter() != null);
		assertEquals("今日加班明细", detail.typeText.getText().toString());
		assertEquals(totals[0], detail.hourText.getText().toString());
		// Counts U002's records that start today, the ones the today detail should list.
		long todays = server.getOvertimes().stream().filter(o -> "U002".equals(o.get("userRowId").getAsString())
				&& o.get("startTime").getAsString().startsWith(LocalDate.now().toString())).count();
		assertEquals(todays, detail.listView.getAdapter().getCount());
		android.view.View row = detail.listView.getAdapter().getView(0, null, new FrameLayout(detail));
		assertEquals("双休", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
	}

	@Test
	public void sumsOverTodayWeekAndMonth() {
		signIn("13800000003", "123456");
		LocalDate today = LocalDate.now();
		LocalDate monday = today.with(DayOfWeek.MONDAY);
		// Dates at the edges: today, the week's first and last day, the day before the week, the
		// month's first day, the day before it, and the month's last day.
		LocalDate[] days = { today, monday, monday.plusDays(6), monday.minusDays(1), today.withDayOfMonth(1),
				today.withDayOfMonth(1).minusDays(1), YearMonth.from(today).atEndOfMonth() };
		OvertimeService service = new OvertimeService(app());
		int minutes = 15;
		for (LocalDate d : days) {
			OvertimeRequest request = new OvertimeRequest();
			request.setUserRowId("U003");
			request.setOvertimeType(1);
			request.setStartTime(d + " 00:00");
			// Lengths double per date, 15 minutes up to 960 (ending "16:00"), so each date adds a
			// different amount and a wrongly counted or dropped date changes the sums.
			request.setEndTime(d + String.format(Locale.ROOT, " %02d:%02d", minutes / 60, minutes % 60));
			assertTrue(service.submitOvertime(request));
			minutes *= 2;
		}
		assertEquals(String.join(",", expected("U003")), String.join(",", shown(openOvertime())));
	}

	@Test
	public void newEntryNeedsBothEndFieldsAndAStartNotAfterTheEnd() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		OvertimeAddActivity form = Robolectric.buildActivity(OvertimeAddActivity.class).setup().get();
		// The record count before the attempts; none of them may reach the server.
		int stored = server.getOvertimes().size();
		String today = LocalDate.now().toString();
		// Each case leaves one thing wrong: no end date, no end time, or an end one minute before
		// the start.
		String[][] cases = {
				{ today, "10:00", "", "12:00", "请选择结束日期" },
				{ today, "10:00", today, "", "请选择结束时间" },
				{ today, "10:00", today, "09:59", "开始时间不能大于结束时间" },
		};
		for (String[] c : cases) {
			form.startDateText.setText(c[0]);
			form.startTimeText.setText(c[1]);
			form.endDateText.setText(c[2]);
			form.endTimeText.setText(c[3]);
			form.findViewById(R.id.btn_submit).performClick();
			// The case's fields head the failure message, to show which case failed.
			assertEquals(String.join(" ", c), c[4], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(form.isFinishing());
		assertEquals(stored, server.getOvertimes().size());
	}
}
