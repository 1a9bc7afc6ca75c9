package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PrizeActivityTest extends AppTestBase {
	@Test
	public void explore() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		RankingActivity r = Robolectric.buildActivity(RankingActivity.class, new Intent()).setup().get();
		r.findViewById(R.id.tv_prizes).performClick();
		MyPrizesActivity a = Robolectric.buildActivity(MyPrizesActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
		waitUntil(() -> a.listView.getAdapter() != null);
		ListView lv = a.listView;
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, new FrameLayout(a));
			System.out.println(((android.widget.TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((android.widget.TextView) row.findViewById(R.id.tv_date)).getText() + " " + ((android.widget.TextView) row.findViewById(R.id.tv_state)).getText());
			if (i == 0) row.findViewById(R.id.tv_state).performClick();
		}
		Intent next = shadowOf(a).getNextStartedActivity();
		ExchangeActivity e = Robolectric.buildActivity(ExchangeActivity.class, next).setup().get();
		e.nameEdit.setText("张三");
		e.phoneEdit.setText("13800000002");
		e.addressEdit.setText("上海");
		e.zipEdit.setText("200120");
		e.findViewById(R.id.btn_submit).performClick();
		waitUntil(() -> e.isFinishing());
		System.out.println(ShadowToast.getTextOfLatestToast() + " " + server.getExchanges());
		r.findViewById(R.id.tv_right).performClick();
		ActivityRule rule = Robolectric.buildActivity(ActivityRule.class, shadowOf(r).getNextStartedActivity()).setup().get();
		System.out.println(shadowOf(rule.webView).getLastLoadedUrl());
	}
}
