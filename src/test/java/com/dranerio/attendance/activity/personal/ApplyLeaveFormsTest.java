/*
 * Tests the leave application forms against the test server. Each case signs in, opens a form, and
 * sets its views directly. It then checks either a refusal toast with no new flow, or the JSON
 * flow the server recorded. The static helpers here (the date builders, submit, refused, str,
 * pick) are shared with the other form and approval tests through static imports. Dates are built
 * as offsets from today, so the expected startDate and endDate track the day the test runs.
 */
package com.dranerio.attendance.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.LeaveTypeResponse;
import com.dranerio.attendance.util.DateUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ApplyLeaveFormsTest extends AppTestBase {

	/**
	 * Formats today plus shift days with the app's own dateFormat, so the text typed into a form
	 * matches what the form parses. For example, today(2) is the date two days ahead.
	 */
	static String today(int shift) {
		return DateUtil.formatDayOffset(shift, DateUtil.dateFormat);
	}

	/**
	 * Removes every dash from today(shift) to match the dashless dates carried in the flows'
	 * startDate and endDate.
	 */
	static String day8(int shift) {
		return today(shift).replace("-", "");
	}

	/** Clicks the form's submit view and waits until it has said so and closed; the new flow. */
	static JsonObject submit(Activity form, int submitId) {
		// Counting the flows before the click lets the size check prove exactly one was added,
		// which is then taken as the last one in the list.
		int before = server.getFlows().size();
		// Cleared so the toast checked below comes from this click and not from an earlier one.
		ShadowToast.reset();
		form.findViewById(submitId).performClick();
		// The submission answer arrives asynchronously, and the form finishing is the sign that it
		// came back.
		waitUntil(form::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		List<JsonObject> flows = server.getFlows();
		assertEquals(before + 1, flows.size());
		return flows.get(flows.size() - 1);
	}

	/** Clicks submit and expects the form's own refusal: a toast, nothing sent, the form open. */
	static void refused(Activity form, int submitId, String toast) {
		int before = server.getFlows().size();
		ShadowToast.reset();
		form.findViewById(submitId).performClick();
		// Only the main looper is idled, with no wait for the server: the refusal is expected from
		// the form before anything is sent.
		shadowOf(form.getMainLooper()).idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.getFlows().size());
		assertFalse(form.isFinishing());
	}

	/**
	 * If the key is missing, get returns null and getAsString throws, so the test fails naming
	 * nothing but that call.
	 */
	static String str(JsonObject o, String key) {
		return o.get(key).getAsString();
	}

	@Test
	public void personalLeaveFromTheGridStandsOnTheServer() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		PersonalApplyLeaveActivity grid = Robolectric.buildActivity(PersonalApplyLeaveActivity.class).setup().get();
		// Grid position 0 must start the compassionate leave form, and the started intent is
		// reused to build it.
		grid.gridView.performItemClick(null, 0, 0);
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(ApplyCompassionateLeaveActivity.class.getName(), next.getComponent().getClassName());

		ApplyCompassionateLeaveActivity form = Robolectric.buildActivity(ApplyCompassionateLeaveActivity.class, next)
				.setup().get();
		// The day count is progress plus one: progress 2 shows 3 days.
		form.seekbar.setProgress(2);
		assertEquals("3天", form.tvDay.getText().toString());
		// The reason is checked on submit, and refused confirms no flow reached the server.
		refused(form, R.id.tv_submit, "请输入事由");
		form.etContent.setText("家中有事");
		JsonObject flow = submit(form, R.id.tv_submit);

		assertEquals("1", str(flow, "mainType"));
		assertEquals("PL", str(flow, "subTypeId"));
		assertEquals("A1", str(flow, "timeType"));
		assertEquals(day8(0), str(flow, "startDate"));
		// Three days starting today end at today plus two, because the start day counts as the
		// first day.
		assertEquals(day8(2), str(flow, "endDate"));
		assertEquals("家中有事", str(flow, "memoInfo"));
		assertEquals("E002", str(flow, "applicantId"));
	}

	/** Picks a row of the form's popup list (day counts or leave types). */
	static void pick(PopupWindow popup, int position) {
		// Both the day-count and the leave-type popups hold a list with this id. performItemClick
		// with a null view still runs the list's item click listener at that position.
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
		list.performItemClick(null, position, 0);
	}

	@Test
	public void otherLeaveOffersTheServersOwnTypesAndHoursStayWithinOneDay() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		PersonalApplyLeaveActivity grid = open(PersonalApplyLeaveActivity.class);
		grid.gridView.performItemClick(null, 11, 11);
		// Position 11 does not start the next activity at once, so the test waits until the shadow
		// has one to peek at.
		waitUntil(() -> shadowOf(grid).peekNextStartedActivity() != null);
		Intent next = shadowOf(grid).getNextStartedActivity();
		// The server's leave types ride in the intent as a serializable list under Leaves, in the
		// order they are offered.
		List<LeaveTypeResponse> types = (List<LeaveTypeResponse>) next.getSerializableExtra("Leaves");
		assertEquals(2, types.size());
		assertEquals("XXJ", types.get(0).getLeaveCode());
		assertEquals("XJ", types.get(1).getLeaveCode());

		ApplyCompassionateLeaveActivity form = Robolectric.buildActivity(ApplyCompassionateLeaveActivity.class, next)
				.setup().get();
		form.etContent.setText("献血");
		refused(form, R.id.tv_submit, "请选择请假类别");
		form.findViewById(R.id.img_select_leave_more).performClick();
		// Index 1 is the XJ entry, and its name is what the leave type view should show.
		pick(form.popupWindow, 1);
		assertEquals("献血假", form.tvLeaveType.getText().toString());

		// rb_less_day switches to an hours period within one day, which is sent as timeType A4.
		form.rgLeaveTime.check(R.id.rb_less_day);
		form.tvStartTime.setText("10:00");
		form.tvEndTime.setText("09:30");
		refused(form, R.id.tv_submit, "开始时间不能大于结束时间");
		form.tvStartTime.setText("09:00");
		form.tvEndTime.setText("11:30");
		JsonObject flow = submit(form, R.id.tv_submit);
		assertEquals("XJ", str(flow, "subTypeId"));
		assertEquals("献血假", str(flow, "subject"));
		assertEquals("A4", str(flow, "timeType"));
		assertEquals(day8(0), str(flow, "startDate"));
		assertEquals(day8(0), str(flow, "endDate"));
		// Times go out as minutes from midnight: 09:00 is 9 * 60 = 540, and 11:30 is 11 * 60 + 30
		// = 690.
		assertEquals("540", str(flow, "startTime"));
		assertEquals("690", str(flow, "endTime"));
	}

	@Test
	public void otherLeaveFormSendsThePickedPeriod() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		ApplyOtherLeaveActivity form = open(ApplyOtherLeaveActivity.class);
		// no start date: the server's refusal shows and the form stays open
		ShadowToast.reset();
		form.findViewById(R.id.btn_submit).performClick();
		// Here the toast must be awaited, unlike in refused, because it only arrives with the
		// server's answer.
		waitUntil(() -> "请选择开始日期".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());

		form.startDateText.setText(today(1));
		form.seekBar.setProgress(2); // 3天
		JsonObject days = submit(form, R.id.btn_submit);
		assertEquals("A1", str(days, "timeType"));
		assertEquals(day8(1), str(days, "startDate"));
		// Starting tomorrow with three days ends at today plus three.
		assertEquals(day8(3), str(days, "endDate"));
		assertEquals("E002", str(days, "applicantId"));

		// A new form, because the first one finished on submit.
		form = open(ApplyOtherLeaveActivity.class);
		form.leaveTimeGroup.check(R.id.rb_less_day);
		form.leaveDateText.setText(today(2));
		form.startTimeText.setText("09:00");
		form.endTimeText.setText("11:30");
		JsonObject hours = submit(form, R.id.btn_submit);
		assertEquals("A4", str(hours, "timeType"));
		assertEquals(day8(2), str(hours, "startDate"));
		assertEquals(day8(2), str(hours, "endDate"));
		assertEquals("540", str(hours, "startTime"));
		assertEquals("690", str(hours, "endTime"));
	}

	@Test
	public void daysEndFromTheShownStartAndAnnualLeaveStopsAtTheBalance() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		Intent intent = new Intent(app(), ApplyCompassionateLeaveActivity.class)
				.putExtra("TYPE_APPLYCOMPASSIONATELEAVE", 3);
		ApplyCompassionateLeaveActivity form = Robolectric.buildActivity(ApplyCompassionateLeaveActivity.class, intent)
				.setup().get();
		// The annual balance is filled in after setup. Waiting for it to exceed zero also requires
		// the signed-in account to hold some balance.
		waitUntil(() -> form.balance > 0);
		// Truncated to whole days. It serves both as the expected text and as a popup index.
		int days = (int) form.balance;
		assertEquals(days + "天", form.tvDayNum.getText().toString());
		form.etContent.setText("年休");
		// a start picked, then hours and back to days: the start is today again, and so is the end's base
		form.tvStartDate.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
		// The date picker's answer comes back under the Date extra, and the end tip follows from
		// it at once.
		shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("Date", today(5)));
		assertEquals("结束日期：" + today(5), form.tvEndDataTip.getText().toString());
		form.rgLeaveTime.check(R.id.rb_less_day);
		form.rgLeaveTime.check(R.id.rb_days_unit);
		// Switching to hours and back puts the start back to today, and with the default day count
		// the end is today as well.
		assertEquals("结束日期：" + today(0), form.tvEndDataTip.getText().toString());

		form.findViewById(R.id.img_select_day_more).performClick();
		// Popup position days gives days + 1 days, one more than the balance. For example, a
		// balance of 5 picks 6 days.
		pick(form.popupWindow, days);
		assertEquals((days + 1) + "天", form.tvDay.getText().toString());
		refused(form, R.id.tv_submit, "年假余额不足");

		// Progress days - 1 means exactly the balance in days. The end is then today plus days -
		// 1, and sumHour carries the day count.
		form.seekbar.setProgress(days - 1);
		JsonObject flow = submit(form, R.id.tv_submit);
		assertEquals("AL", str(flow, "subTypeId"));
		assertEquals(day8(days - 1), str(flow, "endDate"));
		assertEquals(String.valueOf(days), str(flow, "sumHour"));
	}

	@Test
	public void maternityEndFollowsTheRadioChoicesFromTheirDefaults() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		ApplyMaternityLeaveActivity form = open(ApplyMaternityLeaveActivity.class);
		assertEquals(R.id.rb_not_late_childbirth, form.rgMaternalAttribute.getCheckedRadioButtonId());
		assertEquals(R.id.rb_delivery, form.rgDeliveryConditions.getCheckedRadioButtonId());
		assertEquals(R.id.rb_pregnancies_one, form.rgPregnancies.getCheckedRadioButtonId());
		// 98 days counted from today end at today plus 97.
		assertEquals("共98天", form.tvLeaveDay.getText().toString());
		assertEquals("结束日期：" + today(97), form.tvEndDataTip.getText().toString());

		// Checking another choice and returning gives 98 again, so the total is recomputed from
		// the current selection rather than added up.
		form.rgMaternalAttribute.check(R.id.rb_late_childbirth);
		form.rgMaternalAttribute.check(R.id.rb_not_late_childbirth);
		assertEquals("共98天", form.tvLeaveDay.getText().toString());
		form.rgDeliveryConditions.check(R.id.rb_dystocia);
		form.rgPregnancies.check(R.id.rb_pregnancies_three);
		form.rgPregnancies.check(R.id.rb_pregnancies_two);
		// Dystocia together with a second pregnancy raises the total from 98 to 128 days, and the
		// end moves to today plus 127.
		assertEquals("共128天", form.tvLeaveDay.getText().toString());

		JsonObject flow = submit(form, R.id.layout_submit);
		assertEquals("CJ", str(flow, "subTypeId"));
		assertEquals(day8(127), str(flow, "endDate"));
		assertEquals("0", str(flow, "extendField1"));
		assertEquals("1", str(flow, "extendField2"));
		assertEquals("2", str(flow, "extendField3"));
	}

	@Test
	public void dayPicksAndFixedSpansSetTheEndDates() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		ApplyFuneralLeaveActivity funeral = open(ApplyFuneralLeaveActivity.class);
		funeral.rgDays.check(R.id.rb_three_day);
		funeral.rgRelation.check(R.id.rb_not_family);
		funeral.findViewById(R.id.img_select_day_more).performClick();
		pick(funeral.popupWindow, 2);
		assertEquals("2天", funeral.tvDay.getText().toString());
		assertEquals("结束日期：" + today(4), funeral.tvEndDataTip.getText().toString());
		// The refusals come in order: the relation text first, then the remark.
		refused(funeral, R.id.tv_submit, "请填写亲属关系");
		funeral.etRelation.setText("表兄");
		refused(funeral, R.id.tv_submit, "请输入备注");
		funeral.etContent.setText("奔丧");
		JsonObject flow = submit(funeral, R.id.tv_submit);
		assertEquals("SJ", str(flow, "subTypeId"));
		assertEquals(day8(4), str(flow, "endDate"));
		assertEquals("2", str(flow, "extendField1"));
		assertEquals("表兄", str(flow, "extendField2"));

		ApplyHomeLeaveActivity home = open(ApplyHomeLeaveActivity.class);
		home.rgRelation.check(R.id.rb_parents);
		home.findViewById(R.id.layout_select_day).performClick();
		// Picking position 4 in the popup also moves the seek bar to progress 4, so the two
		// controls stay in step.
		pick(home.popupWindow, 4);
		assertEquals(4, home.seekBar.getProgress());
		flow = submit(home, R.id.layout_submit);
		assertEquals("TQJ", str(flow, "subTypeId"));
		assertEquals(day8(4), str(flow, "endDate"));
		assertEquals("2", str(flow, "extendField1"));
		assertEquals("1", str(flow, "extendField2"));

		ApplyAntenatalCareActivity antenatal = open(ApplyAntenatalCareActivity.class);
		antenatal.pregnantTimeGroup.check(R.id.rb4);
		flow = submit(antenatal, R.id.tv_apply);
		assertEquals("CJJ", str(flow, "subTypeId"));
		assertEquals(day8(3), str(flow, "endDate"));

		ApplyPaternityLeaveActivity paternity = open(ApplyPaternityLeaveActivity.class);
		// Sent with its defaults only; the default span ends at today plus two.
		flow = submit(paternity, R.id.btn_submit);
		assertEquals("PCJ", str(flow, "subTypeId"));
		assertEquals(day8(2), str(flow, "endDate"));
	}

	@Test
	public void marriageAndInjuryLeaveRefuseAStartAfterTheEnd() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		ApplyMaritalLeaveActivity marital = open(ApplyMaritalLeaveActivity.class);
		// A start three days out against the default end is refused. From today plus 3 to today
		// plus 12 inclusive is 10 days, the sumHour sent.
		marital.tvStartDate.setText(today(3));
		refused(marital, R.id.layout_submit, "开始日期不能大于结束日期");
		marital.tvEndDate.setText(today(12));
		JsonObject flow = submit(marital, R.id.layout_submit);
		assertEquals("HJ", str(flow, "subTypeId"));
		assertEquals(day8(3), str(flow, "startDate"));
		assertEquals("10", str(flow, "sumHour"));

		ApplyWorkLeaveActivity work = open(ApplyWorkLeaveActivity.class);
		work.startDateText.setText(today(2));
		refused(work, R.id.submit, "开始日期不能大于结束日期");
		work.endDateText.setText(today(2));
		flow = submit(work, R.id.submit);
		assertEquals("GSJ", str(flow, "subTypeId"));
		// No reason was typed, yet memoInfo carries the leave's name.
		assertEquals("工伤假", str(flow, "memoInfo"));
	}
}
