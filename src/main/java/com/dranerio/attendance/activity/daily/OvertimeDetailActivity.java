/*
 * Shows the overtime records for one period picked by the caller. setupLayout reads the "type" and
 * "num" extras. initViews shows the passed total, then turns the type into a title and a start and
 * end window: today, Monday to Sunday of this week, or this month. loadDetails sends that window
 * to OvertimeDetailLoadTask, so it relies on initViews having set startTime and endTime. For a
 * type other than 1 to 3 both stay null.
 */
package com.dranerio.attendance.activity.daily;

import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.QueryOvertimeRequest;
import com.dranerio.attendance.service.OvertimeService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.DecimalUtil;

/**
 * 加班明细
 */
public class OvertimeDetailActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_hour)
	TextView hourText;
	@ViewInject(R.id.tv_type)
	TextView typeText;
	@ViewInject(R.id.listview)
	ListView listView;
	
	private int overtimeType;
	private double hours;
	private String startTime;
	private String endTime;
	private OvertimeService overtimeService;
	
	private void loadDetails() {
		QueryOvertimeRequest request = new QueryOvertimeRequest();
		request.setUserRowId(super.getCurrentUser().getUserRowId());
		request.setStartTime(startTime);
		request.setEndTime(endTime);
		new OvertimeDetailLoadTask(this, getOvertimeService(), request).execute(new Void[0]);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_overtime_detail);
		// The intent must carry extras, as OvertimeActivity.clickDetail supplies; a missing bundle
		// makes getExtras return null and this line throws.
		overtimeType = getIntent().getExtras().getInt("type");
		hours = getIntent().getExtras().getDouble("num");
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_personal_overtime);
		
		// The total is shown as passed in, not recomputed from the loaded records.
		hourText.setText(DecimalUtil.formatNumber(hours) + "小时");
		if(overtimeType == 1){
			typeText.setText("今日加班明细");
			startTime = DateUtil.formatNow(DateUtil.dateFormat) + " 00:00";
			endTime = DateUtil.formatNow(DateUtil.dateFormat) + " 23:59";
		} else if(overtimeType == 2){
			typeText.setText("本周加班明细");
			startTime = DateUtil.getMondayDate(DateUtil.dateFormat) + " 00:00";
			endTime = DateUtil.getSundayDate(DateUtil.dateFormat) + " 23:59";
		} else if(overtimeType == 3){
			typeText.setText("本月加班明细");
			startTime = DateUtil.getMonthStart(DateUtil.dateFormat) + " 00:00";
			endTime = DateUtil.getMonthEnd(DateUtil.dateFormat) + " 23:59";
		}
	}
	
	@Override
	public void loadData() {
		loadDetails();
	}

	public OvertimeService getOvertimeService() {
		if (overtimeService == null) {
			overtimeService = new OvertimeService(getApplicationContext());
		}
		return overtimeService;
	}

}
