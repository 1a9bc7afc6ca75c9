package com.dranerio.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.activity.me.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class StartJobsTest extends AppTestBase {

	@Test
	public void firstStartOpensLogin() {
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void savedAccountOpensMain() {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		signIn(ADMIN, ADMIN_PWD);
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		runStartedServices();
		waitUntil(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		android.widget.TabWidget tw = main.findViewById(android.R.id.tabs);
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " " + (f instanceof com.dranerio.attendance.activity.fragment.MainTabFragment ? ((android.widget.TabHost) f.getView().findViewById(com.dranerio.attendance.R.id.tabhost)).getTabWidget().getTabCount() + " " + ((android.widget.TabHost) f.getView().findViewById(com.dranerio.attendance.R.id.tabhost)).getCurrentTabTag(): ""));
		android.widget.TabHost th = main.findViewById(com.dranerio.attendance.R.id.tabhost);
		System.out.println("TW " + th.getTabWidget().getChildCount() + " " + th.getTabContentView().getChildCount());
		for (int i = 0; i < th.getTabWidget().getChildCount(); i++) System.out.println("T " + ((android.widget.TextView) th.getTabWidget().getChildAt(i).findViewById(com.dranerio.attendance.R.id.tab_title)).getText());
		System.out.println("TABS " + tw.getTabCount() + " title=" + main.topTitleView.getText());
	}
}
