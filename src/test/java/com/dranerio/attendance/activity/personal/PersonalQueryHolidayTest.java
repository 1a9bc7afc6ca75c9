/*
 * Checks leave balances through the holiday menu, the condition screen and the detail screen for
 * annual, sick and comp-off leave. detail follows that chain for one kind and one month button,
 * checks each intent on the way and waits until the detail's progress dialog closes. The numbers
 * on screen are joined into one string and compared with the seed data, first for the user and
 * then for a saved employee, who is queried in the user's place.
 */
package com.dranerio.attendance.activity.personal;

import static com.dranerio.attendance.activity.personal.PersonalQueryPortalTest.saveEmployee;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Leave balances: annual, sick and comp-off, for this month and last month. */
public class PersonalQueryHolidayTest extends AppTestBase {

	/** Opens the detail screen the condition screen starts for this kind (1 annual, 2 sick, 3 comp-off) and month button. */
	private static <T extends Activity> T detail(int kind, int button, Class<T> type) {
		PersonalHolidayActivity holiday = Robolectric.buildActivity(PersonalHolidayActivity.class).setup().get();
		// kind is a 1-based index into the three buttons, so only 1 to 3 are valid and anything
		// else throws ArrayIndexOutOfBoundsException.
		holiday.findViewById(new int[] { R.id.btn_annual_leave, R.id.btn_sick_leave, R.id.btn_fill_rest }[kind - 1])
				.performClick();
		Intent conditionIntent = next(holiday, PersonalHolidayConditionActivity.class);
		assertEquals(kind, conditionIntent.getIntExtra("TYPE_PERSONALHOLIDAYCONDITION", 0));
		PersonalHolidayConditionActivity condition = Robolectric
				.buildActivity(PersonalHolidayConditionActivity.class, conditionIntent).setup().get();
		condition.findViewById(button).performClick();
		// next asserts that the condition screen started the requested detail class before that
		// class is built from the intent.
		T activity = Robolectric.buildActivity(type, next(condition, type)).setup().get();
		// T is bounded only by Activity, so the cast to BaseActivity is what reaches
		// progressDialog; a detail class outside BaseActivity would throw ClassCastException here.
		waitUntil(() -> !((com.dranerio.attendance.activity.BaseActivity) activity).progressDialog.isShowing());
		return activity;
	}

	private static String lastMonthSlot() {
		// Matches the detail screen's period text: start and end joined by " 至 ".
		return DateUtil.getPreviousMonthStart(DateUtil.dateFormat) + " 至 " + DateUtil.getPreviousMonthEnd(DateUtil.dateFormat);
	}

	@Test
	public void annualLeaveOfLastMonth() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		AnnualLeaveDetailActivity annual = detail(1, R.id.btn_annual_leave_last_month, AnnualLeaveDetailActivity.class);
		assertEquals(lastMonthSlot(), annual.dateSlotView.getText().toString());
		assertEquals("上月已使用年假:", annual.useView.getText().toString());
		// seed: 10 days a year for 张三, two of them taken (approved) on days 20 and 21 of last month
		assertEquals("10 8 2 0", annual.initialNumView.getText() + " " + annual.currentNumView.getText() + " "
				+ annual.useNumberView.getText() + " " + annual.applyNumberView.getText());
	}

	@Test
	public void sickLeaveAndCompOffOfThisMonthForTheUserOrTheSavedEmployee() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		// The same this-month button id is used for all three kinds, as the this-month labels
		// asserted afterwards show.
		SickLeaveDetailActivity sick = detail(2, R.id.btn_annual_leave_month, SickLeaveDetailActivity.class);
		assertEquals(DateUtil.getMonthStart(DateUtil.dateFormat) + " 至 " + DateUtil.getMonthEnd(DateUtil.dateFormat),
				sick.dateSlotText.getText().toString());
		assertEquals("本月已使用病假:", sick.useLabel.getText().toString());
		assertEquals("5 5 0 0", sick.initialNumText.getText() + " " + sick.currentNumText.getText() + " "
				+ sick.useNumText.getText() + " " + sick.applyNumText.getText());

		// comp-off hours: 4 left over before last month, 4 of approved overtime on day 18 of last month
		FillRestDetailActivity last = detail(3, R.id.btn_annual_leave_last_month, FillRestDetailActivity.class);
		// The first field is the sum of the other two: 8 is the 4 hours left over plus the 4 hours
		// of overtime.
		assertEquals(lastMonthSlot(), last.dateSlotView.getText().toString());
		assertEquals("8 4 4 0 0", last.initialNumView.getText() + " " + last.lastRemnantNumberView.getText() + " "
				+ last.overtimeNumberView.getText() + " " + last.useNumberView.getText() + " "
				+ last.useApplyNumberView.getText());
		FillRestDetailActivity now = detail(3, R.id.btn_annual_leave_month, FillRestDetailActivity.class);
		assertEquals("本月加班:", now.overtimeView.getText().toString());
		// This month's first field, 8, is last month's total carried over, with no overtime added
		// this month.
		assertEquals("8 8 0", now.initialNumView.getText() + " " + now.lastRemnantNumberView.getText() + " "
				+ now.overtimeNumberView.getText());

		// a saved employee (李四: 7 days of annual leave, nothing taken) is queried instead of the user
		saveEmployee();
		// After saveEmployee the same flow shows the saved employee's 7 days and not the user's
		// 10.
		AnnualLeaveDetailActivity annual = detail(1, R.id.btn_annual_leave_month, AnnualLeaveDetailActivity.class);
		assertEquals("7 7 0 0", annual.initialNumView.getText() + " " + annual.currentNumView.getText() + " "
				+ annual.useNumberView.getText() + " " + annual.applyNumberView.getText());
	}
}
