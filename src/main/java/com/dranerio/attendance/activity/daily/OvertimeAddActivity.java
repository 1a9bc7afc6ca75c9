/*
 * Form for applying for overtime. initViews fills the start with the current date and time and the
 * end with one hour later. Each of the four fields can be changed through a date or time picker
 * whose result comes back under request codes 0 to 3. A radio group sets overtimeType to 1, 2 or
 * 3. On submit, a request is built with the user id and type, validateRequest checks the end
 * fields and the order and writes both times into it, and only then is the content added and
 * OvertimeSubmitTask run.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.activity.SelectTimeActivity;
import com.dranerio.attendance.bean.param.OvertimeRequest;
import com.dranerio.attendance.service.OvertimeService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class OvertimeAddActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.tv_start_date)
	TextView startDateText;
	@ViewInject(R.id.tv_start_time)
	TextView startTimeText;
	@ViewInject(R.id.tv_end_date)
	TextView endDateText;
	@ViewInject(R.id.tv_end_time)
	TextView endTimeText;
	@ViewInject(R.id.et_content)
	EditText contentEdit;
	@ViewInject(R.id.rg_overtime_type)
	RadioGroup overtimeTypeGroup;
	
	private OvertimeService overtimeService;
	/**
	 * Stays 1 until the radio group reports a change, so a submit without touching the group sends
	 * type 1.
	 */
	private int overtimeType = 1;

	/**
	 * Stops at the first failing check, shows a toast and returns false, leaving the request's
	 * times unset. Only the end date and end time are checked for empty input. Equal start and end
	 * pass, since only a comparison result of 1 is rejected. Example: start 10:30 and end 09:00 on
	 * the same date are rejected with the order message.
	 */
	private boolean validateRequest(OvertimeRequest request) {
		boolean isValid = false;
		String startDate = startDateText.getText().toString();
		String startTime = startTimeText.getText().toString();
		String endDate = endDateText.getText().toString();
		if (TextUtils.isEmpty(endDate)) {
			ToastUtil.show(this, "请选择结束日期");
		} else {
			String endTime = endTimeText.getText().toString();
			if (TextUtils.isEmpty(endTime)) {
				ToastUtil.show(this, "请选择结束时间");
			} else {
				if(DateUtil.compareDate(startDate+" "+startTime, endDate+" "+endTime, DateUtil.dateMinuteFormat)==1){
					ToastUtil.show(this, "开始时间不能大于结束时间");
				} else {
					request.setStartTime(startDate+" "+startTime);
					request.setEndTime(endDate+" "+endTime);
					isValid = true;
				}
			}
		}
		return isValid;
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_overtime);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_personal_overtime);
		overtimeTypeGroup.setOnCheckedChangeListener(this);
		
		startDateText.setText(DateUtil.formatNow(DateUtil.dateFormat));
		startTimeText.setText(DateUtil.formatNow(DateUtil.hourMinuteFormat));
		endDateText.setText(DateUtil.formatDate(new Date(System.currentTimeMillis() + 60 * 60 * 1000), DateUtil.dateFormat));
		// The default end is one hour after the current time, for example 09:30 gives 10:30. The
		// end date is that hour's date, so 23:30 ends at 00:30 tomorrow.
		endTimeText.setText(DateUtil.shiftDate(DateUtil.formatNow(DateUtil.hourMinuteFormat), DateUtil.hourMinuteFormat, Calendar.HOUR_OF_DAY, 1));
	}
	
	@OnClick(value={R.id.layout_start_date, R.id.layout_start_time, R.id.layout_end_date, R.id.layout_end_time})
	public void clickSelectDateTime(View v){
		Class<?> targetActivity = null;
		// -1 and a null target mark a click from a view not listed above, so nothing is started
		// for it.
		int requestCode = -1;
		switch (v.getId()) {
		case R.id.layout_start_date:
			targetActivity = SelectDateActivity.class;
			requestCode = 0;
			break;
		case R.id.layout_start_time:
			targetActivity = SelectTimeActivity.class;
			requestCode = 1;
			break;
		case R.id.layout_end_date:
			targetActivity = SelectDateActivity.class;
			requestCode = 2;
			break;
		case R.id.layout_end_time:
			targetActivity = SelectTimeActivity.class;
			requestCode = 3;
			break;
		}
		if(targetActivity != null && requestCode != -1){
			startActivityForResult(new Intent(this, targetActivity), requestCode);
		}
	}
	
	@OnClick(R.id.btn_submit)
	public void clickSubmit(View v){
		OvertimeRequest request = new OvertimeRequest();
		request.setUserRowId(super.getCurrentUser().getUserRowId());
		request.setOvertimeType(overtimeType);
		// The content is set only after validation succeeds; a failed request is dropped and a new
		// one is built on the next tap.
		if(validateRequest(request)){
			request.setContent(contentEdit.getText().toString());
			new OvertimeSubmitTask(this, getOvertimeService(), request).execute(new Void[0]);
		}
	}

	@Override
	public void loadData() {
	}
	
	public OvertimeService getOvertimeService() {
		if (overtimeService == null) {
			overtimeService = new OvertimeService(getApplicationContext());
		}
		return overtimeService;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 0 and 1 set the start date and time, and 2 and 3 set the end; date pickers return
		// "Date" and time pickers return "Time". A cancelled picker leaves the field unchanged.
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case 0:
				startDateText.setText(data.getExtras().getString("Date"));
				break;
			case 1:
				startTimeText.setText(data.getExtras().getString("Time"));
				break;
			case 2:
				endDateText.setText(data.getExtras().getString("Date"));
				break;
			case 3:
				endTimeText.setText(data.getExtras().getString("Time"));
				break;
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves the previous type in place.
		switch(checkedId){
		case R.id.rb1:
			overtimeType = 1;
			break;
		case R.id.rb2:
			overtimeType = 2;
			break;
		case R.id.rb3:
			overtimeType = 3;
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
