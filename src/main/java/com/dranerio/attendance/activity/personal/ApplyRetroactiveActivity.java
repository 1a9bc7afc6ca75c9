/*
 * Collects a retroactive sign-in request, made of a single date and time plus a reason, and
 * submits it through ApplyRetroactiveSubmitTask. The date and time default to yesterday and 08:00.
 * Both can be changed with pickers whose results come back through onActivityResult under request
 * codes 0 and 1.
 */
package com.dranerio.attendance.activity.personal;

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
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.Calendar;

/**
 * 申请补签
 */

public class ApplyRetroactiveActivity extends BaseActivity {

	@ViewInject(R.id.tv_fill_date)
	TextView fillDateText;

	@ViewInject(R.id.tv_fill_time)
	TextView fillTimeText;

	@ViewInject(R.id.et_content)
	EditText contentEdit;

	private LeaveService apiClient;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_retroactive);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_retroactive);
		// Defaults to the day before today: today's date is formatted, then shifted by -1 in
		// DAY_OF_MONTH.
		fillDateText.setText(DateUtil.shiftDate(
				DateUtil.formatNow(DateUtil.dateFormat), DateUtil.dateFormat,
				Calendar.DAY_OF_MONTH, -1));
		fillTimeText.setText("08:00");
	}

	@Override
	public void loadData() {

	}

	@OnClick({ R.id.layout_fill_date, R.id.layout_fill_time })
	public void clickSelectDateTime(View view) {
		Class<?> targetActivity = null;
		// null and -1 mark an id outside the two handled rows, and no picker starts then.
		int requestCode = -1;
		switch (view.getId()) {
		case R.id.layout_fill_date:
			targetActivity = SelectDateActivity.class;
			requestCode = 0;
			break;
		case R.id.layout_fill_time:
			targetActivity = SelectTimeActivity.class;
			requestCode = 1;
			break;
		}
		if (targetActivity != null && requestCode != -1) {
			startActivityForResult(new Intent(this, targetActivity), requestCode);
		}
	}

	/**
	 * Checks the date, the time and the reason in that order; the first empty one shows a toast
	 * and stops the submit.
	 */
	@OnClick(R.id.btn_submit)
	public void clickSubmit(View view) {
		String fillDate = fillDateText.getText().toString();
		if (TextUtils.isEmpty(fillDate)) {
			ToastUtil.show(this, "请选择补签日期");
			return;
		}

		String fillTime = fillTimeText.getText().toString();
		if (TextUtils.isEmpty(fillTime)) {
			ToastUtil.show(this, "请选择补签时间");
			return;
		}

		String content = contentEdit.getText().toString();

		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, "请输入事由");
		} else {
			// The request is built only after every check has passed.
			FlowCreateRequest request = new FlowCreateRequest();
			super.fillFlowRequest(request);
			// Main type 3, sub type 5 and time type 0 are fixed values for every retroactive
			// request.
			request.setMainType("3");
			request.setSubTypeId("5");
			request.setTimeType("0");

			request.setMemoInfo(content);
			// Start and end are both set to the one picked moment, so the request covers a single
			// point in time.
			request.setStartDate(fillDate);
			request.setStartTime(fillTime);
			request.setEndDate(fillDate);
			request.setEndTime(fillTime);
			new ApplyRetroactiveSubmitTask(this, getApiClient(), request)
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
		// Only RESULT_OK results are applied, so a cancelled picker keeps the default or the
		// earlier choice.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 0:
				fillDateText.setText(data.getExtras().getString("Date"));
				break;
			case 1:
				fillTimeText.setText(data.getExtras().getString("Time"));
				break;
			}
		}
	}
}
