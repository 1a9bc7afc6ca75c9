/*
 * Runs the position check-in screen end to end under Robolectric: simulated network fixes replace
 * a device, AMapLocation fills their missing address from the nearest place of PlaceTable, and a
 * content provider answers the media-store calls of the camera step. A check-in and a check-out
 * are made, the dialog each raises is read and closed by closeResult, and the record the test
 * server received is compared with it. The camera is started by the main screen for the tab and
 * its result comes back through it, so the tab's screen must have the main screen as parent. The
 * second test covers the two refusals that leave the server without a check-in.
 */
package com.dranerio.attendance.activity.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.MainActivity;
import com.dranerio.attendance.activity.daily.DailyManagerActivity;
import com.dranerio.attendance.activity.message.MessageActvity;
import com.dranerio.attendance.activity.personal.PersonalPortalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Check in and out by position with a photo, from the main screen's position tab. */
public class PositionAttendanceActivityTest extends AppTestBase {

	/** The device's media store, as the camera uses it: each picture is the file picture.jpg in the cache. */
	public static class MediaStoreProvider extends ContentProvider {
		static File picture(Context context) {
			return new File(context.getCacheDir(), "picture.jpg");
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * Whatever the values, the given uri comes back with /1 appended, so every insert the app
		 * makes yields a row uri.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return Uri.withAppendedPath(uri, "1");
		}

		/**
		 * Every query, whatever its uri, projection or selection, returns one row whose DATA
		 * column is the cache file picture.jpg, so the path the app resolves is always the file
		 * the test writes before delivering the camera result.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { picture(getContext()).getPath() });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A fix from the network provider, as the device gives it: no place. */
	private static void locate(double latitude, double longitude) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(25);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Idling the main looper delivers the fix to listeners registered on it before the next
		// click, so the screen has its location when check-in is pressed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts under a view, each followed by "|"; a click on the one that reads click. */
	private static String texts(View view, String click) {
		// Buttons extend TextView, so the close button matches here; its text is read after the
		// click and still ends up in the result.
		if (view instanceof TextView) {
			if (((TextView) view).getText().toString().equals(click)) {
				view.performClick();
			}
			return ((TextView) view).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		// A view that is neither a TextView nor a ViewGroup adds nothing, as the loop condition
		// fails at once; children are walked depth first in index order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i), click));
		}
		return sb.toString();
	}

	/** The result dialog's texts, read before its close button closes it. */
	private static String closeResult(PositionAttendanceActivity screen) {
		waitUntil(() -> screen.checkInPopup != null && screen.checkInPopup.isShowing());
		String shown = texts(screen.checkInPopup.getWindow().getDecorView(), "关闭");
		// Still showing here would mean the walk met no view reading 关闭 or its click did not close
		// the popup.
		assertFalse(screen.checkInPopup.isShowing());
		return shown;
	}

	private static String serverTime(JsonObject checkIn) {
		// The server's attDateTime has an ISO "T" and may carry a fraction, which the dialog shows
		// neither of: a time part T08:30:15.250 becomes " 08:30:15".
		String t = checkIn.get("attDateTime").getAsString().replace("T", " ");
		return t.contains(".") ? t.substring(0, t.indexOf('.')) : t;
	}

	@Test
	public void checksInAndOutWithAPhoto() throws Exception {
		signIn(ADMIN, ADMIN_PWD);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.findViewById(R.id.tabhost);
		// The position tab is index 3 of the tab names for this admin; the employee in the second
		// test has it at index 2.
		String tab = main.getResources().getStringArray(R.array.main_tabname)[3];
		Intent content = shadowOf(shadowOf(tabs).getSpecByTag(tab)).getContentAsIntent();
		// The tab's LocalActivityManager cannot launch activities under Robolectric: the test
		// starts the tab's screen and makes the main screen its parent.
		ActivityController<PositionAttendanceActivity> controller = Robolectric
				.buildActivity(PositionAttendanceActivity.class, content).setup();
		PositionAttendanceActivity screen = controller.get();
		// With the main screen as parent, a startActivityForResult from this screen goes through
		// the parent, which is why the camera intent is read from the main screen below.
		shadowOf(screen).setParent(main);

		locate(31.2304, 121.4737); // by 人民广场 of the place table
		screen.remarkEdit.setText("拜访客户");
		screen.findViewById(R.id.img_check_in).performClick();
		String checkedIn = closeResult(screen);
		List<JsonObject> checkIns = server.getCheckIns();
		// The newest record is the last in the list; its coordinates must match the fix within
		// 0.01 degrees.
		JsonObject in = checkIns.get(checkIns.size() - 1);
		assertEquals(1, in.get("isIn").getAsInt());
		assertEquals("拜访客户", in.get("remarks").getAsString());
		assertEquals(31.2304, in.get("latitude").getAsDouble(), 0.01);
		assertEquals(121.4737, in.get("longitude").getAsDouble(), 0.01);
		assertEquals("人民广场", in.get("position").getAsString());
		// The dialog reads status, time and place, then the close button, each ending with |; the
		// time must equal the server's own, trimmed by serverTime.
		assertEquals("签到成功|时间:" + serverTime(in) + "|地点:人民广场|关闭|", checkedIn);

		// the camera: started by the main screen, which relays its result to this tab
		Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
		// So a check of external storage reads mounted when the photo button is pressed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.photoImage.performClick();
		IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// Pausing before the result and resuming after it matches the screen being hidden by the
		// camera; the check-out at a new place below shows that fixes still arrive after resume.
		controller.pause();
		// The picture must exist before the result arrives, since the provider's row points at
		// this file: a 640×480 JPEG at quality 90.
		try (FileOutputStream out = new FileOutputStream(MediaStoreProvider.picture(app()))) {
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		controller.resume();
		// The delete button shows once the photo is taken in, after which photoPath must begin
		// with the app's source host.
		waitUntil(() -> screen.deleteImage.getVisibility() == View.VISIBLE);
		String photo = screen.photoPath;
		assertTrue(photo, photo.startsWith(app().getSourceHost()));

		// back from the camera the location goes on: the check-out is at the new place
		locate(31.2390, 121.4990); // by 陆家嘴
		screen.findViewById(R.id.img_check_out).performClick();
		String checkedOut = closeResult(screen);
		// The check-out is the entry at the index that follows the check-in read above.
		JsonObject out = server.getCheckIns().get(checkIns.size());
		assertEquals(0, out.get("isIn").getAsInt());
		assertEquals(photo, out.get("photoUrl").getAsString());
		assertEquals("签退成功|时间:" + serverTime(out) + "|地点:陆家嘴|关闭|", checkedOut);
		// A completed check-out clears the photo, so the next check starts without one.
		assertNull(screen.photoPath);
		assertEquals(View.GONE, screen.deleteImage.getVisibility());
	}

	@Test
	public void checkInRefusedWithoutALocationOrWithoutTheRequiredPhoto() {
		// 李四, checkInType 1: a photo is required. Product type "": the four tabs of an employee
		signIn("13800000003", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tabs' content intents come in tab order; this employee's position screen is at index
		// 2.
		List<Intent> tabs = tabScreens(main);
		assertEquals(4, tabs.size());
		String[] screens = { MessageActvity.class.getName(), PersonalPortalActivity.class.getName(),
				PositionAttendanceActivity.class.getName(), DailyManagerActivity.class.getName() };
		for (int i = 0; i < 4; i++)
			assertEquals(screens[i], tabs.get(i).getComponent().getClassName());
		PositionAttendanceActivity screen = Robolectric.buildActivity(PositionAttendanceActivity.class, tabs.get(2))
				.setup().get();
		shadowOf(screen).setParent(main);
		// No fix has been simulated yet, so the click is refused with a toast.
		screen.findViewById(R.id.img_check_in).performClick();
		assertEquals("还未定位到当前位置!", ShadowToast.getTextOfLatestToast());

		locate(31.2304, 121.4737);
		// With a location but no photo, the required-photo rule refuses the click next.
		screen.findViewById(R.id.img_check_in).performClick();
		assertEquals("必须拍照上传", ShadowToast.getTextOfLatestToast());
		// Idling runs anything still posted to the main looper, so a request sent by either click
		// would have reached the server before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.getCheckIns().stream().noneMatch(c -> "U003".equals(c.get("userRowId").getAsString())));
	}
}
