/*
 * Drives the administrator's department screens from the management portal. It covers choosing the
 * company or a searched department as the target, narrowing to a child department, and opening
 * records, details and applications over a date range. The target is whatever DepartmentResponse
 * row is in the database. target asserts it is the only one and that no EmployeeResponse row
 * remains, so each path must replace earlier choices. classify signs in and seeds a leftover
 * employee row that every path must clear. The range helper starts DepartmentSearchRangeActivity
 * with chosen extras and returns the intent a button starts.
 */
package com.dranerio.attendance.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.personal.ApplyRecordActivity;
import com.dranerio.attendance.activity.personal.AttendanceClassifyActivity;
import com.dranerio.attendance.activity.personal.AttendanceSearchCustomActivity;
import com.dranerio.attendance.activity.personal.OpenRecordActivity;
import com.dranerio.attendance.activity.personal.PersonalApplyActivity;
import com.dranerio.attendance.activity.personal.PersonalRecordActivity;
import com.dranerio.attendance.activity.personal.PersonalSummaryActivity;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.bean.response.OriginalAttLogResponse;
import com.dranerio.attendance.util.DbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DepartmentClassifyActivityTest extends AppTestBase {

	/** Clicks the view and returns the activity it started, built from that intent. */
	private static <T extends Activity> T click(Activity from, int id, Class<T> expected) {
		// Asserting performClick's result makes a view without a click listener fail here rather
		// than later.
		assertTrue(from.findViewById(id).performClick());
		return follow(from, expected);
	}

	private static void pick(Activity activity, int viewId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(viewId);
		// Passes a null view with the position as id; performItemClick returns false when no item
		// listener is set, and that fails the test.
		assertTrue(list.performItemClick(null, position, position));
	}

	private static List<String> names(ListAdapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add(((DepartmentResponse) adapter.getItem(i)).getShortName());
		return names;
	}

	/**
	 * Exactly one department row and no employee row show that the last choice replaced the target
	 * rather than adding to it.
	 */
	private static DepartmentResponse target() throws Exception {
		assertNull(DbHelper.getDbUtils(app()).findFirst(EmployeeResponse.class));
		assertEquals(1, DbHelper.getDbUtils(app()).findAll(DepartmentResponse.class).size());
		return DbHelper.getDbUtils(app()).findFirst(DepartmentResponse.class);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static DepartmentClassifyActivity classify() throws Exception {
		signIn(ADMIN, ADMIN_PWD);
		// an employee picked earlier is no longer the target
		DbHelper.getDbUtils(app()).save(new EmployeeResponse());
		ManagementPortalActivity portal = Robolectric.buildActivity(ManagementPortalActivity.class).setup().get();
		return click(portal, R.id.btn_department, DepartmentClassifyActivity.class);
	}

	private static DepartmentSearchActivity searchScreen(DepartmentClassifyActivity classify, int buttonId) {
		DepartmentSearchActivity search = click(classify, buttonId, DepartmentSearchActivity.class);
		// The search screen loads its first list asynchronously, so nothing is searched until an
		// adapter is set.
		waitUntil(() -> search.listView.getAdapter() != null);
		return search;
	}

	private static ListAdapter search(DepartmentSearchActivity search, String code, String name) {
		// The old adapter is kept so the wait ends only when a new one replaces it; a search that
		// reused the same adapter would time out.
		ListAdapter old = search.listView.getAdapter();
		search.codeEditText.setText(code);
		search.nameEditText.setText(name);
		assertTrue(search.findViewById(R.id.btn_search).performClick());
		waitUntil(() -> search.listView.getAdapter() != old);
		return search.listView.getAdapter();
	}

	/** The names on the punch records the screen lists. */
	private static Set<String> recordNames(OpenRecordActivity records) {
		ListView list = (ListView) records.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter() != null);
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((OriginalAttLogResponse) list.getAdapter().getItem(i)).getChineseName());
		return names;
	}

	@Test
	public void theCompanyIsTheTargetOfTheSummary() throws Exception {
		DepartmentClassifyActivity classify = classify();
		// a department picked before, then back to this menu
		pick(searchScreen(classify, R.id.btn_department_other), R.id.listview, 2);
		assertEquals("D02", target().getDepartmentId());
		// Opening the company range must replace that department with a company-wide row, with a
		// company id and no department id.
		click(classify, R.id.btn_department, DepartmentSearchRangeActivity.class);
		DepartmentResponse company = target();
		assertEquals("C001", company.getCompanyId());
		assertNull(company.getDepartmentId());

		// and of the detail menu
		click(classify, R.id.btn_department_detail, DepartmentDetailClassifyActivity.class);
		assertNull(target().getDepartmentId());
	}

	@Test
	public void aSearchedDepartmentAndThenAChildDepartmentAreTheTarget() throws Exception {
		DepartmentClassifyActivity classify = classify();
		DepartmentSearchActivity search = searchScreen(classify, R.id.btn_department_other);
		assertEquals(List.of("所有部门", "总经办", "研发部", "移动开发组", "测试组", "行政部"),
				names(search.listView.getAdapter()));
		// A code search returns the department and both its children, while a name search returns
		// only the department itself.
		assertEquals(List.of("研发部", "移动开发组", "测试组"), names(search(search, "02", "")));
		assertEquals(List.of("研发部"), names(search(search, "", "研发")));

		// Position 0 of the filtered list is the department that name search returned.
		pick(search, R.id.listview, 0);
		assertEquals("D02", target().getDepartmentId());
		DepartmentSearchRangeActivity range = follow(search, DepartmentSearchRangeActivity.class);
		PersonalSummaryActivity summary = click(range, R.id.btn_last_week, PersonalSummaryActivity.class);
		assertEquals("部门：研发部", text(summary, R.id.tv_department));
		View child = summary.findViewById(R.id.tv_child_department);
		// Waits both for the child-department link to appear and for the late count to be filled,
		// which is shown by the 次 unit at its end.
		waitUntil(() -> child.getVisibility() == View.VISIBLE && text(summary, R.id.tv_chidao_num).endsWith("次"));

		assertTrue(child.performClick());
		// The child list is started for a result, so the summary reloads only once that result is
		// delivered to it.
		Intent intent = shadowOf(summary).getNextStartedActivityForResult().intent;
		ChildDepartmentActivity children = Robolectric.buildActivity(ChildDepartmentActivity.class, intent).setup().get();
		assertEquals(List.of("移动开发组", "测试组"), names(children.listView.getAdapter()));
		pick(children, R.id.listview, 0);
		assertEquals("D0201", target().getDepartmentId());
		assertEquals(Activity.RESULT_OK, shadowOf(children).getResultCode());
		assertTrue(children.isFinishing());
		((TextView) summary.findViewById(R.id.tv_chidao_num)).setText("");
		shadowOf(summary).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals("部门：移动开发组", text(summary, R.id.tv_department));
		waitUntil(() -> !summary.progressDialog.isShowing() && text(summary, R.id.tv_chidao_num).endsWith("次")); // loaded again
	}

	@Test
	public void aDepartmentSearchWithBothFieldsEmptyIsRefused() throws Exception {
		DepartmentSearchActivity search = searchScreen(classify(), R.id.btn_department_other_detail);
		ListAdapter first = search.listView.getAdapter();
		search.codeEditText.setText("");
		search.nameEditText.setText("");
		// With both fields empty, the search is refused with a toast; the adapter stays the same
		// and no progress dialog is left showing.
		assertTrue(search.findViewById(R.id.btn_search).performClick());
		// Idling lets any posted toast or dialog work run before the checks.
		shadowOf(search.getMainLooper()).idle();
		assertEquals("部门编号与部门名称至少填写一项", ShadowToast.getTextOfLatestToast());
		assertEquals(first, search.listView.getAdapter());
		assertTrue(!search.progressDialog.isShowing());
	}

	@Test
	public void aSearchedDepartmentReachesPunchRecordsDetailsAndApplications() throws Exception {
		DepartmentClassifyActivity classify = classify();
		DepartmentSearchActivity search = searchScreen(classify, R.id.btn_department_other_detail);
		search(search, "", "研发");
		pick(search, R.id.listview, 0);
		DepartmentDetailClassifyActivity detail = follow(search, DepartmentDetailClassifyActivity.class);
		assertEquals("D02", target().getDepartmentId());

		DepartmentSearchRangeActivity range = click(detail, R.id.layout_open_record, DepartmentSearchRangeActivity.class);
		OpenRecordActivity records = click(range, R.id.btn_month, OpenRecordActivity.class);
		// The month's punch records contain a single name, so they are limited to the searched
		// department.
		assertEquals(Set.of("张三"), recordNames(records));

		AttendanceClassifyActivity kinds = click(detail, R.id.layout_detail, AttendanceClassifyActivity.class);
		pick(kinds, R.id.gridview, 0);
		range = follow(kinds, DepartmentSearchRangeActivity.class);
		PersonalRecordActivity record = click(range, R.id.btn_yesterday, PersonalRecordActivity.class);
		// Grid position 0 reaches the record screen as TYPE_PERSONALRECORD 1, while apply position
		// 1 below reaches it as TYPE_PERSONALAPPLY 1, so the two menus number their kinds
		// differently.
		assertEquals(1, record.getIntent().getIntExtra("TYPE_PERSONALRECORD", 0));

		ApplyRecordActivity applyKinds = click(detail, R.id.layout_apply_detal, ApplyRecordActivity.class);
		pick(applyKinds, R.id.gridview, 1);
		range = follow(applyKinds, DepartmentSearchRangeActivity.class);
		PersonalApplyActivity apply = click(range, R.id.btn_last_month, PersonalApplyActivity.class);
		assertEquals(1, apply.getIntent().getIntExtra("TYPE_PERSONALAPPLY", -1));
	}

	/**
	 * Builds the range screen directly with a range type and two pass-through extras, clicks one
	 * button and returns the intent it started. The values 4 and 2 are checked below to be
	 * forwarded unchanged.
	 */
	private static Intent range(int rangeType, int buttonId) {
		Intent intent = new Intent(app(), DepartmentSearchRangeActivity.class);
		intent.putExtra(DepartmentSearchRangeActivity.TYPE_DEPARTMENTSEARCHRANGE, rangeType);
		intent.putExtra("TYPE_PERSONALRECORD", 4);
		intent.putExtra("TYPE_PERSONALAPPLY", 2);
		DepartmentSearchRangeActivity range = Robolectric.buildActivity(DepartmentSearchRangeActivity.class, intent)
				.setup().get();
		assertTrue(range.findViewById(buttonId).performClick());
		return shadowOf(range).getNextStartedActivity();
	}

	private static String dates(Intent intent) {
		// Joins the start and end with a slash so one string compares both; a missing extra shows
		// as null.
		return intent.getStringExtra("TYPE_RANGE_START") + "/" + intent.getStringExtra("TYPE_RANGE_END");
	}

	@Test
	public void eachRangeSendsItsDatesAndTheCustomQueryItsKind() {
		signIn(ADMIN, ADMIN_PWD);
		LocalDate today = LocalDate.now();
		// Weeks start on Monday, and previousOrSame keeps today when today is a Monday. For
		// example, on Wednesday the 10th, this week runs from Monday the 8th to Sunday the 14th,
		// and last week from the 1st to the 7th.
		LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
		LocalDate month = today.withDayOfMonth(1);
		int type = DepartmentSearchRangeActivity.TYPE_INDEX_OPENRECORD;
		assertEquals(today + "/" + today, dates(range(type, R.id.btn_today)));
		assertEquals(today.minusDays(1) + "/" + today.minusDays(1), dates(range(type, R.id.btn_yesterday)));
		assertEquals(monday + "/" + monday.plusDays(6), dates(range(type, R.id.btn_week)));
		assertEquals(monday.minusWeeks(1) + "/" + monday.minusDays(1), dates(range(type, R.id.btn_last_week)));
		// A month ends one day before the next month's first, so month lengths need no table; last
		// month ends the day before this month's first.
		assertEquals(month + "/" + month.plusMonths(1).minusDays(1), dates(range(type, R.id.btn_month)));
		assertEquals(month.minusMonths(1) + "/" + month.minusDays(1), dates(range(type, R.id.btn_last_month)));

		// the target screen of each kind, and the custom query's code for it
		Class<?>[] screens = { OpenRecordActivity.class, PersonalRecordActivity.class, PersonalApplyActivity.class,
				PersonalSummaryActivity.class, PersonalSummaryActivity.class };
		// The arrays are indexed by range type minus one, and types 4 and 5 share the summary
		// screen and custom code 4.
		int[] custom = { 5, 6, 7, 4, 4 };
		// type is reused from the date checks and now runs over all five kinds.
		for (type = 1; type <= 5; type++) {
			assertEquals(screens[type - 1].getName(), range(type, R.id.btn_week).getComponent().getClassName());
			Intent intent = range(type, R.id.btn_custom);
			assertEquals(AttendanceSearchCustomActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(custom[type - 1], intent.getIntExtra("TYPE_ATTENDANCESEARCHCUSTOM", 0));
		}
		// The custom query also forwards the caller's TYPE_PERSONALRECORD, and a month range
		// forwards TYPE_PERSONALAPPLY.
		assertEquals(4, range(2, R.id.btn_custom).getIntExtra("TYPE_PERSONALRECORD", 0));
		assertEquals(2, range(3, R.id.btn_month).getIntExtra("TYPE_PERSONALAPPLY", 0));
	}
}
