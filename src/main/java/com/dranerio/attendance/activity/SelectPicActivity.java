/*
 * Lets the user choose a picture from the gallery or take one with the camera, turns the result
 * into a file path and sends that path in a local broadcast with action "PICTURE" and extra
 * "picturePath". The buttons start activities for result with request code 1 for the gallery and 2
 * for the camera, and onActivityResult switches on those codes. For the camera, openCamera first
 * inserts a MediaStore row and keeps its uri in photoUri, which onActivityResult later resolves to
 * a path. Any result, including a cancel, finishes the screen.
 */
package com.dranerio.attendance.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.StringUtil;
import com.dranerio.attendance.util.ToastUtil;

public class SelectPicActivity extends BaseActivity {

    /**
     * MediaStore row that openCamera creates for the camera to write into; onActivityResult
     * resolves it for request code 2.
     */
    private Uri photoUri;

    /**
     * Resolves a content Uri to its MediaStore DATA column, reading only the first row. Returns ""
     * when the uri or the cursor is null, or the cursor has no DATA column or no row.
     */
    private String getPathFromUri(Uri uri) {
        String path = "";
        if (uri != null) {
            String[] columns = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, columns, null, null, null);
            if (cursor != null) {
                // A provider without the DATA column, or with no row, gives no path.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
                // A cursor from managedQuery is closed here only below Ice Cream Sandwich and is
                // otherwise left to the activity. Build.VERSION.SDK is a string, so a parse
                // failure is caught and logged.
                try {
                    if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    Log.e("tg", "error:" + e);
                }
            }
        }
        return path;
    }

    private void openCamera() {
        // The new image row needs mounted external storage; without it the user only sees a toast
        // and no camera is started.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // The row gets display name IMG_ plus the current millis plus .jpg and a JPEG MIME
            // type. Its uri goes to the camera as EXTRA_OUTPUT so the full image is written there.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_"
                    + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getImageByCamera.putExtra(MediaStore.Images.ImageColumns.ORIENTATION,
                    0);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 2 tells onActivityResult to resolve photoUri.
            startActivityForResult(getImageByCamera, 2);
        } else {
            ToastUtil.show(activity, "请确认已经插入SD卡");
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 tells onActivityResult to read the picked uri from the returned intent.
        startActivityForResult(intent, 1);
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_select_pic);
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel(View view) {
        ActivityStack.getInstance().finishActivity(activity);
    }

    @OnClick(R.id.btn_sel_album)
    public void clickSelectAlbum(View view) {
        openAlbum();
    }

    @OnClick(R.id.btn_sel_camera)
    public void clickSelectCamera(View view) {
        openCamera();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK skips both branches, and an empty path from getPathFromUri
        // sends no broadcast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String picturePath = getPathFromUri(data.getData());
                    if (!StringUtil.isEmpty(picturePath)) {
                        Intent intent = new Intent("PICTURE");
                        intent.putExtra("picturePath", picturePath);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                    break;

                case 2:
                    // The camera wrote into photoUri, so that row is resolved instead of the
                    // returned intent's data.
                    picturePath = getPathFromUri(photoUri);
                    if (!StringUtil.isEmpty(picturePath)) {
                        Intent intent = new Intent("PICTURE");
                        intent.putExtra("picturePath", picturePath);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                    break;
            }
        }
        // Runs for every request and result code, so the screen closes after one pick, capture or
        // cancel.
        ActivityStack.getInstance().finishActivity(activity);
    }

}
