/*
 * Checks the personal portal's layout per product type and its handling of a saved query target.
 * saveEmployee and saveDepartment write rows into the local database through DbHelper, as the
 * employee and department queries do. The tests then check that opening the query from the portal
 * deletes those rows. A product type is set on the mock server before sign-in, because the user's
 * product type comes from the sign-in response.
 */
package com.dranerio.attendance.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.util.DbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The personal portal: the query entry for an unpaid user, the grid of four behind product type "5". */
public class PersonalQueryPortalTest extends AppTestBase {

	/** Saves an employee as the employee query leaves it behind (seed employee E003, 李四). */
	static void saveEmployee() throws Exception {
		EmployeeResponse e = new EmployeeResponse();
		e.setEmployeeId("E003");
		e.setCompanyId("C001");
		e.setDepartmentId("D03");
		e.setEmployeeCode("0003");
		e.setChineseName("李四");
		e.setUserRowId("U003");
		DbHelper.getDbUtils(app()).save(e);
	}

	/** Saves a department as the department query leaves it behind. */
	static void saveDepartment(String id, String shortName) throws Exception {
		DepartmentResponse d = new DepartmentResponse();
		d.setDepartmentId(id);
		d.setCompanyId("C001");
		d.setShortName(shortName);
		DbHelper.getDbUtils(app()).save(d);
	}

	@Test
	public void unpaidUserOpensTheQueryWithTheSavedTargetCleared() throws Exception {
		CloudUser user = signIn(EMPLOYEE, EMPLOYEE_PWD);
		// The seed employee signs in with product type 1, which gets the search entry instead of
		// the grid.
		assertEquals("1", user.getProductType());
		saveEmployee();
		saveDepartment("D02", "研发部");

		PersonalPortalActivity portal = Robolectric.buildActivity(PersonalPortalActivity.class).setup().get();
		assertEquals(View.GONE, portal.gridView.getVisibility());
		assertEquals(View.VISIBLE, portal.searchLayout.getVisibility());
		assertEquals(portal.getString(R.string.text_personal_query), portal.titleText.getText().toString());

		// Clicking search deletes both saved rows, so the query menu that opens next is for the
		// user.
		portal.findViewById(R.id.btn_search).performClick();
		Intent query = next(portal, AttendanceActivity.class);
		assertNull(DbHelper.getDbUtils(app()).findFirst(EmployeeResponse.class));
		assertNull(DbHelper.getDbUtils(app()).findFirst(DepartmentResponse.class));

		AttendanceActivity menu = Robolectric.buildActivity(AttendanceActivity.class, query).setup().get();
		// Under product type 1 both the balance and the position buttons are shown.
		assertEquals(View.VISIBLE, menu.balanceInquiryButton.getVisibility());
		assertEquals(View.VISIBLE, menu.positionQueryButton.getVisibility());
	}

	@Test
	public void productTypeFiveGetsTheGridOfFour() throws Exception {
		// The server's value must change before signIn, since the user object carries the type
		// from the sign-in response.
		server.setProductType("13800000003", "5");
		assertEquals("5", signIn("13800000003", "123456").getProductType());
		saveEmployee();

		PersonalPortalActivity portal = Robolectric.buildActivity(PersonalPortalActivity.class).setup().get();
		assertEquals(View.VISIBLE, portal.gridView.getVisibility());
		assertEquals(View.GONE, portal.searchLayout.getVisibility());
		assertEquals(4, portal.gridView.getAdapter().getCount());

		Class<?>[] targets = { AttendanceActivity.class, ApplyRecordActivity.class, LeaveAloneActivity.class,
				ApprovalActivity.class };
		for (int i = 0; i < 4; i++) {
			// Each click passes a freshly built grid cell together with its position and id i, so
			// the portal's item listener sees a real view.
			portal.gridView.performItemClick(portal.gridView.getAdapter().getView(i, null, portal.gridView), i, i);
			Intent opened = next(portal, targets[i]);
			// Only the second cell, the apply record screen, sends type_ApplyRecordActivity as 2;
			// the others leave it unset, so the default 0 is read.
			assertEquals(i == 1 ? 2 : 0, opened.getIntExtra("type_ApplyRecordActivity", 0));
		}
		// The saved employee is gone once the grid has been used.
		assertNull(DbHelper.getDbUtils(app()).findFirst(EmployeeResponse.class));
	}

	@Test
	public void productTypeThreeHidesBalanceAndPositionQueries() {
		server.setProductType("13800000003", "3");
		signIn("13800000003", "123456");
		AttendanceActivity menu = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
		assertEquals(View.GONE, menu.balanceInquiryButton.getVisibility());
		assertEquals(View.GONE, menu.positionQueryButton.getVisibility());
		server.setProductType("13800000003", "");
	}
}
