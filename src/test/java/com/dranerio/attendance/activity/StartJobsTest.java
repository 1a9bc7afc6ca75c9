package com.dranerio.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.daily.DailyManagerActivity;
import com.dranerio.attendance.activity.fragment.PersonalFragment;
import com.dranerio.attendance.activity.manager.ManagementPortalActivity;
import com.dranerio.attendance.activity.me.AboutActivity;
import com.dranerio.attendance.activity.me.AccountSafeActivity;
import com.dranerio.attendance.activity.me.ContactActivity;
import com.dranerio.attendance.activity.me.FeedbackActivity;
import com.dranerio.attendance.activity.me.LoginActivity;
import com.dranerio.attendance.activity.me.RecommendActivity;
import com.dranerio.attendance.activity.me.VersionActivity;
import com.dranerio.attendance.activity.message.MessageActvity;
import com.dranerio.attendance.activity.personal.PersonalPortalActivity;
import com.dranerio.attendance.activity.position.PositionAttendanceActivity;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.localservice.AuthodService;
import com.dranerio.attendance.service.IntegralService;
import com.dranerio.attendance.util.AccountUtil;
import com.dranerio.attendance.util.DbHelper;
import com.dranerio.attendance.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Start (splash, auto-login), the main screen (tabs, menu, version check), log out, share. */
public class StartJobsTest extends AppTestBase {

	private static WelcomeActivity startWelcome() {
		return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	/** A prior login's account and CloudUser, then a fresh process: no token in memory. */
	private static CloudUser savedAccount(String login, String pwd) {
		CloudUser user = signIn(login, pwd);
		TokenStore.getInstance().setClientToken(null);
		return user;
	}

	@Test
	public void firstStartShowsLoginAfterTheSplash() {
		WelcomeActivity welcome = startWelcome();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(welcome).peekNextStartedActivity());
		assertNull(shadowOf(app()).getNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		follow(welcome, LoginActivity.class);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void savedAccountSignsInByItselfAndOpensTheMainScreen() {
		CloudUser user = savedAccount(ADMIN, ADMIN_PWD);
		WelcomeActivity welcome = startWelcome();
		runStartedServices();
		waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		assertNotNull(TokenStore.getInstance().getClientToken());
		MainActivity main = follow(welcome, MainActivity.class);

		// tabs: the administrator without a product type gets the resources' five
		TabHost tabs = main.findViewById(R.id.tabhost);
		ShadowTabHost shadowTabs = shadowOf(tabs);
		String[] names = main.getResources().getStringArray(R.array.main_tabname);
		Class<?>[] screens = { MessageActvity.class, PersonalPortalActivity.class, ManagementPortalActivity.class,
				PositionAttendanceActivity.class, DailyManagerActivity.class };
		assertEquals(5, names.length);
		for (int i = 0; i < names.length; i++) {
			TabHost.TabSpec spec = shadowTabs.getSpecByTag(names[i]);
			assertNotNull(names[i], spec);
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
			assertEquals(names[i], ((TextView) shadowOf(spec).getIndicatorAsView().findViewById(R.id.tab_title)).getText());
		}
		tabs.setCurrentTab(2);
		assertEquals(names[2], main.topTitleView.getText().toString());

		// sliding menu: opened from the top bar; the user's name and the six items, each opening its screen
		main.findViewById(R.id.top_icon).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(main.slidingMenu.isMenuShowing());
		View menu = menuFragment(main).getView();
		assertEquals(user.getUserName(), ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
		ListView items = menu.findViewById(R.id.listview);
		Class<?>[] opened = { AccountSafeActivity.class, RecommendActivity.class, FeedbackActivity.class,
				VersionActivity.class, AboutActivity.class, ContactActivity.class };
		assertEquals(opened.length, items.getAdapter().getCount());
		for (int i = 0; i < opened.length; i++) {
			items.performItemClick(null, i, i);
			assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		// the automatic version check: the server has 1.1, the app is 1.0
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新1.1", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString().endsWith("/App/Download"));
		assertFalse(main.isFinishing()); // the seed's update is not forced
	}

	@Test
	public void employeeGetsTheTwoTabsAndStaysAfterCancellingTheUpdate() {
		savedAccount(EMPLOYEE, EMPLOYEE_PWD); // product type "1"
		WelcomeActivity welcome = startWelcome();
		runStartedServices();
		waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		MainActivity main = follow(welcome, MainActivity.class);
		List<Intent> tabs = tabScreens(main);
		assertEquals(2, tabs.size());
		assertEquals(PersonalPortalActivity.class.getName(), tabs.get(0).getComponent().getClassName());
		assertEquals(DailyManagerActivity.class.getName(), tabs.get(1).getComponent().getClassName());

		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());
		TabHost host = main.findViewById(R.id.tabhost);
		host.setCurrentTab(1);
		assertEquals(1, host.getCurrentTab());
		main.findViewById(R.id.top_icon).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(main.slidingMenu.isMenuShowing());
	}

	@Test
	public void anAdministratorWithAProductTypeGetsTheThreeAdminTabs() {
		server.setProductType(ADMIN, "1");
		savedAccount(ADMIN, ADMIN_PWD);
		WelcomeActivity welcome = startWelcome();
		runStartedServices();
		waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		List<Intent> tabs = tabScreens(follow(welcome, MainActivity.class));
		server.setProductType(ADMIN, "");
		assertEquals(3, tabs.size());
		assertEquals(PersonalPortalActivity.class.getName(), tabs.get(0).getComponent().getClassName());
		assertEquals(ManagementPortalActivity.class.getName(), tabs.get(1).getComponent().getClassName());
		assertEquals(DailyManagerActivity.class.getName(), tabs.get(2).getComponent().getClassName());
	}

	private static Fragment menuFragment(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof PersonalFragment) {
				return f;
			}
		}
		throw new AssertionError("no menu");
	}

	@Test
	public void refusedSavedAccountGoesToLogin() {
		savedAccount(ADMIN, ADMIN_PWD);
		AuthParam stale = new AuthParam();
		stale.setUserName(ADMIN);
		stale.setPassword("changed-elsewhere");
		AccountUtil.saveAccount(app(), stale);
		WelcomeActivity welcome = startWelcome();
		runStartedServices();
		waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		follow(welcome, LoginActivity.class);
		assertNull(TokenStore.getInstance().getClientToken());
	}

	@Test
	public void logOutForgetsTheAccountAndShowsLogin() throws Exception {
		savedAccount(ADMIN, ADMIN_PWD);
		WelcomeActivity welcome = startWelcome();
		runStartedServices();
		waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		MainActivity main = follow(welcome, MainActivity.class);
		menuFragment(main).getView().findViewById(R.id.btn_logout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		AuthParam saved = AccountUtil.loadAccount(app(), null);
		assertNull(saved.getUserName());
		assertNull(saved.getPassword());
		assertNull(DbHelper.getDbUtils(app()).findFirst(CloudUser.class));
		assertNull(TokenStore.getInstance().getClientToken());
	}

	@Test
	public void aTokenServiceStoppedDuringItsRequestRefreshesNoMore() {
		savedAccount(ADMIN, ADMIN_PWD);
		TokenStore.getInstance().startService();
		ServiceController<AuthodService> service = Robolectric
				.buildService(AuthodService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle(); // the refresh sends its token request
		service.destroy(); // stopped (a log-out) before the answer comes
		waitForTasks();
		assertNull(TokenStore.getInstance().getClientToken());
		Handler refreshes = ReflectionHelpers.getField(service.get(), "messageHandler");
		assertFalse(refreshes.hasMessages(1));
	}

	private static int points(String userRowId) {
		return new IntegralService(app()).getIntegralList(userRowId).get(0).getTotalIntegral();
	}

	private static ActivityController<ShareActivity> openShare() {
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		recommend.findViewById(R.id.btn_share).performClick();
		Intent intent = shadowOf(recommend).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ShareActivity.class, intent).setup();
	}

	@Test
	public void eachFinishedShareAddsPoints() {
		String me = signIn(EMPLOYEE, EMPLOYEE_PWD).getUserRowId();
		final int before = points(me);

		// WeChat friend and moments: the client answers the app's WXEntryActivity, which passes a
		// finished share on as BROAD_ACTION_WEIXIN_SHARE
		for (int layout : new int[] { R.id.layout_wx_friend, R.id.layout_wx_friends }) {
			ActivityController<ShareActivity> share = openShare();
			share.get().findViewById(layout).performClick();
			Intent answer = shadowOf(share.get()).getNextStartedActivity();
			assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
			Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(share.get().isFinishing());
			share.pause().stop().destroy();
		}
		waitUntil(() -> points(me) == before + 10);

		// QQ answers its listener
		ShareActivity qq = openShare().get();
		qq.findViewById(R.id.layoutShareQzone).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(qq.isFinishing());
		waitUntil(() -> points(me) == before + 15);

		// Weibo starts the sharing activity again with the answer
		ActivityController<ShareActivity> weibo = openShare();
		weibo.get().findViewById(R.id.layoutShareSina).performClick();
		weibo.newIntent(shadowOf(weibo.get()).getNextStartedActivity());
		assertTrue(weibo.get().isFinishing());
		waitUntil(() -> points(me) == before + 20);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
