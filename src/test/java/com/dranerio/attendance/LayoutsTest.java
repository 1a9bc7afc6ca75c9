package com.dranerio.attendance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout in R inflates, with the app's own custom views and the served map view. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<String>();
		Field[] layouts = R.layout.class.getFields();
		for (Field layout : layouts) {
			try {
				inflater.inflate(layout.getInt(null), new FrameLayout(activity), false);
			} catch (RuntimeException e) {
				failed.add(layout.getName() + ": " + e);
			}
		}
		assertTrue(layouts.length > 100);
		assertTrue(failed.toString(), failed.isEmpty());
	}
}
