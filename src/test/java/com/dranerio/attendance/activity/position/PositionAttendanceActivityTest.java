package com.dranerio.attendance.activity.position;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TabHost;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PositionAttendanceActivityTest extends AppTestBase {
	@Test
	public void explore() {
		server.setProductType(ADMIN, "");
		signIn(ADMIN, ADMIN_PWD);
		ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		MainActivity m = mc.get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("frags " + m.getSupportFragmentManager().getFragments());
		TabHost th = (TabHost) m.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tabhost);
		System.out.println("ptype " + m.getCurrentUser().getProductType() + "|" + m.getCurrentUser().getIsAppAdmin() + "|" + m.getCurrentUser().getUserType());
		System.out.println("tabs " + th.getTabWidget().getTabCount() + " " + th + " names " + m.getResources().getStringArray(R.array.main_tabname).length);
		try { java.lang.reflect.Field f = m.getSupportFragmentManager().getFragments().get(0).getClass().getDeclaredField("tabHost"); f.setAccessible(true); TabHost t2 = (TabHost) f.get(m.getSupportFragmentManager().getFragments().get(0)); System.out.println("field " + t2 + " " + t2.getTabWidget().getTabCount() + " cur " + t2.getCurrentView()); th = t2; } catch (Exception e) { throw new RuntimeException(e); }
		th.setCurrentTab(3);
		shadowOf(Looper.getMainLooper()).idle();
		PositionAttendanceActivity p = (PositionAttendanceActivity) th.getCurrentView().getContext();
		System.out.println("p " + p + " parent " + p.getParent());
		LocationManager lm = (LocationManager) m.getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(31.23); l.setLongitude(121.47); l.setAccuracy(20); l.setTime(System.currentTimeMillis());
		android.os.Bundle b = new android.os.Bundle(); b.putString("address", "上海市黄浦区人民大道200号"); l.setExtras(b);
		shadowOf(lm).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
		p.findViewById(R.id.img_check_in).performClick();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		waitUntil(() -> p.checkInPopup != null);
		System.out.println(server.getCheckIns());
		mc.pause();
		mc.resume();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("listeners " + shadowOf(lm).getRequestLocationUpdateListeners().size());
	}
}
