/*
 * Tests the message detail screen. A flow's message is found in the message list by its flag and
 * type and clicked. The detail that opens must show the flow's type, dates, state and reason as
 * the test server holds them. Only a waiting approval message, type 1, offers the approve and
 * return buttons. Acting confirms through a dialog, updates the flow's applicantStatus on the
 * server and closes the screen, while a server refusal keeps the screen open. An attached image
 * opens full screen, and a tap closes it. Flows come from MessageActvityTest.employeeApplies and
 * are found by their reason text.
 */
package com.dranerio.attendance.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.ImageShowActivity;
import com.dranerio.attendance.bean.param.FlowCheckRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DbHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class MessageDetailActvityTest extends AppTestBase {

	/** The newest flow with this reason. */
	private static String flowId(String memoInfo) {
		String id = null;
		// Keeps the last match in the server's order as the newest, and returns its userRowId
		// field; returns null when no flow has this reason.
		for (JsonObject f : server.getFlows())
			if (memoInfo.equals(f.get("memoInfo").getAsString()))
				id = f.get("userRowId").getAsString();
		return id;
	}

	/** Opens the message list and clicks the message of that type about the flow. */
	private static MessageDetailActvity openFromList(String flowId, int type) {
		MessageActvity list = Robolectric.buildActivity(MessageActvity.class).setup().get();
		waitUntil(() -> list.adapter != null);
		// The last matching row wins. With no match, position stays -1 and the click assertion
		// fails.
		int position = -1;
		for (int i = 0; i < list.adapter.getCount(); i++) {
			MessageResponse m = (MessageResponse) list.adapter.getItem(i);
			if (flowId.equals(m.getFlag()) && m.getType() == type)
				position = i;
		}
		assertTrue(list.listView.performItemClick(null, position, position));
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(MessageDetailActvity.class.getName(), intent.getComponent().getClassName());
		MessageDetailActvity detail = Robolectric.buildActivity(MessageDetailActvity.class, intent).setup().get();
		// flowInfo is set once the detail's load returns, so the fields are filled after this.
		waitUntil(() -> detail.flowInfo != null);
		return detail;
	}

	private static void examine(MessageDetailActvity detail, int buttonId, String toast) {
		ShadowToast.reset();
		assertTrue(detail.findViewById(buttonId).performClick());
		// The button only asks for confirmation; the request is sent when the dialog's OK is
		// clicked.
		clickDialogButton(detail.getString(R.string.ok));
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String day(String yyyyMMdd) {
		// Turns a basic ISO date such as 20300101 into 2030-01-01, the form the screen shows.
		return LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE).toString();
	}

	@Test
	public void anApprovalMessageShowsTheWaitingFlowAndThroughApprovesIt() {
		signIn(ADMIN, ADMIN_PWD);
		String flowId = flowId("家中有事");
		JsonObject f = flow(flowId);
		MessageDetailActvity detail = openFromList(flowId, 1);

		assertEquals("申请类别 : 事假", detail.typeText.getText().toString());
		// A leave's time text joins its start and end days with the separator.
		assertEquals(day(f.get("startDate").getAsString()) + " 至 " + day(f.get("endDate").getAsString()),
				detail.timeText.getText().toString());
		assertEquals("状        态 : 未审批", detail.stateText.getText().toString());
		assertEquals("申请事由 : 家中有事", detail.reasonText.getText().toString());
		assertEquals(View.VISIBLE, detail.examineLayout.getVisibility());
		assertEquals(View.GONE, detail.picImage.getVisibility());

		examine(detail, R.id.tv_through, "通过成功");
		// Approving sets applicantStatus to "1" and records the approver; returning sets "2", as
		// the next test checks.
		assertEquals("1", flow(flowId).get("applicantStatus").getAsString());
		assertEquals("E001", flow(flowId).get("modifyUserId").getAsString());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void returnSendsTheFlowBackAndOnlyAWaitingApprovalOffersTheButtons() throws Exception {
		// A fresh flow, so its approval is still waiting.
		MessageActvityTest.employeeApplies(1, null);
		String flowId = flowId("申请0");
		signIn(ADMIN, ADMIN_PWD);
		MessageDetailActvity detail = openFromList(flowId, 1);
		examine(detail, R.id.tv_return, "退回成功");
		assertEquals("2", flow(flowId).get("applicantStatus").getAsString());
		assertTrue(detail.isFinishing());

		// approval messages of handled flows: no buttons; a forgotten punch shows its day and
		// time, an overtime its day and hours
		JsonObject punch = flow(flowId("忘记打卡"));
		detail = openFromList(flowId("忘记打卡"), 1);
		assertEquals("状        态 : 退回", detail.stateText.getText().toString());
		// A forgotten punch shows one day followed by a time of day.
		assertEquals(day(punch.get("startDate").getAsString()) + " 09:00", detail.timeText.getText().toString());
		assertEquals(View.GONE, detail.examineLayout.getVisibility());
		JsonObject overtime = flow(flowId("版本发布"));
		detail = openFromList(flowId("版本发布"), 1);
		assertEquals("状        态 : 通过审批", detail.stateText.getText().toString());
		// An overtime shows one day followed by a range of hours.
		assertEquals(day(overtime.get("startDate").getAsString()) + " 18:00-22:00", detail.timeText.getText().toString());
		assertEquals(View.GONE, detail.examineLayout.getVisibility());

		// the applicant's notice (type 2) offers no buttons
		DbHelper.getDbUtils(app()).deleteAll(CloudUser.class);
		MessageActvityTest.employeeApplies(1, null);
		String approved = flowId("申请0");
		CloudUser admin = signIn(ADMIN, ADMIN_PWD);
		FlowCheckRequest check = new FlowCheckRequest();
		check.setFlowInfoId(approved);
		check.setApproverId(admin.getEmployeeId());
		check.setApprove(true);
		// Approved directly through LeaveService, so the employee receives the type 2 notice about
		// it.
		assertTrue(new LeaveService(app()).checkFlow(check));
		// Removes the admin's stored user before signing in as the employee.
		DbHelper.getDbUtils(app()).deleteAll(CloudUser.class);
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		detail = openFromList(approved, 2);
		assertEquals("状        态 : 通过审批", detail.stateText.getText().toString());
		assertEquals(View.GONE, detail.examineLayout.getVisibility());
	}

	@Test
	public void anApprovalTheServerRefusesKeepsTheScreenOpen() throws Exception {
		MessageActvityTest.employeeApplies(1, null);
		String flowId = flowId("申请0");
		CloudUser admin = signIn(ADMIN, ADMIN_PWD);
		MessageDetailActvity detail = openFromList(flowId, 1);
		// handled meanwhile (returned) by another device
		FlowCheckRequest check = new FlowCheckRequest();
		check.setFlowInfoId(flowId);
		check.setApproverId(admin.getEmployeeId());
		check.setApprove(false);
		// Returning through the service first sets the server's status to "2" before the screen
		// acts.
		assertTrue(new LeaveService(app()).checkFlow(check));

		// The server refuses the later approval with the already-handled toast; the status stays
		// returned and the screen stays open.
		examine(detail, R.id.tv_through, "该申请已处理");
		assertEquals("2", flow(flowId).get("applicantStatus").getAsString());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void theAttachmentOpensFullScreenAndATapClosesIt() throws Exception {
		// An attachment URL on the test server's port; it must reach ImageShowActivity unchanged
		// as the AttachFilePath extra.
		String url = "http://127.0.0.1:" + server.getPort() + "/Upload/Files/none.jpg";
		MessageActvityTest.employeeApplies(1, url);
		String flowId = flowId("申请0");
		signIn(ADMIN, ADMIN_PWD);
		MessageDetailActvity detail = openFromList(flowId, 1);
		assertEquals(View.VISIBLE, detail.picImage.getVisibility());

		assertTrue(detail.picImage.performClick());
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageShowActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("AttachFilePath"));

		ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
		shadowOf(show.getMainLooper()).idle();
		assertEquals("单击关闭预览图片", ShadowToast.getTextOfLatestToast());
		// The pager's first page gets a down event and, 50 ms later, an up at the same point,
		// which is a single tap, and that finishes the activity.
		View page = ((android.view.ViewGroup) show.findViewById(R.id.image_show_page_view)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(show.getMainLooper()).idle();
		assertTrue(show.isFinishing());
	}
}
