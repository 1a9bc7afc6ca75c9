/*
 * Walks the attendance query from the menu to the range screen, then through the fixed week range,
 * the custom range screen and the date picker. Each click is checked through the intent it
 * started, taken with the base class helper next. That same intent then builds the following
 * activity, so every screen starts from exactly what the one before it sent. The pick helper does
 * the picker round trip by hand: it takes the pending for-result request, completes the picker and
 * delivers its result back to the caller.
 */
package com.dranerio.attendance.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.wheel.widget.views.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** The attendance menu and the range screens: fixed ranges, and a custom range picked with SelectDateActivity. */
public class AttendanceQueryRangeTest extends AppTestBase {

	@Test
	public void summaryMenuOffersFixedRanges() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		AttendanceActivity menu = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
		menu.findViewById(R.id.btn_attendance_summary).performClick();
		Intent rangeIntent = next(menu, AttendanceSearchRangeActivity.class);

		AttendanceSearchRangeActivity range = Robolectric.buildActivity(AttendanceSearchRangeActivity.class, rangeIntent)
				.setup().get();
		range.findViewById(R.id.btn_week).performClick();
		Intent summary = next(range, PersonalSummaryActivity.class);
		// Monday to Sunday of this week
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		// with(MONDAY) stays inside the ISO Monday-to-Sunday week, so on a Sunday it moves back
		// six days and the expected end, monday plus 6, is today itself.
		assertEquals(monday.toString(), summary.getStringExtra("TYPE_RANGE_START"));
		assertEquals(monday.plusDays(6).toString(), summary.getStringExtra("TYPE_RANGE_END"));

		range.findViewById(R.id.btn_custom_query).performClick();
		// The custom button sends 2 under the custom screen's type key; the default of 0 makes a
		// missing extra fail the assert instead of matching.
		assertEquals(2, next(range, AttendanceSearchCustomActivity.class).getIntExtra("TYPE_ATTENDANCESEARCHCUSTOM", 0));
	}

	/** Picks a date in SelectDateActivity (year wheel moved by yearShift) and hands it back to the caller. */
	private static String pick(Activity caller, int yearShift) {
		// A for-result start is recorded in both of the shadow's queues, so it is taken from the
		// plain queue as well; otherwise a later next or assertNull on the caller would see the
		// picker intent.
		IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		shadowOf(caller).getNextStartedActivity();
		assertEquals(SelectDateActivity.class.getName(), request.intent.getComponent().getClassName());
		SelectDateActivity picker = Robolectric.buildActivity(SelectDateActivity.class, request.intent).setup().get();
		((WheelView) picker.findViewById(R.id.wv_year)).setCurrentItem(10 + yearShift);
		picker.findViewById(R.id.btn_complete).performClick();
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// receiveResult runs the caller's onActivityResult with the picker's intent, which is how
		// the caller's date field gets the picked date.
		shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, result);
		return result.getStringExtra("Date");
	}

	@Test
	public void customRangeNeedsBothDatesAndStartNotAfterEnd() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		Intent intent = new Intent(app(), AttendanceSearchCustomActivity.class);
		intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", 1);
		// The record type 4 is not used by the custom screen itself; it must reach the record
		// screen unchanged, as the assert further down checks.
		intent.putExtra("TYPE_PERSONALRECORD", 4);
		AttendanceSearchCustomActivity custom = Robolectric.buildActivity(AttendanceSearchCustomActivity.class, intent)
				.setup().get();
		String today = DateUtil.formatNow(DateUtil.dateFormat);
		// The defaults are the end on today and the start three months earlier; comparing with
		// LocalDate.toString assumes dateFormat yields the same ISO yyyy-MM-dd form.
		assertEquals(today, custom.stopDateView.getText().toString());
		assertEquals(LocalDate.now().minusMonths(3).toString(),
				custom.startDateView.getText().toString());

		// the start picked a year ahead: after the end, refused
		custom.startDateView.performClick();
		String nextYear = pick(custom, 1);
		// The expected value is today's string with its four-digit year raised by one and the
		// month and day left as they are.
		assertEquals((Integer.parseInt(today.substring(0, 4)) + 1) + today.substring(4), nextYear);
		assertEquals(nextYear, custom.startDateView.getText().toString());
		custom.findViewById(R.id.btn_search).performClick();
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		// A refused search starts no activity at all.
		assertNull(shadowOf(custom).getNextStartedActivity());

		// the end picked a year ahead too: one day, allowed
		custom.stopDateView.performClick();
		// Start equal to end is accepted, so the check refuses only a start strictly after the
		// end.
		assertEquals(nextYear, pick(custom, 1));
		custom.findViewById(R.id.btn_search).performClick();
		Intent record = next(custom, PersonalRecordActivity.class);
		assertEquals(4, record.getIntExtra("TYPE_PERSONALRECORD", 0));
		assertEquals(nextYear, record.getStringExtra("TYPE_RANGE_START"));
		assertEquals(nextYear, record.getStringExtra("TYPE_RANGE_END"));

		// The end is emptied first to reach its own message; with both empty the start message
		// shows, so the start is checked before the end.
		custom.stopDateView.setText("");
		custom.findViewById(R.id.btn_search).performClick();
		assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
		custom.startDateView.setText("");
		custom.findViewById(R.id.btn_search).performClick();
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(custom).getNextStartedActivity());
	}

	@Test
	public void aDayPastTheNewMonthsEndBecomesItsLastDay() {
		SelectDateActivity picker = open(SelectDateActivity.class);
		WheelView month = picker.findViewById(R.id.wv_month);
		month.setCurrentItem(0); // January
		((WheelView) picker.findViewById(R.id.wv_day)).setCurrentItem(30); // 31
		month.setCurrentItem(3); // April has 30 days
		picker.findViewById(R.id.btn_complete).performClick();
		// The year wheel is left alone, so the result carries the current year, and day 31 is cut
		// down to April's 30 when the month changes.
		String year = DateUtil.formatNow("yyyy");
		assertEquals(year + "-04-30", shadowOf(picker).getResultIntent().getStringExtra("Date"));
	}
}
