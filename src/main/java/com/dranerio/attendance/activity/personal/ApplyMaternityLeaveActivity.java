/*
 * Collects a maternity leave request and works out its length from three radio groups. Late
 * childbirth and difficult delivery each add or remove 15 days on baseDays, and the pregnancy
 * count sets extraDays to 0, 15 or 30. onCheckedChanged sends each group to its handler, then
 * refreshes the day label and calls updateEndDate, which stores endDate for clickSubmit. The
 * chosen codes go into the request's three extend fields. A picture can be attached through the
 * picture receiver and ImageUploader.
 */
package com.dranerio.attendance.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
 * 提交产假
 *
 */
public class ApplyMaternityLeaveActivity extends BaseActivity implements 
	RadioGroup.OnCheckedChangeListener,PictureCallback{
	
	@ViewInject(R.id.rg_maternal_attribute)
	RadioGroup rgMaternalAttribute;
	
	@ViewInject(R.id.rg_delivery_conditions)
	RadioGroup rgDeliveryConditions;
	
	@ViewInject(R.id.rg_pregnancies)
	RadioGroup rgPregnancies;
	
	@ViewInject(R.id.tv_start_date)
	TextView tvStartDate;
	
	@ViewInject(R.id.tv_leave_day)
	TextView tvLeaveDay;
	
	@ViewInject(R.id.tv_end_data_tip)
	TextView tvEndDataTip;
	
	@ViewInject(R.id.layout_upload)
    LinearLayout layoutUpload;
    
    @ViewInject(R.id.img_upload)
    ImageView imgUpload;
    
    @ViewInject(R.id.tv_upload)
    TextView tvUpload;
    
	/**
	 * 结束日期
	 */
	private String endDate;
	/**
	 * 产假天数
	 */
	private int baseDays = 98;
	/**
	 * 附件路径
	 */
	String attachFilePath;
	/**
	 * 生育额外天
	 */
	private int extraDays;
	/**
	 * 服务
	 */
	private LeaveService apiClient;
	
	private String lateChildbirth  = "0"; //晚育 
	private String deliveryType = "2" ;  //1 难产 2顺产
	private String pregnancyCount = "1"; // 胎次 1 一胎 2 二胎 3 三胎
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switches on the group id rather than the button id, so each handler only sees ids from
		// its own group.
		switch (group.getId()) {
		case R.id.rg_maternal_attribute:
			onLateChildbirthChanged(checkedId);
			break;
		case R.id.rg_delivery_conditions:
			onDeliveryTypeChanged(checkedId);
			break;
		case R.id.rg_pregnancies:
			onPregnancyCountChanged(checkedId);
			break;
		default:
			break;
		}
		// The label and the end date always use the combined total baseDays + extraDays.
		tvLeaveDay.setText(getString(R.string.text_leave_day, baseDays + extraDays));
		updateEndDate();
	}

	/**
	 * Moves baseDays by a delta instead of setting it, so the result depends on the prior value:
	 * from 98, picking late gives 113, and picking not-late afterwards returns to 98.
	 */
	private void onLateChildbirthChanged(int id) {
		switch (id) {
		case R.id.rb_not_late_childbirth:
			baseDays = baseDays - 15;
			lateChildbirth = "0";
			break;
		case R.id.rb_late_childbirth:
			baseDays = baseDays + 15;
			lateChildbirth = "1";
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same delta pattern, with code "2" for normal and "1" for difficult delivery: late at 113
	 * plus difficult gives 128.
	 */
	private void onDeliveryTypeChanged(int id) {
		switch (id) {
		case R.id.rb_delivery:
			baseDays = baseDays - 15;
			deliveryType ="2";
			break;
		case R.id.rb_dystocia:
			baseDays = baseDays + 15;
			deliveryType ="1";
			break;
		default:
			break;
		}
	}

	/**
	 * Reset first so extraDays is absolute and repeated picks never pile up: three pregnancies
	 * give 30, not 30 on top of an earlier 15.
	 */
	private void onPregnancyCountChanged(int id){
		extraDays = 0;
		switch (id) {
		case R.id.rb_pregnancies_one:
			pregnancyCount = "1";
			break;
		case R.id.rb_pregnancies_two:
			extraDays += 15;
			pregnancyCount = "2";
			break;
		case R.id.rb_pregnancies_three:
			extraDays += 30;
			pregnancyCount="3";
			break;
		default:
			break;
		}
	}
	
	/**
	 * The minus one makes the start day count as day one: 98 days from day D end on D+97, and 128
	 * + 15 = 143 days end on D+142.
	 */
	private void updateEndDate() {
		String startDay = tvStartDate.getText().toString();
		if(TextUtils.isEmpty(startDay)){
			return;
		}
		endDate = DateUtil.shiftDateString(startDay, 
				Calendar.DATE,baseDays + extraDays-1);
		tvEndDataTip.setText(getString(R.string.text_apply_hint,  endDate));
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_maternity_leave);		
	}
	
	/**
	 * Same upload path as the other leave screens: an empty path only shows a toast, a valid one
	 * uploads a corrected thumbnail with MaternityPhotoUploadCallback.
	 */
	@Override
	public void onPictureIntent(Intent intent) {
		// 选择图片后上传附件
    	String picturePath = intent.getStringExtra("picturePath");
    	if(!TextUtils.isEmpty(picturePath)) {
    		Bitmap bmp = BitmapUtil.getCorrectedThumbnail(picturePath);
    		new ImageUploader().upload(bmp, getCurrentUser().getUserRowId(), new MaternityPhotoUploadCallback(this));
    	} else {
    		ToastUtil.show(activity, "选择附件失败");
    	}
	}
	
	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_maternity_leave);
		// extraDays is still 0 here, so the first label shows baseDays alone.
		tvLeaveDay.setText(getString(R.string.text_leave_day,baseDays));
		tvEndDataTip.setText(null);
        // 显示上传
        layoutUpload.setVisibility(View.VISIBLE);
		
		rgMaternalAttribute.setOnCheckedChangeListener(this);
		rgDeliveryConditions.setOnCheckedChangeListener(this);
		rgPregnancies.setOnCheckedChangeListener(this);
		// 注册监听
        super.registerPictureReceiver();
    	super.getPictureReceiver().setCallback(this);
    	tvStartDate.setText(DateUtil.formatNow(DateUtil.dateFormat));
    	// Fills endDate for the 98-day default from today, so a submit made without touching the
    	// radio groups still carries an end date.
    	updateEndDate();
	}

	@OnClick(R.id.tv_start_date)
	public void clickSelectDate(View view){
		startActivityForResult(new Intent(this,SelectDateActivity.class), 0);
	} 
	
	/**
	 * 提交
	 * @param view
	 */
	@OnClick(R.id.layout_submit)
	public void clickSubmit(View view){
		
		// Only the start is checked; the end date is the one updateEndDate last stored.
		String startDate = tvStartDate.getText().toString();
		
		if(TextUtils.isEmpty(startDate)) {
			ToastUtil.show(activity, "请选择开始时间");
			return;
		} 
		FlowCreateRequest request = new FlowCreateRequest();
		super.fillFlowRequest(request);
		request.setMainType("1");
		request.setSubTypeId("CJ");
		request.setTimeType("A1");
		request.setAttachFilePath(attachFilePath);
		request.setStartDate(startDate);
		request.setEndDate(endDate);
		// The three codes go out in the same order as the radio groups: late childbirth, delivery
		// type, pregnancy count.
		request.setExtendField1(lateChildbirth);
		request.setExtendField2(deliveryType);
		request.setExtendField3(pregnancyCount);
		
		new MaternityLeaveSubmitTask(this, this.getApiClient(), request).execute(new Void[0]);
		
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
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 0:
				// A new start date recomputes endDate with the current day total; other request
				// codes and non-OK results are ignored.
				tvStartDate.setText(data.getExtras().getString("Date"));
				updateEndDate();
				break;
			default:
				break;
			}
		}
	}
	
}
