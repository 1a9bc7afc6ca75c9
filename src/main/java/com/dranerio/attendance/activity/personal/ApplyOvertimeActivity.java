/*
 * Collects an overtime request with start and end dates and times, an overtime kind and a reason,
 * and submits it through ApplyOvertimeSubmitTask. One click handler serves all four picker rows,
 * mapping each row to a date or time activity and to a request code from 0 to 3, and
 * onActivityResult writes the returned value back by that code. clickSubmit fills the common
 * request fields, lets validateForm check the period and copy it into the request, then checks the
 * reason before sending.
 */
package com.dranerio.attendance.activity.personal;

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
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 申请加班
 */

public class ApplyOvertimeActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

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
	RadioGroup typeGroup;

	private LeaveService apiClient;

	/**
	 * Overtime kind sent with the request; it starts as OT01 and is replaced by onCheckedChanged
	 * when another button is checked.
	 */
	private String subTypeId = "OT01";

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_overtime);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_overtime);

		typeGroup.setOnCheckedChangeListener(this);
		// The defaults are start = now and end = one hour later, on that hour's date. For example,
		// 09:30 gives an end time of 10:30, and 23:30 one of 00:30 tomorrow.
		startDateText.setText(DateUtil.formatNow(DateUtil.dateFormat));
		startTimeText.setText(DateUtil.formatNow(DateUtil.hourMinuteFormat));
		endDateText.setText(DateUtil.formatDate(new Date(System.currentTimeMillis() + 60 * 60 * 1000), DateUtil.dateFormat));
		String now = DateUtil.formatNow(DateUtil.hourMinuteFormat);
		String end = DateUtil.shiftDate(now, DateUtil.hourMinuteFormat,
				Calendar.HOUR_OF_DAY, 1);
		endTimeText.setText(end);
	}

	@Override
	public void loadData() {

	}

	@OnClick({ R.id.layout_start_date, R.id.layout_start_time,
			R.id.layout_end_date, R.id.layout_end_time })
	public void clickSelectDateTime(View view) {
		Class<?> targetActivity = null;
		// null and -1 mark a view id outside the four handled rows, and in that case no picker is
		// started.
		int requestCode = -1;
		switch (view.getId()) {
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
		if (targetActivity != null && requestCode != -1) {
			startActivityForResult(new Intent(this, targetActivity), requestCode);
		}
	}

	/**
	 * Checks the four fields in order and stops at the first empty one with a toast naming it.
	 * Start and end are joined as "date time" and compared in DateUtil.dateMinuteFormat, and only
	 * a result of 1 from compareDate rejects the form. The request's dates and times are written
	 * only when every check passes, so a false return leaves them unset.
	 */
	private boolean validateForm(FlowCreateRequest request) {

		String startDate = startDateText.getText().toString();
		if (TextUtils.isEmpty(startDate)) {
			ToastUtil.show(this, "请选择开始日期");
			return false;
		}

		String startTime = startTimeText.getText().toString();
		if (TextUtils.isEmpty(startTime)) {
			ToastUtil.show(this, "请选择开始时间");
			return false;
		}

		String endDate = endDateText.getText().toString();
		if (TextUtils.isEmpty(endDate)) {
			ToastUtil.show(this, "请选择结束日期");
			return false;
		}

		String endTime = endTimeText.getText().toString();
		if (TextUtils.isEmpty(endTime)) {
			ToastUtil.show(this, "请选择结束时间");
			return false;
		}

		String start = startDate + " " + startTime;
		String end = endDate + " " + endTime;
		if (DateUtil.compareDate(start, end, DateUtil.dateMinuteFormat) == 1) {
			ToastUtil.show(this, "开始时间不能大于结束时间");
			return false;
		}

		request.setStartDate(startDate);
		request.setStartTime(startTime);
		request.setEndDate(endDate);
		request.setEndTime(endTime);

		return true;
	}

	@OnClick(R.id.btn_submit)
	public void clickSubmit(View view) {
		FlowCreateRequest request = new FlowCreateRequest();
		// The common fields are filled before validation; if validation fails, the request is
		// simply dropped.
		super.fillFlowRequest(request);

		if (!validateForm(request)) {
			return;
		}

		String cause = contentEdit.getText().toString();
		// An empty reason shows a toast and nothing is sent.
		if (TextUtils.isEmpty(cause)) {
			ToastUtil.show(activity, "请输入事由");
		} else {
			request.setMemoInfo(cause);
			request.setSubTypeId(subTypeId);
			// Main type 2 and time type B4 are fixed for every overtime request; only the sub type
			// varies with the radio group.
			request.setMainType("2");
			request.setTimeType("B4");
			new ApplyOvertimeSubmitTask(this, getApiClient(), request)
					.execute();
		}

	}

	public LeaveService getApiClient() {
		if (apiClient == null) {
			apiClient = new LeaveService(getApplicationContext());
		}
		return apiClient;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are applied, and the request codes here must match those chosen
		// in clickSelectDateTime.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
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
		// Maps the three buttons to OT01, OT02 and OT03; any other id keeps the previous value.
		switch (checkedId) {
		case R.id.rb1:
			subTypeId = "OT01";
			break;
		case R.id.rb2:
			subTypeId = "OT02";
			break;
		case R.id.rb3:
			subTypeId = "OT03";
			break;
		}
	}

}
