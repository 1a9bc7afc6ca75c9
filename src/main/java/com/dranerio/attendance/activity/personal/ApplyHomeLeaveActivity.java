/*
 * Collects a home-visit leave request made of a start date, a day count, the relative visited and
 * the marital status, then submits it. The seek bar sets selectedDays, and updateEndDate turns the
 * start date plus selectedDays into endDate and the hint text. The day popup hands its list to
 * HomeLeaveDaysClickListener. The two radio groups write the codes held in relation and marry.
 * clickSubmit puts the start date, the cached endDate and both codes into a FlowCreateRequest and
 * runs HomeLeaveSubmitTask.
 */
package com.dranerio.attendance.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.adapter.DayCountAdapter;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.util.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 探亲假
 *
 */
public class ApplyHomeLeaveActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,SeekBar.OnSeekBarChangeListener{

	@ViewInject(R.id.layout_seekbar)
	LinearLayout layoutSeekbar;
	
	@ViewInject(R.id.seekbar)
	SeekBar seekBar;
	
	@ViewInject(R.id.layout_day)
	LinearLayout layoutDay;
	
	@ViewInject(R.id.tv_day)
	TextView tvDay;
	
	@ViewInject(R.id.tv_start_date)
	TextView tvStartDate;
	
	@ViewInject(R.id.tv_end_data_tip)
	TextView tvEndDataTip;
	
	@ViewInject(R.id.rg_relation)
	RadioGroup rgRelation;
	
	@ViewInject(R.id.rg_marry)
	RadioGroup rgMarry;
	
	/**
	 * 选择的请假天数减一
	 */
	int selectedDays;
	
	/**
	 * 结束日期
	 */
	private String endDate;
	/**
	 * 请假数量列表
	 */
	private List<Integer> dayList;
	
	/**
	 * 天数选择框
	 */
	PopupWindow popupWindow;
	
	private LeaveService apiClient;
	
	private String relation  = "1"; // 1配偶,2父母
	private String marry = "1"; // 1已婚,2未婚
	
	/**
	 * Builds a new focusable 130 by 350 pixel popup below the tapped view on every call and keeps
	 * it in popupWindow, replacing any earlier reference.
	 */
	private void showDayPopup(View view,List<Integer> list){
		View contentView  = getLayoutInflater().inflate(R.layout.page_pop, null);
		popupWindow = new PopupWindow(contentView,130,350,true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(view);
		ListView listView = (ListView)contentView.findViewById(R.id.listview);
		listView.setAdapter(new DayCountAdapter(activity,list));
		// The listener receives this activity and the same list that backs the adapter.
		listView.setOnItemClickListener(new HomeLeaveDaysClickListener(this,list));
	}
	
	/**
	 * Shifts the start date forward by selectedDays calendar days, so the start day counts as day
	 * one: with progress 4 (shown as 5天) a leave starting on day D ends on D+4. With an empty
	 * start date it returns before touching endDate or the hint.
	 */
	final void updateEndDate() {
		String startDay = tvStartDate.getText().toString();
		if(TextUtils.isEmpty(startDay)){
			return;
		}
		endDate = DateUtil.shiftDateString(startDay, Calendar.DATE,selectedDays);
		tvEndDataTip.setText(getString(R.string.text_apply_hint,  endDate));
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_home_leave);		
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_home_leave);
		// Measures the seek-bar row here, before the first layout pass, so its height can be
		// copied to layoutDay and both rows line up.
		ViewUtil.measure(layoutSeekbar);
		LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
				layoutSeekbar.getMeasuredHeight());
		layoutDay.setLayoutParams(dayParams);
		
		seekBar.setOnSeekBarChangeListener(this);
		tvEndDataTip.setText(null);
		rgRelation.setOnCheckedChangeListener(this);
		rgMarry.setOnCheckedChangeListener(this);
		
		// Start defaults to today, and with selectedDays still 0 the first updateEndDate makes
		// endDate the same day.
		tvStartDate.setText(DateUtil.formatNow(DateUtil.dateFormat));
		updateEndDate();
	}

	@Override
	public void loadData() {
		
	}

	@OnClick(R.id.tv_start_date)
	public void clickSelectDate(View view){
		// Request code 0 is the case onActivityResult handles.
		startActivityForResult(new Intent(this,SelectDateActivity.class), 0);
	} 
	
	@OnClick(R.id.layout_select_day)
	public void clickSelectDay(View view){
		// The counts 1 to 30 are built on the first tap only and reused afterwards.
		if(dayList == null){
			dayList = new ArrayList<Integer>();
			for(int i =0; i < 30; i++){
				dayList.add(i+1);
			}
		}
		
		showDayPopup(view, dayList);
	}
	/**
	 * 提交
	 * @param view
	 */
	@OnClick(R.id.layout_submit)
	public void clickSubmit(View view){
		// Only the start date is checked, because endDate is whatever updateEndDate last computed
		// from it.
		String startDate = tvStartDate.getText().toString();
		if(TextUtils.isEmpty(startDate)) {
			ToastUtil.show(activity, "请选择开始日期");
			return;
		} 
		FlowCreateRequest request = new FlowCreateRequest();
		super.fillFlowRequest(request);
		request.setMainType("1");
		request.setSubTypeId("TQJ");
		request.setTimeType("A1");
		request.setStartDate(startDate);
		request.setEndDate(endDate);
		request.setExtendField1(relation);
		request.setExtendField2(marry);
		new HomeLeaveSubmitTask(this, this.getApiClient(), request).execute(new Void[0]);
	}
	
	public LeaveService getApiClient() {
		// Created on first use with the application context, then reused by later submits.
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
				// A cancelled picker leaves the start date alone; an accepted one replaces it and
				// recomputes the end date.
				tvStartDate.setText(data.getExtras().getString("Date"));
				updateEndDate();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// One listener serves both radio groups, since the four button ids are told apart by
		// checkedId alone.
		switch (checkedId) {
		case R.id.rb_mate :
			relation = "1";
			break;
		case R.id.rb_parents :
			relation = "2";
			break;
		case R.id.rb_marry :
			marry = "1";
			break;
		case R.id.rb_not_marry :
			marry = "2";
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is zero-based: it is kept raw as the day offset, while the label shows progress
		// + 1.
		selectedDays = progress;
		String dayStr =(progress+1)+"天";
		tvDay.setText(dayStr);
		updateEndDate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
