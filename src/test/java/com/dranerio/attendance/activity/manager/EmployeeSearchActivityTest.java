/*
 * Drives the employee search screen under Robolectric after an admin sign-in: the management
 * portal opens it, the first load lists every employee, and searches by code or name each install
 * a new list adapter. Picking a row stores that employee as the only target and opens the
 * attendance menu. A second test shows that a search with both fields empty is refused on the
 * screen itself. The search helper waits on adapter identity, not contents, so it depends on every
 * finished search installing a different adapter object.
 */
package com.dranerio.attendance.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.personal.AttendanceActivity;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.util.DbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSearchActivityTest extends AppTestBase {

	/**
	 * Reads the employee codes in display order; each adapter item is cast to EmployeeResponse, so
	 * any other item type would throw ClassCastException.
	 */
	private static List<String> codes(ListAdapter adapter) {
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			codes.add(((EmployeeResponse) adapter.getItem(i)).getEmployeeCode());
		return codes;
	}

	private static ListAdapter search(EmployeeSearchActivity activity, String code, String name) {
		// The current adapter is captured before the click. The wait below then ends only when a
		// search result has installed a different adapter object, and a search that reused the
		// same adapter would make it time out.
		ListAdapter old = activity.listView.getAdapter();
		activity.codeEditText.setText(code);
		activity.nameEditText.setText(name);
		assertTrue(activity.findViewById(R.id.btn_search).performClick());
		waitUntil(() -> activity.listView.getAdapter() != old);
		return activity.listView.getAdapter();
	}

	@Test
	public void searchesEmployeesAndOpensThePickedOnesAttendanceMenu() throws Exception {
		signIn(ADMIN, ADMIN_PWD);
		// A department target is stored beforehand so the test can show that picking an employee
		// removes it.
		DbHelper.getDbUtils(app()).save(new DepartmentResponse("C001", "所有部门"));
		ManagementPortalActivity portal = Robolectric.buildActivity(ManagementPortalActivity.class).setup().get();
		assertTrue(portal.findViewById(R.id.btn_employee).performClick());
		Intent intent = shadowOf(portal).getNextStartedActivity();
		assertEquals(EmployeeSearchActivity.class.getName(), intent.getComponent().getClassName());

		EmployeeSearchActivity activity = Robolectric.buildActivity(EmployeeSearchActivity.class, intent).setup().get();
		// The first load is asynchronous, and the adapter stays null until it arrives.
		waitUntil(() -> activity.listView.getAdapter() != null);
		assertEquals(List.of("0001", "0002", "0003"), codes(activity.listView.getAdapter()));

		assertEquals(List.of("0002"), codes(search(activity, "0002", "")));
		// The name search's adapter is kept to prove later that picking a row and opening the
		// attendance screen does not reload the list.
		ListAdapter adapter = search(activity, "", "张");

		// Row 0 of the name search, whose stored employee is checked by id and Chinese name below.
		activity.listView.performItemClick(null, 0, 0);
		EmployeeResponse saved = DbHelper.getDbUtils(app()).findFirst(EmployeeResponse.class);
		assertEquals("E002", saved.getEmployeeId());
		assertEquals("张三", saved.getChineseName());
		// Exactly one EmployeeResponse row remains, so the picked employee replaces any earlier
		// one rather than being added.
		assertEquals(1, DbHelper.getDbUtils(app()).findAll(EmployeeResponse.class).size());
		// an earlier department target is dropped
		assertNull(DbHelper.getDbUtils(app()).findFirst(DepartmentResponse.class));
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AttendanceActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get().findViewById(R.id.btn_apply_record).isShown());
		assertEquals(adapter, activity.listView.getAdapter());
	}

	@Test
	public void aSearchWithBothFieldsEmptyIsRefused() {
		signIn(ADMIN, ADMIN_PWD);
		EmployeeSearchActivity activity = Robolectric.buildActivity(EmployeeSearchActivity.class).setup().get();
		waitUntil(() -> activity.listView.getAdapter() != null);
		ListAdapter first = activity.listView.getAdapter();
		activity.codeEditText.setText("");
		activity.nameEditText.setText("");
		assertTrue(activity.findViewById(R.id.btn_search).performClick());
		// The refusal toast is shown synchronously, so draining the main looper is enough and no
		// waitUntil is needed.
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("工号与姓名至少填写一项", ShadowToast.getTextOfLatestToast());
		// The same adapter object means no new result was installed.
		assertEquals(first, activity.listView.getAdapter());
		// no search was sent: its progress would show
		assertTrue(!activity.progressDialog.isShowing());
	}
}
