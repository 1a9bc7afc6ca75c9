/*
 * Submits a whole-day leave flow with main type "1", subtype "GSJ", time type "A1" and a fixed
 * memo, covering a start and end date plus the current attachment path. The dates default to today
 * and tomorrow and change through SelectDateActivity results. Attachments come from
 * SelectPicActivity through the picture receiver registered in initViews, whose callback uploads a
 * thumbnail through ImageUploader. Submit checks the dates and then runs ApplyWorkLeaveSubmitTask.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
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
 * 申请工伤假
 *
 */
public class ApplyWorkLeaveActivity extends BaseActivity implements PictureCallback{
	@ViewInject(R.id.tv_start_date) TextView startDateText;
	@ViewInject(R.id.tv_end_date) TextView endDateText;
	@ViewInject(R.id.layout_upload) LinearLayout uploadLayout;
	@ViewInject(R.id.img_upload) ImageView uploadImage;
	@ViewInject(R.id.tv_upload) TextView uploadText;

	/**
	 * Read only at submit time and sent as the attachment path, with whatever value it holds then.
	 */
	String attachmentPath;
	private LeaveService requestService;
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_work_leave);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_work_leave);
		uploadLayout.setVisibility(View.VISIBLE);
		
		// Registers the picture receiver and makes this activity its PictureCallback, which is how
		// onPictureIntent is reached.
		super.registerPictureReceiver();
		super.getPictureReceiver().setCallback(this);
		
		startDateText.setText(DateUtil.formatNow(DateUtil.dateFormat));
		endDateText.setText(DateUtil.shiftDate(DateUtil.formatNow(DateUtil.dateFormat), DateUtil.dateFormat, Calendar.DAY_OF_MONTH, 1));
	}
	
	@Override
	public void onPictureIntent(Intent data) {
		String filePath = data.getStringExtra("picturePath");
		if(!TextUtils.isEmpty(filePath)){
			ImageUploader uploader = new ImageUploader();
			uploader.upload(BitmapUtil.getCorrectedThumbnail(filePath), getCurrentUser().getUserRowId(), new WorkLeaveUploadListener(this));
		}else{
			ToastUtil.show(activity, "\u9009\u62e9\u9644\u4ef6\u5931\u8d25");
		}
	}

	@OnClick({R.id.layout_start_date, R.id.layout_end_date})
	public void clickSelectDate(View v) {
		Intent intent = new Intent(this, SelectDateActivity.class);
		// Code 0 fills the start date and code 1 fills the end date in onActivityResult.
		switch(v.getId()){
		case R.id.layout_start_date:
			startActivityForResult(intent, 0);
			break;
		case R.id.layout_end_date:
			startActivityForResult(intent, 1);
			break;
		}
	}
	
	@OnClick(R.id.submit)
	public void clickSubmit(View v){
		// The order of checks is start date, end date, then range, and only a compareDate result
		// of 1 rejects the range. No attachment is required.
		String startDate = startDateText.getText().toString();
		String endDate = endDateText.getText().toString();
		if(TextUtils.isEmpty(startDate)){
			ToastUtil.show(this,"\u8bf7\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
			return;
		}else if(TextUtils.isEmpty(endDate)){
			ToastUtil.show(this,"\u8bf7\u9009\u62e9\u7ed3\u675f\u65e5\u671f");
			return;
		}else if(DateUtil.compareDate(startDate, endDate, DateUtil.dateFormat) == 1){
			ToastUtil.show(this,"\u5f00\u59cb\u65e5\u671f\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65e5\u671f");
		    return;
		}else{
			FlowCreateRequest request = new FlowCreateRequest();
			super.fillFlowRequest(request);
			
			request.setMainType("1");
			request.setSubTypeId("GSJ");
			request.setTimeType("A1");
			request.setAttachFilePath(attachmentPath);
			request.setStartDate(startDate);
			request.setEndDate(endDate);
			request.setMemoInfo("\u5de5\u4f24\u5047");
			
			new ApplyWorkLeaveSubmitTask(this, getRequestService(), request).execute();
		}
	}
	
	@OnClick(R.id.layout_upload)
	public void clickUpload(View v){
		// Not started for a result: the chosen picture arrives through the picture receiver, not
		// through onActivityResult.
		startActivity(new Intent(this,SelectPicActivity.class));
	}
	
	@Override
	public void loadData() {}

	/**
	 * Built once on the application context and reused by later submits.
	 */
	public LeaveService getRequestService() {
		if(requestService == null){
			requestService = new LeaveService(getApplicationContext());
		}
		return requestService;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK updates a field, and both codes read the "Date" extra.
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case 0:
				startDateText.setText(data.getExtras().getString("Date"));
				break;
			case 1:
				endDateText.setText(data.getExtras().getString("Date"));
				break;
			}
		}
	}
}
