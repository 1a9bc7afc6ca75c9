/*
 * Collects a time-off-in-lieu request as a start and end date-time plus a reason, checked against
 * an hour balance. loadData starts ApplyOffBalanceTask for the current month. The four picker rows
 * send their values back through onActivityResult by request code. clickSubmit runs validateForm,
 * which rejects empty fields, an end not after the start, or a range longer than
 * leaveBalanceHours. Only a request that passes validateForm and has a non-empty reason reaches
 * ApplyOffSubmitTask.
 */
package com.dranerio.attendance.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.activity.SelectTimeActivity;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 申请调休
 *
 */
public class ApplyOffActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_start_date)
	TextView tvStartDate;
	
	@ViewInject(R.id.tv_start_time)
	TextView tvStartTime;
	
	@ViewInject(R.id.tv_end_date)
	TextView tvEndDate;
	
	@ViewInject(R.id.tv_end_time)
	TextView tvEndTime;
	
	@ViewInject(R.id.tv_balance)
	TextView tvBalance;
	
	@ViewInject(R.id.et_content)
	EditText etContent;
	
	private LeaveService apiClient;
	
	/**
	 * 余额时间 为小时
	 */
	double leaveBalanceHours = 0;
	
	/**
	 * Checks the fields in order and stops at the first failure with a toast. The four date and
	 * time values are written into request only once every check passes, so a failed request holds
	 * only what fillFlowRequest put there.
	 */
	private boolean validateForm(FlowCreateRequest request){
        String startDate = tvStartDate.getText().toString();
        if(TextUtils.isEmpty(startDate)) {
            ToastUtil.show(this, "请选择开始日期");
            return false;
        } 
        String startTime = tvStartTime.getText().toString();
        if(TextUtils.isEmpty(startTime)) {
            ToastUtil.show(this, "请选择开始时间");
            return false;
        } 
        String endDate = tvEndDate.getText().toString();
        if(TextUtils.isEmpty(endDate)) {
            ToastUtil.show(this, "请选择结束日期");
            return false;
        } 
    	String endTime = tvEndTime.getText().toString();
    	if(TextUtils.isEmpty(endTime)) {
    		ToastUtil.show(this, "请选择结束时间");
    		return false;
    	} 
    	// 结束时间必须大于开始时间
    	if(DateUtil.compareDate(startDate + " " + startTime, 
    			endDate + " " + endTime, 
    			DateUtil.dateMinuteFormat) == 1 || 
    			DateUtil.compareDate(startDate + " " + startTime, 
    			endDate + " " + endTime, 
    			DateUtil.dateMinuteFormat) == 0){
    		// Results of 1 and 0 are both rejected, so a zero-length range fails as well as a
    		// reversed one.
    		ToastUtil.show(this, "开始时间不能大于结束时间");
    		return false;
    	}
    	//  开始时间+调休余额>=结束时间
    	long endMillis = DateUtil.parseToMillis(endDate + " " +endTime, 
    			DateUtil.dateMinuteFormat);
		// Both strings are parsed with the same minute format used for the comparison above, so
		// the two checks agree on the instants.
		long startMillis = DateUtil.parseToMillis(startDate + " " + startTime,
    			DateUtil.dateMinuteFormat);
		// 分钟差
		long minuteDiff = DateUtil.getMinuteDiff(endMillis, startMillis);
		// 余额小时转为分钟比较
		if(minuteDiff > leaveBalanceHours * 60){
    		// Example: a balance of 2.5 hours is 150 minutes, so a 165-minute gap is rejected
    		// while exactly 150 passes, because the test is strictly greater. While the balance is
    		// 0, any gap above zero fails.
    		ToastUtil.show(this, "调休余额不足");
    		return false;
		}
		request.setStartDate(startDate);
		request.setStartTime(startTime);
		request.setEndDate(endDate);
		request.setEndTime(endTime);
		return true;
	}
	
	/**
	 * 加载余额
	 */
	private void loadBalance(){
		LeaveBalanceRequest request = new LeaveBalanceRequest();
    	// Asks for leave type 3 for the current month as yyyyMM, for the current user's company
    	// and employee.
    	request.setLeaveType(3);
    	request.setMonth(DateUtil.formatNow("yyyyMM"));
    	request.setCompanyId(super.getCurrentUser().getCompanyId());
    	request.setEmployeeId(super.getCurrentUser().getEmployeeId());
    	// Runs in the background; the balance result is handled by ApplyOffBalanceTask.
    	new ApplyOffBalanceTask(this,getApiClient(),request).execute();
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_off);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_off);
		
		// The start date and time default to now.
		tvStartDate.setText(DateUtil.formatNow(DateUtil.dateFormat));
		tvStartTime.setText(DateUtil.formatNow(DateUtil.hourMinuteFormat));
		tvEndDate.setText(DateUtil.formatDate(new Date(System.currentTimeMillis() + 60 * 60 * 1000), DateUtil.dateFormat));
		// Defaults to a one-hour range starting now; the end date is that of the end hour, so a
		// range started after 23:00 ends tomorrow.
		tvEndTime.setText(DateUtil.shiftDate(DateUtil.formatNow(DateUtil.hourMinuteFormat), DateUtil.hourMinuteFormat, Calendar.HOUR_OF_DAY, 1));
	}
	
	@OnClick(value = { R.id.layout_start_date, R.id.layout_start_time,R.id.layout_end_date,R.id.layout_end_time})
	public void clickSelectDateTime(View v) {
		// The null and -1 values mark an unmatched view, and the check below then starts no
		// picker.
		Class<?> targetActivity = null;
		int requestCode = -1;
		switch (v.getId()) {
		case R.id.layout_start_date: {
			targetActivity = SelectDateActivity.class;
			requestCode = 0;
		}
		break;
		case R.id.layout_start_time: {
			targetActivity = SelectTimeActivity.class;
			requestCode = 1;
		}
		break;
		case R.id.layout_end_date: {
			targetActivity = SelectDateActivity.class;
			requestCode = 2;
		}
		break;
		case R.id.layout_end_time: {
			targetActivity = SelectTimeActivity.class;
			requestCode = 3;
		}
		break;
		default:
			break;
		}
		if (targetActivity != null && requestCode != -1) {
			Intent intent = new Intent(this, targetActivity);
			startActivityForResult(intent, requestCode);
		}
	}
	
	@OnClick(R.id.layout_submit)
	public void clickSubmit(View view){
		FlowCreateRequest request = new FlowCreateRequest();
		// Base fields are filled first, so validateForm's setters add the dates and times on top
		// of them.
		super.fillFlowRequest(request);
        if(validateForm(request)) {
            String content = etContent.getText().toString();
            // The reason is checked only after the dates and balance pass.
            if(TextUtils.isEmpty(content)) {
            	ToastUtil.show(this, "请填写调休事由");
                return;
            } 
            
            request.setMainType("1");
	        request.setSubTypeId("CL");
	        // Sub type "CL" with time type "A4" differs from the day-based forms' "A1"; this
	        // request also carries start and end times.
	        request.setTimeType("A4");
            request.setMemoInfo(content);
            
            new ApplyOffSubmitTask(this,getApiClient(),request).execute();
            
        } 
	}

	@Override
	public void loadData() {
		// The balance is requested each time loadData runs.
		loadBalance();
	}
	
	public LeaveService getApiClient() {
		if(apiClient == null){
			apiClient = new LeaveService(getApplicationContext());
		}
		return apiClient;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than OK leave the fields unchanged.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			// Codes 0 to 3 match clickSelectDateTime. Dates use the "Date" extra and times the
			// "Time" extra.
			case 0:
				tvStartDate.setText(data.getExtras().getString("Date"));
				break;
			case 1:
				tvStartTime.setText(data.getExtras().getString("Time"));
				break;
			case 2:
				tvEndDate.setText(data.getExtras().getString("Date"));
				break;
			case 3:
				tvEndTime.setText(data.getExtras().getString("Time"));
				break;
			default:
				break;
			}
		}
	}
	
}
