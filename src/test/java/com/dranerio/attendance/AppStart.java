package com.dranerio.attendance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dranerio.attendance.activity.WelcomeActivity;
import com.dranerio.attendance.cache.TokenStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user does, under Robolectric (its host here), against the server replacement,
 * and prints where it lands: the screen and the texts it shows. Not a test (the name does not end in
 * Test); run it with
 *
 * <pre>
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.account=13800000001:admin123]
 * </pre>
 *
 * With start.account (or the environment variable START_ACCOUNT) set to login:password, a prior
 * login is made first (account and CloudUser saved by the app's own AccountUtil and user service),
 * so the start signs in by itself and opens the main screen; without it, it is a first start and
 * lands on the login screen. Robolectric does not run a started Service or let time pass by itself:
 * this runs the started token service and idles the main looper through the splash delay.
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		String account = System.getProperty("start.account", System.getenv("START_ACCOUNT"));
		if (!TextUtils.isEmpty(account)) {
			String[] parts = account.split(":", 2);
			signIn(parts[0], parts.length > 1 ? parts[1] : "");
			TokenStore.getInstance().setClientToken(null); // a new process keeps no token in memory
			System.out.println("[start] saved account " + parts[0]);
		} else {
			System.out.println("[start] first start, no saved account");
		}

		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		System.out.println("[start] launcher " + welcome.getClass().getName());
		long deadline = System.currentTimeMillis() + 15000;
		Intent next;
		while ((next = shadowOf(welcome).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
			runStartedServices();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		if (next == null) {
			System.out.println("[start] stayed on " + welcome.getClass().getName());
			return;
		}
		System.out.println("[start] opens " + next.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(type, next).setup().get();
		// let the screen's own tasks (e.g. the version check) answer
		deadline = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < deadline && ShadowAlertDialog.getLatestAlertDialog() == null) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		System.out.println("[start] landed on " + screen.getClass().getName());
		List<String> texts = new ArrayList<String>();
		collect(screen.getWindow().getDecorView(), texts);
		for (String text : texts) {
			System.out.println("  " + text);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + String.valueOf(shadowOf(dialog).getMessage()).replace("\n", " "));
		}
	}

	/** The visible texts and hints in view order; tabs by their labels, list rows through the adapter. */
	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TabHost) {
			List<TabHost.TabSpec> specs = ReflectionHelpers.getField(shadowOf((TabHost) view), "tabSpecs");
			List<String> labels = new ArrayList<String>();
			for (TabHost.TabSpec spec : specs) {
				String screen = shadowOf(spec).getContentAsIntent().getComponent().getClassName();
				labels.add((spec.getTag() + " " + screen.substring(screen.lastIndexOf('.') + 1)).trim());
			}
			out.add("tabs: " + TextUtils.join(" | ", labels));
		} else if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			List<String> rows = new ArrayList<String>();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				List<String> row = new ArrayList<String>();
				collect(adapter.getView(i, null, (ViewGroup) view), row);
				rows.add(TextUtils.join(" ", row));
			}
			out.add("list: " + TextUtils.join(" | ", rows));
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() != null ? "[" + text.getHint() + "]" : "";
			if (!shown.isEmpty()) {
				out.add(shown);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
