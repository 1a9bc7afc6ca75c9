/*
 * Lets the user pick a start and a stop date and then opens the result screen selected by the
 * "TYPE_ATTENDANCESEARCHCUSTOM" extra. initViews reads that extra and the optional record and
 * apply extras, then fills the stop date with today and the start date with a date three months
 * earlier. Tapping either date view opens SelectDateActivity with request code 0 or 1, and
 * onActivityResult writes the returned "Date" string into the matching view. clickSearch checks
 * the two strings, chooses the destination, and forwards them as "TYPE_RANGE_START" and
 * "TYPE_RANGE_END".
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

import java.util.Calendar;

public class AttendanceSearchCustomActivity extends BaseActivity {

	@ViewInject(R.id.tv_start_date)
	TextView startDateView;

	@ViewInject(R.id.tv_stop_date)
	TextView stopDateView;

	/**
	 * Destination selector for clickSearch; the codes 1 to 8 map in pairs to the record, summary,
	 * apply and open-record screens.
	 */
	private int type;
	private int recordType;
	private int applyType;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_search_custom);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
		// Bundle.getInt returns 0 when the key is absent, and 0 matches no destination in
		// clickSearch.
		type = getIntent().getExtras().getInt("TYPE_ATTENDANCESEARCHCUSTOM");
		try {
			recordType = getIntent().getExtras().getInt("TYPE_PERSONALRECORD");
		} catch (Exception ex) {

		}
		// Both extras are optional, and getInt gives 0 for a missing key, so a caller that sends
		// neither leaves recordType and applyType at 0. They are forwarded only to the record and
		// apply screens.
		try {
			recordType = getIntent().getExtras().getInt("TYPE_PERSONALRECORD");
			applyType = getIntent().getExtras().getInt("TYPE_PERSONALAPPLY");
		} catch (Exception ex) {

		}

		stopDateView.setText(DateUtil.formatNow(DateUtil.dateFormat));
		// Today is formatted with DateUtil.dateFormat and then shifted back three calendar months
		// with the same pattern, so both views hold strings in one format that compareDate can
		// parse later.
		startDateView.setText(DateUtil.shiftDate(DateUtil.formatNow(DateUtil.dateFormat), DateUtil.dateFormat, Calendar.MONTH, -3));
	}

	@OnClick(value = R.id.tv_start_date)
	public void clickGetStartDate(View v) {
		Intent intent = new Intent(this, SelectDateActivity.class);
		// Request code 0 sends the picked date to the start view in onActivityResult, and code 1
		// sends it to the stop view.
		startActivityForResult(intent, 0);
	}

	@OnClick(value = R.id.tv_stop_date)
	public void clickGetStopDate(View v) {
		Intent intent = new Intent(this, SelectDateActivity.class);
		startActivityForResult(intent, 1);
	}

	@OnClick(value = R.id.btn_search)
	public void clickSearch(View v) {
		Intent intent = null;
		String startDate = startDateView.getText().toString();
		String endDate = stopDateView.getText().toString();
		// Checks run in order (start present, end present, order of the two), and only the first
		// failing check shows its message.
		if (TextUtils.isEmpty(startDate)) {
			ToastUtil.show(this, "请选择开始时间");
		} else {
			if (TextUtils.isEmpty(endDate)) {
				ToastUtil.show(this, "请选择结束时间");
			} else {
				// Only a result of 1 from compareDate blocks the search; every other result
				// proceeds.
				if (DateUtil.compareDate(startDate, endDate,
						DateUtil.dateFormat) == 1) {
					ToastUtil.show(this, "开始时间不能大于结束时间");
				} else {
					// Codes 1 and 6 both open the record screen, 2 and 4 the summary, 3 and 7 the
					// apply screen, and 5 and 8 the open-record screen.
					switch (type) {
					case 1:
						intent = new Intent(this, PersonalRecordActivity.class);
						intent.putExtra("TYPE_PERSONALRECORD", recordType);
						break;
					case 2:
						intent = new Intent(this, PersonalSummaryActivity.class);
						break;
					case 3:
						intent = new Intent(this, PersonalApplyActivity.class);
						intent.putExtra("TYPE_PERSONALAPPLY", applyType);
						break;
					case 4:
						intent = new Intent(this, PersonalSummaryActivity.class);
						break;
					case 5:
						intent = new Intent(this, OpenRecordActivity.class);
						break;
					case 6:
						intent = new Intent(this, PersonalRecordActivity.class);
						intent.putExtra("TYPE_PERSONALRECORD", recordType);
						break;
					case 7:
						intent = new Intent(this, PersonalApplyActivity.class);
						intent.putExtra("TYPE_PERSONALAPPLY", applyType);
						break;
					case 8:
						intent = new Intent(this, OpenRecordActivity.class);
						break;
					}
					// Both bounds go out as the text shown in the views, in the
					// DateUtil.dateFormat pattern.
					intent.putExtra("TYPE_RANGE_START", startDate);
					intent.putExtra("TYPE_RANGE_END", endDate);
					this.startActivity(intent);

				}
			}
		}

	}

	@Override
	public void loadData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled picker returns a result other than RESULT_OK, so the date text stays as it
		// was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				startDateView.setText(data.getExtras().getString("Date"));
				break;
			case 1:
				stopDateView.setText(data.getExtras().getString("Date"));
				break;

			}
		}
	}

}
