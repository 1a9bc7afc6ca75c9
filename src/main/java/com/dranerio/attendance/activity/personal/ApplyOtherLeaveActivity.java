/*
 * Collects a leave request of the other kind and submits it as a FlowCreateRequest through
 * ApplyOtherLeaveSubmitTask. The radio group switches between two input modes. One is part of a
 * single day, with a leave date plus start and end times. The other is whole days, with a start
 * date and a day count set on the seek bar. Each picker is another activity started for a result,
 * and onActivityResult writes the returned "Date" or "Time" extra into the text view that matches
 * the request code; clickSubmit then reads only the fields of the checked mode.
 */
package com.dranerio.attendance.activity.personal;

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
import com.dranerio.attendance.activity.SelectTimeActivity;
import com.dranerio.attendance.adapter.DayCountAdapter;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 申请其它假
 */

public class ApplyOtherLeaveActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	@ViewInject(R.id.rg_leave_time)
	RadioGroup leaveTimeGroup;

	@ViewInject(R.id.layout_start_date)
	LinearLayout startDateLayout;

	@ViewInject(R.id.layout_leave_time)
	LinearLayout leaveTimeLayout;

	@ViewInject(R.id.tv_leave_date)
	TextView leaveDateText;

	@ViewInject(R.id.tv_start_time)
	TextView startTimeText;

	@ViewInject(R.id.tv_end_time)
	TextView endTimeText;

	@ViewInject(R.id.layout_select_day)
	LinearLayout selectDayLayout;

	@ViewInject(R.id.tv_start_date)
	TextView startDateText;

	@ViewInject(R.id.layout_seekbar)
	LinearLayout seekbarLayout;

	@ViewInject(R.id.seekbar)
	SeekBar seekBar;

	@ViewInject(R.id.layout_day)
	LinearLayout dayLayout;

	@ViewInject(R.id.tv_day)
	TextView dayText;

	/**
	 * Day counts 1 to 30 for the popup list; the list is built on the first tap of the day
	 * selector and reused on later taps.
	 */
	private List<Integer> dayList;
	PopupWindow popupWindow;

	private LeaveService apiClient;
	
	private void showDayPopup(View view, List<Integer> days) {
		final View layout = getLayoutInflater().inflate(R.layout.page_pop, null);
		
		// The popup is as wide as dayLayout and a fixed 350 pixels tall, and it drops down below
		// the tapped view; being focusable, it takes touch and key input while shown.
		popupWindow = new PopupWindow(layout, dayLayout.getWidth(), 350, true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ic_launcher));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(view);

		ListView listView = (ListView) layout.findViewById(R.id.listview);
		listView.setAdapter(new DayCountAdapter(activity, days));
		// The click listener gets this activity and the same list the adapter displays, so a
		// clicked position indexes the shown entry.
		listView.setOnItemClickListener(new OtherLeaveDaysClickListener(this,days));
	}

	/**
	 * Hides every mode-specific group; callers then show only the group they need, so fields of
	 * the other mode never stay visible.
	 */
	private void hideLeaveViews() {
		selectDayLayout.setVisibility(View.GONE);
		startDateLayout.setVisibility(View.GONE);
		leaveTimeLayout.setVisibility(View.GONE);
	}

	private void showLeaveTimeLayout() {
		leaveTimeLayout.setVisibility(View.VISIBLE);
	}

	private void showDayLayouts() {
		selectDayLayout.setVisibility(View.VISIBLE);
		startDateLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_other_leave);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_other_leave);

		ViewUtil.measure(seekbarLayout);
		// Gives the day label row the measured height of the seek bar row so the two line up; the
		// height is read after ViewUtil.measure has run on that row.
		dayLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, seekbarLayout
						.getMeasuredHeight()));

		leaveTimeGroup.setOnCheckedChangeListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		// The screen starts in whole-days mode: everything is hidden first, then the start date
		// and day selector groups are shown.
		hideLeaveViews();
		showDayLayouts();
	}

	@Override
	public void loadData() {
		
	}

	@OnClick(R.id.layout_start_date)
	public void clickSelectDate(View view) {
		// Request codes 0 to 3, used by this and the next three click handlers, are the keys
		// onActivityResult switches on, so each code must stay paired with its text view there.
		startActivityForResult(new Intent(this, SelectDateActivity.class), 0);
	}

	@OnClick(R.id.layout_leave_date)
	public void clickSelectLeaveDate(View view) {
		startActivityForResult(new Intent(this, SelectDateActivity.class), 1);
	}

	@OnClick(R.id.tv_start_time)
	public void clickSelectStartTime(View view) {
		startActivityForResult(new Intent(this, SelectTimeActivity.class), 2);
	}

	@OnClick(R.id.tv_end_time)
	public void clickSelectEndTime(View view) {
		startActivityForResult(new Intent(this, SelectTimeActivity.class), 3);
	}

	@OnClick(R.id.layout_select_day)
	public void clickSelectDay(View view) {
		if (dayList == null) {
			dayList = new ArrayList<Integer>();
			for (int i = 0; i < 30; i++) {
				dayList.add(i + 1);
			}
		}
		showDayPopup(view, dayList);
	}

	@OnClick(R.id.btn_submit)
	public void clickSubmit(View view) {
		FlowCreateRequest flowCreateRequest = new FlowCreateRequest();
		fillFlowRequest(flowCreateRequest);
		flowCreateRequest.setMainType("1");
		flowCreateRequest.setSubTypeId("CL");
		// The period is the one picked: a day with its start and end times, or whole days from the
		// start date on, as many as the seek bar shows (progress + 1).
		boolean lessDay = leaveTimeGroup.getCheckedRadioButtonId() == R.id.rb_less_day;
		flowCreateRequest.setTimeType(lessDay ? "A4" : "A1");
		if (lessDay) {
			String date = leaveDateText.getText().toString();
			flowCreateRequest.setStartDate(date);
			flowCreateRequest.setEndDate(date);
			flowCreateRequest.setStartTime(startTimeText.getText().toString());
			flowCreateRequest.setEndTime(endTimeText.getText().toString());
		} else {
			String startDate = startDateText.getText().toString();
			flowCreateRequest.setStartDate(startDate);
			// With no start date picked, the end date stays unset rather than being shifted from
			// an empty string.
			if (!TextUtils.isEmpty(startDate)) {
				flowCreateRequest.setEndDate(DateUtil.shiftDateString(startDate, Calendar.DAY_OF_MONTH, seekBar.getProgress()));
			}
		}
		new ApplyOtherLeaveSubmitTask(this, getApiClient(), flowCreateRequest)
				.execute();
	}

	/**
	 * Creates one LeaveService on the application context the first time it is needed and returns
	 * that same instance on later submits.
	 */
	public LeaveService getApiClient() {
		if (apiClient == null) {
			apiClient = new LeaveService(getApplicationContext());
		}
		return apiClient;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are applied, so a cancelled picker leaves the earlier text in
		// place; request codes outside 0 to 3 are ignored.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 0:
				startDateText.setText(data.getExtras().getString("Date"));
				break;
			case 1:
				leaveDateText.setText(data.getExtras().getString("Date"));
				break;
			case 2:
				startTimeText.setText(data.getExtras().getString("Time"));
				break;
			case 3:
				endTimeText.setText(data.getExtras().getString("Time"));
				break;
			}
		}
	}

	// --- RadioGroup Callback
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id other than the two handled buttons leaves all groups hidden.
		hideLeaveViews();
		switch (checkedId) {
		case R.id.rb_less_day:
			showLeaveTimeLayout();
			break;
		case R.id.rb_days_unit:
			showDayLayouts();
			break;
		}
	}

	// --- SeekBar Callbacks
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is zero-based, so progress 0 shows 1天 and progress 4 shows 5天.
		dayText.setText(progress + 1 + "天");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
