/*
 * Drives the employee's two record screens against last month's seed data: punch records reached
 * from the attendance menu, and application records reached through a grid of categories. Each
 * flow clicks a button, takes the intent the screen started with next(), builds the following
 * activity from it, picks last month on the range screen and waits for the list's first load
 * before reading rows through the adapter. Both tests also run one pull for the next page through
 * failing() and check that the page index is 1 afterwards. Dates are compared as text built by
 * lastMonthDay.
 */
package com.dranerio.attendance.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Punch records and application records, for last month. */
public class PersonalQueryRecordsTest extends AppTestBase {

	/**
	 * Offsets the date DateUtil.getPreviousMonthStart gives by day − 1 days, so day 1 is that date
	 * itself and day 15 lies 14 days after it; the result is formatted with DateUtil.dateFormat,
	 * the text the date column is compared against.
	 */
	private static String lastMonthDay(int day) {
		return DateUtil.shiftDate(DateUtil.getPreviousMonthStart(DateUtil.dateFormat), DateUtil.dateFormat,
				Calendar.DATE, day - 1);
	}

	/** Row texts of a list, read through its adapter as the screen shows them. */
	private static List<String> rows(android.widget.ListView list, int id) {
		// getView is called with a null convert view, so each row is built fresh and no reused row
		// can show an earlier position's text; the id picks one TextView per row.
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		return texts;
	}

	private static OpenRecordActivity openRecords(Intent intent) {
		OpenRecordActivity activity = Robolectric.buildActivity(OpenRecordActivity.class, intent).setup().get();
		// The list fills after setup returns, so both the adapter and the hidden loading view are
		// awaited; rows read earlier would miss the first page.
		waitUntil(() -> activity.adapter != null
				&& activity.findViewById(R.id.data_loading).getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void punchRecordsOfLastMonth() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		AttendanceActivity menu = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
		menu.findViewById(R.id.btn_play_record).performClick();
		AttendanceSearchRangeActivity range = Robolectric
				.buildActivity(AttendanceSearchRangeActivity.class, next(menu, AttendanceSearchRangeActivity.class))
				.setup().get();
		range.findViewById(R.id.btn_last_month).performClick();
		Intent intent = next(range, OpenRecordActivity.class);
		OpenRecordActivity records = openRecords(intent);

		// seed, 张三 last month: two punches on days 3, 4 and 8, one on day 15; newest first
		assertEquals(7, records.records.size());
		assertEquals(lastMonthDay(15), rows(records.listView, R.id.tv_date).get(0));
		assertEquals("09:00", rows(records.listView, R.id.tv_time).get(0));
		// Every row must carry the signed-in employee's name, so no one else's punches may appear
		// in the list.
		assertEquals(Collections.nCopies(7, "张三"), rows(records.listView, R.id.tv_name));
		failing(() -> records.onFooterRefresh(records.pullRefreshView)); // the next pull asks that page again
		assertEquals(1, records.pageIndex);
	}

	/**
	 * Files one application for the signed-in user through LeaveService, covering a single day of
	 * last month from 09:00 to 09:00; the category codes and the time type are passed on unread.
	 * assertTrue makes a refused create stop the test here rather than show up later as a missing
	 * row.
	 */
	private static void apply(CloudUser user, String mainType, String subTypeId, int day) {
		FlowCreateRequest request = new FlowCreateRequest();
		request.setCompanyId(user.getCompanyId());
		request.setCreatedUserId(user.getUserId());
		request.setEmployeeIds(Collections.singletonList(user.getEmployeeId()));
		request.setMainType(mainType);
		request.setSubTypeId(subTypeId);
		request.setTimeType("A1");
		request.setStartDate(lastMonthDay(day));
		request.setEndDate(lastMonthDay(day));
		request.setStartTime("09:00");
		request.setEndTime("09:00");
		assertTrue(new LeaveService(app()).createFlow(request));
	}

	@Test
	public void eachApplicationCategoryGivesItsOwnFilter() {
		CloudUser user = signIn(EMPLOYEE, EMPLOYEE_PWD);
		// beside the seed's annual leave and weekday overtime: out, trip, comp-off, forgotten punch
		apply(user, "3", "3", 25);
		apply(user, "3", "4", 26);
		apply(user, "1", "CL", 27);
		apply(user, "3", "5", 28);
		// Row i holds the subjects filter i must show, written in String order because the
		// screen's rows are sorted before comparing: 年 (U+5E74) sorts before 调 (U+8C03). The
		// comp-off subject is expected under filter 0 as well as under its own filter 4.
		String[][] expected = { { "年假", "调休" }, { "忘打卡" }, { "平时加班" }, { "外出" }, { "调休" }, { "出差" } };

		AttendanceActivity menu = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
		menu.findViewById(R.id.btn_apply_record).performClick();
		ApplyRecordActivity grid = Robolectric.buildActivity(ApplyRecordActivity.class, next(menu, ApplyRecordActivity.class))
				.setup().get();
		// The grid must hold exactly the six filters the loop clicks, in the order of the expected
		// rows.
		assertEquals(6, grid.gridView.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			// Each pass opens filter i and builds fresh range and list activities from the intents
			// it starts, so no list state carries over between filters.
			grid.gridView.performItemClick(null, i, i);
			AttendanceSearchRangeActivity range = Robolectric
					.buildActivity(AttendanceSearchRangeActivity.class, next(grid, AttendanceSearchRangeActivity.class))
					.setup().get();
			range.findViewById(R.id.btn_last_month).performClick();
			PersonalApplyActivity list = Robolectric.buildActivity(PersonalApplyActivity.class,
					next(range, PersonalApplyActivity.class)).setup().get();
			waitUntil(() -> list.adapter != null
					&& list.findViewById(R.id.data_loading).getVisibility() == View.GONE);
			List<String> subjects = rows(list.listView, R.id.tv_leave_name);
			Collections.sort(subjects);
			assertEquals("category " + i, java.util.Arrays.asList(expected[i]), subjects);
			// The failed-pull check runs only once, on the first filter, whose list has two rows.
			if (i == 0) {
				failing(() -> list.onFooterRefresh(list.pullRefreshView)); // the next pull asks that page again
				assertEquals(1, list.pageIndex);
			}
		}
	}
}
