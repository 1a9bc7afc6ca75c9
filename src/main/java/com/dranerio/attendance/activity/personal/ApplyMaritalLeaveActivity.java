/*
 * Collects a marriage leave request with a start date, an end date and an optional picture
 * attachment, and submits it through MaritalLeaveSubmitTask. Dates come back from
 * SelectDateActivity under request codes 0 and 1. clickUpload opens SelectPicActivity, and intents
 * that reach the picture receiver registered in initViews go to onPictureIntent. That method
 * thumbnails the file and uploads it with ImageUploader and MaritalUploadListener. clickSubmit
 * checks that both dates are present and in order before it builds the request.
 */
package com.dranerio.attendance.activity.personal;

import android.app.Activity;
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
 * 申请婚假
 *
 */
public class ApplyMaritalLeaveActivity extends BaseActivity implements PictureCallback{
	
	@ViewInject(R.id.tv_start_date)
	TextView tvStartDate;
	
	@ViewInject(R.id.tv_end_date)
	TextView tvEndDate;
	
	@ViewInject(R.id.layout_upload)
    LinearLayout layoutUpload;
    
    @ViewInject(R.id.img_upload)
    ImageView imgUpload;
    
    @ViewInject(R.id.tv_upload)
    TextView tvUpload;
    
    /**
     * 附件路径
     */
    String attachFilePath;
    
    private LeaveService apiClient;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_marital_leave);
	}

	/**
	 * Reads the "picturePath" extra; an empty or missing path only shows a toast, otherwise a
	 * corrected thumbnail is uploaded under the current user's row id.
	 */
	@Override
	public void onPictureIntent(Intent intent) {
		// 选择图片后上传附件
    	String picturePath = intent.getStringExtra("picturePath");
    	if(!TextUtils.isEmpty(picturePath)) {
    		Bitmap bmp = BitmapUtil.getCorrectedThumbnail(picturePath);
    		new ImageUploader().upload(bmp, getCurrentUser().getUserRowId(), new MaritalUploadListener(this));
    	} else {
    		ToastUtil.show(activity, "选择附件失败");
    	}
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_marital_leave);
        // 显示上传
        layoutUpload.setVisibility(View.VISIBLE);
        // 注册监听
        super.registerPictureReceiver();
    	// Routes picture intents from the base class's receiver to onPictureIntent.
    	super.getPictureReceiver().setCallback(this);
    	
    	tvStartDate.setText(DateUtil.formatNow(DateUtil.dateFormat));
    	// The end date defaults to tomorrow: today's formatted date shifted by one day.
    	tvEndDate.setText(DateUtil.shiftDate(DateUtil.formatNow(DateUtil.dateFormat), DateUtil.dateFormat,  Calendar.DATE, 1));
	}

	@OnClick({R.id.layout_start_date,R.id.layout_end_date})
	public void clickSelectDate(View view){
		// One intent serves both rows; the request code tells onActivityResult which field to
		// fill, 0 for start and 1 for end.
		Intent intent = new Intent(this,SelectDateActivity.class);
		switch (view.getId()) {
		case R.id.layout_start_date:
			startActivityForResult(intent, 0);
			break;
		case R.id.layout_end_date:
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	} 
	
	/**
	 * 提交
	 * @param view
	 */
	@OnClick(R.id.layout_submit)
	public void clickSubmit(View view){
		String startDate = tvStartDate.getText().toString();
		if(TextUtils.isEmpty(startDate)) {
			ToastUtil.show(activity, "请选择开始日期");
			return;
		} 
		String endDate = tvEndDate.getText().toString();
		if(TextUtils.isEmpty(endDate)) {
			ToastUtil.show(activity, "请选择结束日期");
			return;
		} 
		
		// Only a compareDate result of 1, the start-after-end case named in the toast, blocks
		// submission.
		if(DateUtil.compareDate(startDate, endDate, DateUtil.dateFormat) == 1){
			ToastUtil.show(activity, "开始日期不能大于结束日期");
			return;
		}
		FlowCreateRequest request = new FlowCreateRequest();
		super.fillFlowRequest(request);
		request.setMainType("1");
		request.setSubTypeId("HJ");
		request.setTimeType("A1");
		// The attachment path is sent as it stands at submit time.
		request.setAttachFilePath(attachFilePath);
		request.setStartDate(startDate);
		request.setEndDate(endDate);
		new MaritalLeaveSubmitTask(this, this.getApiClient(), request).execute(new Void[0]);
	}

	
	@OnClick(R.id.layout_upload)
	public void clickUpload(View view){
		startActivity(new Intent(this, SelectPicActivity.class));
	}
	

	@Override
	public void loadData() {
	}
	
	public LeaveService getApiClient() {
		if(apiClient == null){
			apiClient = new LeaveService(getApplicationContext());
		}
		return apiClient;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than OK are ignored; the dates are not compared here but again at submit.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 0:
				tvStartDate.setText(data.getExtras().getString("Date"));
				break;
			case 1:
				tvEndDate.setText(data.getExtras().getString("Date"));
				break;
			default:
				break;
			}
		}
	}
}
