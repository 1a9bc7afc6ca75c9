/*
 * Tests the prizes list opened from the ranking screen and the exchange form used to claim a
 * prize, checked against the test server's exchange records. rows() renders each list row as text,
 * openExchange starts the form from the first row's state, and prize() finds a record on the
 * server by id. One test claims a prize and sees it waiting for delivery; the other runs the
 * form's field checks and a second claim the server refuses.
 */
package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** My prizes from the ranking screen, and claiming one through the exchange form. */
public class PrizeExchangeTest extends AppTestBase {

	private static View row(ListView list, int i) {
		// Passing no convertView builds a fresh row each time.
		return list.getAdapter().getView(i, null, new FrameLayout(list.getContext()));
	}

	/** Each row as "title month state". */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_date)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_state)).getText());
		}
		return rows;
	}

	private static MyPrizesActivity openPrizes() {
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		ranking.findViewById(R.id.tv_prizes).performClick();
		MyPrizesActivity prizes = Robolectric.buildActivity(MyPrizesActivity.class,
				shadowOf(ranking).getNextStartedActivity()).setup().get();
		waitUntil(() -> prizes.listView.getAdapter() != null);
		return prizes;
	}

	/** Claims the first prize (保温杯, claimable): the exchange form of its row. */
	private static ExchangeActivity openExchange(MyPrizesActivity prizes) {
		// The state text of a claimable row starts the exchange form.
		row(prizes.listView, 0).findViewById(R.id.tv_state).performClick();
		return Robolectric.buildActivity(ExchangeActivity.class, shadowOf(prizes).getNextStartedActivity()).setup().get();
	}

	private static JsonObject prize(int id) {
		for (JsonObject p : server.getExchanges()) {
			if (p.get("id").getAsInt() == id) {
				return p;
			}
		}
		// Fails the test when no record has that id.
		throw new AssertionError("no prize " + id);
	}

	private static void fill(ExchangeActivity form, String name, String phone, String address, String zip) {
		form.nameEdit.setText(name);
		form.phoneEdit.setText(phone);
		form.addressEdit.setText(address);
		form.zipEdit.setText(zip);
	}

	@Test
	public void claimsAPrizeWhichThenWaitsForDelivery() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		MyPrizesActivity prizes = openPrizes();
		String lastMonth = YearMonth.now().minusMonths(1).toString();
		String twoMonthsAgo = YearMonth.now().minusMonths(2).toString();
		// The employee has two prizes: last month's, still to claim, then one already delivered.
		assertEquals(List.of("保温杯 " + lastMonth + " 立即领取", "移动电源 " + twoMonthsAgo + " 已发货"), rows(prizes.listView));
		// the claimable row's view, scrolled and shown again for the delivered prize, claims nothing
		View recycled = row(prizes.listView, 0);
		prizes.listView.getAdapter().getView(1, recycled, new FrameLayout(prizes));
		recycled.findViewById(R.id.tv_state).performClick();
		assertNull(shadowOf(prizes).getNextStartedActivity());

		ExchangeActivity form = openExchange(prizes);
		fill(form, "张三", "13800000002", "上海市浦东新区世纪大道1号", "200120");
		form.findViewById(R.id.btn_submit).performClick();
		waitUntil(form::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JsonObject claimed = prize(1);
		// State 1 marks a claimed prize, shown as 待发货 below; unclaimed ones stay at 0.
		assertEquals(1, claimed.get("state").getAsInt());
		assertEquals("张三", claimed.get("realName").getAsString());
		assertEquals("13800000002", claimed.get("phoneNumber").getAsString());
		assertEquals("上海市浦东新区世纪大道1号", claimed.get("address").getAsString());
		assertEquals("200120", claimed.get("postNo").getAsString());

		// Opening the list again reloads it from the server.
		assertEquals("保温杯 " + lastMonth + " 待发货", rows(openPrizes().listView).get(0));
	}

	@Test
	public void exchangeFormChecksComeBeforeTheSubmit() {
		signIn("13800000003", "123456"); // 李四: 保温杯 (3) to claim
		MyPrizesActivity prizes = openPrizes();
		ExchangeActivity form = openExchange(prizes);
		// Each case has exactly one field empty or malformed, checked in form order: a phone
		// starting 12 and a zip starting 0 are refused.
		String[][] cases = {
				{"", "13800000003", "上海", "200120", "请输入姓名"},
				{"李四", "", "上海", "200120", "请输入手机号码"},
				{"李四", "12800000002", "上海", "200120", "手机号码格式有误"},
				{"李四", "13800000003", "", "200120", "请输入详细地址"},
				{"李四", "13800000003", "上海", "", "请输入邮编"},
				{"李四", "13800000003", "上海", "020012", "邮编格式有误"},
		};
		for (String[] c : cases) {
			fill(form, c[0], c[1], c[2], c[3]);
			form.findViewById(R.id.btn_submit).performClick();
			// The phone and zip head the failure message, to show which case failed.
			assertEquals(c[1] + "/" + c[3], c[4], ShadowToast.getTextOfLatestToast());
		}
		// None of the refused attempts reached the server.
		assertEquals(0, prize(3).get("state").getAsInt());

		// a second form for the same prize, sent after the first: the server's refusal is shown
		// and that form stays open
		ExchangeActivity second = openExchange(prizes);
		fill(form, "李四", "13800000003", "上海", "200120");
		form.findViewById(R.id.btn_submit).performClick();
		waitUntil(form::isFinishing);
		fill(second, "李四", "13800000003", "上海", "200120");
		second.findViewById(R.id.btn_submit).performClick();
		waitUntil(() -> "该奖品已领取或已失效".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the progress dialog is closed and the form stays open for the user.
		assertFalse(second.progressDialog.isShowing());
		assertFalse(second.isFinishing());
	}
}
