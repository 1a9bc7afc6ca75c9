/*
 * Collects a paternity leave request and submits it through ApplyPaternitySubmitTask. The request
 * holds a start date, an end date derived from it and a photo attachment path. The start date
 * comes from a date picker via onActivityResult, and each change recomputes the end date and its
 * hint. The photo is chosen in SelectPicActivity; its path arrives through the picture receiver
 * registered in initViews, which calls onPictureIntent to build a thumbnail and upload it.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.activity.SelectPicActivity;
import com.dranerio.attendance.activity.receiver.PictureCallback;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.http.ImageUploader;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.BitmapUtil;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.Calendar;

/**
 * 申请陪产假
 */

public class ApplyPaternityLeaveActivity extends BaseActivity implements
		PictureCallback {

	@ViewInject(R.id.tv_start_date)
	TextView startDateText;

	@ViewInject(R.id.tv_end_data_tip)
	TextView endDateTipText;

	@ViewInject(R.id.layout_upload)
	LinearLayout uploadLayout;

	@ViewInject(R.id.img_upload)
	ImageView uploadImage;

	@ViewInject(R.id.tv_upload)
	TextView uploadText;

	private LeaveService apiClient;

	/**
	 * Set only by updateEndDate; initViews fills in today's date and calls it, so a value is
	 * computed before the first submit.
	 */
	private String endDate;
	/**
	 * Sent as the attachment path on submit; this class never assigns it, so it stays null unless
	 * it is set from outside.
	 */
	String attachFilePath;

	private void updateEndDate() {
		String startDate = startDateText.getText().toString();
		if (!TextUtils.isEmpty(startDate)) {
			// The end date is two days after the start; for example, a start on the 10th gives an
			// end on the 12th, which the hint text then shows. An empty start date leaves both the
			// field and the hint as they were.
			endDate = DateUtil.shiftDateString(startDate,
					Calendar.DAY_OF_MONTH, 2);
			String tip = getString(R.string.text_apply_hint, endDate);
			endDateTipText.setText(tip);
		}
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_paternity_leave);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_paternity_leave);
		endDateTipText.setText(null);
		uploadLayout.setVisibility(View.VISIBLE);
		super.registerPictureReceiver();
		// Sets up the receiver before any photo can be picked, so onPictureIntent is called when a
		// picture path is delivered.
		super.getPictureReceiver().setCallback(this);
		startDateText.setText(DateUtil.formatNow(DateUtil.dateFormat));
		updateEndDate();
	}

	@Override
	public void loadData() {

	}

	@OnClick(R.id.layout_date)
	public void clickSelectDate(View view) {
		startActivityForResult(new Intent(this, SelectDateActivity.class), 0);
	}

	@OnClick(R.id.layout_upload)
	public void clickUpload(View view) {
		// Started without a request code; the chosen path comes back through onPictureIntent
		// rather than onActivityResult.
		startActivity(new Intent(this, SelectPicActivity.class));
	}

	@OnClick(R.id.btn_submit)
	public void clickSubmit(View view) {
		String startDate = startDateText.getText().toString();
		if (TextUtils.isEmpty(startDate)) {
			ToastUtil.show(activity, "请选择开始日期");
			return;
		}

		FlowCreateRequest flowCreateRequest = new FlowCreateRequest();
		super.fillFlowRequest(flowCreateRequest);
		flowCreateRequest.setMainType("1");
		flowCreateRequest.setSubTypeId("PCJ");
		flowCreateRequest.setTimeType("A1");
		flowCreateRequest.setAttachFilePath(attachFilePath);
		flowCreateRequest.setStartDate(startDate);
		flowCreateRequest.setEndDate(endDate);
		flowCreateRequest.setMemoInfo("陪产假");

		new ApplyPaternitySubmitTask(this, getApiClient(), flowCreateRequest)
				.execute();
	}

	public LeaveService getApiClient() {
		if (apiClient == null) {
			apiClient = new LeaveService(getApplicationContext());
		}
		return apiClient;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				startDateText.setText(data.getExtras().getString("Date"));
				// Recomputes the end date whenever the start date changes, so the submitted end
				// date follows the picked start.
				updateEndDate();
				break;
			}
		}
	}

	@Override
	public void onPictureIntent(Intent data) {
		String picPath = data.getStringExtra("picturePath");
		if (!TextUtils.isEmpty(picPath)) {
			// The thumbnail is uploaded under the current user's row id; an empty path shows a
			// failure toast and uploads nothing.
			Bitmap bm = BitmapUtil.getCorrectedThumbnail(picPath);
			ImageUploader uploader = new ImageUploader();
			uploader.upload(bm, getCurrentUser().getUserRowId(),
					new PaternityPhotoUploadCallback(this));
		} else {
			ToastUtil.show(activity, "选择附件失败");
		}
	}
}
