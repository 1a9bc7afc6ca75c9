/*
 * Covers the record detail path (menu, classify grid, range, record list) and then the paging of
 * that list driven by synthetic touch drags. open sets the page size on the activity's API client
 * before setup, so the very first load already uses it. It then waits until the adapter exists and
 * the loading view is gone. header builds the list's header row through its HeaderViewListAdapter
 * to read the remark and total texts.
 */
package com.dranerio.attendance.activity.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Attendance detail by category: the classify grid, the header line and the paged list. */
public class AttendanceQueryRecordTest extends AppTestBase {

	/** A finger dragged over the view from fromY to toY and lifted. */
	static void pull(View view, int fromY, int toY) {
		// All four events share one down time and are spaced 20 ms apart, with x fixed at 50; for
		// 400 to 50 the y values are 400, 225, 50 and 50, so the up arrives with no extra travel.
		long t = SystemClock.uptimeMillis();
		int[] ys = { fromY, (fromY + toY) / 2, toY, toY };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	private static String header(PersonalRecordActivity activity, int id) {
		// Position 0 of a HeaderViewListAdapter is the first header view, so this returns the
		// header and not a record row.
		View header = ((HeaderViewListAdapter) activity.listView.getAdapter()).getView(0, null, activity.listView);
		return ((TextView) header.findViewById(id)).getText().toString();
	}

	private static PersonalRecordActivity open(Intent intent, int pageSize) {
		ActivityController<PersonalRecordActivity> c = Robolectric.buildActivity(PersonalRecordActivity.class, intent);
		// c.get() before setup returns the instance that onCreate will run on, so the page size is
		// in place before the first request.
		c.get().getApiClient().pageSize = pageSize;
		PersonalRecordActivity activity = c.setup().get();
		waitUntil(() -> activity.adapter != null
				&& activity.findViewById(R.id.data_loading).getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void lateRecordsOfLastMonth() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		AttendanceActivity menu = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
		menu.findViewById(R.id.btn_attendance_detail).performClick();
		AttendanceClassifyActivity classify = Robolectric
				.buildActivity(AttendanceClassifyActivity.class, next(menu, AttendanceClassifyActivity.class)).setup().get();
		// The classify grid has nine categories; item 0 is the late category, which sends record
		// type 1 and gets the late-record header.
		assertEquals(9, classify.gridView.getAdapter().getCount());
		classify.gridView.performItemClick(null, 0, 0);
		Intent rangeIntent = next(classify, AttendanceSearchRangeActivity.class);
		assertEquals(1, rangeIntent.getIntExtra("TYPE_PERSONALRECORD", 0));

		AttendanceSearchRangeActivity range = Robolectric.buildActivity(AttendanceSearchRangeActivity.class, rangeIntent)
				.setup().get();
		range.findViewById(R.id.btn_last_month).performClick();
		// A page size of 20 is large enough for every seed row, so one page holds them all.
		PersonalRecordActivity records = open(next(range, PersonalRecordActivity.class), 20);

		// seed: 张三 came at 09:25 on day 3 of last month (work starts 09:00)
		assertEquals("迟到记录", header(records, R.id.tv_remark));
		assertEquals("迟到1次  小计25分钟", header(records, R.id.tv_total));
		assertEquals(1, records.attLogs.size());
		assertEquals(25, records.attLogs.get(0).getLateTime());
		assertEquals(View.VISIBLE, records.lineView.getVisibility());
	}

	@Test
	public void pullDownReloadsPageOnePullUpLoadsTheNext() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		Intent intent = new Intent(app(), PersonalRecordActivity.class);
		intent.putExtra("TYPE_PERSONALRECORD", 1);
		intent.putExtra("TYPE_RANGE_START", DateUtil.getPreviousMonthStart(DateUtil.dateFormat));
		intent.putExtra("TYPE_RANGE_END", DateUtil.formatNow(DateUtil.dateFormat));
		// two late days (day 1 of this month, day 3 of last month), one a page
		PersonalRecordActivity records = open(intent, 1);
		assertEquals("迟到2次  小计37分钟", header(records, R.id.tv_total));
		assertEquals(1, records.attLogs.size());
		String newest = records.attLogs.get(0).getAttDate();
		// A failed footer load leaves pageIndex at 1, so the index is not advanced on failure.
		failing(() -> records.onFooterRefresh(records.pullRefreshView)); // the next pull asks that page again
		assertEquals(1, records.pageIndex);

		// Dragging up from 400 to 50 is the pull-up that loads page 2; it appends, so the list
		// grows to two and the newest row stays first.
		pull(records.pullRefreshView, 400, 50);
		waitUntil(() -> records.attLogs.size() == 2);
		assertEquals(2, records.pageIndex);
		assertEquals(newest, records.attLogs.get(0).getAttDate());

		// Dragging down reloads page 1 and replaces the list, so it shrinks back to one row and
		// pageIndex returns to 1.
		pull(records.pullRefreshView, 50, 400);
		waitUntil(() -> records.attLogs.size() == 1);
		assertEquals(1, records.pageIndex);
		assertEquals(newest, records.attLogs.get(0).getAttDate());
	}
}
