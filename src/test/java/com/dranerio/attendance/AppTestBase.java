package com.dranerio.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;

import com.dranerio.attendance.activity.MainActivity;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.localservice.AuthodService;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.AccountUtil;
import com.dranerio.attendance.util.DbHelper;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import restserver.RestServer;

/**
 * Base of the job tests: the server replacement runs in this JVM, fresh from its seed for each test
 * class, and the helpers below do the host's part that Robolectric leaves undone (running a started
 * Service, waiting for AsyncTasks).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final String ADMIN = "13800000001", ADMIN_PWD = "admin123";
	protected static final String EMPLOYEE = "13800000002", EMPLOYEE_PWD = "123456";

	protected static RestServer server;

	@BeforeClass
	public static void startServer() {
		if (server != null) {
			server.stop();
		}
		server = RestServer.start(RestServer.DEFAULT_PORT);
	}

	protected static AttendApplication app() {
		return (AttendApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs every Service the app has started (the token service), as the system would. */
	protected static void runStartedServices() {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			Robolectric.buildService(AuthodService.class, intent).create().startCommand(0, 1);
		}
	}

	/** Idles the main looper until the condition holds; background tasks run meanwhile. */
	protected static void waitUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting");
	}

	/** Waits until every AsyncTask started before has ended and handed on its result. */
	protected static void waitForTasks() {
		AsyncTask<Void, Void, Void> last = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
		};
		last.execute();
		waitUntil(() -> last.getStatus() == AsyncTask.Status.FINISHED);
	}

	/** Runs a load while the server refuses the session (a lost login), then gives it back. */
	protected static void failing(Runnable load) {
		ClientToken token = TokenStore.getInstance().getClientToken();
		TokenStore.getInstance().setClientToken(new ClientToken());
		load.run();
		waitForTasks();
		TokenStore.getInstance().setClientToken(token);
	}

	/**
	 * Signs in as the app does after a login: account saved, a token from the token service, and
	 * the CloudUser stored as the current user.
	 */
	protected static CloudUser signIn(String login, String password) {
		AuthParam param = app().getAuthParam();
		param.setUserName(login);
		param.setPassword(password);
		AccountUtil.saveAccount(app(), param);
		TokenStore.getInstance().setClientToken(null);
		// the upload token of an earlier test class names a server that has been restarted since
		TokenStore.getInstance().setUserToken(null);
		TokenStore.getInstance().startService();
		runStartedServices();
		waitUntil(() -> TokenStore.getInstance().getClientToken() != null);
		CloudUser user = new UserService(app()).getUser(login);
		try {
			DbHelper.getDbUtils(app()).save(user);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return user;
	}

	/** The button under a view (a dialog's window) that reads the text. */
	protected static Button findButton(View view, String text) {
		if (view instanceof Button && text.contentEquals(((Button) view).getText()))
			return (Button) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = findButton(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Clicks the button that reads the text in the latest dialog, which closes it. */
	protected static void clickDialogButton(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(findButton(dialog.getWindow().getDecorView(), text).performClick());
		shadowOf(Looper.getMainLooper()).idle(); // an AlertDialog's button acts through its handler
		assertFalse(dialog.isShowing());
	}

	/** The intent the activity started last, which opens the expected screen. */
	protected static Intent next(Activity activity, Class<?> expected) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Starts what the activity started, as the system would. */
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The screens of the main screen's tabs, in tab order (the tabs of employees have blank titles). */
	protected static List<Intent> tabScreens(MainActivity main) {
		List<TabHost.TabSpec> specs = ReflectionHelpers.getField(shadowOf((TabHost) main.findViewById(R.id.tabhost)), "tabSpecs");
		List<Intent> screens = new ArrayList<Intent>();
		for (TabHost.TabSpec spec : specs)
			screens.add(shadowOf(spec).getContentAsIntent());
		return screens;
	}

	/** The flow the server holds under this id. */
	protected static JsonObject flow(String id) {
		for (JsonObject f : server.getFlows())
			if (id.equals(f.get("userRowId").getAsString()))
				return f;
		return null;
	}
}
