package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.widget.ListView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OvertimeActivityTest extends AppTestBase {
	@Test
	public void explore() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		OvertimeActivity a = Robolectric.buildActivity(OvertimeActivity.class, new Intent()).setup().get();
		waitUntil(() -> a.monthHourText.getText().length() > 0);
		System.out.println(a.todayHourText.getText() + " | " + a.weekHourText.getText() + " | " + a.monthHourText.getText());
		a.findViewById(R.id.btn_apply).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		OvertimeAddActivity add = Robolectric.buildActivity(OvertimeAddActivity.class, next).setup().get();
		System.out.println(add.startDateText.getText() + " " + add.startTimeText.getText() + " -> " + add.endDateText.getText() + " " + add.endTimeText.getText());
		add.startTimeText.setText("00:00");
		add.endTimeText.setText("02:30");
		add.findViewById(R.id.btn_submit).performClick();
		waitUntil(() -> add.isFinishing());
		System.out.println(ShadowToast.getTextOfLatestToast() + " " + server.getOvertimes());
		shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
		waitUntil(() -> a.todayHourText.getText().toString().startsWith("2.5"));
		System.out.println(a.todayHourText.getText() + " | " + a.weekHourText.getText() + " | " + a.monthHourText.getText());
		a.findViewById(R.id.layout_month).performClick();
		OvertimeDetailActivity d = Robolectric.buildActivity(OvertimeDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		waitUntil(() -> d.listView.getAdapter() != null);
		System.out.println(d.typeText.getText() + " " + d.hourText.getText() + " " + d.listView.getAdapter().getCount());
	}
}
