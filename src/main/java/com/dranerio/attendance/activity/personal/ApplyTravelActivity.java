/*
 * Builds and submits an outing or business-trip application flow. The applyType extra chooses the
 * title, the reason label and the subtype id, and calcType, switched by the radio group, chooses
 * between an hourly form (start and end date plus time, time type "A4") and a per-diem form (dates
 * only, time type "A1"). The fields start with defaults and change through date and time picker
 * activities, whose results come back through onActivityResult. On submit a FlowCreateRequest gets
 * the base fields, then the validated range, destination and content, and is sent by
 * ApplyTravelSubmitTask.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.activity.SelectTimeActivity;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 申请外出、出差
 *
 */
public class ApplyTravelActivity extends BaseActivity implements OnCheckedChangeListener {
	@ViewInject(R.id.rg_calculation)  RadioGroup calculationGroup;
	@ViewInject(R.id.layout_start) LinearLayout startLayout;
	@ViewInject(R.id.layout_stop) LinearLayout stopLayout;
	@ViewInject(R.id.tv_reason) TextView reasonText;
	@ViewInject(R.id.tv_start_date) TextView startDateText;
	@ViewInject(R.id.tv_start_time) TextView startTimeText;
	@ViewInject(R.id.tv_end_date) TextView endDateText;
	@ViewInject(R.id.tv_end_time) TextView endTimeText;
	@ViewInject(R.id.et_destination) EditText destinationEdit;
	@ViewInject(R.id.et_content) EditText contentEdit;

	/**
	 * Read from the "TYPE_APPLYTRAVEL" extra in initViews. 1 and 2 pick the title, the reason
	 * label and subtype "3" or "4". Any other value leaves the title unset and sends no subtype
	 * id.
	 */
	private int applyType;
	/**
	 * Created on the first call to getRequestService and then reused.
	 */
	private LeaveService requestService;
	/**
	 * 1 means hourly and 2 means per-diem. It starts at 1 to match the hourly defaults that
	 * initViews fills in before any radio change.
	 */
	private int calcType = 1; // 按小时计算
	
	/**
	 * Checks start date, start time, end date and end time in that order. It stops at the first
	 * empty one with a toast and returns false. The request is written only after every check
	 * passes, so a failed call leaves it without time fields.
	 */
	private boolean validateHourly(FlowCreateRequest request){
		String startDate = startDateText.getText().toString();
		if(TextUtils.isEmpty(startDate)){
			ToastUtil.show(this,"\u8bf7\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
			return false;
		}
		else{
			String startTime = startTimeText.getText().toString();
			if(TextUtils.isEmpty(startTime)){
				ToastUtil.show(this,"\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
				return false;
			}
			else{
				String endDate = endDateText.getText().toString();
				if(TextUtils.isEmpty(endDate)){
					ToastUtil.show(this,"\u8bf7\u9009\u62e9\u7ed3\u675f\u65e5\u671f");
					return false;
				}
				else{
					String endTime = endTimeText.getText().toString();
					if(TextUtils.isEmpty(endTime)){
						ToastUtil.show(this,"\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
						return false;
					}
					else{
						// Date and time are joined with a space and compared as one value in
						// dateMinuteFormat. Only a result of 1 blocks submission, so a start on
						// the same day but at an earlier time than the end passes.
						if(DateUtil.compareDate(startDate+" "+startTime, endDate+" "+endTime, DateUtil.dateMinuteFormat) == 1){
							ToastUtil.show(this,"\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4");
							return false;
						}
						else{
							request.setStartDate(startDate);
							request.setStartTime(startTime);
							request.setEndDate(endDate);
							request.setEndTime(endTime);
							
							return true;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Dates-only version of validateHourly. The time views are not read here, so text left in them
	 * from hourly mode is never sent.
	 */
	private boolean validatePerDiem(FlowCreateRequest request){
		String startDate = startDateText.getText().toString();
		if(TextUtils.isEmpty(startDate)){
			ToastUtil.show(this,"\u8bf7\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
			return false;
		}
		else{
			String endDate = endDateText.getText().toString();
			if(TextUtils.isEmpty(endDate)){
				ToastUtil.show(this,"\u8bf7\u9009\u62e9\u7ed3\u675f\u65e5\u671f");
				return false;
			}
			else{
				if(DateUtil.compareDate(startDate, endDate, DateUtil.dateFormat) == 1){
					ToastUtil.show(this,"\u5f00\u59cb\u65e5\u671f\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65e5\u671f");
					return false;
				}
				else{
					request.setStartDate(startDate);
					request.setEndDate(endDate);
					return true;
				}
			}
		}
	}
	
	/**
	 * Start is now. The end date comes from the current millis plus 3,600,000 ms, which is one
	 * hour.
	 */
	private void setDefaultHourlyTimes(){
		startDateText.setText(DateUtil.formatNow(DateUtil.dateFormat));
		startTimeText.setText(DateUtil.formatNow(DateUtil.hourMinuteFormat));
		endDateText.setText(DateUtil.formatDate(new Date(System.currentTimeMillis() + 60 * 60 * 1000), DateUtil.dateFormat));
		// The one-hour shift applies to the hour-minute string alone. The end date is that of the
		// end hour, so after 23:00 it is tomorrow.
		String endTime = DateUtil.shiftDate(DateUtil.formatNow(DateUtil.hourMinuteFormat), DateUtil.hourMinuteFormat, Calendar.HOUR_OF_DAY, 1);
		endTimeText.setText(endTime);
	}
	
	/**
	 * Start is today and end is one day later, so the default per-diem range spans two dates.
	 */
	private void setDefaultPerDiemDates(){
		startDateText.setText(DateUtil.formatNow(DateUtil.dateFormat));
		String endDate = DateUtil.shiftDate(DateUtil.formatNow(DateUtil.dateFormat), DateUtil.dateFormat, Calendar.DAY_OF_MONTH, 1);
		endDateText.setText(endDate);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_travel);
	}

	@Override
	public void initViews() {
		// getExtras() must be non-null, so the launching intent has to carry this extra.
		applyType = getIntent().getExtras().getInt("TYPE_APPLYTRAVEL");
		if(applyType == 1){
			super.setTopTitleRes(R.string.text_apply_out);
			reasonText.setText("\u5916\u51fa\u4e8b\u7531");
		}else if(applyType == 2){
			super.setTopTitleRes(R.string.text_apply_travel);
			reasonText.setText(R.string.text_travel_reason);
		}
		// The listener is set before the hourly defaults, and no radio change is needed for the
		// first form to be valid.
		calculationGroup.setOnCheckedChangeListener(this);
		
		setDefaultHourlyTimes();
	}

	@OnClick({R.id.layout_start_date,R.id.layout_start_time,R.id.layout_end_date,R.id.layout_end_time})
	public void clickSelectDateTime(View v) {
		// Request codes 0 to 3 tie each picker to the field that onActivityResult fills. The null
		// and -1 guard skips ids outside the four cases.
		Class<?> targetActivity = null;
		int requestCode = -1;
		switch(v.getId()){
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

		if(targetActivity!=null && requestCode!=-1){
			Intent intent = new Intent(this, targetActivity);
			startActivityForResult(intent, requestCode);
		}
	}
	
	@OnClick(R.id.submit)
	public void clickSubmit(View v){
		FlowCreateRequest request = new FlowCreateRequest();
		// Base fields are filled first. The validators and the checks below then add to the same
		// request.
		super.fillFlowRequest(request);
		
		boolean isValid = false;
		// Range validation runs before the destination and content checks, so toasts follow that
		// order. Only the first failing check is reported.
		if(calcType == 1){
			isValid = validateHourly(request);
			if(!isValid){
				return;
			}else{
				request.setTimeType("A4");
			}
		}else if(calcType == 2){
			isValid = validatePerDiem(request);
			if(!isValid){
				return;
			}else{
				request.setTimeType("A1");
			}
		}
		
		String destination = destinationEdit.getText().toString();
		if(TextUtils.isEmpty(destination)){
			ToastUtil.show(activity, "\u8bf7\u8f93\u5165\u76ee\u7684\u5730");
			return;
		}else{
			request.setExtendField1(destination);
		}
		
		String content = contentEdit.getText().toString();
		if(TextUtils.isEmpty(content)){
			ToastUtil.show(activity, "\u8bf7\u8f93\u5165\u4e8b\u7531");
			return;
		}else{
			request.setMemoInfo(content);
		}
		
		// applyType 1 sends subtype "3" and 2 sends "4". The main type is "3" in both cases.
		if(applyType==1){
			request.setSubTypeId("3");
		}else if(applyType==2){
			request.setSubTypeId("4");
		}
		request.setMainType("3");		
		new ApplyTravelSubmitTask(this, getRequestService(), request).execute();
	}
	
	@Override
	public void loadData() {}

	/**
	 * Lazily builds the service on the application context, so it does not hold a reference to
	 * this activity.
	 */
	public LeaveService getRequestService() {
		if(requestService == null){
			requestService = new LeaveService(getApplicationContext());
		}
		return requestService;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled pickers leave their field unchanged. Codes 0 to 3 match clickSelectDateTime:
		// the date pickers return "Date" and the time pickers return "Time".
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
		switch(checkedId){
		case R.id.rb_hourly:
			calcType = 1;
			startLayout.setVisibility(View.VISIBLE);
			stopLayout.setVisibility(View.VISIBLE);
			// Switching back to hourly resets both dates and both times to now and one hour on,
			// which discards earlier picks.
			startTimeText.setText(null);
			endTimeText.setText(null);
			setDefaultHourlyTimes();
			break;
		case R.id.rb_per_diem:
			calcType = 2;
			// Hides startLayout and stopLayout and resets the dates to today and tomorrow. The
			// time texts keep their values, but validatePerDiem ignores them.
			startLayout.setVisibility(View.GONE);
			stopLayout.setVisibility(View.GONE);
			setDefaultPerDiemDates();
			break;
		}
	}
}
