/*
 * Tests the user's own leave list: revoking behind a confirm dialog, then paging recovery after a
 * failure and the reuse of a recycled row. applyLeave posts a personal leave through LeaveService,
 * built the way the forms build it. It then returns the userRowId of the newest flow the server
 * recorded, which is why every case starts a new server first. shown and clickInRow work on the
 * adapter directly rather than on rows laid out on screen.
 */
package com.dranerio.attendance.activity.personal;

import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.str;
import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.service.LeaveService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeaveAloneRevokeTest extends AppTestBase {

	/** Each case counts the flows it made: a fresh server for each. */
	@Before
	public void freshServer() {
		startServer();
	}

	/** A personal leave of the signed-in user, sent as the forms send it; its flow id. */
	static String applyLeave(CloudUser user, String memo) {
		// The default time type is the one the list shows a day count for, in contrast to B1.
		return applyLeave(user, memo, "A1");
	}

	static String applyLeave(CloudUser user, String memo, String timeType) {
		FlowCreateRequest request = new FlowCreateRequest();
		request.setApplicantStatus("0");
		request.setCompanyId(user.getCompanyId());
		request.setCreatedUserId(user.getUserId());
		request.setEmployeeIds(new ArrayList<String>(Arrays.asList(user.getEmployeeId())));
		request.setMainType("1");
		request.setSubTypeId("PL");
		request.setTimeType(timeType);
		request.setStartDate(today(1));
		request.setEndDate(today(1));
		request.setMemoInfo(memo);
		assertTrue(new LeaveService(app()).createFlow(request));
		List<JsonObject> flows = server.getFlows();
		// The newest flow is last in the server's list, so this is the flow just created, as long
		// as nothing else posts in between.
		return str(flows.get(flows.size() - 1), "userRowId");
	}

	/** The flow ids a list shows, in order. */
	static List<String> shown(ListAdapter adapter) {
		List<String> ids = new ArrayList<String>();
		// Checking the adapter for null inside the loop condition makes a list that has not loaded
		// yet read as empty.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			ids.add(((FlowInfoResponse) adapter.getItem(i)).getUserRowId());
		return ids;
	}

	/** Clicks a view of a list row as bound by the list's adapter. */
	static void clickInRow(ListAdapter adapter, ViewGroup list, int position, int viewId) {
		// A null convertView makes the adapter inflate and bind a new row, so the click runs the
		// listener the adapter set.
		View row = adapter.getView(position, null, list);
		// performClick returns true only when a click listener is attached, so the assert fails if
		// the adapter bound none.
		assertTrue(row.findViewById(viewId).performClick());
	}

	@Test
	public void revokeAfterConfirmingTakesTheFlowOffAndTheListReloadsOnce() {
		CloudUser user = signIn("13800000003", "123456");
		String first = applyLeave(user, "家中有事");
		LeaveAloneActivity activity = Robolectric.buildActivity(LeaveAloneActivity.class).setup().get();
		waitUntil(() -> activity.adapter != null);
		assertEquals(Arrays.asList(first), shown(activity.adapter));

		// cancel leaves it
		clickInRow(activity.adapter, activity.listView, 0, R.id.tv_revoke);
		// Cancelling the dialog sends nothing: the server status stays 0 and the list keeps the
		// same flow.
		clickDialogButton(activity.getString(R.string.cancel));
		assertEquals("0", str(flow(first), "applicantStatus"));
		assertEquals(Arrays.asList(first), shown(activity.adapter));

		// The second flow is created after the list has loaded, so it appears only once the list
		// reloads.
		String second = applyLeave(user, "看病");
		// Clearing old toasts makes the wait below see only the toast from this revoke.
		ShadowToast.reset();
		clickInRow(activity.adapter, activity.listView, 0, R.id.tv_revoke);
		clickDialogButton(activity.getString(R.string.ok));
		waitUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3", str(flow(first), "applicantStatus"));
		// the emptied list reloads from page 1: the later flow, once, and no more after it
		waitUntil(() -> shown(activity.adapter).equals(Arrays.asList(second)));
		// After the reload, a footer load finds no page 2 and shows the no-more-data toast,
		// leaving the list as it was; this proves the reload happened once.
		activity.onFooterRefresh(activity.pullRefreshView);
		waitUntil(() -> activity.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(second), shown(activity.adapter));
	}

	@Test
	public void aFailedPageIsAskedAgainAndARecycledRowShowsItsCount() {
		CloudUser user = signIn("13800000003", "123456");
		String days = applyLeave(user, "家中有事");
		String other = applyLeave(user, "外出", "B1"); // a time type the list shows no count for
		ActivityController<LeaveAloneActivity> controller = Robolectric.buildActivity(LeaveAloneActivity.class);
		// A page size of 1 puts the two flows on separate pages, and it is set before setup so the
		// first load uses it.
		controller.get().getApiClient().pageSize = 1;
		LeaveAloneActivity activity = controller.setup().get();
		waitUntil(() -> activity.adapter != null);
		// The failed load keeps pageIndex at 1, so the plain retry after it asks for page 2 and
		// adds the second flow.
		failing(() -> activity.onFooterRefresh(activity.pullRefreshView));
		assertEquals(1, activity.pageIndex);
		activity.onFooterRefresh(activity.pullRefreshView);
		waitUntil(() -> shown(activity.adapter).size() == 2);
		// Only membership is checked, because the order of the two flows is not asserted.
		assertTrue(shown(activity.adapter).containsAll(Arrays.asList(days, other)));

		// the other flow's row, scrolled and shown again for the day leave, shows its count
		List<String> ids = shown(activity.adapter);
		View row = activity.adapter.getView(ids.indexOf(other), null, activity.listView);
		// Passing the other flow's row as convertView reuses it for the day leave; the count view
		// that the B1 row hid must be made visible again.
		activity.adapter.getView(ids.indexOf(days), row, activity.listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_leave_num).getVisibility());
	}
}
