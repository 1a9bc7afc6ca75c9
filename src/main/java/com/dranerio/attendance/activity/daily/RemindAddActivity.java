/*
 * Creates or edits a reminder. initData tries to read an AlarmInfo extra; without one, alarm stays
 * null and the form starts at the current date and time, otherwise it is filled from the alarm.
 * Date and time come back from picker activities. On "complete", a description is required; then
 * the alarm is saved as new or updated, scheduled or cancelled through AlarmScheduler by its open
 * flag, RESULT_OK is set and the screen is finished through ActivityStack.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.activity.SelectTimeActivity;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.cache.AlarmScheduler;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

/**
 * 我的提醒新增或修改
 */
public class RemindAddActivity extends BaseActivity {


	@ViewInject(R.id.tv_right)
	TextView rightText;
	@ViewInject(R.id.et_desc)
	EditText descEdit;
	@ViewInject(R.id.et_remark)
	EditText remarkEdit;
	@ViewInject(R.id.tv_date)
	TextView dateText;
	@ViewInject(R.id.tv_time)
	TextView timeText;
	@ViewInject(R.id.onoff)
	CheckBox alarmSwitch;
	
	
	private AlarmInfo alarm;
	private String date;
	private String time;
	
	private void updateViews(){
		// date is kept as yyyy/MM/dd, and the weekday name for it is appended only in the label.
		dateText.setText(date + DateUtil.getWeekdayName(date, "yyyy/MM/dd"));
		timeText.setText(time);
	}
	
	private void createAlarm(){
		alarm = new AlarmInfo();
		fillAlarm();
		try {
			super.getDb().saveBindingId(alarm);
		} catch (DbException e) { e.printStackTrace(); }
	}
	
	private void updateAlarm(){
		fillAlarm();
		try {
			super.getDb().update(alarm, new String[0]);
		} catch (DbException e) { e.printStackTrace(); }
	}
	
	/**
	 * Date and time are joined and parsed as "yyyy/MM/dd HH:mm". Type 2 is what RemindActivity
	 * filters on. A checked switch gives an open alarm with interval 10; unchecked gives interval
	 * 0 and closed.
	 */
	private void fillAlarm(){
		alarm.setTime(DateUtil.parseDate(date + " " + time, "yyyy/MM/dd HH:mm"));
		alarm.setType(2);
		alarm.setDesc(descEdit.getText().toString());
		alarm.setRemark(remarkEdit.getText().toString());
		alarm.setOpen(true);
		if(alarmSwitch.isChecked()){
			alarm.setInterval(10);
		} else {
			alarm.setInterval(0);
			alarm.setOpen(false);
		}
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_remind_add);
	}

	@Override
	public void initData() {
		// Any exception, including a missing extras bundle, is swallowed and leaves alarm null,
		// which means create mode.
		try{
			alarm = (AlarmInfo)getIntent().getExtras().getSerializable("AlarmInfo");
		} catch (Exception ex){}
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_remind);
		rightText.setVisibility(View.VISIBLE);
		
		if(alarm == null){
			date = DateUtil.formatNow("yyyy/MM/dd");
			time = DateUtil.formatNow("HH:mm");
		} else {
			date = DateUtil.formatDate(alarm.getTime(), "yyyy/MM/dd");
			time = DateUtil.formatDate(alarm.getTime(), "HH:mm");
			descEdit.setText(alarm.getDesc());
			remarkEdit.setText(alarm.getRemark());
			alarmSwitch.setChecked(alarm.isOpen());
		}
		updateViews();
	}
	
	@OnClick(R.id.tv_right)
	public void clickComplete(View v){
		if(TextUtils.isEmpty(descEdit.getText().toString())){
			ToastUtil.show(activity, "请输入提醒标题");
		} else {
			// After either branch alarm holds the values just filled, so isOpen below reflects the
			// switch state.
			if(alarm == null){
				createAlarm();
			} else {
				updateAlarm();
			}
			if(alarm.isOpen()){
				AlarmScheduler.schedule(alarm, activity);
			} else {
				AlarmScheduler.cancel(alarm, activity);
			}
			
			setResult(RESULT_OK);
			ActivityStack.getInstance().finishActivity(activity);
		}
	}
	
	@OnClick(R.id.layout_date)
	public void clickSelDate(View v){
		// Request code 1 is the date pick and 2 the time pick in onActivityResult.
		startActivityForResult(new Intent(this, SelectDateActivity.class), 1);
	}
	
	@OnClick(R.id.layout_time)
	public void clickSelTime(View v){
		startActivityForResult(new Intent(this, SelectTimeActivity.class), 2);
	}

	@Override
	public void loadData() {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case 1:
				// The date picker returns dashes, for example yyyy-MM-dd, which is turned into the
				// slash form this screen parses in fillAlarm.
				date = DateUtil.convertDateFormat(data.getExtras().getString("Date"), "yyyy-MM-dd", "yyyy/MM/dd");
				break;
			case 2:
				time = DateUtil.formatNow(data.getExtras().getString("Time"));
				break;
			}
			updateViews();
		}
	}
}
