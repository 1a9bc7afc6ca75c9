/*
 * Checks the summary screen's counters for the signed-in user, reached through the menu, and for a
 * saved employee, opened directly with a last-month range. open waits until the progress dialog is
 * hidden, which marks the summary load as done. counters joins ten TextViews into one string, so a
 * single assert covers every counter and shows all differences at once.
 */
package com.dranerio.attendance.activity.personal;

import static com.dranerio.attendance.activity.personal.PersonalQueryPortalTest.saveDepartment;
import static com.dranerio.attendance.activity.personal.PersonalQueryPortalTest.saveEmployee;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The summary counters for the user or a saved employee. */
public class AttendanceQuerySummaryTest extends AppTestBase {

	private static Intent lastMonth() {
		Intent intent = new Intent(app(), PersonalSummaryActivity.class);
		intent.putExtra("TYPE_RANGE_START", DateUtil.getPreviousMonthStart(DateUtil.dateFormat));
		intent.putExtra("TYPE_RANGE_END", DateUtil.getPreviousMonthEnd(DateUtil.dateFormat));
		return intent;
	}

	private static PersonalSummaryActivity open(Intent intent) {
		PersonalSummaryActivity activity = Robolectric.buildActivity(PersonalSummaryActivity.class, intent).setup().get();
		// The dialog is hidden once the summary request finishes, so the counters are read only
		// after they are filled.
		waitUntil(() -> !activity.progressDialog.isShowing());
		return activity;
	}

	/** Late, early leave, absence (count and total), then comp-off time, out and trip counts. */
	private static String counters(PersonalSummaryActivity a) {
		return a.chiDaoNumText.getText() + "/" + a.chiDaoTimeText.getText() + " " + a.zaoTuiNumText.getText() + "/"
				+ a.zaoTuiTimeText.getText() + " " + a.kuangGongNumText.getText() + "/" + a.kuangGongTimeText.getText()
				+ " " + a.tiaoXiuTimeText.getText() + " " + a.waiChuNumText.getText() + " " + a.chuChaiNumText.getText();
	}

	@Test
	public void summaryOfTheUserForLastMonth() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		AttendanceActivity menu = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
		menu.findViewById(R.id.btn_attendance_summary).performClick();
		AttendanceSearchRangeActivity range = Robolectric
				.buildActivity(AttendanceSearchRangeActivity.class, next(menu, AttendanceSearchRangeActivity.class))
				.setup().get();
		range.findViewById(R.id.btn_last_month).performClick();
		PersonalSummaryActivity summary = open(next(range, PersonalSummaryActivity.class));

		assertEquals(summary.getString(R.string.text_time_slot, DateUtil.getPreviousMonthStart(DateUtil.dateFormat),
				DateUtil.getPreviousMonthEnd(DateUtil.dateFormat)), summary.timeSlotText.getText().toString());
		// seed, 张三 last month: late 25 min on day 3, half a day off on day 8, out on day 15, trip on day 12
		assertEquals("1次/25分钟 0次/0分钟 0次/0天 0.5天 1次 1次", counters(summary));
		// For the user's own summary, both the info layout and the child-department text stay
		// hidden.
		assertEquals(View.GONE, summary.infoLayout.getVisibility());
		assertEquals(View.GONE, summary.childDepartmentText.getVisibility());
	}

	@Test
	public void aSavedEmployeeComesBeforeASavedDepartment() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		// With both an employee and a department saved, the counters match the employee's seed
		// data, so the saved employee is queried in preference to the department.
		saveEmployee();
		saveDepartment("D02", "研发部");
		// 李四 last month: absent on day 5, 09:40 to 17:00 on day 6
		assertEquals("1次/40分钟 1次/60分钟 1次/1天 0天 0次 0次", counters(open(lastMonth())));
	}
}
