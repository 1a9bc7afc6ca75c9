/*
 * Tests the message list screen against the test server. The rows shown must match the messages
 * the server still lists for the user, newest first, 20 to a page. A long press followed by
 * confirm deletes exactly one row, both on screen and on the server. Pulling up appends pages,
 * pulling down reloads page one, and a failed load shows a retry view. serverIds recomputes the
 * expected order from the server's raw records. employeeApplies is shared with the detail tests to
 * create approval messages for the administrator.
 */
package com.dranerio.attendance.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DbHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageActvityTest extends AppTestBase {

	private static MessageActvity open() {
		MessageActvity activity = Robolectric.buildActivity(MessageActvity.class).setup().get();
		// Waits for both an adapter and a hidden loading view, so the first load has fully
		// finished.
		waitUntil(() -> activity.adapter != null
				&& activity.findViewById(R.id.data_loading).getVisibility() == View.GONE);
		return activity;
	}

	/** Ids of the rows the list shows, in order. */
	private static List<Integer> shownIds(MessageActvity activity) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < activity.listView.getAdapter().getCount(); i++)
			ids.add(((MessageResponse) activity.listView.getAdapter().getItem(i)).getId());
		return ids;
	}

	/** Ids of the user's messages the server still lists (state 1 or 2), newest first. */
	private static List<Integer> serverIds(String userRowId) {
		List<JsonObject> kept = new ArrayList<JsonObject>();
		// Keeps only messages addressed to this user's row id whose state is not 3.
		for (JsonObject m : server.getMessages())
			if (userRowId.equals(m.get("toUser").getAsString()) && m.get("state").getAsInt() != 3)
				kept.add(m);
		// Sorts sendTime strings ascending as text, then reverses them for newest first; this
		// relies on the times ordering correctly as strings.
		kept.sort((a, b) -> a.get("sendTime").getAsString().compareTo(b.get("sendTime").getAsString()));
		Collections.reverse(kept);
		List<Integer> ids = new ArrayList<Integer>();
		for (JsonObject m : kept)
			ids.add(m.get("id").getAsInt());
		return ids;
	}

	private static List<Integer> firstPage(CloudUser user) {
		List<Integer> ids = serverIds(user.getUserRowId());
		// At most 20 ids; with 5 messages on the server, all 5 are returned.
		return ids.subList(0, Math.min(20, ids.size()));
	}

	private static void longPressRow(MessageActvity activity, int position) {
		shadowOf(activity.getMainLooper()).idle();
		// getChildAt takes an index among the visible rows, so the first visible position is
		// subtracted. Idling first lays out the list so those children exist.
		View row = activity.listView.getChildAt(position - activity.listView.getFirstVisiblePosition());
		assertTrue(row.performLongClick());
	}

	private static void delete(MessageActvity activity, int position) {
		ShadowToast.reset();
		longPressRow(activity, position);
		clickDialogButton(activity.getString(R.string.ok));
		// The wait ends only on the success toast, after the server has answered.
		waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void listsTheUsersMessagesAndDeleteRemovesExactlyOne() {
		CloudUser admin = signIn(ADMIN, ADMIN_PWD);
		MessageActvity activity = open();
		List<Integer> before = shownIds(activity);
		assertTrue(before.size() > 1);
		assertEquals(firstPage(admin), before);
		// The divider line shows while the list has rows.
		assertEquals(View.VISIBLE, activity.lineView.getVisibility());

		// cancel sends nothing
		int count = serverIds(admin.getUserRowId()).size();
		longPressRow(activity, 1);
		clickDialogButton(activity.getString(R.string.cancel));
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(count, serverIds(admin.getUserRowId()).size());

		delete(activity, 1);
		List<Integer> after = new ArrayList<Integer>(before);
		// remove with an int argument removes by index and returns the deleted id, which is then
		// checked to be gone from the server.
		Integer deleted = after.remove(1);
		assertEquals(after, shownIds(activity));
		assertEquals(count - 1, serverIds(admin.getUserRowId()).size());
		assertFalse(serverIds(admin.getUserRowId()).contains(deleted));
	}

	/** Leave applications of the employee, count of them: each sends the administrator an approval message. */
	static void employeeApplies(int count, String attachFilePath) throws Exception {
		CloudUser employee = signIn(EMPLOYEE, EMPLOYEE_PWD);
		for (int i = 0; i < count; i++) {
			FlowCreateRequest request = new FlowCreateRequest();
			request.setCompanyId(employee.getCompanyId());
			request.setCreatedUserId(employee.getUserId());
			request.setEmployeeIds(Collections.singletonList(employee.getEmployeeId()));
			request.setMainType("1");
			request.setSubTypeId("PL");
			request.setTimeType("A1");
			// i % 9 keeps the day a single digit from 1 to 9; for example, i = 10 gives day 02
			// again.
			request.setStartDate("2030-01-0" + (1 + i % 9));
			request.setEndDate("2030-01-0" + (1 + i % 9));
			request.setMemoInfo("申请" + i);
			request.setAttachFilePath(attachFilePath);
			assertTrue(new LeaveService(app()).createFlow(request));
		}
		// Removes the employee's stored user before the caller signs in as someone else.
		DbHelper.getDbUtils(app()).deleteAll(CloudUser.class);
	}

	@Test
	public void pullUpAppendsTheNextPageUntilNoneIsLeft() throws Exception {
		employeeApplies(20, null);
		CloudUser admin = signIn(ADMIN, ADMIN_PWD);
		MessageActvity activity = open();
		List<Integer> all = serverIds(admin.getUserRowId());
		// The twenty new messages plus those already present take the admin past one page but not
		// past two.
		assertTrue(all.size() > 20 && all.size() < 40);
		assertEquals(all.subList(0, 20), shownIds(activity));
		failing(() -> activity.onFooterRefresh(activity.pullRefreshView)); // the next pull asks that page again
		// pageIndex moves only when a page request succeeds, even an empty one, which is why it
		// reaches 3 below.
		assertEquals(1, activity.pageIndex);

		activity.onFooterRefresh(activity.pullRefreshView);
		waitUntil(() -> activity.adapter.getCount() > 20);
		assertEquals(all, shownIds(activity));

		ShadowToast.reset();
		activity.onFooterRefresh(activity.pullRefreshView);
		// The third page comes back empty: the no-more-data toast appears and the list stays the
		// same.
		waitUntil(() -> activity.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(all, shownIds(activity));
		assertEquals(3, activity.pageIndex);

		// pull down starts again from page 1, replacing the list
		Object old = activity.adapter;
		activity.onHeaderRefresh(activity.pullRefreshView);
		waitUntil(() -> activity.adapter != old);
		assertEquals(1, activity.pageIndex);
		assertEquals(all.subList(0, 20), shownIds(activity));
	}

	@Test
	public void deletingTheLastShownRowReloadsFromPageOne() {
		// A server account that holds exactly two messages.
		CloudUser user = signIn("13800000003", "123456");
		MessageActvity activity = open();
		assertEquals(2, shownIds(activity).size());
		delete(activity, 0);
		assertEquals(1, shownIds(activity).size());
		Object old = activity.adapter;
		delete(activity, 0);
		// the reload asks for page 1 again, which replaces the (empty) list
		assertEquals(1, activity.pageIndex);
		waitUntil(() -> activity.adapter != old);
		assertEquals(0, activity.listView.getAdapter().getCount());
		// With no rows, both the divider line and the loading view are hidden.
		assertEquals(View.GONE, activity.lineView.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.data_loading).getVisibility());
		assertTrue(serverIds(user.getUserRowId()).isEmpty());
	}

	@Test
	public void aFailedLoadShowsTheRetryViewWhichLoadsAgain() {
		CloudUser admin = signIn(ADMIN, ADMIN_PWD);
		ClientToken token = TokenStore.getInstance().getClientToken();
		// An empty token makes the first load fail.
		TokenStore.getInstance().setClientToken(new ClientToken());
		MessageActvity activity = Robolectric.buildActivity(MessageActvity.class).setup().get();
		View failed = activity.findViewById(R.id.data_failed);
		waitUntil(() -> failed.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.data_loading).getVisibility());
		assertEquals(null, activity.adapter);

		TokenStore.getInstance().setClientToken(token);
		assertTrue(failed.performClick());
		// Clicking retry hides the failed view at once, before the reload finishes.
		assertEquals(View.GONE, failed.getVisibility());
		waitUntil(() -> activity.adapter != null);
		assertEquals(firstPage(admin), shownIds(activity));
	}
}
