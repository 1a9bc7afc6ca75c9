/*
 * Checks the apply-record grid's routing, then fills and submits each of its forms. gridItem
 * clicks a grid position and takes the started intent through next, so every position is tied to
 * the activity it must open. The forms are then driven with the submit and refused helpers shared
 * from the leave form test. Each one is judged by the refusal it shows or by the flow the server
 * stored.
 */
package com.dranerio.attendance.activity.personal;

import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.day8;
import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.refused;
import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.str;
import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.submit;
import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.today;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The apply grid's other forms: punch correction, overtime, out and business trip, comp-off. */
public class ApplyRecordFormsTest extends AppTestBase {

	/**
	 * The grid is started with type_ApplyRecordActivity set to 2, the extra value these cases use.
	 */
	private static ApplyRecordActivity applyGrid() {
		Intent intent = new Intent(app(), ApplyRecordActivity.class).putExtra("type_ApplyRecordActivity", 2);
		return Robolectric.buildActivity(ApplyRecordActivity.class, intent).setup().get();
	}

	private static Intent gridItem(ApplyRecordActivity grid, int position, Class<?> expected) {
		// Position and id are both the position. next asserts that the started activity has the
		// expected class and returns its intent.
		grid.gridView.performItemClick(null, position, position);
		return next(grid, expected);
	}

	@Test
	public void outAndTripGoOutUnderTheirOwnSubjects() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		ApplyRecordActivity grid = applyGrid();
		gridItem(grid, 0, PersonalApplyLeaveActivity.class);
		gridItem(grid, 1, ApplyRetroactiveActivity.class);
		gridItem(grid, 2, ApplyOvertimeActivity.class);
		gridItem(grid, 4, ApplyOffActivity.class);

		// Out and trip both open ApplyTravelActivity, so the form is built from the grid's intent,
		// which is what tells the two apart.
		Intent out = gridItem(grid, 3, ApplyTravelActivity.class);
		ApplyTravelActivity form = Robolectric.buildActivity(ApplyTravelActivity.class, out).setup().get();
		form.startTimeText.setText("09:00");
		form.endTimeText.setText("11:00");
		form.contentEdit.setText("拜访客户");
		refused(form, R.id.submit, "请输入目的地");
		form.destinationEdit.setText("浦东");
		JsonObject flow = submit(form, R.id.submit);
		assertEquals("3", str(flow, "mainType"));
		assertEquals("3", str(flow, "subTypeId"));
		assertEquals("A4", str(flow, "timeType"));
		// 09:00 to 11:00 is 2 hours, sent as sumHour.
		assertEquals("2", str(flow, "sumHour"));
		assertEquals("浦东", str(flow, "extendField1"));

		Intent trip = gridItem(grid, 5, ApplyTravelActivity.class);
		form = Robolectric.buildActivity(ApplyTravelActivity.class, trip).setup().get();
		form.calculationGroup.check(R.id.rb_per_diem);
		form.destinationEdit.setText("北京");
		form.contentEdit.setText("项目验收");
		form.startDateText.setText(today(2));
		// A start two days out is after the default end, so the form refuses it.
		refused(form, R.id.submit, "开始日期不能大于结束日期");
		form.startDateText.setText(today(0));
		flow = submit(form, R.id.submit);
		assertEquals("4", str(flow, "subTypeId"));
		assertEquals("A1", str(flow, "timeType"));
		// Starting today, the default end is tomorrow, and sumHour 2 counts both days.
		assertEquals(day8(1), str(flow, "endDate"));
		assertEquals("2", str(flow, "sumHour"));
	}

	@Test
	public void punchCorrectionAndOvertimeCheckTheirFieldsInOrder() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		ApplyRetroactiveActivity retro = open(ApplyRetroactiveActivity.class);
		refused(retro, R.id.btn_submit, "请输入事由");
		retro.contentEdit.setText("忘记打卡");
		JsonObject flow = submit(retro, R.id.btn_submit);
		assertEquals("3", str(flow, "mainType"));
		assertEquals("5", str(flow, "subTypeId"));
		assertEquals("0", str(flow, "timeType"));
		// Left at its defaults, the correction is for yesterday at 480 minutes, which is 08:00.
		assertEquals(day8(-1), str(flow, "startDate"));
		assertEquals("480", str(flow, "startTime"));

		ApplyOvertimeActivity overtime = open(ApplyOvertimeActivity.class);
		// The rb2 type is expected to go out as subTypeId OT02 with timeType B4.
		overtime.typeGroup.check(R.id.rb2);
		overtime.startTimeText.setText("20:00");
		overtime.endTimeText.setText("18:00");
		refused(overtime, R.id.btn_submit, "开始时间不能大于结束时间");
		overtime.startTimeText.setText("18:00");
		overtime.endTimeText.setText("21:30");
		refused(overtime, R.id.btn_submit, "请输入事由");
		overtime.contentEdit.setText("上线");
		flow = submit(overtime, R.id.btn_submit);
		assertEquals("2", str(flow, "mainType"));
		assertEquals("OT02", str(flow, "subTypeId"));
		assertEquals("B4", str(flow, "timeType"));
		// 18:00 to 21:30 is 3.5 hours, sent with its fraction.
		assertEquals("3.5", str(flow, "sumHour"));
	}

	@Test
	public void compOffIsRefusedPastItsBalance() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		ApplyOffActivity form = open(ApplyOffActivity.class);
		// The comp-off balance arrives after setup and is truncated to whole hours below.
		waitUntil(() -> form.leaveBalanceHours > 0);
		int hours = (int) form.leaveBalanceHours;
		assertEquals(hours + "小时", form.tvBalance.getText().toString());
		String date = today(1);
		form.tvStartDate.setText(date);
		form.tvEndDate.setText(date);
		form.tvStartTime.setText("09:00");
		form.tvEndTime.setText("09:00");
		refused(form, R.id.layout_submit, "开始时间不能大于结束时间");
		// With a balance of h hours, 09:00 to (9 + h):01 is one minute over. For example, a
		// balance of 4 refuses 13:01 and accepts 13:00.
		form.tvEndTime.setText(String.format("%02d:01", 9 + hours));
		refused(form, R.id.layout_submit, "调休余额不足");
		form.tvEndTime.setText(String.format("%02d:00", 9 + hours));
		// The reason is only checked once the times and the balance pass.
		refused(form, R.id.layout_submit, "请填写调休事由");
		form.etContent.setText("调休");
		JsonObject flow = submit(form, R.id.layout_submit);
		assertEquals("CL", str(flow, "subTypeId"));
		assertEquals("A4", str(flow, "timeType"));
		assertEquals(String.valueOf(hours), str(flow, "sumHour"));
	}
}
