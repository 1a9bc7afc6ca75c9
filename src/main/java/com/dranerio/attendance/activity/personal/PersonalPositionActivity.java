/*
 * Picks a day for viewing attendance positions and opens PersonalPositionDetailActivity with that
 * day in the Date extra. Three buttons send fixed offsets from today. A custom date comes back
 * from SelectDateActivity through onActivityResult into the text view that clickCustomDate reads.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.ToastUtil;

/**
 * 个人查询考勤定位选择页面(PersonalPositionActivity)
 */
public class PersonalPositionActivity extends BaseActivity {
	@ViewInject(R.id.tv_custom_date)
	TextView customDateText;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_personal_position);
	}

	@Override
	public void initViews() {
		// The custom date text starts as today in DateUtil.dateFormat, so the confirm button works
		// before any date is picked.
		super.setTopTitleRes(R.string.search);
		// 默认选择显示为当天日期
		customDateText.setText(DateUtil.formatNow(DateUtil.dateFormat));
	}

	@Override
	public void loadData() {
	}

	// 查询前天
	@OnClick(R.id.btn_before_yesterday)
	public void clickBeforeYesterday(View v) {
		Intent intent = new Intent(this, PersonalPositionDetailActivity.class);
		// An offset of -2 gives the day before yesterday, in the same format as the custom date.
		intent.putExtra("Date", DateUtil.formatDayOffset(-2, DateUtil.dateFormat));
		startActivity(intent);
	}

	// 查询今天
	@OnClick(R.id.btn_today)
	public void clickToday(View v) {
		Intent intent = new Intent(this, PersonalPositionDetailActivity.class);
		intent.putExtra("Date", DateUtil.formatNow(DateUtil.dateFormat));
		startActivity(intent);
	}

	// 查询昨天
	@OnClick(R.id.btn_yesterday)
	public void clickYesterday(View v) {
		Intent intent = new Intent(this, PersonalPositionDetailActivity.class);
		intent.putExtra("Date", DateUtil.formatDayOffset(-1, DateUtil.dateFormat));
		startActivity(intent);
	}

	// 查询选择的日期
	@OnClick(R.id.btn_ok)
	public void clickCustomDate(View v) {
		String date = customDateText.getText().toString();
		// Only empty text is refused; any other content is passed on as it stands.
		if (TextUtils.isEmpty(date)) {
			ToastUtil.show(activity, "请选择日期");
		} else {
			Intent intent = new Intent(this, PersonalPositionDetailActivity.class);
			intent.putExtra("Date", date);
			startActivity(intent);
		}
	}

	// 选择日期
	@OnClick(R.id.tv_custom_date)
	public void clickSelectDate(View v) {
		Intent intent = new Intent(this, SelectDateActivity.class);
		// Request code 0 is not checked in onActivityResult, which tests only the result code.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves the date already shown in place.
		if (resultCode == RESULT_OK) {
			customDateText.setText(data.getExtras().getString("Date"));
		}
	}
}
