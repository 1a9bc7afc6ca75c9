/*
 * Tests the approver's list. Flows the employee applied for are passed or returned by the admin
 * through confirm dialogs, and the list must keep matching the server. waiting() reads the
 * server's flows directly to give the expected rows and order. applyLeave, clickInRow and shown
 * come from the revoke test. The second case shrinks the page size to check paging and the
 * rebinding of recycled rows.
 */
package com.dranerio.attendance.activity.personal;

import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.str;
import static com.dranerio.attendance.activity.personal.LeaveAloneRevokeTest.applyLeave;
import static com.dranerio.attendance.activity.personal.LeaveAloneRevokeTest.clickInRow;
import static com.dranerio.attendance.activity.personal.LeaveAloneRevokeTest.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.util.DbHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApprovalActivityTest extends AppTestBase {

	/** Each case counts the flows it made: a fresh server for each. */
	@Before
	public void freshServer() {
		startServer();
	}

	/** The flows waiting for the approver E001, newest first, as the server holds them. */
	private static List<String> waiting() {
		// Walking from the end gives newest first. A flow counts only when it is assigned to E001
		// and still has status 0.
		List<JsonObject> flows = server.getFlows();
		List<String> ids = new ArrayList<String>();
		for (int i = flows.size() - 1; i >= 0; i--)
			if ("E001".equals(str(flows.get(i), "_approverId")) && "0".equals(str(flows.get(i), "applicantStatus")))
				ids.add(str(flows.get(i), "userRowId"));
		return ids;
	}

	@Test
	public void approverPassesOrReturnsAfterConfirmingAndTheRowGoes() throws Exception {
		CloudUser employee = signIn(EMPLOYEE, EMPLOYEE_PWD);
		String returned = applyLeave(employee, "家中有事");
		applyLeave(employee, "搬家");
		// a new login replaces the stored user, as LoginTask does
		DbHelper.getDbUtils(app()).deleteAll(CloudUser.class);
		signIn(ADMIN, ADMIN_PWD);
		ApprovalActivity activity = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
		waitUntil(() -> activity.adapter != null);
		List<String> rows = waiting();
		// The expectation comes from waiting(), so it counts every flow for E001 the server holds,
		// not only the two applied above.
		assertEquals(3, rows.size());
		assertEquals(rows, shown(activity.adapter));

		// return the older one; cancel first leaves it
		int at = rows.indexOf(returned);
		clickInRow(activity.adapter, activity.listView, at, R.id.tv_back);
		clickDialogButton(activity.getString(R.string.cancel));
		// Status 0 means still waiting; the returned and passed flows below become 2 and 1.
		assertEquals("0", str(flow(returned), "applicantStatus"));
		ShadowToast.reset();
		clickInRow(activity.adapter, activity.listView, at, R.id.tv_back);
		clickDialogButton(activity.getString(R.string.ok));
		waitUntil(() -> "退回成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", str(flow(returned), "applicantStatus"));
		rows.remove(returned);
		assertEquals(rows, shown(activity.adapter));

		// pass the rest; the emptied list reloads from page 1 with what came meanwhile, once
		String later = applyLeave(employee, "体检");
		for (String id : rows) {
			ShadowToast.reset();
			// Always row 0, because each pass removes the top row.
			clickInRow(activity.adapter, activity.listView, 0, R.id.tv_through);
			clickDialogButton(activity.getString(R.string.ok));
			waitUntil(() -> "通过成功".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("1", str(flow(id), "applicantStatus"));
		}
		waitUntil(() -> shown(activity.adapter).equals(Arrays.asList(later)));
		// A footer refresh after the reload must report no more data and leave the single row as
		// it is.
		activity.onFooterRefresh(activity.refreshView);
		waitUntil(() -> activity.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(later), shown(activity.adapter));
	}

	@Test
	public void aFailedPageIsAskedAgainAndARecycledRowShowsOnlyItsFlow() throws Exception {
		CloudUser employee = signIn(EMPLOYEE, EMPLOYEE_PWD);
		applyLeave(employee, "家中有事");
		applyLeave(employee, "外出", "B1"); // a time type the list shows no dates for
		DbHelper.getDbUtils(app()).deleteAll(CloudUser.class);
		signIn(ADMIN, ADMIN_PWD);
		ActivityController<ApprovalActivity> controller = Robolectric.buildActivity(ApprovalActivity.class);
		// Set before setup, so the very first load already asks for one flow per page.
		controller.get().getRequestService().pageSize = 1;
		ApprovalActivity activity = controller.setup().get();
		waitUntil(() -> activity.adapter != null);
		// The failed request leaves pageIndex at 1, so the next footer refresh asks for the same
		// page again.
		failing(() -> activity.onFooterRefresh(activity.refreshView));
		assertEquals(1, activity.pageIndex);
		activity.onFooterRefresh(activity.refreshView);
		// After the retry two rows show, the first page and the second.
		waitUntil(() -> activity.adapter.getCount() == 2);
		assertEquals(waiting().subList(0, 2), shown(activity.adapter));

		// the day leave's row (1), scrolled and shown again for the other flow (0): none of its dates
		View row = activity.adapter.getView(1, null, activity.listView);
		// Passing the row built for position 1 as the recycled view makes the adapter rebind it
		// for the B1 flow, whose dates must not be left over.
		activity.adapter.getView(0, row, activity.listView);
		assertEquals("", ((TextView) row.findViewById(R.id.tv_date_slot)).getText().toString());
	}
}
