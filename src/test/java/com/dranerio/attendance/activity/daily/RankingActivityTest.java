package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dranerio.attendance.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RankingActivityTest extends AppTestBase {
	@Test
	public void showsRanksAndLists() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		RankingActivity a = Robolectric.buildActivity(RankingActivity.class, new Intent()).setup().get();
		waitUntil(() -> a.allRanks != null && a.monthIntegralText.getText().length() > 0);
		System.out.println(a.mySortText.getText() + " | " + a.myIntegralText.getText() + " | " + a.monthSortText.getText() + " | " + a.monthIntegralText.getText());
		ListView lv = a.listView;
		System.out.println("count " + lv.getAdapter().getCount());
	}
}
