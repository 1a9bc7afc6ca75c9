/*
 * Drives the ranking screen the way a signed-in employee reaches it. A click on the daily grid's
 * fifth cell starts an intent, that intent builds the ranking activity, and the test waits for its
 * asynchronous load before reading the header texts. The helper rows flattens the list adapter
 * into strings, so a whole ranking can be compared in one assertion. The same list is read again
 * after each radio check, so the adapter must follow the checked button. Clicking the right-hand
 * text then opens the rules screen, and the test checks the URL it loads.
 */
package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Ranking from the daily grid: the user's ranks and points, the three lists, the rules page. */
public class RankingActivityTest extends AppTestBase {

	/** Each row as "rank name phone points". */
	private static List<String> rows(ListView list) {
		// Each row is built fresh from the adapter, so no recycled views are involved and the list
		// need not be laid out.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView forces a new row, and a throwaway FrameLayout serves as the
			// parent only so the row layout can be inflated against it.
			android.view.View row = list.getAdapter().getView(i, null, new FrameLayout(list.getContext()));
			rows.add(((TextView) row.findViewById(R.id.tv_ranking)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_nickname)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_phone)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_points)).getText());
		}
		return rows;
	}

	@Test
	public void showsRanksListsAndRules() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		DailyManagerActivity daily = Robolectric.buildActivity(DailyManagerActivity.class).setup().get();
		((android.widget.GridView) daily.findViewById(R.id.gridview)).performItemClick(null, 4, 4);
		Intent opened = shadowOf(daily).getNextStartedActivity();
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, opened).setup().get();
		// Both conditions are needed because the lists and the month text can arrive at different
		// times, and the header is read only after the later of the two.
		waitUntil(() -> ranking.allRanks != null && ranking.monthIntegralText.length() > 0);

		// seed: 张三 35 in all (level with 王经理), 15 this month, 20 last month
		assertEquals("我的总排名 : 1", ranking.mySortText.getText().toString());
		assertEquals("累计积分 : 35", ranking.myIntegralText.getText().toString());
		assertEquals("本月排名 : 1", ranking.monthSortText.getText().toString());
		assertEquals("本月积分 : 15", ranking.monthIntegralText.getText().toString());
		assertEquals(List.of("1 张三 138****0002 15", "2 王经理 138****0001 5"), rows(ranking.listView));
		ranking.rankGroup.check(R.id.rb_last_month);
		assertEquals(List.of("1 张三 138****0002 20", "2 李四 138****0003 10"), rows(ranking.listView));
		ranking.rankGroup.check(R.id.rb_sort);
		// Tied totals share rank 1 and the next entry gets rank 3, not 2, so a tie skips the rank
		// that follows it.
		assertEquals(List.of("1 王经理 138****0001 35", "1 张三 138****0002 35", "3 李四 138****0003 10"),
				rows(ranking.listView));

		// The right-hand title text is the way into the rules page; its started intent is built
		// into that activity.
		ranking.rightText.performClick();
		ActivityRule rule = Robolectric.buildActivity(ActivityRule.class, shadowOf(ranking).getNextStartedActivity())
				.setup().get();
		assertEquals("http://wx.company.example/Activity/Integral/Rule/U002", shadowOf(rule.webView).getLastLoadedUrl());
	}
}
