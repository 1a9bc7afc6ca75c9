/*
 * Drives the leave form's attachment path end to end. The form's upload image opens
 * SelectPicActivity, and the camera or album answer comes back through a result intent. The form
 * is then expected to upload the picture, show it, and keep the server's file path for submission.
 * The camera case first changes the password and stores a lapsed user token in TokenStore, so the
 * upload still has to reach the server under both. The album case only checks that the picker
 * closes when the provider yields no file path.
 */
package com.dranerio.attendance.activity.personal;

import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.str;
import static com.dranerio.attendance.activity.personal.ApplyLeaveFormsTest.submit;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.SelectPicActivity;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.ChangePasswordRequest;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.service.UserService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

public class ApplyAttachmentTest extends AppTestBase {

	@Test
	public void cameraPictureIsUploadedShownAndSentWithTheSickLeave() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		// a password with the form's own characters, which the uploader's token request must encode
		ChangePasswordRequest change = new ChangePasswordRequest();
		change.setUserId(EMPLOYEE);
		change.setOldPassword(EMPLOYEE_PWD);
		change.setNewPassword("a&b+c=1");
		// Asserting 200 stops the test here if the server refused the change, before the second
		// sign-in relies on the new password.
		assertEquals(200, new UserService(app()).changePassword(change));
		signIn(EMPLOYEE, "a&b+c=1");
		// a token the uploader kept from two hours ago, long run out
		ClientToken old = new Gson().fromJson("{\"access_token\":\"run-out\",\"expires_in\":3600}", ClientToken.class);
		// expires_in is 3600 seconds (one hour), and the update time is 2 * 3600 * 1000 =
		// 7,200,000 ms back, so by update time plus lifetime the token lapsed an hour before the
		// test runs.
		old.setUpdateTime(new Date(System.currentTimeMillis() - 2 * 3600 * 1000));
		TokenStore.getInstance().setUserToken(old);

		Intent intent = new Intent(app(), ApplyCompassionateLeaveActivity.class)
				.putExtra("TYPE_APPLYCOMPASSIONATELEAVE", 2);
		ApplyCompassionateLeaveActivity form = Robolectric.buildActivity(ApplyCompassionateLeaveActivity.class, intent)
				.setup().get();
		assertEquals(View.VISIBLE, form.layoutUpload.getVisibility());
		// Kept so the wait below can tell that the preview was replaced, by comparing identity.
		Drawable placeholder = form.imgUpload.getDrawable();
		form.imgUpload.performClick();
		SelectPicActivity select = Robolectric
				.buildActivity(SelectPicActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
		// Set before the camera button is clicked, so the picker sees mounted storage when it
		// builds the capture intent.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		select.findViewById(R.id.btn_sel_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(select).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera writes its picture where it was told
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		File file;
		// The output Uri is resolved through its DATA column to a file path. moveToFirst must
		// succeed, or there is no row to read the path from.
		try (Cursor row = app().getContentResolver().query(photo, new String[] {MediaStore.Images.Media.DATA}, null,
				null, null)) {
			assertTrue(row.moveToFirst());
			file = new File(row.getString(0));
		}
		// The parent directory may not exist yet in the test file system, and FileOutputStream
		// cannot create it.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// A 60 by 40 red PNG. The upload check below reads only its first four bytes, the PNG
			// signature.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// RESULT_OK with no data intent: for the camera, the picture already sits at the output
		// Uri, and the picker is expected to finish at once.
		shadowOf(select).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertTrue(select.isFinishing());

		// The upload runs asynchronously, so the wait covers both the stored path and the replaced
		// drawable, since either may come first.
		waitUntil(() -> form.attachFilePath != null && form.imgUpload.getDrawable() != placeholder);
		assertEquals("重新上传", form.tvUpload.getText().toString());
		// The path doubles as the failure message, so a mismatch shows the actual URL.
		assertTrue(form.attachFilePath, form.attachFilePath.contains("/Upload/Files/U002-"));
		// Reading back from the server URL shows the stored bytes start with the PNG written
		// above: 0x89 followed by P, N, G.
		try (InputStream in = new URL(form.attachFilePath).openStream()) {
			byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
			assertArrayEquals(png, Arrays.copyOf(in.readAllBytes(), 4));
		}

		form.etContent.setText("感冒");
		JsonObject flow = submit(form, R.id.tv_submit);
		assertEquals("SL", str(flow, "subTypeId"));
		// The flow must carry exactly the string the upload produced, not a rebuilt path.
		assertEquals(form.attachFilePath, str(flow, "attachFilePath"));
	}

	@Test
	public void anAlbumAnswerWithNoFileClosesThePicker() {
		// the album's provider has no DATA column (picture 1), or no row for the picture (2)
		ShadowContentResolver.registerProviderInternal("album", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
				// Picture 2 gets a cursor that has the DATA column but no rows. Every other id
				// gets one row whose only column is DISPLAY_NAME.
				if (uri.getLastPathSegment().equals("2"))
					return new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
				MatrixCursor noColumn = new MatrixCursor(new String[] {MediaStore.Images.Media.DISPLAY_NAME});
				noColumn.addRow(new Object[] {"a.png"});
				return noColumn;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		// Each Uri gets a new picker, because the picker finishes after one answer.
		for (String picture : new String[] {"content://album/pictures/1", "content://album/pictures/2"}) {
			SelectPicActivity select = open(SelectPicActivity.class);
			select.findViewById(R.id.btn_sel_album).performClick();
			ShadowActivity.IntentForResult album = shadowOf(select).getNextStartedActivityForResult();
			// Unlike the camera case, the album answer carries the picture as the data Uri of the
			// result intent.
			shadowOf(select).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture)));
			assertTrue(select.isFinishing());
		}
	}
}
