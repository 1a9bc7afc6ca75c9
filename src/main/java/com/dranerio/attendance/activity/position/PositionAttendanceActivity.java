/*
 * Location check-in screen that shows the user on a map, takes a photo and sends a check-in or
 * check-out request. The map pulls fixes through activate, which starts network location, and
 * onLocationChanged keeps the latest good fix in lastLocation; onPause stops location and onResume
 * restarts it. A camera photo is written to a MediaStore URI, resolved to a file path when
 * photoReceiver reports it, and uploaded as a thumbnail. checkIn combines lastLocation, the photo
 * path and the remarks into a request and hands it to PositionCheckInTask, which shows the result
 * in checkInPopup.
 */
package com.dranerio.attendance.activity.position;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.receiver.PictureCallback;
import com.dranerio.attendance.activity.receiver.GetPicturePathReceiver;
import com.dranerio.attendance.service.PositionCheckInService;
import com.dranerio.attendance.bean.param.PositionCheckInRequest;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.http.ImageUploader;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.BitmapUtil;
import com.dranerio.attendance.util.CoordTransform;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.view.CheckInResultDialog;

import java.util.Map;

/**
 * Map screen for location check-in. As the map's LocationSource it receives fixes through activate
 * and deactivate, and as PictureCallback it is told when a camera photo is ready.
 */
public class PositionAttendanceActivity extends BaseActivity implements AMapLocationListener, LocationSource, PictureCallback {
    
    @ViewInject(R.id.mapview)
    MapView mapView;
    
    @ViewInject(R.id.img)
    ImageView photoImage;
    @ViewInject(R.id.img_delete)
    ImageView deleteImage;
    @ViewInject(R.id.et_remark)
    EditText remarkEdit;
    
    private AMap aMap;
    private OnLocationChangedListener locationChangedListener;
    private LocationManagerProxy locationManager;
    
    /**
     * Photo reference sent as the check-in's photo URL; package-private so other classes in the
     * package can set it, and PositionCheckInTask clears it after a successful check-in. Null or
     * empty means no photo.
     */
    String photoPath;
    /**
     * MediaStore row created in openCamera that the camera writes into; getPhotoPathFromUri reads
     * the file path back from it.
     */
    private Uri photoUri;
    private String photoRealPath;
    
    private GetPicturePathReceiver photoReceiver;
    
    /**
     * Time of the back press that last showed the exit toast; it starts at 0, so the first press
     * always shows the toast rather than exiting.
     */
    private long lastBackPressTime;

    /**
     * Last fix whose error code was 0; it stays null until the first such fix, and checkIn refuses
     * to send without it.
     */
    private AMapLocation lastLocation;
    
    private PositionCheckInService checkInService;
    
    /**
     * Result dialog of the latest successful check-in, replaced by PositionCheckInTask each time
     * and dismissed through PopupCloseListener.
     */
    CheckInResultDialog checkInPopup = null;
    
    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_position_attnedance);
    }
    
    @Override
    public void onPictureIntent(Intent intent) {
        // An empty path, from a null photoUri or a missing cursor, skips the upload without any
        // message; otherwise a corrected thumbnail is sent under the user's row id and
        // PhotoUploadCallback receives the result.
        photoRealPath = getPhotoPathFromUri();
        if (!TextUtils.isEmpty(photoRealPath)) {
            ImageUploader uploader = new ImageUploader();
            uploader.upload(BitmapUtil.getCorrectedThumbnail(photoRealPath), getCurrentUser().getUserRowId(), new PhotoUploadCallback(this));
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        this.locationChangedListener = listener;
        // Location starts only once per activation: while locationManager exists, a repeated
        // activate only swaps the listener. Updates come from the network provider with a 5000 ms
        // minimum interval and a 10 m minimum distance.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationData(
                    LocationProviderProxy.AMapNetwork, 5000L, 10.0F, this);
        }
    }
    
    @Override
    public void initViews() {
        // savedState comes from the base activity; MapView needs onCreate before getMap is used,
        // and aMap is configured only the first time it is fetched.
        mapView.onCreate(savedState);
        
        if (aMap == null) {
            aMap = mapView.getMap();
            initMap();
        }
        
        // The receiver listens for the local broadcast action named after this class and reports
        // pictures back through onPictureIntent.
        photoReceiver = new GetPicturePathReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PositionAttendanceActivity");
        LocalBroadcastManager
                .getInstance(getApplicationContext()).registerReceiver(photoReceiver, filter);
        photoReceiver.setCallback(this);
    }
    
    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }
    
    @Override
    public void deactivate() {
        // Called by the map and by onPause; destroying and nulling locationManager lets the next
        // activate build a fresh one.
        locationChangedListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }
    
    /**
     * Created lazily with the application context and reused by every check-in from this screen.
     */
    public PositionCheckInService getCheckInService() {
        if (checkInService == null)
            checkInService = new PositionCheckInService(getApplicationContext());
        return checkInService;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // LocalBroadcastManager is a process-wide singleton, so this activity context reaches the
        // same instance the receiver was registered with through the application context.
        if (photoReceiver != null)
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(photoReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press sends the sliding-menu broadcast and none closes just this screen; two
        // presses within 2000 ms stop the token service and finish every activity in
        // ActivityStack. Example: a press at 10000 ms toasts and records 10000; a press at 11500
        // gives 1500, not above 2000, so everything finishes; a press at 12500 instead gives 2500
        // and only toasts again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setAction("actiion_sliding_menu");
            sendBroadcast(intent);

            long backPressTime = System.currentTimeMillis();

            if (backPressTime - lastBackPressTime > 2000L) {
                ToastUtil.show(this,
                        getString(R.string.exit_app)
                );
                lastBackPressTime = backPressTime;
            } else {
                TokenStore.getInstance().stopService();
                ActivityStack.getInstance().finishAll();
                System.gc();
            }
            
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Plain Location fixes are ignored; only the AMapLocation overload below acts.
     */
    @Override
    public void onLocationChanged(Location location) {
        
    }
    
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes arriving after deactivate, when the listener is null, or with a nonzero error code
        // are dropped, so lastLocation only holds a fix that was also passed to the map. Each
        // accepted fix sets the zoom to 18.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getAMapException().getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(amapLocation);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                lastLocation = amapLocation;
            }
        }
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the screen is hidden; onResume restarts them through the
        // map.
        deactivate();
    }
    
    @Override
    public void onProviderDisabled(String provider) {

    }
    
    @Override
    public void onProviderEnabled(String provider) {

    }
    
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The map activates its location source in setMyLocationEnabled, not in MapView.onResume:
        // this restarts the location that onPause deactivated.
        aMap.setMyLocationEnabled(true);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    
    /**
     * checkInType is 1 for check-in and 2 for check-out; the request's isIn becomes 1 or 0, and
     * the type is also passed on to the task for the result dialog.
     */
    private void checkIn(int checkInType) {
        if (lastLocation == null) {
            ToastUtil.show(activity, "还未定位到当前位置!");
            return;
        }
        if (lastLocation.getAMapException().getErrorCode() != 0) {
            ToastUtil.show(activity, "定位有误!");
            return;
        }

        String remarks = remarkEdit.getText().toString();
        PositionCheckInRequest req = new PositionCheckInRequest();
        // Users whose check-in type is 1 must have photoPath set before any check-in or check-out
        // is sent; for others photoUrl may go out null or empty.
        if (getCurrentUser().getCheckInType() == 1 && TextUtils.isEmpty(photoPath)) {
            ToastUtil.show(activity, "必须拍照上传");
            return;
        }
        
        req.setPhotoUrl(photoPath);
        req.setUserId(super.getCurrentUser().getUserRowId());
        req.setCompanyId(super.getCurrentUser().getCompanyId());
        
        // Coordinates go through CoordTransform.gcj02ToWgs84 with longitude first and are read
        // back from the map under the keys lat and lon; the address is the one AMap reported with
        // the fix.
        Map<String, Double> wgsLoc = CoordTransform.gcj02ToWgs84(
                lastLocation.getLongitude(), lastLocation.getLatitude());
        req.setLatitude(wgsLoc.get("lat"));
        req.setLongitude(wgsLoc.get("lon"));
        req.setPosition(lastLocation.getAddress());
        req.setRemarks(remarks);
        req.setRegisterId(super.getCurrentUser().getRegisterId());
        // The attendance time is the device's current clock formatted with
        // DateUtil.dateTimeFormat, not the time of the fix.
        req.setAttTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
        if (checkInType == 1)
            req.setIsIn(1);
        else
            req.setIsIn(0);
        new PositionCheckInTask(this, getCheckInService(), req, checkInType).execute();
    }
    
    @OnClick({ R.id.img_check_in, R.id.img_check_out })
    public void clickCheckInOut(View v) {
        switch (v.getId()) {
            case R.id.img_check_in:
                checkIn(1);
                break;
            case R.id.img_check_out:
                checkIn(2);
                break;
        }
    }
    
    @OnClick(R.id.img_delete)
    public void clickDeleteImage(View view) {
        // Clears all three photo references so the next check-in sends no photo, and restores the
        // camera placeholder; hiding the delete icon re-enables clickSelectPic.
        photoUri = null;
        photoRealPath = null;
        photoPath = null;
        
        deleteImage.setVisibility(View.GONE);
        photoImage.setImageResource(R.drawable.camera);
    }
    
    @OnClick(R.id.img)
    public void clickSelectPic(View view) {
        // The camera opens only while the delete icon is hidden, as after clickDeleteImage or a
        // successful check-in.
        if (deleteImage.getVisibility() == View.GONE)
            openCamera();
    }
    
    private void initMap() {
        // Transparent stroke and fill hide the accuracy circle; with zoom controls and gestures
        // off below, only code changes the zoom level.
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location));
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        
        aMap.setMyLocationStyle(locationStyle);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        
        // The camera starts at fixed coordinates until fixes arrive.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.219999313354492,
                121.4800033569336)
        ));
    }
    
    private void openCamera() {
        // Mounted external storage is required because the photo is written through MediaStore's
        // external content URI.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            
            // The display name includes the current milliseconds, so successive photos get
            // distinct names.
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Inserting the row first yields photoUri, which EXTRA_OUTPUT gives the camera as its
            // target; getPhotoPathFromUri later resolves the same URI.
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            
            intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The capture is started from the parent activity with request code 100, so the result
            // goes to the parent's onActivityResult rather than to this activity.
            getParent().startActivityForResult(intent, 100);
            
        } else {
            ToastUtil.show(activity, "请确认已经插入SD卡");
        }
    }
    
    private String getPhotoPathFromUri() {
        String result = "";
        
        if (photoUri != null) {
            String[] proj = { MediaStore.Images.Media.DATA };
            // Reads the file path from the DATA column of the first row; the result stays empty
            // when photoUri is null or the query returns no cursor.
            Cursor cursor = managedQuery(photoUri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(columnIndex);
                try {
                    // managed cursors are closed by the system from API 14 on
                    if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    // A failure in the version parse or the close is only logged; the path already
                    // read is still returned.
                    Log.e("tg", "error:" + e);
                }
            }
        }
        return result;
    }
    
}
